package org.netbeans.org.verthip.ArchScene;

import DataStructure.Link;
import DataStructure.Node.ArchNode.ArchCont;
import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Node.ArchNode.TerminalNode;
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
import org.netbeans.api.visual.graph.GraphPinScene;
import org.netbeans.api.visual.router.RouterFactory;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.myanchor.myAnchorFactory;

/**
 * Scene of the architecture nodes inside an architecture container.
 */
public class ConnectScene extends GraphPinScene<ArchNode, Link, Terminal> implements ActionListener {

    protected LabelWidget labelWidgetForErrors = new LabelWidget(this, "error ");
    private LayerWidget mainLayer = new LayerWidget(this);
    private LayerWidget connectionLayer = new LayerWidget(this);
    private LayerWidget interactionLayer = new LayerWidget(this);
    WidgetAction moveAction = ActionFactory.createMoveAction(null, new NodeMoveProvider());
    SceneConnectProvider connectProvider = new SceneConnectProvider();
    private WidgetAction connectAction = ActionFactory.createConnectAction(interactionLayer, connectProvider);
    private JPopupMenu popupMenu = new JPopupMenu();
    Point popupMenuPostion = new Point(0, 0);
    private ArchCont archNode;
    private long edgeCounter = 0;
    private long nodeCounter = 0;
    private long pinCounter = 0;
    protected ArchIOWidget sinkWidget;
    protected ArchIOWidget sourceWidget;

    /**
     * Builds the scene from the container: its nodes with their pins, its links and its two IO
     * boxes.
     */
    public ConnectScene(ArchCont archNode) {
        this.archNode = archNode;
        addChild(mainLayer);
        addChild(connectionLayer);
        addChild(interactionLayer);
        labelWidgetForErrors.setVisible(false);
        interactionLayer.addChild(labelWidgetForErrors);
        getActions().addAction(ActionFactory.createZoomAction());
        getActions().addAction(ActionFactory.createPanAction());

        JMenuItem menuItem1 = new JMenuItem("add new node");
        menuItem1.addActionListener(this);
        menuItem1.setActionCommand("newnode");
        popupMenu.add(menuItem1);
        getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                popupMenuPostion = localLocation;
                return popupMenu;
            }
        }));

        for (Iterator<Node> children = archNode.getListOfChildren().iterator(); children.hasNext();) {
            Node child = children.next();
            if (child instanceof ArchNode) {
                ArchNode node = (ArchNode) child;
                addNode(node);
                for (Iterator<Terminal> terminals = node.getSourceAndSinkTerminals().iterator(); terminals.hasNext();) {
                    addPin(node, terminals.next());
                }
            }
        }
        createSceneObjects();
        for (Iterator<Link> links = archNode.getListoflinks().iterator(); links.hasNext();) {
            Link link = links.next();
            addEdge(link);
            setEdgeSource(link, link.getSourceTerminal());
            setEdgeTarget(link, link.getSinkTerminal());
        }
        validate();
    }

    /**
     * As in the expression scene: the box from the input junction box holds the container's
     * outputs (sinks inside), the one from the output junction box its inputs (sources inside).
     */
    public void createSceneObjects() {
        sinkWidget = (ArchIOWidget) addNode(new TerminalNode(archNode.getInputJunctionBox(), false));
        sinkWidget.PinsCorrect();
        sourceWidget = (ArchIOWidget) addNode(new TerminalNode(archNode.getOutputJunctionBox(), true));
        sourceWidget.PinsCorrect();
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
     * Puts the Inputs box at the left edge and the Outputs box at the right edge of pos.
     */
    public void setIOpos(Dimension pos) {
        validate();
        setIOpos(sourceWidget, new Point(0, 0));
        setIOpos(sinkWidget, new Point(Math.max(0, pos.width - sinkWidget.getBounds().width), 0));
        validate();
    }

    private void setIOpos(Widget widget, Point pos) {
        widget.setPreferredLocation(pos);
        ((ArchNode) findObject(widget)).setPos(pos);
    }

    /**
     * Used for a terminal made outside the scene, such as a new IO box terminal.
     */
    public Widget addTerminal(ArchNode node, Terminal terminal) {
        Widget pin = addPin(node, terminal);
        validate();
        return pin;
    }

    /**
     * A new node terminal named from the pin counter; the node keeps it in its terminal lists.
     */
    public Widget addTerminal(ArchNode node, String TerminalDirection) {
        Terminal term = new Terminal(node, nextPinName(), TerminalDirection);
        if (term.isSink()) {
            node.addSinkTerminals(term);
        } else {
            node.addSourceTerminals(term);
        }
        return addTerminal(node, term);
    }

    public String nextPinName() {
        return "pin" + pinCounter++;
    }

    /**
     * "add new node" from the scene popup: a new node in the container at the clicked point.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("newnode")) {
            ArchNode node = new ArchNode();
            node.setTheName("node" + nodeCounter++);
            node.setTheParent(archNode);
            node.setPos(new Point(popupMenuPostion));
            addNode(node);
            validate();
        }
    }

    @Override
    protected Widget attachNodeWidget(ArchNode node) {
        Widget widget;
        if (node instanceof TerminalNode) {
            widget = new ArchIOWidget(this, (TerminalNode) node);
        } else {
            widget = new ArchWidget(this, node);
            widget.getActions().addAction(createSelectAction());
        }
        widget.getActions().addAction(createObjectHoverAction());
        widget.getActions().addAction(moveAction);
        widget.setPreferredLocation(node.getPos());
        mainLayer.addChild(widget);
        return widget;
    }

    @Override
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
     * The pins of an IO box take their role from the box, as in the expression scene.
     */
    @Override
    protected Widget attachPinWidget(ArchNode node, Terminal pin) {
        Widget pinWidget;
        if (node instanceof TerminalNode) {
            ArchIOWidget ioWidget = (ArchIOWidget) findWidget(node);
            if (((TerminalNode) node).isIsSource()) {
                pin.setSourceOrSink("source");
                pinWidget = ioWidget.createSourcePin(pin);
            } else {
                pin.setSourceOrSink("sink");
                pinWidget = ioWidget.createSinkPin(pin);
            }
            ioWidget.addPin(pinWidget);
        } else {
            ArchWidget widget = (ArchWidget) findWidget(node);
            if (pin.isSink()) {
                pinWidget = widget.createSinkPin(pin);
            } else {
                pinWidget = widget.createSourcePin(pin);
            }
            widget.addPin(pinWidget);
        }
        pinWidget.getActions().addAction(connectAction);
        return pinWidget;
    }

    /**
     * An edge leaving the scene, with its node or pin, leaves the container too.
     */
    @Override
    protected void detachEdgeWidget(Link edge, Widget widget) {
        super.detachEdgeWidget(edge, widget);
        archNode.removeLink(edge);
    }

    @Override
    protected void attachEdgeSourceAnchor(Link edge, Terminal oldSourcePin, Terminal sourcePin) {
        Widget w = sourcePin != null ? findWidget(sourcePin) : null;
        ((ConnectionWidget) findWidget(edge)).setSourceAnchor(myAnchorFactory.createDirectionalAnchor(w, myAnchorFactory.myDirectionalAnchorKind.RIGHT));
    }

    @Override
    protected void attachEdgeTargetAnchor(Link edge, Terminal oldTargetPin, Terminal targetPin) {
        Widget w = targetPin != null ? findWidget(targetPin) : null;
        ((ConnectionWidget) findWidget(edge)).setTargetAnchor(myAnchorFactory.createDirectionalAnchor(w, myAnchorFactory.myDirectionalAnchorKind.LEFT));
    }

    private void showError(String text, Terminal target, Color colour) {
        labelWidgetForErrors.setLabel(text);
        labelWidgetForErrors.setPreferredLocation(findWidget(target).convertLocalToScene(findWidget(target).getLocation()));
        labelWidgetForErrors.setVisible(true);
        labelWidgetForErrors.setOpaque(true);
        labelWidgetForErrors.setForeground(colour);
    }

    /**
     * Stores a moved node's position in the node.
     */
    private class NodeMoveProvider implements MoveProvider {

        public void movementStarted(Widget widget) {
        }

        public void movementFinished(Widget widget) {
            ((ArchNode) findObject(widget)).setPos(widget.getPreferredLocation());
        }

        public Point getOriginalLocation(Widget widget) {
            return widget.getPreferredLocation();
        }

        public void setNewLocation(Widget widget, Point location) {
            widget.setPreferredLocation(location);
        }
    }

    /**
     * The same rules and messages as the expression scene's connections, without the clock-cycle
     * check: a source to a sink of the same type (an unset type takes the other side's) that has
     * no driver yet.
     */
    class SceneConnectProvider implements ConnectProvider {

        private Terminal source = null;
        private Terminal target = null;

        public boolean isSourceWidget(Widget sourceWidget) {
            Object object = findObject(sourceWidget);
            source = isPin(object) ? (Terminal) object : null;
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
                } else if (!target.isTypeValid() && source.isTypeValid()) {
                    showError("Sink type is not set, sink type will be set the source type", target, Color.BLACK);
                } else if (target.isTypeValid() && !source.isTypeValid()) {
                    showError("Source type is not set, source type will be set the sink type", target, Color.BLACK);
                } else {
                    showError("Source and Sink types do not match", target, Color.red);
                    target = null;
                }
            }
            if (target != null && !findPinEdges(target, true, true).isEmpty()) {
                showError("Sink is already connected", target, Color.red);
                target = null;
            }
            if (target != null) {
                return (!source.equals(target) ? ConnectorState.ACCEPT : ConnectorState.REJECT_AND_STOP);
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
            archNode.addLink(edge);
            addEdge(edge);
            setEdgeSource(edge, source);
            setEdgeTarget(edge, target);
            validate();
        }
    }
}
