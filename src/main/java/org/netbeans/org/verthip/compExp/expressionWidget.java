package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.CompGroup.ClockCycle;
import DataStructure.Node.CompNode.Expression;
import DataStructure.Terminal;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.laf.LookFeel;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * Diagram node for one Expression: a label that can be edited in place, an inner container, then a
 * row holding the sink pin column on the left and the source pin column on the right. It also
 * serves as the action listener for its own popup menu.
 */
public class expressionWidget extends Widget implements ActionListener, expressionSceneWidget{
    protected Widget containerWidget;
    private WidgetAction editorAction;

    private Widget sourcePins;
    private Widget sinkPins;
    private Widget PinsWidget;
    /**
     * Inner editor and provider classes use this reference to reach the enclosing widget.
     */
    protected expressionWidget theExpWidget = this;
    /**
     * One shared empty 4-pixel border, reused by the container and the pin row.
     */
    private static final Border BORDER_4 = BorderFactory.createEmptyBorder(4);


    private  JPopupMenu popupMenu = new JPopupMenu();
    /**
     * Overwritten with the local location each time the popup menu is requested.
     */
    private Point popupMenuPostion = new Point(0,0);
    private WidgetAction popupMenuAction  = ActionFactory.createPopupMenuAction(new nodePopupMenuProvider());
    private CompExpScene theScene;
    protected JMenuItem EditorMenu;

    protected Widget Container;

    private Expression expression;

    /**
     * Constructor
     * TODO
     * @param scene the scene where the element is
     */
    public expressionWidget(CompExpScene scene){
        super(scene);

        // A fresh Expression is created here, so this widget starts out owning an empty
        // expression.
        init(scene,new Expression());
    }

    /**
     * Constructor
     * Construct with an Expression object already created
     *
     * @param scene the scene where the element is
     * @param exp the expression object
     */
    public expressionWidget(CompExpScene scene, Expression exp){
        super(scene);
        init(scene,exp);
    }

    /**
     * initial the widget
     *
     * @param scene the scene where the element is
     * @param exp the expression object
     */
    private void init(CompExpScene scene,Expression exp){
        theScene = scene;
        expression = exp;

       
        
        // Empty placeholder child, sitting between the label and the pin row in the vertical
        // layout.
        Container = new Widget(scene); //TODO figure out how to visualize the interior

        /** set the name label */
        String text = exp.getStringRepresentation();
        // The tooltip repeats the label text, and setText in LabelTextFieldEditor keeps the two
        // matching after an in-place edit.
        setToolTipText(text);
        setBackground(new Color(  255,255,153));

        // Opaque is required for the yellow background to be painted.
        setOpaque(true);
        setCheckClipping(true);
        containerWidget = new Widget(scene);
        containerWidget.setLayout(LayoutFactory.createVerticalFlowLayout());

        containerWidget.setBorder(BORDER_4);
        addChild(containerWidget);
        
        LabelTextFieldEditor editor = new LabelTextFieldEditor();
        editorAction = ActionFactory.createInplaceEditorAction(editor);

        final LabelWidget labelWidget = new LabelWidget(scene, text);
        // The in-place editor sits on the label alone, so the label is the only part that can be
        // edited by double-click.
        labelWidget.getActions().addAction(editorAction);

        // Width is held at exactly 145 by setting the same minimum and maximum, while height is
        // left open.
        setMaximumSize(new Dimension(145,Integer.MAX_VALUE));
        setMinimumSize(new Dimension(145,10));

        containerWidget.addChild(labelWidget);

        containerWidget.addChild(Container);
        
        /**create the two holders for source and sink widget*/
        PinsWidget = new Widget(scene);
        PinsWidget.setLayout(LayoutFactory.createHorizontalFlowLayout());
        PinsWidget.setBorder(BORDER_4);

        sourcePins = new Widget(scene);
        sourcePins.setLayout(LayoutFactory.createVerticalFlowLayout());
        sinkPins = new Widget(scene);
        sinkPins.setLayout(LayoutFactory.createVerticalFlowLayout());
        
        // Each pin column gets half of the fixed width minus 10 for the pin row border: (145 - 10)
        // / 2 = 67. Height comes from the minimum, which is 10. This depends on setMinimumSize
        // having run first.
        Dimension size = new Dimension(((getMinimumSize().width-10)/2),getMinimumSize().height);
        sinkPins.setMinimumSize(size);
        sourcePins.setMinimumSize(size);

        // Sinks are added first so they appear on the left and sources on the right.
        PinsWidget.addChild(sinkPins);
        PinsWidget.addChild(sourcePins);
        containerWidget.addChild(PinsWidget);


        /*
         *
         * Setup popup menu for the node
         */
        setupPopupMenu();

    }


     /**
     * get the expression object associated
     * @return the expression object associated with this widget
     */
    public Expression getExpression(){
        return expression;
    }

    /**
     * set the expression object
     * @param expression the expression object associated with this widget
     */
    public void setExpression(Expression expression){
        // Only the field is replaced. The label, tooltip and pins keep showing the earlier
        // expression.
        this.expression = expression;
    }

    /**
     * Create all actions for the popup menu
     */
    private void setupPopupMenu(){
        /*
         * The popup menu has the following entries:
         * 1. edit the expression (disabled)
         * 2. add a new input or output terminal
         * 3. delete the node
         * 4. copy the node (disabled)
         */
        EditorMenu = new JMenuItem("Edit Expression");
        // Disabled, so the "editExpression" command never arrives at actionPerformed.
        EditorMenu.setEnabled(false);
        EditorMenu.addActionListener(this);
        EditorMenu.setActionCommand("editExpression");
        popupMenu.add(EditorMenu);

        popupMenu.addSeparator();

        JMenuItem menuItem2 = new JMenuItem("add new input terminal...");
        menuItem2.addActionListener(this);
        // The command strings must match the ones checked in actionPerformed. In this UI "input"
        // means sink and "output" means source.
        menuItem2.setActionCommand("newsink");
        popupMenu.add(menuItem2);

        JMenuItem menuItem4 = new JMenuItem("add new output terminal...");
        menuItem4.addActionListener(this);
        menuItem4.setActionCommand("newsource");
        popupMenu.add(menuItem4);

        popupMenu.addSeparator();

        JMenuItem menuItem5 = new JMenuItem("delete");
        menuItem5.addActionListener(this);
        menuItem5.setActionCommand("delete");
        popupMenu.add(menuItem5);

        
        JMenuItem menuItem3 = new JMenuItem("copy");
        menuItem3.addActionListener(this);
        menuItem3.setActionCommand("copy");
        // Disabled, so the "copy" branch in actionPerformed is never reached from this menu.
        menuItem3.setEnabled(false);
        popupMenu.add(menuItem3);

        getActions().addAction(popupMenuAction);
    }

    /**
     * Create sink member widget
     * TODO check when expandable node is main
     * @param member the member of this node
     * @return Widget the pin widget
     */
    public Widget createSinkPin(Terminal member){
        // A new pin widget is returned without being attached. Add it through addPin to place it
        // in this node and register the terminal on the expression.
        return new SinkPinExpWidget(theScene, member);
    }

    /**
     * Create source member widget
     *
     * @param member the member of this node
     * @return Widget the pin widget
     */
    public Widget createSourcePin(Terminal member){
        return new SourcePinExpWidget(theScene,member);
    }

    /**
     * general addPin method, will cast and add to the correct pin holder
     * @param memberWidget the pin widget to be added
     */
    public void addPin(Widget memberWidget){
        // Sends the widget to the typed overload. A widget of any other type is only reported to
        // stderr and is not added.
        if(memberWidget instanceof SinkPinExpWidget )
            addPin((SinkPinExpWidget)memberWidget);
        else if( memberWidget instanceof SourcePinExpWidget )
            addPin((SourcePinExpWidget)memberWidget);
        else
            System.err.println(" >> trying to add a pin that is not of correct widget type");
    }

    /**
     * add a new sink pin to the widget
     *
     * @param memberWidget widget to be added
     */
    public void addPin(SinkPinExpWidget memberWidget){
        sinkPins.addChild(memberWidget);
        // The pin's terminal is also registered on the expression, so the widget and the model
        // stay in step.
        expression.addSinkTerminals(memberWidget.getPin());
    }

    /**
     * add a new source pin to the widget
     *
     * @param memberWidget widget to be added
     */
    public void addPin(SourcePinExpWidget memberWidget){
        sourcePins.addChild(memberWidget);
        expression.addSourceTerminals(memberWidget.getPin());
    }

    /**
     * delete a pin
     * @param memberWidget the pin to be deleted
     */
    public void removePin(Widget memberWidget){
        // A widget that is neither pin type is quietly ignored.
        if(memberWidget instanceof SinkPinExpWidget )
            removePin((SinkPinExpWidget)memberWidget);
        else if( memberWidget instanceof SourcePinExpWidget )
            removePin((SourcePinExpWidget)memberWidget);
    }

    /**
     * delete a pin
     * @param memberWidget the pin to be deleted
     */
    public void removePin(SinkPinExpWidget memberWidget){
        // As addPin registers the terminal on the expression, this takes it off again.
        sinkPins.removeChild(memberWidget);
        expression.removeSinkTerminals(memberWidget.getPin());
    }

    /**
     * delete a pin
     * @param memberWidget the pin to be deleted
     */
    public void removePin(SourcePinExpWidget memberWidget){
        sourcePins.removeChild(memberWidget);
        expression.removeSourceTerminals(memberWidget.getPin());
    }


    /**
     * called when the object state is changed
     *
     * @param oldState  the previous state
     * @param newState  the new state
     */
    @Override
    protected void notifyStateChanged(ObjectState oldState, ObjectState newState) {
        super.notifyStateChanged (oldState, newState);
        LookFeel lookFeel = getScene ().getLookFeel ();
        // Only the hovered state takes the look-and-feel styling. Every other state, selection
        // included, is drawn as normal.
        if (getState().isHovered()) {
            setBorder (lookFeel.getBorder (getState()));
            setForeground (lookFeel.getForeground (getState()));
        } else {
            setBorder (lookFeel.getBorder (ObjectState.createNormal ()));
            setForeground (lookFeel.getForeground (ObjectState.createNormal ()));
        }
    }

      /**
       * The text field for the text label
       */
    private class LabelTextFieldEditor implements TextFieldInplaceEditor {
         public boolean isEnabled(Widget widget) {
             return true;
         }

         public String getText(Widget widget) {
             // The editor is attached only to a LabelWidget, so the cast is valid.
             return ((LabelWidget) widget).getLabel();
         }

         public void setText(Widget widget, String text) {
             ((LabelWidget) widget).setLabel(text);
             theExpWidget.setToolTipText(text);
             expression.setStringRepresentation(text);
         }
     }

    /**
     * class to set up the pop up menu
     */
    private class nodePopupMenuProvider implements PopupMenuProvider{
        public JPopupMenu getPopupMenu(Widget widget, Point localLocation){
            // Records where the popup was opened. The same menu instance is returned on every
            // request.
            popupMenuPostion = localLocation;
            return popupMenu;
        }
    }

    /**
     * handle the pop up menu events
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e){
        System.out.println("action performed for node " + e.getActionCommand());
        if(e.getActionCommand().equals("newsource")){
            System.out.println("newsource");
            theScene.addTerminal(expression,"pin_new","source");

        }else if(e.getActionCommand().equals("newsink")){
            System.out.println("newsink");
            theScene.addTerminal(expression,"pin_new","sink");


        }else if(e.getActionCommand().equals("rename")){
            System.out.println("rename");

        }else if(e.getActionCommand().equals("delete")){
            System.out.println("delete");
            // The expression is detached from its parent first, then the scene removes the node
            // along with its edges. getTheParent() must not be null at this point.
            expression.getTheParent().removeFromListOfChildren(expression);
            theScene.removeNodeWithEdges(expression);            
            getScene().revalidate();
        }else if(e.getActionCommand().equals("copy")){
            System.out.println("copy");

        }
        // Runs for every command, unknown ones included, after the optional revalidate in the
        // delete branch.
        getScene().validate();

    }

    /*
     * setter and getter for Start and end clock cycle
     */
    /**
     * return the start clock cycle
     * @return int the start clock cycle
     */
    public int getStartClockCycle(){
        return expression.getStartClockCycleInt();
    }

    /**
     * set the clock cycle the expression starts in
     * @param clockCC which clock cycle
     */
    public void setStartClockCycle(ClockCycle clockCC){
        // The start clock cycle is set by making that ClockCycle the parent of the expression.
        expression.setTheParent(clockCC);
    }

    /**
     * return the end clock cycle
     * @return int the end clock cycle
     */
    public int getEndClockCycle(){
        return expression.getEndClockCycle();
    }

    /**
     * return number of clock cycles
     * @return int number of clock cycles
     */
    public int getNumberOfClockCycles(){
        return expression.getNumberOfClockCycles();
    }
    /**
     * set number of clock cycles
     * @param number number of clock cycles
     */
    public void setNumberOfClockCycles(int number){
        expression.setNumberOfClockCycles(number);
    }

    /**
     * methods in expressionSceneWidget that has to implement
     */

    public void extendPad(){

    }

}
