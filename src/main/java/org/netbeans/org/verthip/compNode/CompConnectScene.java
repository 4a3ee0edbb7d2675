package org.netbeans.org.verthip.compNode;

import DataStructure.Link;
import DataStructure.Node.CompNode.CompNode;
import DataStructure.Node.CompNode.CompNodeCont;
import DataStructure.Node.CompNode.CompTerminalNode;
import DataStructure.Node.Node;
import DataStructure.Terminal;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.ConnectProvider;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.anchor.AnchorShape;
import org.netbeans.api.visual.anchor.PointShape;
import org.netbeans.api.visual.router.RouterFactory;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.myanchor.myAnchorFactory;

/**
 * Scene of the computational nodes inside an architecture node: a CompWidget per CompNode child of
 * the container, its links, and the container's junction boxes as the Inputs and Outputs boxes.
 */
public class CompConnectScene extends CompScene implements ActionListener {

    private CompNodeCont compNode;
    private long edgeCounter = 0;
    private long nodeCounter = 0;
    private long pinCounter = 0;
    protected LabelWidget labelWidgetForErrors = new LabelWidget(this, "error ");
    private LayerWidget mainLayer = new LayerWidget(this);
    private LayerWidget connectionLayer = new LayerWidget(this);
    private LayerWidget interactionLayer = new LayerWidget(this);
    SceneConnectProvider connectProvider = new SceneConnectProvider();
    private WidgetAction connectAction = ActionFactory.createConnectAction(interactionLayer, connectProvider);
    WidgetAction moveAction = ActionFactory.createMoveAction(ActionFactory.createFreeMoveStrategy(), new NodeMoveProvider());
    private JPopupMenu popupMenu = new JPopupMenu();
    Point popupMenuPostion = new Point(0, 0);
    protected CompIOWidget inputsWidget;
    protected CompIOWidget outputsWidget;

    public CompConnectScene(CompNodeCont compNode) {
        this.compNode = compNode;
        // Later layers paint on top; the error label sits on the top one.
        addChild(mainLayer);
        addChild(connectionLayer);
        addChild(interactionLayer);
        labelWidgetForErrors.setVisible(false);
        interactionLayer.addChild(labelWidgetForErrors);

        JMenuItem menuItem1 = new JMenuItem("add new computational node");
        menuItem1.addActionListener(this);
        menuItem1.setActionCommand("newnode");
        popupMenu.add(menuItem1);
        getActions().addAction(ActionFactory.createPopupMenuAction(new scenePopupMenuProvider()));
        getActions().addAction(ActionFactory.createZoomAction());
        getActions().addAction(ActionFactory.createPanAction());

        createSceneObjects();
        validate();
    }

    public long getEdgeCounter() {
        return edgeCounter;
    }

    public void setEdgeCounter(long edgeCounter) {
        this.edgeCounter = edgeCounter;
    }

    public long getNodeCounter() {
        return nodeCounter;
    }

    public void setNodeCounter(long nodeCounter) {
        this.nodeCounter = nodeCounter;
    }

    public long getPinCounter() {
        return pinCounter;
    }

    public void setPinCounter(long pinCounter) {
        this.pinCounter = pinCounter;
    }

    /**
     * Builds the IO boxes from the container's junction boxes (crossed as in CompExpScene), then
     * the nodes with their pins, then the links, which need both ends' pins.
     */
    public void createSceneObjects() {
        outputsWidget = (CompIOWidget) addNode(new CompTerminalNode(compNode.getInputJunctionBox(), false));
        outputsWidget.makePins();
        inputsWidget = (CompIOWidget) addNode(new CompTerminalNode(compNode.getOutputJunctionBox(), true));
        inputsWidget.makePins();

        for (Iterator<Node> nodes = compNode.getListOfChildren().iterator(); nodes.hasNext();) {
            CompNode node = (CompNode) nodes.next();
            addNode(node);
            for (Iterator<Terminal> terms = node.getSourceAndSinkTerminals().iterator(); terms.hasNext();) {
                addPin(node, terms.next());
            }
        }
        for (Iterator<Link> links = compNode.getListoflinks().iterator(); links.hasNext();) {
            Link link = links.next();
            addEdge(link);
            setEdgeSource(link, link.getSourceTerminal());
            setEdgeTarget(link, link.getSinkTerminal());
        }
    }

    /**
     * Inputs at the left edge and Outputs at the right edge of size, both at the top.
     */
    public void setIOpos(Dimension pos) {
        validate();
        inputsWidget.setPreferredLocation(new Point(0, 0));
        outputsWidget.setPreferredLocation(new Point(pos.width - outputsWidget.getBounds().width, 0));
        validate();
    }

    //used for terminals being added by the node and IO widgets
    public Widget addTerminal(CompNode node, Terminal terminal) {
        Widget pin = addPin(node, terminal);
        pinCounter++;
        validate();
        return pin;
    }

    public Widget addTerminal(CompNode node, String name, String direction) {
        return addTerminal(node, new Terminal(node, name, direction));
    }

    /**
     * The scene popup's "add new computational node": a node named from the node counter, child of
     * the container, at the clicked point.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("newnode")) {
            CompNode node = new CompNode();
            node.setTheName("node" + nodeCounter++);
            node.setTheParent(compNode);
            node.setPos(popupMenuPostion);
            addNode(node);
            validate();
        }
    }

    protected Widget attachNodeWidget(CompNode node) {
        Widget widget;
        if (node instanceof CompTerminalNode) {
            widget = new CompIOWidget(this, (CompTerminalNode) node);
        } else {
            widget = new CompWidget(this, node);
            widget.setPreferredLocation(node.getPos());
            widget.getActions().addAction(createSelectAction());
            widget.getActions().addAction(moveAction);
        }
        widget.getActions().addAction(createObjectHoverAction());
        mainLayer.addChild(widget);
        return widget;
    }

    protected Widget attachEdgeWidget(Link edge) {
        ConnectionWidget connection = new ConnectionWidget(this);
        connection.setTargetAnchorShape(AnchorShape.TRIANGLE_FILLED);
        connection.setEndPointShape(PointShape.SQUARE_FILLED_BIG);
        connection.getActions().addAction(createObjectHoverAction());
        connection.getActions().addAction(createSelectAction());
        connectionLayer.addChild(connection);
        connection.setRouter(RouterFactory.createOrthogonalSearchRouter(new LayerWidget[]{connectionLayer}));
        return connection;
    }

    /**
     * Removing an edge (with its node or pin) also drops its Link from the container, so a rebuild
     * does not bring it back.
     */
    @Override
    protected void detachEdgeWidget(Link edge, Widget widget) {
        compNode.removeLink(edge);
        super.detachEdgeWidget(edge, widget);
    }

    /**
     * An IO box pin takes its role from the box's flag, as in CompExpScene; a node pin keeps its
     * own.
     */
    protected Widget attachPinWidget(CompNode node, Terminal pin) {
        Widget pinWidget;
        if (node instanceof CompTerminalNode) {
            CompIOWidget ioWidget = (CompIOWidget) findWidget(node);
            if (((CompTerminalNode) node).isIsSource()) {
                pin.setSourceOrSink("source");
                pinWidget = ioWidget.createSourcePin(pin);
            } else {
                pin.setSourceOrSink("sink");
                pinWidget = ioWidget.createSinkPin(pin);
            }
            ioWidget.addPin(pinWidget);
        } else {
            CompWidget compWidget = (CompWidget) findWidget(node);
            pinWidget = pin.isSink() ? compWidget.createSinkPin(pin) : compWidget.createSourcePin(pin);
            compWidget.addPin(pinWidget);
        }
        pinWidget.getActions().addAction(connectAction);
        return pinWidget;
    }

    protected void attachEdgeSourceAnchor(Link edge, Terminal oldSourcePin, Terminal sourcePin) {
        Widget w = sourcePin != null && sourcePin.isSource() ? findWidget(sourcePin) : null;
        edge.setSourceTerminal(sourcePin);
        ((ConnectionWidget) findWidget(edge)).setSourceAnchor(myAnchorFactory.createDirectionalAnchor(w, myAnchorFactory.myDirectionalAnchorKind.RIGHT));
    }

    /**
     * As CompExpScene: anchored only on a sink with this one edge and the edge's type.
     */
    protected void attachEdgeTargetAnchor(Link edge, Terminal oldTargetPin, Terminal targetPin) {
        if (targetPin != null && targetPin.isSink() && findPinEdges(targetPin, true, true).size() <= 1
                && targetPin.getDataType().equals(edge.getDataType())) {
            ((ConnectionWidget) findWidget(edge)).setTargetAnchor(myAnchorFactory.createDirectionalAnchor(findWidget(targetPin), myAnchorFactory.myDirectionalAnchorKind.LEFT));
        }
    }

    private void showError(String message, Terminal pin, Color colour) {
        labelWidgetForErrors.setLabel(message);
        labelWidgetForErrors.setPreferredLocation(findWidget(pin).convertLocalToScene(findWidget(pin).getLocation()));
        labelWidgetForErrors.setVisible(true);
        labelWidgetForErrors.setOpaque(true);
        labelWidgetForErrors.setForeground(colour);
    }

    /**
     * CompExpScene's connect rules and messages without the clock-cycle check: source to sink, a
     * sink has one driver, types must be the same unless one side is unset.
     */
    class SceneConnectProvider implements ConnectProvider {

        private Terminal source = null;
        private Terminal target = null;

        public boolean isSourceWidget(Widget sourceWidget) {
            Object object = findObject(sourceWidget);
            source = isPin(object) ? (Terminal) object : null;
            //cannot start with a sink
            return source != null && !source.isSink();
        }

        public ConnectorState isTargetWidget(Widget sourceWidget, Widget targetWidget) {
            Object object = findObject(targetWidget);
            target = isPin(object) ? (Terminal) object : null;
            source = (Terminal) findObject(sourceWidget);
            labelWidgetForErrors.setVisible(false);
            if (target != null && !target.isSink()) {
                target = null;
            }
            if (target != null && !target.getDataType().equals(source.getDataType())) {
                if (!target.isTypeValid() && !source.isTypeValid()) {
                    showError("Source and Sink types are not set, set one before making connection", target, Color.red);
                    target = null;
                } else if (!target.isTypeValid()) {
                    showError("Sink type is not set, sink type will be set the source type", target, Color.BLACK);
                } else if (!source.isTypeValid()) {
                    showError("Source type is not set, source type will be set the sink type", target, Color.BLACK);
                } else {
                    showError("Source and Sink types do not match", target, Color.red);
                    target = null;
                }
            }
            if (target != null && !findPinEdges(target, true, true).isEmpty()) {
                //pin can only have one source
                showError("Sink is already connected", target, Color.red);
                target = null;
            }
            if (target != null) {
                return !source.equals(target) ? ConnectorState.ACCEPT : ConnectorState.REJECT_AND_STOP;
            }
            if (object != null) {
                return ConnectorState.REJECT_AND_STOP;
            }
            labelWidgetForErrors.setVisible(false);
            labelWidgetForErrors.setOpaque(false);
            validate();
            return ConnectorState.REJECT;
        }

        public boolean hasCustomTargetWidgetResolver(Scene scene) {
            return false;
        }

        public Widget resolveTargetWidget(Scene scene, Point sceneLocation) {
            return null;
        }

        /**
         * An unset target takes the source's type, else an unset source the target's; the Link
         * joins the container before the scene.
         */
        public void createConnection(Widget sourceWidget, Widget targetWidget) {
            source = (Terminal) findObject(sourceWidget);
            target = (Terminal) findObject(targetWidget);
            if (!target.isTypeValid()) {
                target.setDataType(source.getDataType());
                findWidget(target).setToolTipText("type: " + target.getDataType());
            } else if (!source.isTypeValid()) {
                source.setDataType(target.getDataType());
                findWidget(source).setToolTipText("type: " + source.getDataType());
            }
            labelWidgetForErrors.setVisible(false);
            Link edge = new Link("edge" + edgeCounter++, source, target);
            compNode.addLink(edge);
            addEdge(edge);
            setEdgeSource(edge, source);
            setEdgeTarget(edge, target);
            validate();
        }
    }

    /**
     * Free move that stores each new location in the node, so a rebuild keeps the layout.
     */
    private class NodeMoveProvider implements MoveProvider {

        public void movementStarted(Widget widget) {
        }

        public void movementFinished(Widget widget) {
        }

        public Point getOriginalLocation(Widget widget) {
            return widget.getPreferredLocation();
        }

        public void setNewLocation(Widget widget, Point location) {
            widget.setPreferredLocation(location);
            ((CompNode) findObject(widget)).setPos(location);
        }
    }

    private class scenePopupMenuProvider implements PopupMenuProvider {

        public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
            popupMenuPostion = localLocation;
            return popupMenu;
        }
    }
}
