package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.CompGroup.ClockCycle;
import DataStructure.Node.CompNode.CompGroup.Control.Loop.Loop;
import DataStructure.Node.CompNode.CompGroup.Control.Loop.Until;
import DataStructure.Terminal;
import DataStructure.TerminalMultiClock;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Iterator;
import java.util.List;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.layout.SceneLayout;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.util.colours;

/**
 * Widget for one Loop or Until node. It stacks a condition row and a layered body that holds the
 * loop's clock cycles, and it puts paired pins on both sides of the loop so connections inside and
 * outside the loop can be refined separately.
 */
public class loopWidget extends controlgroupWidget
{

    /*
     * private variables********************************************
     */
    private Loop loop;
    private Widget layercont;
    /**
     * the widget holding the clock container, laid out by the devolve layout.
     */
    private Widget container;
    /*
     * private clock containter**************************************
     */
    private Widget clockContainer;
    /*
     * private pad************************************************ used for
     * padding on the left
     */
    private Widget pad;
    /**
     * the widget for contining the control signal.
     */
    private Widget control_cont;
    /**
     * used to pad the control sence at the top.
     */
    private Widget controlpader;
    /**
     * the widget that contains the control widget.
     */
    private Widget controlCont;
    /*
     * the ending terminalcontainter-------------------------------------
     */
    protected Widget theEnd;
    /*
     * the starting terminal container------------------------------
     */
    protected Widget theStart;
    /*
     * the label for the loop condition.
     */
    private LabelWidget control;
    /*
     * the devolve layout for the clock container.
     */
    private SceneLayout devolveLayout;
    /**
     * Layer that holds the start and end terminal containers. Keeping them here, not in the flow
     * layouts, stops the pins from pushing the clock widgets around.
     */
    private LayerWidget glassLayer;

    /**
     * Builds the loop widget and its initial clock cycles.
     *
     * @param scene the scene the widget belongs to
     * @param theloop the loop this widget shows
     */
public loopWidget(CompExpScene scene, Loop theloop)
    {
        // setupPopupMenu runs before theScene is assigned here, so it must not depend on this
        // class's theScene field.
        super(scene);
        setupPopupMenu();
        theScene = scene;
        loop = theloop;
        setOpaque(true);
        setBackground(colours.whileColour);
        setMinimumSize(new Dimension(200, 100));
        // The vertical flow sets the child order on screen. The constructor adds children in a
        // different order for Until, so its condition row is drawn after the body.
        setLayout(LayoutFactory.createVerticalFlowLayout());

        //----------------------------------------> setup the terminals
        theEnd = new Widget(scene);
        theEnd.setLayout(LayoutFactory.createVerticalFlowLayout());
        theStart = new Widget(scene);
        theStart.setLayout(LayoutFactory.createVerticalFlowLayout());

        /*
         * to stop the terminals from getting in the way of the other widgets
         */
        glassLayer = new LayerWidget(scene);
        glassLayer.addChild(theEnd);
        glassLayer.addChild(theStart);
        //----->->setup the control widget.

        controlCont = new Widget(scene);
        controlCont.setLayout(LayoutFactory.createHorizontalFlowLayout());
        controlpader = new Widget(scene);
        controlpader.setMinimumSize(new Dimension(10, 10));
        Widget controlcontenclose = new Widget(scene);
        controlcontenclose.setLayout(LayoutFactory.createVerticalFlowLayout());
        Widget controlcontBot = new Widget(scene);
        // JUSTIFY with a 40 px gap spreads controlpad and controlend across the bottom row.
        // makeSinkPin and makeSoucePin add pins into those two containers.
        controlcontBot.setLayout(LayoutFactory.createHorizontalFlowLayout(LayoutFactory.SerialAlignment.JUSTIFY, 40));
        Widget controlcontTop = new Widget(scene);
        controlcontTop.setLayout(LayoutFactory.createHorizontalFlowLayout());
        controlCont.addChild(controlpader);
        controlCont.addChild(controlcontenclose);
        controlcontenclose.addChild(controlcontTop);
        controlcontenclose.addChild(controlcontBot);

        //the signal for the start and end of then conditinal.
        control_cont = new Widget(scene);
        control = new LabelWidget(scene, loop.getTheConditionalExpression() != null ? loop.getTheConditionalExpression() : "condition");
        LabelWidget controltopStart = new LabelWidget(scene, "While (");
        LabelWidget controltopEnd = new LabelWidget(scene, " )");
        controlcontTop.addChild(controltopStart);
        controlcontTop.addChild(control);
        controlcontTop.addChild(controltopEnd);
        //do the bottom.
        controlcontBot.addChild(controlpad);
        controlcontBot.addChild(controlend);
        controlcontBot.setBackground(colours.whileColour);
        //setupp the interaction stuff.

        LabelTextFieldEditor editor = new LabelTextFieldEditor();
        WidgetAction editorAction = ActionFactory.createInplaceEditorAction(editor);
        control.getActions().addAction(editorAction);

        //setup the wrapping and inital clock cycle.
        layercont = new Widget(scene);
        // An Until loop tests its condition after the body. The body comes first with a 1x1 spacer
        // above it and the condition row below. A While loop puts the condition row above the
        // body.
        if (loop instanceof Until)
        {
            Widget untilpad = new Widget(scene);
            untilpad.setMinimumSize(new Dimension(1, 1));
            addChild(untilpad);
            addChild(layercont);
            addChild(controlCont);
            controltopStart.setLabel("Until (");
        } else
        {
            addChild(controlCont);
            addChild(layercont);
        }


        // Layers are added bottom to top, so glassLayer is painted last and its terminals stay
        // above the clock widgets.
        layercont.addChild(bottomLayer);
        layercont.addChild(midLayer);
        layercont.addChild(topLayer);
        layercont.addChild(glassLayer);
        container = new Widget(scene);

        // The devolve layout lays out container with a horizontal flow only when invokeLayout is
        // called. It does not relayout on its own, so every change to the clock widgets must call
        // invokeLayout.
        devolveLayout = LayoutFactory.createDevolveWidgetLayout(container, LayoutFactory.createHorizontalFlowLayout(), false);

        bottomLayer.addChild(container);

        //--------------------> do the pad.
        pad = new Widget(scene);
        pad.setBackground(colours.whileColour);
        pad.setOpaque(true);
        // Minimum is 10 wide and 100 high. extendPad resets it to this when the loop is not nested
        // in another control group.
        pad.setMinimumSize(new Dimension(10, 100));

        topLayer.setLayout(LayoutFactory.createHorizontalFlowLayout());
        topLayer.addChild(pad);
        Widget fourboader = new Widget(scene);
        fourboader.setBorder(BorderFactory.createBevelBorder(false, colours.lightwhileColour));
        topLayer.addChild(fourboader);


        //--------------------------------> there is a clock container seperate.
        clockContainer = new Widget(scene);
        clockContainer.setLayout(LayoutFactory.createHorizontalFlowLayout());
        container.addChild(clockContainer);

        // One clock widget per cycle from the start up to, but not including, the end cycle. For
        // example, start 3 and end 5 gives cycles 3 and 4. If end is not greater than start, no
        // widget is made.
        for (int i = loop.getStartClockCycleInt(); i < loop.getEndClockCycle(); i++)
        {
            containerClockWidget ccwidget = new containerClockWidget(scene, this, scene.groupClock(loop, i));
            clockContainer.addChild(ccwidget);
            theScene.collection.add(ccwidget);
            CCwidgets.add(ccwidget);
            lastCCWidget = ccwidget;
        }
        //lay out the clock container and record the pad width.
        devolveLayout.invokeLayout();
        setPadWidth(pad.getMinimumSize().width);

    }

    public Widget createSinkPin(Terminal member)
    {
        return new loopSinkPinWidget(theScene, member);
    }

    public Widget createSourcePin(Terminal member)
    {
        return new loopSourcePinWidget(theScene, member);
    }

    /**
     * This method make two new terminal pins back to back they are for the refinement parts
     * of the loop. It takes a regular TerminalMultiClock as an input. Then replaces its sink or
     * source status with that of the resulting two pins for the loop. But still represents the same
     * thing in the data .... most important thing this method is creating two new terminal one on either
     * side of the loop for refinement purposses.
     *
     * <br> Consumes an input and  returns nothing.
     * @param member the terminal for the new source.
     */
    public void makeSoucePin(TerminalMultiClock member)
    {
        //make a new linker sink
        makeSoucePin(member, new TerminalMultiClock(member.getParentNode(), member.getName(), "sink", false));
    }

    /**
     * makeSoucePin with the linker sink given, as makePins takes it from the loop.
     */
    public void makeSoucePin(Terminal member, Terminal tem)
    {

        //add a new source pin that is connected to the local sink pin .

        //set the name and other links
        member.setSourceOrSink("source");
        // The cast expects addTerminal to return a loopSourcePinWidget for a "source" terminal.
        // Other return types throw ClassCastException.
        loopSourcePinWidget source = (loopSourcePinWidget) theScene.addTerminal(loop, member);
        loopSinkPinWidget loopin = (loopSinkPinWidget) theScene.addTerminal(loop, tem);
        controlend.addChild(source);
        theEnd.addChild(loopin);
        // Puts the end container 10 px inside the right edge of the clock container, lined up with
        // its top. relocate() uses the same formula.
        theEnd.setPreferredLocation(new Point(clockContainer.getBounds().x + clockContainer.getBounds().width - 10, clockContainer.getBounds().y));
        // Each pin is linked to the other so either side can reach its partner.
        source.setAsocatedPins(loopin);
        loopin.setAsocatedPins(source);

    }

    /**
     * This method make two new terminal pins back to back they are for the refinement parts
     * of the loop. It takes a regular TerminalMultiClock as an input. Then replaces its sink or
     * source status with that of the resulting two pins for the loop. But still represents the same
     * thing in the data .... most important thing this method is creating two new terminal one on either
     * side of the loop for refinement purposses.
     *
     * <br> Consumes an input and  returns nothing.
     * @param member the terminal for the new sink.
     */
    public void makeSinkPin(TerminalMultiClock member)
    {
        //make a new linker source
        makeSinkPin(member, new TerminalMultiClock(member.getParentNode(), member.getName(), "source", true));
    }

    /**
     * makeSinkPin with the linker source given, as makePins takes it from the loop.
     */
    public void makeSinkPin(Terminal member, Terminal tem)
    {

        //add a new sink pin that is connected to the local source pin .
        //set the name and other links.
        member.setSourceOrSink("sink");
        // Same as makeSoucePin but mirrored. The caller's terminal becomes the sink in the
        // condition row, and a new source with the same name goes into theStart.
        loopSinkPinWidget sink = (loopSinkPinWidget) theScene.addTerminal(loop, member);
        loopSourcePinWidget loopin = (loopSourcePinWidget) theScene.addTerminal(loop, tem);

        controlpad.addChild(sink);
        theStart.addChild(loopin);
        // As in relocate(), the start container sits past the left pad.
        theStart.setPreferredLocation(new Point(clockContainer.getLocation().x + pad.getMinimumSize().width, clockContainer.getLocation().y));

        sink.setAsocatedPins(loopin);
        loopin.setAsocatedPins(sink);

    }

    /**
     * Builds the pins of a reopened loop from its terminals, which the scene keeps in the order
     * the make methods add them: each loop pin, then its linker pin.
     */
    public void makePins()
    {
        List<Terminal> pins = loop.getListOfTerminal();
        for (int i = 0; i + 1 < pins.size(); i += 2)
        {
            if (pins.get(i).isSource())
            {
                makeSoucePin(pins.get(i), pins.get(i + 1));
            } else
            {
                makeSinkPin(pins.get(i), pins.get(i + 1));
            }
        }
    }

    /**
     * In-place editor for the condition label. Committing text updates the label, its tooltip and
     * the loop's conditional expression together.
     */
    private class LabelTextFieldEditor implements TextFieldInplaceEditor
    {

        public boolean isEnabled(Widget widget)
        {
            return true;
        }

        public String getText(Widget widget)
        {
            return ((LabelWidget) widget).getLabel();
        }

        /**
         * The widget is always the condition LabelWidget, because this editor is only attached to
         * control.
         */
        public void setText(Widget widget, String text)
        {
            ((LabelWidget) widget).setLabel(text);
            widget.setToolTipText(text);
            loop.setTheConditionalExpression(text);
        }
    }


    /**
     * get the clock cycle that it starts on.
     *
     * <br> Consumes nothing and  returns a int the start clock cycle.
     * @return the start clock cycle.
     */
    public int getStartClockCycle()
    {
        return loop.getStartClockCycleInt();
    }

    /**
     * This method sets the start clock cycle and the loop's parent, then shifts the
     * clock number of each clock widget in the clock container by the same difference.
     *
     * Consumes an input . return nothing and mutates private state.
     * @param clockCC the new start clock cycle
     */
    public void setStartClockCycle(ClockCycle clockCC)
    {
        // The difference is worked out before the loop's start changes. For example, moving from
        // cycle 4 to cycle 6 gives +2, and each clock widget's number shifts by 2.
        int difference = clockCC.getClockCyle() - loop.getStartClockCycleInt();
        loop.setTheParent(clockCC);
        System.out.println("clock " + clockCC + " clocks parent " + clockCC.getTheParent());
        loop.setStartClockCycle(clockCC);


        //change the clock cycles of all the clocks in the container clock.

        Iterator<Widget> clocks = clockContainer.getChildren().iterator();
        while (clocks.hasNext())
        {
            Widget widget = clocks.next();
            // Only clockWidget children are renumbered. Any other child in the container is
            // skipped.
            if (widget instanceof clockWidget)
            {
                clockWidget clock = (clockWidget) widget;
                clock.setClock_num(clock.getClock_num() + difference);
            }
        }

    }

    /**
     * get the end clock cycle of the loop.
     *
     * <br> Consumes nothing and  returns a int the end clock cycle.
     * @return the end clock cycle.
     */
    public int getEndClockCycle()
    {
        return loop.getEndClockCycle();
    }

    /**
     * get the number of clock cycles in the loop
     *
     * Consumes nothing and returns the number of clock cycles.
     * @return the number of clock cycles.
     */
    public int getNumberOfClockCycles()
    {
        return loop.getNumberOfClockCycles();
    }

    /**
     *
     * @param number the number of clocks long .. this can also work to inflate the loop.
     */
    public void setNumberOfClockCycles(int number)
    {
        loop.setNumberOfClockCycles(number);
    }

    @Override
    public Widget getEditor()
    {
        return clockContainer;
    }

    /**
     *
     * @param cc the clock cycle the new clock widget is created on.
     */
    @Override
    public void addNewCCWidget(int cc)
    {
        // The scene grows by makeClockNode once per call. So cc may be at most one cycle past
        // num_clocks.
        if (cc > theScene.num_clocks)
        {
            theScene.makeClockNode();
        }
        containerClockWidget ccwidget = new containerClockWidget(theScene, this, new ClockCycle(cc, loop));
        getEditor().addChild(ccwidget);
        theScene.collection.add(ccwidget);
        CCwidgets.add(ccwidget);
        // The loop now runs from its start up to cycle cc, which assumes cycles are added in
        // ascending order.
        setNumberOfClockCycles(cc - getStartClockCycle() + 1);
        lastCCWidget = ccwidget;
        // Validating before invokeLayout gives the new widget real bounds. The second validate
        // applies the devolved positions.
        theScene.validate();
        devolveLayout.invokeLayout();
        theScene.validate();
    }

    /**
     * check the parent clock sub circuit and get the correct offset.
     * from the layout
     */
    public void extendPad()
    {
        // Not nested in a control group, or the grandparent has no widget: use the default 10 px
        // pad. instanceof is already false for null, so the second test adds nothing.
        if (!(theScene.findWidget(loop.getTheParent().getTheParent()) instanceof controlgroupWidget) || theScene.findWidget(loop.getTheParent().getTheParent()) == null)
        {
            pad.setMinimumSize(new Dimension(10, 100));
            pad.setPreferredSize(new Dimension(10, 100));
            controlpader.setMinimumSize(new Dimension(10, 10));
        } else
        {
            // Nested: indent by the enclosing group's pad width plus 10. For example, a parent pad
            // of 10 gives a pad 20 wide, and the indents add up at each level.
            int width = ((controlgroupWidget) theScene.findWidget(loop.getTheParent().getTheParent())).getPadWidth();
            //set the pad with the new offstes
            pad.setMinimumSize(new Dimension(width + 10, 100));
            controlpader.setMinimumSize(new Dimension(width + 10, 10));

        }
        // Validation must run first so the client areas read below are current.
        theScene.validate();
        // The pad is stretched to the taller of the mid layer and the clock container, so the left
        // strip covers the whole body.
        if (midLayer.getClientArea().height >  clockContainer.getClientArea().height) {
            pad.setPreferredSize(new Dimension(pad.getClientArea().width, midLayer.getClientArea().height));
        } else {
            pad.setPreferredSize(new Dimension(pad.getClientArea().width, clockContainer.getClientArea().height));
        }
        setPadWidth(pad.getClientArea().width);

        theScene.validate();
    }


    /**Relocate the terminal containers to the ends of the clock container.*/
    private void relocate()
    {
        theEnd.setPreferredLocation(new Point(clockContainer.getBounds().x + clockContainer.getBounds().width - 10, clockContainer.getBounds().y));
        // The start container sits past the left pad, at the left edge of the clock container.
        theStart.setPreferredLocation(new Point(clockContainer.getLocation().x + pad.getMinimumSize().width, clockContainer.getLocation().y));
    }

    @Override
    public void resize()
    {
        super.resize();

        //set the correct offest
            
           
            int width = clockContainer.getClientArea().width;
            // The height is the condition row plus the clock container. If the mid layer holds
            // children and is taller than the body, the mid layer's height is used.
            int height = controlCont.getClientArea().height + clockContainer.getClientArea().height;
            if (!midLayer.getChildren().isEmpty()) {
            if (midLayer.getClientArea().height > container.getClientArea().height) {
                height = midLayer.getClientArea().height + controlCont.getClientArea().height;
            }}
            //the whiole thing.
            setMaximumSize(new Dimension(width, height));
            setPreferredSize(new Dimension(width, height));
            setMinimumSize(new Dimension(width, height));
            extendPad();
           
            // Validation runs before relocate() so the bounds it reads reflect the new size and
            // pad.
            getScene().validate();
            relocate();
       
        getScene().validate();

    }
}
