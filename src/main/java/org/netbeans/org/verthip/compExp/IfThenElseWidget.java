package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.CompGroup.ClockCycle;
import DataStructure.Node.CompNode.CompGroup.Control.IfThenElse;
import DataStructure.Terminal;
import DataStructure.TerminalMultiClock;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.util.colours;

/**
 * Draws an if/else block as two stacked IfcontWidget rows that share one IfThenElse node and keep
 * the same clock cycle count.
 */
public class IfThenElseWidget extends controlgroupWidget implements PropertyChangeListener, ActionListener{
    //used to save the condition node
    protected IfThenElse IFcondition;
    //the layout container for the two control Widgets
    protected Widget container;
    
    //widget for terminals
    protected         Widget end,
                             trueend,
                             falseend,
                             endpad;
    protected Widget trueStart,
            falseStart;
             
    
    //the two control widget for true and false conditions
    private IfcontWidget true_control;
    private IfcontWidget false_control;
    
//is there new clock cycle being added to both
    private boolean addingnewCCtoboth;
    
    
    public IfThenElseWidget(CompExpScene scene, IfThenElse theIFcondition)
    {
        super(scene);
        this.theScene    = scene;
        this.IFcondition = theIFcondition;
        //adds itself as a listenser
        this.IFcondition.addPropertyChangeListener(this);
        
        /*Initialise layers*/
        //bottomLayer - for clockcycle widgets
        //toplayer - for border and abstract pad
        //midlayer - for terminals
        addChild(bottomLayer);
        // Layer order matters: terminals in midLayer must paint over the clock cycles, and the
        // border and pad in topLayer paint over both.
        addChild(midLayer);
        addChild(topLayer);
        
        //main backgroupund colour for the whole if then else statement
        setOpaque(true);
        setBackground(colours.myGreen);
        setMinimumSize(new Dimension(200, 100));
        
        //the container for the two controls
        container = new Widget(scene);
        bottomLayer.setLayout(LayoutFactory.createHorizontalFlowLayout());
        bottomLayer.addChild(container);
        container.setLayout(LayoutFactory.createVerticalFlowLayout());
        
        /*True and False Control widgets*/
        true_control  = new IfcontWidget(scene,this, true);
        false_control = new IfcontWidget(scene,this, false);
        container.addChild(true_control);
        container.addChild(false_control);
        
        //to get the last clockCycle widget in the control widget
        this.lastCCWidget = true_control.getLastCCWidget();
        
        // Seeds the pad width from the true row; extendPad later replaces it with the nesting
        // depth.
        setPadWidth(true_control.pad.getMinimumSize().width);
        
        /* terminals start here*/
        trueend  = new Widget(scene);
        trueend.setLayout(LayoutFactory.createVerticalFlowLayout());
        falseend = new Widget(scene);
        falseend.setLayout(LayoutFactory.createVerticalFlowLayout());
        
        trueStart  = new Widget(scene);
        trueStart.setLayout(LayoutFactory.createVerticalFlowLayout());
        falseStart = new Widget(scene);
        falseStart.setLayout(LayoutFactory.createVerticalFlowLayout());
        
        // Start and end terminal columns are free-placed in midLayer and get their positions from
        // relocate(), not from a layout.
        midLayer.addChild(trueStart);
        midLayer.addChild(falseStart);
        midLayer.addChild(trueend);
        midLayer.addChild(falseend);
        
        topLayer.setLayout(LayoutFactory.createVerticalFlowLayout());
               
        /*Popup menu*/
        setupPopupMenu();
    }
    /**
     * Removes the final cycle, with its nodes, from both rows and then shrinks the rows' and the
     * shared count by one, so the rows stay the same length.
     */
    public void removeEndCC()
    {
        this.true_control.removepartEndCC();
        this.false_control.removepartEndCC();
        int number = this.getNumberOfClockCycles()-1;
        this.true_control.setNumberOfClockCycles(number);
        this.false_control.setNumberOfClockCycles(number);
        resize();
    }
    
    public Widget createSinkPin(Terminal member)
    {
        return new ifelseSinkPinWidget(this.theScene,member);
    }
    
    public Widget createSourcePin(Terminal member)
    {
        return new ifelseSourcePinWidget(this.theScene,member);
    }
    
    /**
     * An output of the block needs three pins: the block's own source, plus a sink at the end of
     * each branch. The three pins are linked so that a change on one reaches the other two.
     */
    public void makeSoucePin(TerminalMultiClock member)
    {       
        //for the if part and the else part out pins
        makeSoucePin(member,
                new TerminalMultiClock(member.getParentNode(), member.getName(), "sink", false),
                new TerminalMultiClock(member.getParentNode(), member.getName(), "sink", false));
    }

    /**
     * makeSoucePin with the branch sinks given, as makePins takes them from the node.
     */
    public void makeSoucePin(Terminal member, Terminal tem, Terminal tem1)
    {
        member.setSourceOrSink("source");
        // The cast only holds if the scene builds an ifelseSourcePinWidget for a terminal marked
        // "source".
        ifelseSourcePinWidget source = (ifelseSourcePinWidget) this.theScene.addTerminal(this.IFcondition,member);
        ifelseSinkPinWidget truein = (ifelseSinkPinWidget) this.theScene.addTerminal(this.IFcondition,tem);
        ifelseSinkPinWidget falsein = (ifelseSinkPinWidget) this.theScene.addTerminal(this.IFcondition,tem1);
        
        
        //add pins to container
        this.true_control.getControlend().addChild(source);
        // The branch sinks sit 10 pixels inside the right edge of each row's last clock cycle,
        // vertically under the row label.
        this.trueend.addChild(truein);
        this.falseend.addChild(falsein);
        
        //set the pre location of the if end prim/terminal
        this.trueend.setPreferredLocation(
                new Point(
                true_control.lastCCWidget.getLocation().x+
                true_control.lastCCWidget.getBounds().width-
                10, true_control.getmid(this)));
        this.falseend.setPreferredLocation(
                new Point(
                false_control.lastCCWidget.getLocation().x+
                false_control.lastCCWidget.getBounds().width-
                10, false_control.getmid(this)));
        
        
        // Each pin is given its two partners, in rotating order.
        source.setAsocatedPins(truein, falsein);
        truein.setAsocatedPins(falsein,source);
        falsein.setAsocatedPins(source,truein);
    }//makeSourcePin(member)
    
   /**
    * Mirror of makeSoucePin: one block sink, plus a source at the start of each branch.
    */
   public void makeSinkPin(TerminalMultiClock member)
    {       
        //for the if part and the else part in pins
        makeSinkPin(member,
                new TerminalMultiClock(member.getParentNode(), member.getName(), "source", true),
                new TerminalMultiClock(member.getParentNode(), member.getName(), "source", true));
    }

    /**
     * makeSinkPin with the branch sources given, as makePins takes them from the node.
     */
    public void makeSinkPin(Terminal member, Terminal tem, Terminal tem1)
    {
        member.setSourceOrSink("sink");
        ifelseSinkPinWidget sink = (ifelseSinkPinWidget) this.theScene.addTerminal(this.IFcondition,member);
        ifelseSourcePinWidget truein = (ifelseSourcePinWidget) this.theScene.addTerminal(this.IFcondition,tem);
        ifelseSourcePinWidget falsein = (ifelseSourcePinWidget) this.theScene.addTerminal(this.IFcondition,tem1);
        
        
        //add pins to container
        this.true_control.getControlstart().addChild(sink);
        this.trueStart.addChild(truein);
        this.falseStart.addChild(falsein);
        
        //set the pre location of the if start prim/terminal
        this.trueStart.setPreferredLocation(
                new Point(
                true_control.lastCCWidget.getLocation().x,
                true_control.getmid(this)));
        
        this.falseStart.setPreferredLocation(
                new Point(
                false_control.lastCCWidget.getLocation().x,
                false_control.getmid(this)));
            
        sink.setAsocatedPins(truein, falsein);
        truein.setAsocatedPins(falsein,sink);
        falsein.setAsocatedPins(sink,truein);
    }//makeSinkPin(member)
    
    /**
     * Builds the pins of a reopened block from its node's terminals, which the scene keeps in the
     * order the make methods add them: each block pin, then its if and else pins.
     */
    public void makePins()
    {
        List<Terminal> pins = IFcondition.getListOfTerminal();
        for (int i = 0; i + 2 < pins.size(); i += 3) {
            if (pins.get(i).isSource()) {
                makeSoucePin(pins.get(i), pins.get(i + 1), pins.get(i + 2));
            } else {
                makeSinkPin(pins.get(i), pins.get(i + 1), pins.get(i + 2));
            }
        }
    }

    public void addTempClock() {
        true_control.addTempClock();
        false_control.addTempClock();
    }

    public void RemoveTempClocks() {
       true_control.RemoveTempClocks();
       false_control.RemoveTempClocks();
    }

    public Widget getEditor() {
        System.out.println("if then else widget get editior ");
        return null;
    }
    /**
     * Both rows get the same cycle number; the flag stops setNumberOfClockCycles from padding the
     * rows again while they are still being filled.
     */
    public void addNewCCWidget(int cc) {
        this.addingnewCCtoboth = true;
        true_control.addNewCCWidget(cc);
        false_control.addNewCCWidget(cc);
        this.addingnewCCtoboth = false;
    }

    public int getStartClockCycle() {
        return IFcondition.getStartClockCycleInt();
    }

    /**
     * Shifts every child clock number by the same offset as the block start. Example: a move from
     * cycle 3 to cycle 5 adds 2 to each one.
     */
    public void setStartClockCycle(ClockCycle clockCC) {
        int dif = clockCC.getClockCyle() - this.IFcondition.getStartClockCycleInt();
        System.out.println("difference "+dif);
        this.IFcondition.setTheParent(clockCC);
        this.IFcondition.setStartClockCycle(clockCC);
        true_control.changeClocks(dif);
        false_control.changeClocks(dif);
    }
   public int getEndClockCycle() {
        return IFcondition.getEndClockCycle();
    }

    public int getNumberOfClockCycles() {
        return this.IFcondition.getNumberOfClockCycles();
    }

    /**
     * Each row keeps adding the cycle after its last until its own count reaches the shared total.
     * Example: an if/else at cycle 1 whose if row gains cycle 2 gives the else row cycle 2 too.
     */
    public void setNumberOfClockCycles(int number) {
        this.IFcondition.setNumberOfClockCycles(number);
        
        if(!this.addingnewCCtoboth){
        
        while (this.true_control.diffbetweenNumberofClockCycle()>0) {
            true_control.addNewCCWidget(getStartClockCycle()+number-this.true_control.diffbetweenNumberofClockCycle());
        }

        while(this.false_control.diffbetweenNumberofClockCycle()>0)
        {
            false_control.addNewCCWidget(getStartClockCycle()+number-this.false_control.diffbetweenNumberofClockCycle());
        }
        }
    }
    public void extendPad()
    {
        true_control.extendPad();
        false_control.extendPad();
        //reloaction of the terminals
        relocate();
    }
    /**
     * Places the end terminals 10 pixels inside each row's right edge, and the start terminals
     * just past the pad.
     */
    private void relocate()
    {
        //set the pre location of the if end prim/terminal
        this.trueend.setPreferredLocation(
                new Point(
                true_control.getLocation().x+
                true_control.getBounds().width-
                10, true_control.getmid(this)));
        this.falseend.setPreferredLocation(
                new Point(
                false_control.getLocation().x+
                false_control.getBounds().width-
                10, false_control.getmid(this)));
        
        //set the pre location of the if start prim/terminal
        this.trueStart.setPreferredLocation(
                new Point(true_control.getLocation().x+true_control.padWidth(),
                true_control.getmid(this)));
        
        this.falseStart.setPreferredLocation(
                new Point(false_control.getLocation().x+false_control.padWidth(),
                false_control.getmid(this)));
    }
    /**
     * The rows must be laid out before the outer size is measured, and the terminals need sizes
     * fixed by setMinMax. Hence the two validate calls.
     */
    public void resize()
    {
        super.resize();
        this.true_control.resize();
        this.false_control.resize();
        theScene.validate();
        setMinMax();
        //reloaction of the terminals
        relocate();
        theScene.validate();
    }
    //set the min and max size of the main widget
    public void setMinMax()
    {
        int width = 0;
        if(this.true_control.getPreferredSize()!= null&& this.false_control.getPreferredSize()!= null )
        {

        //get the widest control widget
        width = (this.true_control.getPreferredSize().width>this.false_control.getPreferredSize().width)?
            this.true_control.getPreferredSize().width:this.false_control.getPreferredSize().width;
        }
else{
//get the widest control widget
        width = (this.true_control.getClientArea().width>this.false_control.getClientArea().width)?
            this.true_control.getClientArea().width:this.false_control.getClientArea().width;
}
        //get height of control widget accumative
        int height = this.true_control.getClientArea().height+this.false_control.getClientArea().height;

        setMaximumSize(new Dimension(width, height));
        setPreferredSize(new Dimension(width, height));
        setMinimumSize(new Dimension(width, height));
    }

    public void propertyChange(PropertyChangeEvent evt) {
// The else row shows the same expression as the if row, since it is the negation of that
// expression.
if(evt.getPropertyName().equalsIgnoreCase("theConditionalExpression"))
{
this.false_control.setLabel((String)evt.getNewValue());
this.true_control.setLabel((String)evt.getNewValue());
}
    }

    protected void setupPopupMenu() {
        super.setupPopupMenu();


        // Each menu item builds a terminal named new_in or new_out on this block; the terminal
        // then has to be renamed by hand.
        JMenuItem menuItem2 = new JMenuItem("add new input terminal...");
        menuItem2.addActionListener(this);
        menuItem2.setActionCommand("newsink");
        this.popupMenu.add(menuItem2);

        JMenuItem menuItem1 = new JMenuItem("add new output terminal...");
        menuItem1.addActionListener(this);
        menuItem1.setActionCommand("newsource");
        this.popupMenu.add(menuItem1);

        this.getActions().addAction(popupMenuAction);
    }
 private class nodePopupMenuProvider implements PopupMenuProvider {
        public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
            popupMenuPostion = localLocation;
            return popupMenu;
        }

    }//end of nodePopupMenuProvider

    /**
     * Commands this menu does not handle go to the superclass.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("newsource")) {
            System.out.println("-> if newsource");
            TerminalMultiClock out = new TerminalMultiClock(
                    IFcondition,
                    "new_out",
                    "source",false
                    );
            
            this.makeSoucePin(out);
            this.resize();
        } else if (e.getActionCommand().equals("newsink")) {
            System.out.println("-> if newsink");
            TerminalMultiClock out = new TerminalMultiClock(
                    IFcondition,
                    "new_in",
                    "sink",true
                    );
            this.makeSinkPin(out);
            this.resize();
        }else
         super.actionPerformed(e);
    }
    
   

}
