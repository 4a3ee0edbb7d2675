/*
 * Edits the inside of a comp container as a scene of clock-cycle columns laid out left to right in
 * a guide layer, between an input end and an output end. Node widgets sit in a main layer, links
 * in a connection layer, and drag feedback and an error label in an interaction layer. The
 * constructor makes a column for each clock the container holds, pads up to its clock count, then
 * builds the two terminal widgets; node and link widgets follow on the first validation. New and
 * moved links pass through the connect and reconnect providers, which check pin direction, data
 * type and that a sink has one driver, and write every accepted link into the container.
 * checkConnection compares the clock where a link's source ends with the clock where its sink
 * starts and marks mismatches orange. Control groups grow by dragging their right edge, which
 * previews temporary columns and then adds real ones.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Link;
import DataStructure.Node.CompNode.CompGroup.ClockCycle;
import DataStructure.Node.CompNode.CompGroup.Control.IfThenElse;
import DataStructure.Node.CompNode.CompGroup.Control.Loop.Loop;
import DataStructure.Node.CompNode.CompGroup.PipelineCont;
import DataStructure.Node.CompNode.CompNode;
import DataStructure.Node.CompNode.CompNodeContExp;
import DataStructure.Node.CompNode.CompTerminalNode;
import DataStructure.Node.CompNode.Expression;
import DataStructure.Node.CompNode.LookUpTable;
import DataStructure.Node.CompNode.RowBuffer;
import DataStructure.Node.Node;
import DataStructure.Terminal;
import DataStructure.TerminalMultiClock;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.ConnectProvider;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.action.ReconnectProvider;
import org.netbeans.api.visual.action.ResizeControlPointResolver;
import org.netbeans.api.visual.action.ResizeProvider;
import org.netbeans.api.visual.action.ResizeStrategy;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.anchor.AnchorShape;
import org.netbeans.api.visual.anchor.PointShape;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.layout.SceneLayout;
import org.netbeans.api.visual.model.ObjectSceneEvent;
import org.netbeans.api.visual.model.ObjectSceneEventType;
import org.netbeans.api.visual.model.ObjectSceneListener;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.router.RouterFactory;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.compNode.CompIOWidget;
import org.netbeans.org.verthip.compNode.CompScene;
import org.netbeans.org.verthip.myanchor.myAnchorFactory;
import org.netbeans.org.verthip.util.colours;

// Contains all the scene information for the contents of a comp node
public class CompExpScene extends CompScene implements Scene.SceneListener {

    /**
     * Hidden until a connect or reconnect check has something to report. Both providers reuse this
     * one label: they move it onto the candidate pin and colour it red for a refusal or black for
     * a notice.
     */
    protected LabelWidget labelWidgetForErrors = new LabelWidget(this, "error ");
    protected LayerWidget mainLayer = new LayerWidget(this);
    /**
     * Every clock column made by makeClockNode, in creation order. Code here casts each entry to
     * clockWidget, and both move actions are given this list to align against.
     */
    protected List<Widget> collection = new ArrayList<Widget>();
    /**
     * Holds the end widgets, spacers and columns, and is the only layer the devolve layout
     * arranges.
     */
    private LayerWidget guideLayer = new LayerWidget(this);
    private LayerWidget connectionLayer = new LayerWidget(this);
    private LayerWidget interactionLayer = new LayerWidget(this);
    /**
     * The in end holds sourceWidget and the out end holds sinkWidget; makeClockNode keeps both
     * ends and their spacers outside the run of columns.
     */
    private Widget inWidget = new endsWidget(this);
    private Widget inSpacer = new spacerWidget(this);
    private Widget outWidget = new endsWidget(this);
    private Widget outSpacer = new spacerWidget(this);
    /**
     * A horizontal flow over guideLayer's children, applied each time it is invoked rather than
     * kept as the layer's own layout.
     */
    private SceneLayout devolveLayout;
    private MyAction action = new MyAction();
    /**
     * The two move actions differ only in their last argument: moveAction goes to expression-like
     * widgets, leftmoveAction to control groups.
     */
    private WidgetAction moveAction = myActionFactory.createAlignWithMoveAction(guideLayer, collection, interactionLayer, null, false);
    private WidgetAction leftmoveAction = myActionFactory.createAlignWithMoveAction(guideLayer, collection, interactionLayer, null, true);
    /**
     * One connect action and one reconnect action are shared by every pin and link; their
     * providers keep the ends of the drag in progress in their own fields.
     */
    private WidgetAction connectAction = ActionFactory.createConnectAction(interactionLayer, new SceneConnectProvider());
    private WidgetAction reconnectAction = ActionFactory.createReconnectAction(new SceneReconnectProvider());
    /**
     * Lets the inner classes reach the scene; innt sets it again.
     */
    protected CompExpScene theScene = this;
    CompNodeContExp theCompNode;
    /**
     * Number of columns, written back to the container each time it changes so both agree.
     */
    public int num_clocks = 0;
    /**
     * Only grows, giving new links the names edge0, edge1 and so on.
     */
    protected int edgeCounter = 0;
    private double oldZoom = getZoomFactor();
    /**
     * Null until createSceneObjects runs; makeClockNode and updateTerminals rebuild pins only once
     * both terminal widgets exist.
     */
    protected expCompIOWidget sinkWidget;
    protected expCompIOWidget sourceWidget;
    //when set, the terminals are rebuilt once on the next validation or hover change
    boolean needtoupdateterms = true;
    //the widgets of the container's nodes and links are built on the first validation
    private boolean needtobuildnodes = true;

    //set up characteristics for a new scene
    public CompExpScene(CompNodeContExp compNode) {
        // innt must run first, because it builds the layers and devolveLayout, which makeClockNode
        // invokes.
        innt();
        // Set before any column is made, since makeClockNode reads and writes the container's
        // clock count.
        theCompNode = compNode;
        // Read once: makeClockNode writes its running count back to the comp node. A container
        // that already holds clocks gets a column for each of them; the widgets of their nodes
        // and of its links follow on the first validation. Nothing is added to the container.
        int clocks = compNode.getNumberOfClockCycles();
        // Every child of the container is taken to be a ClockCycle. Example: a container reporting
        // 3 cycles and holding 2 clocks gets their two columns here, and then one new ClockCycle
        // numbered 3 from the loop below.
        for (Node clock : compNode.getListOfChildren()) {
            makeClockNode((ClockCycle) clock);
        }
        while (num_clocks < clocks) {
            makeClockNode();
        }
        devolveLayout.invokeLayout();
        // The terminal widgets come after the columns, so during construction makeClockNode finds
        // them null and skips its pin rebuild; createSceneObjects makes their pins once.
        createSceneObjects();
        validate();
    }

    /**
     * Builds the widgets of the container's nodes and links. It runs on the first validation,
     * since nodes are placed from the laid-out clocks and the scene is laid out only once its
     * view is shown.
     */
    private void buildNodes() {
        // Iterates over a copy, so any column added to collection while groups are built is not
        // visited here and cannot disturb the loop; the columns of a group are built through the
        // group instead.
        for (Widget column : new ArrayList<Widget>(collection)) {
            buildNodes((clockWidget) column);
        }
        // Links come after every node so that their pins already have widgets. setEdgeSource and
        // setEdgeTarget attach the anchors through attachEdgeSourceAnchor and
        // attachEdgeTargetAnchor.
        for (Link link : theCompNode.getListoflinks()) {
            addEdge(link);
            setEdgeSource(link, link.getSourceTerminal());
            setEdgeTarget(link, link.getSinkTerminal());
        }
        // Each link is coloured only after all of them exist, since checkConnection looks up each
        // link's widget.
        checkAllConnections();
        validate();
    }

    /**
     * Builds the widgets of the nodes in a column's clock at their saved positions, with their
     * pins, placed as the clock menus place them: in a group's column an expression goes into the
     * column and a group into the group's mid layer. A group's columns are built before the group
     * is resized.
     */
    private void buildNodes(clockWidget column) {
        for (Node child : column.getClock().getListOfChildren()) {
            // Every child of a clock is taken to be a CompNode; addNode creates its widget through
            // attachNodeWidget, which places it in mainLayer.
            CompNode node = (CompNode) child;
            Widget widget = addNode(node);
            if (column instanceof containerClockWidget) {
                widget.removeFromParent();
                (widget instanceof controlgroupWidget ? ((containerClockWidget) column).getGroup().getMidLayer() : column).addChild(widget);
            }
            // The position saved in the node, taken in the coordinates of the widget's current
            // parent.
            widget.setPreferredLocation(node.getPos());
            // Validating here re-enters sceneValidated, which does nothing more because its build
            // flag is already cleared.
            validate();
            // Expression widgets get one pin per terminal of the node through addPin, while
            // if-else and loop widgets make their own pins. Any widget matching none of the first
            // three tests is treated as a loop.
            if (widget instanceof expressionWidget) {
                for (Terminal pin : node.getListOfTerminal()) {
                    addPin(node, pin);
                }
            } else if (widget instanceof pipelineWidget) {
                ((pipelineWidget) widget).setCalculateWidth(column);
            } else if (widget instanceof IfThenElseWidget) {
                ((IfThenElseWidget) widget).makePins();
                ((IfThenElseWidget) widget).setMinMax();
            } else {
                ((loopWidget) widget).makePins();
            }
            // A group recurses into each of its columns. The validate that follows brings their
            // sizes up to date before the group is resized around them.
            if (widget instanceof controlgroupWidget) {
                for (Widget cell : ((controlgroupWidget) widget).CCwidgets) {
                    buildNodes((clockWidget) cell);
                }
                validate();
                ((controlgroupWidget) widget).resize();
            }
        }
    }

    /**
     * The group's clock of the given cycle that no column shows yet, so that a reopened group's
     * columns show the clocks it holds, each if-else row its own; a new one when there is none.
     */
    ClockCycle groupClock(CompNode group, int cycle) {
        // Identity, not equality, decides whether a column shows a clock. Example: for a group
        // holding two clocks of cycle 2, one per if-else row, the first call returns the first
        // clock. Once that clock's column is in collection, the next call returns the other, and a
        // third call gets a new ClockCycle(2, group).
        for (Node child : group.getListOfChildren()) {
            boolean shown = false;
            for (Widget column : collection) {
                // The OR-assignment marks the clock as shown if any column holds it.
                shown |= ((clockWidget) column).getClock() == child;
            }
            if (!shown && ((ClockCycle) child).getClockCyle() == cycle) {
                return (ClockCycle) child;
            }
        }
        return new ClockCycle(cycle, group);
    }

    private void innt() {
        theScene = this;
        // Registers the scene as its own listener so sceneValidated runs after each validation.
        this.addSceneListener(this);
        // Listens to every event type, though only hover changes do anything.
        this.addObjectSceneListener(new myObjectSceneListener(), ObjectSceneEventType.values());
        LayerWidget backgroundLayer = new LayerWidget(this);
        // Layers are painted in the order they are added, so the background is drawn first and the
        // interaction layer, with the drag line and error label, is drawn on top.
        addChild(backgroundLayer);
        addChild(guideLayer);
        addChild(mainLayer);
        addChild(connectionLayer);
        addChild(interactionLayer);
        labelWidgetForErrors.setVisible(false);
        interactionLayer.addChild(labelWidgetForErrors);

        // The false argument applies the flow without animation.
        devolveLayout = LayoutFactory.createDevolveWidgetLayout(guideLayer, LayoutFactory.createHorizontalFlowLayout(), false);
        getActions().addAction(ActionFactory.createZoomAction());
        getActions().addAction(ActionFactory.createPanAction());
        //this action is here so when clicking with a non-left button the layout is reinvoked turning the objects into the proper size
        getActions().addAction(action);
    }

    /**
     * Setting true makes the next hover change or validation rebuild the terminal pins once.
     */
    public void setNeedtoupdateterms(boolean needtoupdateterms) {
        this.needtoupdateterms = needtoupdateterms;
    }

    //adds another clock
    //if num_clocks is 0 then the first clock is being added
    //the number of clocks is updated and the new clock cycle widget is added to the guide layer
    public clockWidget makeClockNode() {
        return makeClockNode(null);
    }

    //adds the column of a clock the comp node already holds, or of a new one when clock is null
    private clockWidget makeClockNode(ClockCycle clock) {
        // The end widgets and spacers are added with the first column only.
        if (num_clocks == 0) {
            guideLayer.addChild(inWidget);
            guideLayer.addChild(inSpacer);
            guideLayer.addChild(outSpacer);
            guideLayer.addChild(outWidget);
        }

        // Incremented before a new clock is made, so new clocks are numbered from 1: the first is
        // ClockCycle(1, theCompNode).
        num_clocks++;
        // attachNodeWidget returns a clockWidget without putting it in any layer, so it is added
        // to guideLayer here.
        clockWidget widget = (clockWidget) addNode(clock != null ? clock : new ClockCycle(num_clocks, theCompNode));
        guideLayer.addChild(widget);
        collection.add(widget);
        //move the last pin to the far right side so it is aligned with the out clock cycle
        guideLayer.removeChild(outWidget);
        guideLayer.removeChild(outSpacer);
        guideLayer.addChild(outSpacer);
        guideLayer.addChild(outWidget);

        theCompNode.setNumberOfClockCycles(num_clocks);
        // Only schedules the reflow; it is applied at the next validation.
        devolveLayout.invokeLayout();
        System.out.println("io inputJB get souce"+theCompNode.getInputJunctionBox().getSourceTerminals());
                System.out.println("io outputJP get sink"+theCompNode.getOutputJunctionBox().getSinkTerminals());
                // The pin rebuild is skipped until createSceneObjects has made both terminal
                // widgets.
                if(sinkWidget!=null&&sourceWidget!=null){
                sinkWidget.makePins();
                sourceWidget.makePins();
                }
        return widget;
    }

    //resets the layouts for the group
    public void invokeClockLayout() {
        // Runs the reflow now rather than at the next validation, and validate then applies the
        // new positions.
        devolveLayout.invokeLayoutImmediately();
        validate();
    }

    public void decrementnumClocks() {
        // Only the count changes here and the container's count follows; no column widget is
        // removed.
        num_clocks--;
        theCompNode.setNumberOfClockCycles(num_clocks);
    }

    //special action that reorganizes the clock cycles' layout
    //if the scene is clicked with a button other than the left one
    public class MyAction extends WidgetAction.Adapter {

        public State mouseClicked(Widget widget, WidgetMouseEvent event) {
            // Clicks with any button other than the left one reflow the columns and consume the
            // event. Left clicks are rejected, leaving them to the scene's other actions.
            if (event.getButton() != MouseEvent.BUTTON1) {
                devolveLayout.invokeLayout();
                return State.CONSUMED;
            } else {
                return State.REJECTED;
            }
        }
    }

    //object listener used to update the terminals when an object is hovered over
    //uses a boolean to only make the update the first time so theres not constant 
    //updating
    private class myObjectSceneListener implements ObjectSceneListener {

        public void objectAdded(ObjectSceneEvent event, Object addedObject) {
        }

        public void objectRemoved(ObjectSceneEvent event, Object removedObject) {
        }

        public void objectStateChanged(ObjectSceneEvent event, Object changedObject, ObjectState previousState, ObjectState newState) {
        }

        public void selectionChanged(ObjectSceneEvent event, Set<Object> previousSelection, Set<Object> newSelection) {
        }

        public void highlightingChanged(ObjectSceneEvent event, Set<Object> previousHighlighting, Set<Object> newHighlighting) {
        }

        public void hoverChanged(ObjectSceneEvent event, Object previousHoveredObject, Object newHoveredObject) {
            // Every hover change reflows the columns. The pin rebuild runs only while the flag is
            // set and clears it, so it happens once until setNeedtoupdateterms(true) or a fresh
            // scene sets it again.
            theScene.devolveLayout.invokeLayout();
            if (needtoupdateterms) {
                needtoupdateterms = false;
                updateTerminals();
            }
        }

        public void focusChanged(ObjectSceneEvent event, Object previousFocusedObject, Object newFocusedObject) {
        }
    }

    //builds the source and sink widgets belonging to the comp node
    public void createSceneObjects() {
        // The input junction box is wrapped as a non-source terminal node shown at the out end,
        // and the output junction box as a source node shown at the in end. attachPinWidget reads
        // that flag to mark each pin's side.
        CompTerminalNode SinkNode = new CompTerminalNode(theCompNode.getInputJunctionBox(), false);
        CompTerminalNode SourceNode = new CompTerminalNode(theCompNode.getOutputJunctionBox(), true);

        //each comp needs to have a source and sink node widgets contain the actual source and sink nodes
        sinkWidget = (expCompIOWidget) addNode(SinkNode);
        // attachNodeWidget leaves terminal widgets outside every layer, so each is placed in its
        // end widget here.
        outWidget.addChild(sinkWidget);
        sinkWidget.setBackground(colours.lightgreen);
        sinkWidget.makePins();//adds data from the nodes to the widget flipped for re representing a sink as a source

        sourceWidget = (expCompIOWidget) addNode(SourceNode);
        inWidget.addChild(sourceWidget);
        sourceWidget.setBackground(colours.lightgreen);
        sourceWidget.makePins();
    }

    public void updateTerminals() {
        // Rebuilds the pins of both terminal widgets; does nothing before createSceneObjects has
        // run.
        if(sinkWidget!=null&&sourceWidget!=null){
        sinkWidget.makePins();
        sourceWidget.makePins();
        }
    }

    public void setIOpos(Dimension size) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    //used for terminals being added by externals events
    public Widget addTerminal(CompNode node, Terminal terminal) {
        if (node instanceof IfThenElse) {
            System.out.println("add terminal " + terminal);
        }
        // addPin creates the pin widget through attachPinWidget, and the scene is validated to lay
        // it out.
        Widget pin = addPin(node, terminal);
        getScene().validate();

        return pin;
    }

    //used for terminal being added by the user via the gui
    public Widget addTerminal(CompNode node, String termialName, String TerminalDirection) {
        // Builds a terminal from the name and direction strings, then adds it the same way as an
        // external one.
        Terminal term = new Terminal(node, termialName, TerminalDirection);

        if (node instanceof IfThenElse) {
            System.out.println("add terminal " + term);
        }
        return addTerminal(node, term);

    }

    //determines what widget to create for each type of node
    @Override
    protected Widget attachNodeWidget(CompNode node) {
        //raw terminal
        if (node instanceof CompTerminalNode) {
            // Terminal and clock widgets are returned without a layer; their callers put them in
            // an end widget or in guideLayer.
            expCompIOWidget widget = new expCompIOWidget(this, (CompTerminalNode) node);
            widget.getActions().addAction(createObjectHoverAction());
            return widget;
        } //clock cycle
        else if (node instanceof ClockCycle) {
            return new clockWidget(this, (ClockCycle) node);
            //expression
        } else if (node instanceof RowBuffer) {
            // RowBuffer and LookUpTable are tested before Expression, so if either extends
            // Expression it still gets its own widget.
            RowBuffer expr = (RowBuffer) node;
            // Expression-like widgets are selectable and hoverable, move with alignment, and start
            // in mainLayer; buildNodes may move them into a group's column.
            RowBufferWidget widget = new RowBufferWidget(this, expr);
            widget.getActions().addAction(createSelectAction());
            widget.getActions().addAction(createObjectHoverAction());
            widget.getActions().addAction(moveAction);
            mainLayer.addChild(widget);
            return widget;
        } else if (node instanceof LookUpTable) {
            LookUpTable expr = (LookUpTable) node;
            System.out.println("lut passed to add node");
             LUTWidget widget = new LUTWidget(this, expr);
            widget.getActions().addAction(createSelectAction());
            widget.getActions().addAction(createObjectHoverAction());
            widget.getActions().addAction(moveAction);
            mainLayer.addChild(widget);
            return widget;
        
        } else if (node instanceof Expression) {
            Expression expr = (Expression) node;
            expressionWidget widget = new expressionWidget(this, expr);
            widget.getActions().addAction(createSelectAction());
            widget.getActions().addAction(createObjectHoverAction());
            widget.getActions().addAction(moveAction);
            mainLayer.addChild(widget);
            return widget;
            //pipeline
        } else if (node instanceof PipelineCont) {
            PipelineCont pipe = (PipelineCont) node;
            pipelineWidget widget = new pipelineWidget(this, pipe);
            widget.getActions().addAction(createSelectAction());
            widget.getActions().addAction(createObjectHoverAction());
            // Groups get a resize action whose handle is a 20-pixel strip on the right edge, and
            // they move with leftmoveAction. Each widget gets its own strategy and provider, so
            // their drag state is never shared.
            widget.getActions().addAction(ActionFactory.createResizeAction(new PipelineResizeStrategy(), new PipelineControlPointResolver(), new PipelineResizeProvider()));
            widget.getActions().addAction(leftmoveAction);
            mainLayer.addChild(widget);
            return widget;
            //loop
        } else if (node instanceof Loop) {
            System.out.println("adding a loop ");
            Loop loop = (Loop) node;
            loopWidget widget = new loopWidget(this, loop);
            widget.getActions().addAction(createSelectAction());
            widget.getActions().addAction(createObjectHoverAction());
            widget.getActions().addAction(ActionFactory.createResizeAction(new PipelineResizeStrategy(), new PipelineControlPointResolver(), new PipelineResizeProvider()));
            widget.getActions().addAction(leftmoveAction);
            mainLayer.addChild(widget);
            return widget;
        } //if then else
         else if (node instanceof IfThenElse) {
        System.out.println("adding a If Then Else ");
            IfThenElse ifthen = (IfThenElse) node;
            IfThenElseWidget widget = new IfThenElseWidget(this, ifthen);
            widget.getActions().addAction(createSelectAction());
            widget.getActions().addAction(createObjectHoverAction());
            widget.getActions().addAction(ActionFactory.createResizeAction(new PipelineResizeStrategy(), new PipelineControlPointResolver(), new PipelineResizeProvider()));
            widget.getActions().addAction(leftmoveAction);
            mainLayer.addChild(widget);
            return widget;}

         // Any other node type gets no widget.
         System.err.println("should not be returning a null widget");
        return null;
    }

    //attaches an edge widget
    @Override
    protected Widget attachEdgeWidget(Link edge) {
        ConnectionWidget connection = new ConnectionWidget(this);
        // A filled triangle marks the sink end of every link.
        connection.setTargetAnchorShape(AnchorShape.TRIANGLE_FILLED);
        connection.setEndPointShape(PointShape.SQUARE_FILLED_BIG);
        connection.getActions().addAction(createObjectHoverAction());
        connection.getActions().addAction(createSelectAction());
        connection.getActions().addAction(reconnectAction);
        connectionLayer.addChild(connection);


        // Links are drawn in horizontal and vertical segments by a search router given the
        // connection layer.
        connection.setRouter(RouterFactory.createOrthogonalSearchRouter(new LayerWidget[]{connectionLayer}));

        return connection;
    }

    //used to attach a new pin of type terminal to a nodes widget
    //handles setting source or sink types for the CompTerminal Nodes which is different from the normal terminals
    @Override
    protected Widget attachPinWidget(CompNode node, Terminal pin) {

        // Pins on a terminal node take their side from the node, not from the terminal: a
        // source-flagged node marks each pin "source", the other node marks it "sink".
        if (node instanceof CompTerminalNode) {

            CompTerminalNode termNode = (CompTerminalNode) node;
            CompIOWidget ioWidget = (CompIOWidget) findWidget(node);


            Widget pinWidget = null;

            if (termNode.isIsSource()) {
                pin.setSourceOrSink("source");
                pinWidget = ioWidget.createSourcePin(pin);

            } else {
                pin.setSourceOrSink("sink");
                pinWidget = ioWidget.createSinkPin(pin);
            }

            // Every pin carries the shared connect action, so drags start from it.
            pinWidget.getActions().addAction(connectAction);
            ioWidget.addPin(pinWidget);
            return pinWidget;
            //add pins for the if then else node
        } else if (node instanceof IfThenElse) {
            IfThenElseWidget widget = (IfThenElseWidget) findWidget(node);
            System.out.println("ifthenelse " + widget);
            Widget pinWidget = null;
            // If-else and loop pins take their side from the terminal itself.
            if (pin.isSource()) {
                pinWidget = widget.createSourcePin(pin);
            } else {
                pinWidget = widget.createSinkPin(pin);
            }

            // Unlike the terminal and expression branches, addPin is not called on the widget
            // here. The node keeps the terminal, as an expression does, for a reopened window and
            // for "Delete pin".
            pinWidget.getActions().addAction(connectAction);
            if (pin.isSource()) {
                node.addSourceTerminals(pin);
            } else {
                node.addSinkTerminals(pin);
            }

            return pinWidget;
        } //add pins for the loop nodes
        else if (node instanceof Loop) {
            // Loop pins follow the same path as if-else pins, including adding the terminal to the
            // node's source or sink list.
            loopWidget widget = (loopWidget) findWidget(node);
            System.out.println("loop new pin " + widget);
            Widget pinWidget = null;
            if (pin.isSource()) {
                pinWidget = widget.createSourcePin(pin);
            } else {
                pinWidget = widget.createSinkPin(pin);
            }

            pinWidget.getActions().addAction(connectAction);
            if (pin.isSource()) {
                node.addSourceTerminals(pin);
            } else {
                node.addSinkTerminals(pin);
            }

            return pinWidget;
        } //add pins for regular expression node types
        else if (node instanceof Expression) {
            expressionWidget exprWidget = (expressionWidget) findWidget(node);
            // Expression pins are created and added to the widget's pin list by the overload
            // below.
            return attachPinWidget(exprWidget, pin);
        }

        // Other node types get no pin widget.
        return null;
    }

    protected Widget attachPinWidget(expressionWidget exprWidget, Terminal pin) {

        Widget pinWidget = null;
        // Sink is tested first, so a terminal reporting both sides is drawn as a sink pin.
        if (pin.isSink()) {
            pinWidget = exprWidget.createSinkPin(pin);
        } else if (pin.isSource()) {
            pinWidget = exprWidget.createSourcePin(pin);
        }
        pinWidget.getActions().addAction(connectAction);
        exprWidget.addPin(pinWidget);
        return pinWidget;
    }

    @Override
    protected void attachEdgeSourceAnchor(Link edge, Terminal oldSourcePin, Terminal sourcePin) {
        // A pin that is not a source leaves the anchor with no widget.
        Widget w = sourcePin != null ? findWidget(sourcePin) : null;

        if (sourcePin != null && !sourcePin.isSource()) {
            w = null;
        }
        // The link's source terminal is written here, before the anchor, so every setEdgeSource
        // call also updates the model link.
        edge.setSourceTerminal(sourcePin);
        ((ConnectionWidget) findWidget(edge)).setSourceAnchor(myAnchorFactory.createDirectionalAnchor(w, myAnchorFactory.myDirectionalAnchorKind.RIGHT));

    }

    @Override
    protected void attachEdgeTargetAnchor(Link edge, Terminal oldTargetPin, Terminal targetPin) {
        // The target anchor is replaced only for a sink pin whose data type equals the link's and
        // which carries at most this one link; findPinEdges counts links both leaving and entering
        // the pin. Otherwise the previous anchor stays, and the link's sink terminal is not
        // written here.
        Widget w = targetPin != null ? findWidget(targetPin) : null;
        if (targetPin != null && !targetPin.isSink()) {
            w = null;
        }
        if (targetPin != null && findPinEdges(targetPin, true, true).size() > 1) {
            w = null;
        }
        if (targetPin != null && !targetPin.getDataType().equals(edge.getDataType())) {
            w = null;
        }
        if (w != null) {
            ((ConnectionWidget) findWidget(edge)).setTargetAnchor(myAnchorFactory.createDirectionalAnchor(w, myAnchorFactory.myDirectionalAnchorKind.LEFT));
        }
    }

    ////////////////////////////////
    //connector --used to make new connections and check they are valid
    //from one node to another
    private class SceneConnectProvider implements ConnectProvider {

        /**
         * The pins of the drag in progress; both are recomputed on each target check and read
         * again in createConnection.
         */
        private Terminal source = null;
        private Terminal target = null;

        public boolean isSourceWidget(Widget sourceWidget) {
            Object object = findObject(sourceWidget);
            // Only pins can start a connection, and a sink never does.
            source = isPin(object) ? (Terminal) object : null;

            //cannot start with a sink
            if (source != null && source.isSink()) {
                return false;
            }
            return source != null;
        }

        public ConnectorState isTargetWidget(Widget sourceWidget, Widget targetWidget) {
            Object object = findObject(targetWidget);
            target = isPin(object) ? (Terminal) object : null;
            Object sourceObject = findObject(sourceWidget);
            source = isPin(sourceObject) ? (Terminal) sourceObject : null;
            labelWidgetForErrors.setVisible(false);

            if (target != null && !target.isSink()) {
                //not an allowed connection
                target = null;
            }
            // When types differ: both unset refuses in red; one unset keeps the target with a
            // black notice, since createConnection copies the known type across; both set but
            // different refuses in red. Equal types pass with no message. Example: a typed source
            // over an untyped sink shows the sink notice and goes on to ACCEPT.
            if (target != null && !target.getDataType().equals(source.getDataType())) {
                if (!target.isTypeValid() && !source.isTypeValid()) {
                    labelWidgetForErrors.setLabel("Source and Sink types are not set, set one before making connection");
                    labelWidgetForErrors.setPreferredLocation(findWidget(target).convertLocalToScene(findWidget(target).getLocation()));
                    labelWidgetForErrors.setVisible(true);
                    labelWidgetForErrors.setOpaque(true);
                    labelWidgetForErrors.setForeground(Color.red);
                    target = null;
                } else if (!target.isTypeValid() && source.isTypeValid()) {
                    labelWidgetForErrors.setLabel("Sink type is not set, sink type will be set the source type");
                    labelWidgetForErrors.setPreferredLocation(findWidget(target).convertLocalToScene(findWidget(target).getLocation()));
                    labelWidgetForErrors.setVisible(true);
                    labelWidgetForErrors.setOpaque(true);
                    labelWidgetForErrors.setForeground(Color.BLACK);
                } else if (target.isTypeValid() && !source.isTypeValid()) {
                     labelWidgetForErrors.setLabel("Source type is not set, source type will be set the sink type");
                    labelWidgetForErrors.setPreferredLocation(findWidget(target).convertLocalToScene(findWidget(target).getLocation()));
                    labelWidgetForErrors.setVisible(true);
                    labelWidgetForErrors.setOpaque(true);
                    labelWidgetForErrors.setForeground(Color.BLACK);
                } else {
                labelWidgetForErrors.setLabel("Source and Sink types do not match");
                labelWidgetForErrors.setPreferredLocation(findWidget(target).convertLocalToScene(findWidget(target).getLocation()));
                labelWidgetForErrors.setVisible(true);
                labelWidgetForErrors.setOpaque(true);
                labelWidgetForErrors.setForeground(Color.red);
                target = null;
                }
            }
            // Any link already entering or leaving the target pin refuses it.
            if (target != null && !theScene.findPinEdges(target, true, true).isEmpty()) {
                //pin can only have one source
                labelWidgetForErrors.setLabel("Sink is already connected");
                labelWidgetForErrors.setPreferredLocation(findWidget(target).convertLocalToScene(findWidget(target).getLocation()));
                labelWidgetForErrors.setVisible(true);
                labelWidgetForErrors.setOpaque(true);
                labelWidgetForErrors.setForeground(Color.red);
                target = null;
            }
            if (target != null) {
                // Dropping onto the source pin itself stops the drag.
                return(!source.equals(target)? ConnectorState.ACCEPT : ConnectorState.REJECT_AND_STOP);
            }
            // Over any other object that was refused, the search stops there and the message stays
            // shown. Over empty space, the label is hidden and the search for a target goes on.
            if (object != null) {
                return ConnectorState.REJECT_AND_STOP;
            }
            labelWidgetForErrors.setVisible(false);
            labelWidgetForErrors.setOpaque(false);
            theScene.validate();
            return ConnectorState.REJECT;

        }

        public boolean hasCustomTargetWidgetResolver(Scene scene) {
            return false;
        }

        public Widget resolveTargetWidget(Scene scene, Point sceneLocation) {
            return null;
        }

        public void createConnection(Widget sourceWidget, Widget targetWidget) {
            // The counter is bumped for every link created, so names stay unique within this
            // scene.
            String edgeName = "edge" + edgeCounter++;
            source = (Terminal) theScene.findObject(sourceWidget);
            target = (Terminal) theScene.findObject(targetWidget);
            // At most one side is untyped here, and the target is tested first. The known type is
            // copied across and shown in that pin's tooltip.
            if (!target.isTypeValid()) {
                target.setDataType(source.getDataType());
                theScene.findWidget(target).setToolTipText("type: " + target.getDataType());
                labelWidgetForErrors.setVisible(false);
                theScene.validate();
                
            } else if (!source.isTypeValid()) {
                source.setDataType(target.getDataType());
                theScene.findWidget(source).setToolTipText("type: " + source.getDataType());
                labelWidgetForErrors.setVisible(false);
                theScene.validate();
            }
            Link edge = new Link(edgeName, source, target);
            // The link enters the container before its widget. Setting its ends then attaches both
            // anchors, and checkConnection colours it.
            theCompNode.addLink(edge);
            addEdge(edge);
            setEdgeSource(edge, source);
            setEdgeTarget(edge, target);
            
              System.out.println("source "+source.getParentNode());
             checkConnection(edge);
        }
    }

    public void checkAllConnections() {
       
         // Runs checkConnection on every link the container holds.
         for (Iterator<Link> it = this.theScene.theCompNode.getListoflinks().iterator(); it.hasNext();) {
             Link link = it.next();
           
             theScene.checkConnection(link);
            
    }
    }

    public void checkConnection(Link edge) {
        Terminal source = edge.getSourceTerminal();
        Terminal sink = edge.getSinkTerminal();
        // A link with a missing end, or with an end whose parent is not a CompNode, keeps its
        // current look.
        if (edge == null || source == null || sink == null || !(source.getParentNode() instanceof CompNode)||!(sink.getParentNode() instanceof CompNode)) {
            return;
        }
        CompNode sourceComp = (CompNode) source.getParentNode();
        CompNode sinkComp = (CompNode) sink.getParentNode();
        ConnectionWidget connect = (ConnectionWidget) this.theScene.findWidget(edge);
        // Old warning labels are removed first, so repeated checks never stack them.
        connect.removeChildren();
        // By default, the clock where the source node ends is compared with the clock where the
        // sink node starts.
        int endCC = sourceComp.getEndClockCycle();
        int startCC = sinkComp.getStartClockCycleInt();

        //covering special cases of either ieo or loop feedback terminals
        if (sink instanceof TerminalMultiClock) {
            startCC = ((TerminalMultiClock) sink).getClockCycle();
        }
        if (source instanceof TerminalMultiClock) {
            endCC = ((TerminalMultiClock) source).getClockCycle();
        }
        // A pin on the output side counts as starting one clock past the last column, and a pin on
        // the input side counts as ending at clock 1. Example: with 3 columns, a node ending at
        // clock 4 that feeds the output gives 4 and 4, so the link stays black.
        if (theScene.findWidget(sink) instanceof CompIOSinkWidget) {
            //comp output exists
            startCC = theScene.num_clocks + 1;
        }
        if (theScene.findWidget(source) instanceof CompIOSourceWidget) {
            //comp input exists
            endCC = 1;
        }

        System.out.println("--- start " + startCC + " endCC " + endCC);


        // Example: a source ending at clock 2 into a sink starting at clock 4 gives diff 2 and the
        // "after" tooltip. A source ending at 3 into a start of 1 gives diff -2 and the "loops
        // back" tooltip with 2.
        if (endCC != startCC) {
            //color line orange and put tool tip there
            connect.setLineColor(Color.orange);
            LabelWidget label = new LabelWidget(this.theScene, " ! ");
            label.setFont(this.theScene.getDefaultFont().deriveFont(Font.BOLD));
            label.setForeground(Color.orange);
            label.setOpaque(true);
             int diff = startCC - endCC;
           if (diff > 0) {
               connect.setToolTipText("The output is used " + diff +
                       " clock cycles after the output is produced you may not want to do this");
           }
           else {
               connect.setToolTipText("The output loops back and is used " + Math.abs(diff) +
                       " clock cycles before the output is produced you may not want to do this");
           }

            label.setToolTipText(connect.getToolTipText());
            // The " ! " label rides on the link halfway along its path and repeats the link's
            // tooltip.
            connect.addChild(label);
            connect.setConstraint(label, LayoutFactory.ConnectionWidgetLayoutAlignment.CENTER_RIGHT, 0.5f);

        } else {
            //back to normal if corrected 
            connect.setLineColor(Color.BLACK);
            connect.setToolTipText("Type: " + source.getDataType());
        }

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///change size of pipelineWidget
    //make sure the controlpoint is only on the right side of the pipeline widget
    private static class PipelineControlPointResolver implements ResizeControlPointResolver {

        public ResizeProvider.ControlPoint resolveControlPoint(Widget widget, Point point) {
            // Narrows the bounds to their rightmost 20 pixels. Example: x 0 and width 200 gives
            // the strip 180 to 200. A press inside it on a control group resizes from the right;
            // anywhere else, or on another widget, nothing resizes.
            Rectangle bounds = widget.getBounds();
            bounds.setBounds(bounds.x + bounds.width - 20, bounds.y, 20, bounds.height);
            if (widget instanceof controlgroupWidget) {
                if (bounds.contains(point)) {
                    return ResizeProvider.ControlPoint.CENTER_RIGHT;
                } else {
                    return null;
                }

            } else {
                return null;
            }
        }
    }

    private static class PipelineResizeProvider implements ResizeProvider {

        /**
         * Drag state for one group widget, since attachNodeWidget builds a new provider for each.
         */
        int pipeCC = 0;
        Rectangle originalBounds = new Rectangle();

        public void resizingStarted(Widget widget) {
            System.out.println("resizing started");
            if (widget instanceof controlgroupWidget) {
                controlgroupWidget thewidget = (controlgroupWidget) widget;
                // Records the group's end clock and client area as the baseline, clears the
                // maximum size so the drag can grow the widget, and empties its removal list.
                pipeCC = thewidget.getEndClockCycle();
                originalBounds = thewidget.getClientArea();
                thewidget.setMaximumSize(null);
                thewidget.getScene().validate();
                thewidget.getWidgets_toremove().clear();
            } else {
                System.err.println("resize start should not be here");
            }
        }

        public void resizingFinished(Widget widget) {
            System.out.println("resizing finished");
            if (widget instanceof controlgroupWidget) {
                controlgroupWidget thewidget = (controlgroupWidget) widget;
                // The temporary preview columns are removed before real ones are added.
                thewidget.RemoveTempClocks();

                int width = thewidget.getLastCCWidget().getClientArea().width;
                Rectangle currentBounds = thewidget.getClientArea();
                // Counts whole columns gained, using integer division by the last column's width.
                // Example: 300 wide at the start, 470 at the end and 80 per column gives 2, so
                // addNewCCWidget runs for pipeCC and pipeCC + 1. A shrink gives zero or less, and
                // the loop adds nothing.
                int addedClock = (currentBounds.width - originalBounds.width) / width;
                System.out.println(">>> need to add " + addedClock + " to an end of " + pipeCC);
                int newCC = 0;
                //need to figure out how many ccs need to be added and add them
                for (newCC = pipeCC; newCC < (addedClock + pipeCC); newCC++) {
                    thewidget.addNewCCWidget(newCC);
                }

                System.out.println("end " + thewidget.getEndClockCycle() + " newCC " + newCC);
                System.out.println("end " + thewidget.getEndClockCycle() + " newCC " + newCC);
                // The group is resized around its columns and every link is rechecked, since the
                // group's end clock may have moved.
                thewidget.resize();
                if (thewidget.getScene() instanceof CompExpScene) {
                ((CompExpScene)thewidget.getScene()).checkAllConnections();}
                thewidget.getScene().validate();
                
            } else {
                System.err.println("resize fin should not be here");
            }
        }
    }

    private static class PipelineResizeStrategy implements ResizeStrategy {

        int addedClock = 0;

        public Rectangle boundsSuggested(Widget widget, Rectangle originalBounds, Rectangle suggestedBounds, ResizeProvider.ControlPoint controlPoint) {
            // Called on each drag step. The previous preview columns are removed, then one
            // temporary column is added per whole column width gained, so the preview follows the
            // mouse both ways. Example: growing by 250 with 100-wide columns adds 2.
            if (widget instanceof controlgroupWidget) {

                controlgroupWidget thewidget = (controlgroupWidget) widget;
                int width = thewidget.getLastCCWidget().getClientArea().width;

                thewidget.RemoveTempClocks();
                if (((suggestedBounds.width - originalBounds.width) / width) >= 1) {
                    addedClock = (suggestedBounds.width - originalBounds.width) / width;
                    for (int i = 1; i <= addedClock; i++) {
                        thewidget.addTempClock();
                    }
                }
            } else {
                System.err.println("strategy should not happen");
            }
            // The suggested bounds are returned unchanged; only the preview columns react.
            return suggestedBounds;
        }
    }
    ///////////////////////////////////////
    //reconnectprovider
    //checks if a connection on this sceneis allowed to be rerouted
    //also validates that new connection is valid

    private class SceneReconnectProvider implements ReconnectProvider {

        /**
         * The link being moved, its current ends and the candidate pin. They are set by the
         * reconnectable checks and by isReplacementWidget, and read by reconnect.
         */
        Link edge;
        Terminal originalNode;
        Terminal replacementNode;
        Terminal sinkNode;
        Terminal sourceNode;

        public void reconnectingStarted(ConnectionWidget connectionWidget, boolean reconnectingSource) {
        }

        public void reconnectingFinished(ConnectionWidget connectionWidget, boolean reconnectingSource) {
        }

        public boolean isSourceReconnectable(ConnectionWidget connectionWidget) {
            // A link can be moved from an end only if it belongs to this scene and has a pin at
            // that end.
            Object object = findObject(connectionWidget);
            edge = isEdge(object) ? (Link) object : null;
            originalNode = edge != null ? getEdgeSource(edge) : null;
            return originalNode != null;
        }

        public boolean isTargetReconnectable(ConnectionWidget connectionWidget) {
            Object object = findObject(connectionWidget);
            edge = isEdge(object) ? (Link) object : null;
            originalNode = edge != null ? getEdgeTarget(edge) : null;
            return originalNode != null;
        }

        public ConnectorState isReplacementWidget(ConnectionWidget connectionWidget, Widget replacementWidget, boolean reconnectingSource) {
            Object object = findObject(replacementWidget);
            replacementNode = isPin(object) ? (Terminal) object : null;
            edge = (Link) findObject(connectionWidget);
            sourceNode = getEdgeSource(edge);
            sinkNode = getEdgeTarget(edge);

            if (replacementNode != null) {
                // Moving the source end: a sink pin is refused. An untyped candidate with a typed
                // current source is kept with a black notice. Otherwise the candidate's type must
                // equal the sink's type.
                if (reconnectingSource) {
                    if (replacementNode.isSink()) {
                        replacementNode = null;
                    } else if (!replacementNode.isTypeValid() && sourceNode.isTypeValid()) {
                    labelWidgetForErrors.setLabel("Source type is not set, source type will be set the sink type");
                    labelWidgetForErrors.setPreferredLocation(findWidget(replacementNode).convertLocalToScene(findWidget(replacementNode).getLocation()));
                    labelWidgetForErrors.setVisible(true);
                    labelWidgetForErrors.setOpaque(true);
                    labelWidgetForErrors.setForeground(Color.BLACK);
                    }
                    else if (!sinkNode.getDataType().equals(replacementNode.getDataType())) {
                        labelWidgetForErrors.setLabel("Source and Sink types do not match");
                        labelWidgetForErrors.setPreferredLocation(findWidget(replacementNode).convertLocalToScene(findWidget(replacementNode).getLocation()));
                        labelWidgetForErrors.setVisible(true);
                        labelWidgetForErrors.setOpaque(true);
                        labelWidgetForErrors.setForeground(Color.red);
                        replacementNode = null;
                    }
                } else {
                    // Moving the sink end: a source pin is refused, and the current sink is
                    // accepted without checks. Any other pin is kept if it is untyped while the
                    // source is typed, or if it matches the source's type and carries no link yet.
                    if (replacementNode.isSource()) {
                        replacementNode = null;
                    } else if (!sinkNode.equals(replacementNode)) {
                         if (!replacementNode.isTypeValid() && sourceNode.isTypeValid()) {
                                 labelWidgetForErrors.setLabel("Sink type is not set, sink type will be set the source type");
                    labelWidgetForErrors.setPreferredLocation(findWidget(replacementNode).convertLocalToScene(findWidget(replacementNode).getLocation()));
                    labelWidgetForErrors.setVisible(true);
                    labelWidgetForErrors.setOpaque(true);
                    labelWidgetForErrors.setForeground(Color.BLACK);

                        }
                        
                        else if (!sourceNode.getDataType().equals(replacementNode.getDataType())) {
                        labelWidgetForErrors.setLabel("Source and Sink types do not match");
                        labelWidgetForErrors.setPreferredLocation(findWidget(replacementNode).convertLocalToScene(findWidget(replacementNode).getLocation()));
                        labelWidgetForErrors.setVisible(true);
                        labelWidgetForErrors.setOpaque(true);
                        labelWidgetForErrors.setForeground(Color.red);
                            replacementNode = null;
                        } else if (!theScene.findPinEdges(replacementNode, true, true).isEmpty()) {
                            //edge's pin can only have one source
                             labelWidgetForErrors.setLabel("Sink is already connected");
                        labelWidgetForErrors.setPreferredLocation(findWidget(replacementNode).convertLocalToScene(findWidget(replacementNode).getLocation()));
                        labelWidgetForErrors.setVisible(true);
                        labelWidgetForErrors.setOpaque(true);
                        labelWidgetForErrors.setForeground(Color.red);
                            replacementNode = null;
                        }
                    }

                }
            }
            // Any candidate still set is accepted; otherwise the same stop-or-continue rules apply
            // as for a new connection.
            if (replacementNode != null) {
                return ConnectorState.ACCEPT;
            }
            if (object != null) {
                return ConnectorState.REJECT_AND_STOP;
            }
            labelWidgetForErrors.setVisible(false);
            labelWidgetForErrors.setOpaque(false);
            theScene.validate();
            return ConnectorState.REJECT;
        }

        public boolean hasCustomReplacementWidgetResolver(Scene scene) {
            return false;
        }

        public Widget resolveReplacementWidget(Scene scene, Point sceneLocation) {
            return null;
        }

        public void reconnect(ConnectionWidget connectionWidget, Widget replacementWidget, boolean reconnectingSource) {
            // Releasing over nothing removes the link from both the scene and the container.
            if (replacementWidget == null) {

                removeEdge(edge);
                theCompNode.removeLink(edge);
                
            } else if (reconnectingSource) {
                // An untyped new source takes the old source's type before the swap, and its
                // tooltip shows its name and type.
                if (!replacementNode.isTypeValid()) {
                    replacementNode.setDataType(sourceNode.getDataType());
                    theScene.findWidget(replacementNode).setToolTipText(replacementNode.getName() + " type: " + replacementNode.getDataType());
                    labelWidgetForErrors.setVisible(false);
                    theScene.validate();
                }
                // setEdgeSource already writes the link's source terminal through
                // attachEdgeSourceAnchor. The sink side is written only here, after setEdgeTarget.
                setEdgeSource(edge, replacementNode);
                edge.setSourceTerminal(replacementNode);

            } else {
                // An untyped new sink takes the source's type.
                if (!replacementNode.isTypeValid()) {
                    replacementNode.setDataType(sourceNode.getDataType());
                    theScene.findWidget(replacementNode).setToolTipText(replacementNode.getName() + " type: " + replacementNode.getDataType());
                    labelWidgetForErrors.setVisible(false);
                    theScene.validate();
                }
                setEdgeTarget(edge, replacementNode);
                edge.setSinkTerminal(replacementNode);
            }
            // The moved link's clocks are compared again.
            checkConnection(edge);
        }
    }
    
    /**
     * The scene-listener callbacks are left empty; only sceneValidated acts.
     */
    public void sceneRepaint() {
    }

    public void sceneValidating() {
    }

    public void resizeWidgets() {
        for (Iterator<CompNode> it = getNodes().iterator(); it.hasNext();) {
            CompNode node = it.next();
            Widget widget = findWidget(node);
            // Both branches call resize, so every control-group widget among the scene's nodes is
            // resized.
            if (widget instanceof controlgroupWidget) {
                controlgroupWidget cgwidget = (controlgroupWidget) widget;
                if (cgwidget.isResized()&&cgwidget instanceof pipelineWidget) {
                    cgwidget.resize();
                }
                else cgwidget.resize();
            }
        }
    }

    /**
     * Same one-shot terminal rebuild as on hover. Whichever of validation or hover comes first
     * clears the flag. The first validation also builds the container's nodes and links.
     */
    public void sceneValidated() {
        // The flag is cleared before buildNodes runs. buildNodes validates, which re-enters this
        // method, and without clearing first the build would start again inside itself.
        if (needtobuildnodes) {
            needtobuildnodes = false;
            buildNodes();
        }
        if (needtoupdateterms) {
                needtoupdateterms = false;
                updateTerminals();
            }
    }
}
