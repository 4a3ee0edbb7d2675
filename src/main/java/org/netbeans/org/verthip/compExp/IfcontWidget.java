package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.CompGroup.ClockCycle;

import java.awt.Dimension;
import java.util.Iterator;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.layout.SceneLayout;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.util.colours;

/*True and false control widget*/
public class IfcontWidget extends controlgroupWidget {
    //the parent if/else control widget this control is in 
    IfThenElseWidget ifwidget;
    //the control label
    private LabelWidget control;
    //the opening "if ( " / "else  !( " label and the closing " )" label
    private LabelWidget cond;
    /**
     * Closing parenthesis shared by the "if" and "else !(" labels.
     */
    private LabelWidget condend;
    //layer to overlay the controlCont widget on top of the clockcycles
    private Widget layercont;
    // the layer for the clockcylces and pad that is under the controlCont
    private Widget container;
    //the container for all the ClockCycle Widgets
    private Widget clockContainer;
    //a widget to contain the control widget
    private Widget controlCont;
    private Widget controlpader;
    protected Widget pad;
    protected Widget outcont;
    /**
     * Devolve layout arranges the clock container horizontally only when invoked, not on every
     * validate.
     */
    private SceneLayout devolveLayout;
    //the number of clock cycles that it has in this control condition
    //due to animatation 
    private int numberofCC=0;
    
    //true is the "if" part
    //false is the "else" part
    public IfcontWidget(CompExpScene scene,IfThenElseWidget theifThenWidget, boolean trueCond) {
        super(scene);
        this.theScene = scene;
        this.ifwidget = theifThenWidget;
        /*CONTROL WIDGET*/
        setOpaque(true);
        setBackground(colours.myGreen);
        setMinimumSize(new Dimension(200, 100));
        setLayout(LayoutFactory.createVerticalFlowLayout());

        controlCont = new Widget(scene);
        controlCont.setLayout(LayoutFactory.createHorizontalFlowLayout());
        
        // "if" or "else"
        if(trueCond)
        {
            cond = new LabelWidget(scene, "if ( ");
            condend = new LabelWidget(scene, " )");
            // Only the if row can be edited; the else row shows the same condition, and follows it
            // through propertyChange.
            control = new LabelWidget(scene, ifwidget.IFcondition.getTheConditionalExpression());
            
            LabelTextFieldEditor editor = new LabelTextFieldEditor();
            WidgetAction editorAction = ActionFactory.createInplaceEditorAction(editor);
            control.getActions().addAction(editorAction);
        }else{
            cond = new LabelWidget(scene, "else  !( ");
            condend = new LabelWidget(scene, " )");
            control = new LabelWidget(scene, ifwidget.IFcondition.getTheConditionalExpression());
        }
        
        
        controlpader = new Widget(scene);
        controlpader.setMinimumSize(new Dimension(10, 10));

        Widget controlcontenclose = new Widget(scene);
        controlcontenclose.setLayout(LayoutFactory.createVerticalFlowLayout());
        Widget controlcontBot = new Widget(scene);
        controlcontBot.setLayout(LayoutFactory.createHorizontalFlowLayout(LayoutFactory.SerialAlignment.JUSTIFY, 40));
        Widget controlcontTop = new Widget(scene);
        controlcontTop.setLayout(LayoutFactory.createHorizontalFlowLayout());

        
         controlCont.addChild(controlpader);
        controlCont.addChild(controlcontenclose);
        controlcontenclose.addChild(controlcontTop);
        controlcontenclose.addChild(controlcontBot);
        

        controlpad.setMinimumSize(new Dimension(80, 0));

controlend.setMinimumSize(new Dimension(80, 0));
        controlcontBot.addChild(controlpad);
        controlcontBot.addChild(controlend);
        
        controlcontTop.addChild(cond);
        controlcontTop.addChild(control);
        controlcontTop.addChild(condend);
        

        addChild(controlCont);

        /*CONTAINER*/
        layercont = new Widget(scene);
        addChild(layercont);
        layercont.addChild(bottomLayer);
        layercont.addChild(midLayer);
        layercont.addChild(topLayer);

        container = new Widget(scene);
        // The final false means the devolve layout is not animated.
        devolveLayout = LayoutFactory.createDevolveWidgetLayout(container, LayoutFactory.createHorizontalFlowLayout(), false);
        bottomLayer.addChild(container);

        pad = new Widget(scene);
        pad.setBackground(colours.myGreen);
        pad.setOpaque(true);
        pad.setMinimumSize(new Dimension(10, 100));
        topLayer.setLayout(LayoutFactory.createHorizontalFlowLayout());
        topLayer.addChild(pad);
        Widget fourboader = new Widget(scene);
        fourboader.setBorder(BorderFactory.createBevelBorder(false, colours.lightgreen));

        topLayer.addChild(fourboader);


        clockContainer = new Widget(scene);
        clockContainer.setLayout(LayoutFactory.createHorizontalFlowLayout());
        container.addChild(clockContainer);
        /*ClockCycle Widgets*/
        /* used to add all the clock cycle widget inside the non animation mode
         * in animation mode, the clock cycle widget will be added accordingly
         */
        for (int i = ifwidget.getStartClockCycle(); i < ifwidget.getEndClockCycle(); ++i) {
            containerClockWidget ccwidget = new containerClockWidget(scene, this, scene.groupClock(this.ifwidget.IFcondition, i));
            ccwidget.setBackground(colours.lightgreen);
            clockContainer.addChild(ccwidget);
            theScene.collection.add(ccwidget);
            this.CCwidgets.add(ccwidget);
            theifThenWidget.CCwidgets.add(ccwidget);
            lastCCWidget = ccwidget;
        }
        this.numberofCC = ifwidget.getNumberOfClockCycles();
        devolveLayout.invokeLayout();
        
    }//contructor
    
    
    private class LabelTextFieldEditor implements TextFieldInplaceEditor {
        //if the editor is enabled for text editing
        public boolean isEnabled(Widget widget) {
            return true;
        }

        //returns the text from the label widget
        public String getText(Widget widget) {
            return ((LabelWidget) widget).getLabel();
        }

        public void setText(Widget widget, String text) {
            ((LabelWidget) widget).setLabel(text);
            widget.setToolTipText(text);
            // Writing to the model fires propertyChange, which updates both rows' labels.
            ifwidget.IFcondition.setTheConditionalExpression(text);
        }

    }

    public void removeEndCC()
    {
        //get the parent controlgroupWidget
        ifwidget.removeEndCC();
    }
    
    /**
     * Renumbers only direct children that are clockWidgets.
     */
    public void changeClocks(int difference) {
       Iterator<Widget> clocks = this.clockContainer.getChildren().iterator();
       while(clocks.hasNext())
       {
           Widget widget = clocks.next();
           if(widget instanceof clockWidget)
           {
               clockWidget clock = (clockWidget)widget;
               clock.setClock_num(clock.getClock_num()+difference);
           }
       }
    }

    public void setLabel(String text) {
       this.control.setLabel(text);
    }


    public Widget getEditor() {
       return this.clockContainer;
    }
    public void addNewCCWidget(int cc) {
        // Adds a scene-wide clock node when the cycle goes past those the scene already has.
        if(cc >this.theScene.num_clocks ){this.theScene.makeClockNode();};
        containerClockWidget ccwidget = new containerClockWidget(this.theScene, this,new ClockCycle(cc,this.ifwidget.IFcondition));
            ccwidget.setBackground(colours.lightgreen);

            this.getEditor().addChild(ccwidget);

            this.theScene.collection.add(ccwidget);
            this.CCwidgets.add(ccwidget);
            ifwidget.CCwidgets.add(ccwidget);
            // Adding cycle cc sets the count to the cycles from the start up to cc, which assumes
            // cycles are added in ascending order.
            this.setNumberOfClockCycles(cc - getStartClockCycle() + 1);
            this.lastCCWidget = ccwidget;
            theScene.validate();
            devolveLayout.invokeLayout();
            theScene.validate();
        }
    public int getStartClockCycle() {
         return ifwidget.getStartClockCycle();
    }
    /**
     * set the start clock cycle for this control
     * @param clockCC 
     */
    public void setStartClockCycle(ClockCycle clockCC )
    {
        ifwidget.setStartClockCycle(clockCC);
    }
    /**
     * 
     * @return the last clock cycle's number(not ClockCycle Object)
     */
    public int getEndClockCycle() {
        return ifwidget.getEndClockCycle();
    }
    
    public int getNumberOfClockCycles() {
        return ifwidget.getNumberOfClockCycles();
    }
     public void setNumberOfClockCycles(int number) {
        this.numberofCC = number;
        ifwidget.setNumberOfClockCycles(number);
    }
     /*
      * difference between the numbers of actual clock cycle
      * when increasing its, such as, for animation
      * this return wield a 0 or+ve value.
      * but, when removing the clock cycles, such as for animation
      * this will return a -ve value.
      */
    public int diffbetweenNumberofClockCycle() {
        return this.ifwidget.getNumberOfClockCycles()-this.numberofCC;
    }
    
    public int padWidth()
    {
       return this.pad.getMinimumSize().width;
    }
    
    /**
     * A nested block widens its pad to the parent's pad width plus 10 pixels, so each level of
     * nesting indents further. A top-level block uses the 10-pixel minimum.
     */
    public void extendPad() {
 //get the pad width of the main controlgroupwidget

        if(theScene.findWidget(ifwidget.IFcondition.getTheParent().getTheParent()) instanceof controlgroupWidget )
        {
        int width = ((controlgroupWidget)theScene.findWidget(ifwidget.IFcondition.getTheParent().getTheParent())).
                getPadWidth();
        //increase the pad size
        pad.setMinimumSize(new Dimension(width + 10, 100));
        controlpader.setMinimumSize(new Dimension(width + 10, 10));
        }
        else{
        //set the pad size to min size
        pad.setMinimumSize(new Dimension(10, 100));
        pad.setPreferredSize(new Dimension(10, 100));
        controlpader.setMinimumSize(new Dimension(10, 10));
        
        }
        theScene.validate();
        
        // The pad height follows whichever is taller, the terminals or the clock cycles, so the
        // green strip covers both.
        if(midLayer.getClientArea().height>clockContainer.getClientArea().height)
        {
         pad.setPreferredSize(new Dimension(pad.getClientArea().width,midLayer.getClientArea().height));}
        else{
             pad.setPreferredSize(new Dimension(pad.getClientArea().width,clockContainer.getClientArea().height));}
        setPadWidth(pad.getClientArea().width);
        //for ifwigdet
        ifwidget.setPadWidth(pad.getClientArea().width);
        theScene.validate();
        
       
        
    }
    /**
     * Returns the y coordinate, in the given widget's frame, of the bottom of the label row.
     * Terminals are placed there.
     */
    public int getmid(Widget withrespectto)
    {
         int height = controlCont.getBounds().height;
         int y = withrespectto.convertSceneToLocal(this.convertLocalToScene(controlCont.getBounds())).y;
         return height+y;
    }
    
    public void resize()
    {
        super.resize();
        
        int width =clockContainer.getClientArea().width;
        int height = controlCont.getClientArea().height+clockContainer.getClientArea().height;
        //to make sure that it captures the overlapping region
        if(!midLayer.getChildren().isEmpty() && midLayer.getClientArea().height>container.getClientArea().height)
        {
        height = midLayer.getClientArea().height+controlCont.getClientArea().height;
        }
        setMaximumSize(new Dimension(width, height));
        setPreferredSize(new Dimension(width, height));
        setMinimumSize(new Dimension(width, height));
        extendPad();
        
        getScene().validate();
        this.ifwidget.setMinMax();
        
    }
    
}
