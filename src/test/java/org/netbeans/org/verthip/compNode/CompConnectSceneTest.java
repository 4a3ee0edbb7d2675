/*
 * Tests that CompConnectScene builds node, pin, link and IO-box widgets from a CompNodeCont model,
 * places the IO boxes, adds nodes and terminals through menu commands, applies its connection
 * rules with error messages, and deletes nodes together with their links. Each test fills the
 * model first and then calls build, which makes a new scene and view from that model. Calling
 * build again checks that a change was written back to the model. The rule wraps every test, setUp
 * and tearDown included, in one event-thread call.
 */
package org.netbeans.org.verthip.compNode;

import DataStructure.Link;
import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Node.CompNode.CompNode;
import DataStructure.Node.CompNode.CompNodeCont;
import DataStructure.Node.CompNode.CompTerminalNode;
import DataStructure.Terminal;
import DataStructure.Type.BasicType;
import DataStructure.Type.Type;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.ArchScene.SinkPinWidget;
import org.netbeans.org.verthip.ArchScene.SourcePinWidget;

import static org.junit.Assert.*;

public class CompConnectSceneTest {

    private CompNodeCont cont;
    private CompConnectScene scene;
    private JComponent view;
    /**
     * One frame per test instance; each build swaps in a new content pane, and tearDown disposes
     * the frame.
     */
    private JFrame frame = new JFrame();

    /** The Visual Library asserts that widgets are changed on the event thread. */
    @Rule
    public TestRule onEventThread = (base, description) -> new Statement() {
        public void evaluate() throws Throwable {
            // The lambda cannot throw checked exceptions, so a failure is kept here and rethrown
            // on the JUnit thread after invokeAndWait returns.
            Throwable[] failure = new Throwable[1];
            SwingUtilities.invokeAndWait(() -> {
                try {
                    base.evaluate();
                } catch (Throwable t) {
                    failure[0] = t;
                }
            });
            if (failure[0] != null) {
                throw failure[0];
            }
        }
    };

    /** The container as CompNodesSceneTopComponent.setup makes it under an architecture node. */
    @Before
    public void setUp() {
        ArchNode parent = new ArchNode();
        cont = new CompNodeCont();
        // The container shares its parent's input and output junction boxes, so terminals added to
        // them show up in the scene's IO boxes.
        cont.setTheParent(parent);
        cont.setInputJunctionBox(parent.getInputJunctionBox());
        cont.setOutputJunctionBox(parent.getOutputJunctionBox());
        parent.setChild(cont);
    }

    @After
    public void tearDown() {
        frame.dispose();
    }

    private void build() {
        scene = new CompConnectScene(cont);
        view = scene.createView();
        // displayable, as in the window, so the scene has graphics to lay out with
        frame.setContentPane(new JScrollPane(view));
        // pack makes the frame displayable without showing it, which gives the scene the graphics
        // it needs for layout.
        frame.pack();
        scene.validate();
    }

    /**
     * Builds a model node under the container; build uses pos as the widget's preferred location.
     */
    private CompNode node(String name, Point pos) {
        CompNode node = new CompNode();
        node.setTheName(name);
        node.setTheParent(cont);
        node.setPos(pos);
        return node;
    }

    /**
     * The listener is used both as the event source and as the receiver, as a menu item would send
     * the command.
     */
    private void act(Object listener, String command) {
        ((java.awt.event.ActionListener) listener).actionPerformed(new ActionEvent(listener, 0, command));
    }

    @Test
    public void rebuildsNodesPinsLinksAndIOBoxesFromTheModel() {
        CompNode a = node("a", new Point(10, 20));
        CompNode b = node("b", new Point(200, 50));
        Terminal out = new Terminal(a, "out", "source");
        a.addSourceTerminals(out);
        Terminal in = new Terminal(b, "in", "sink");
        b.addSinkTerminals(in);
        Link link = new Link("edge0", out, in);
        cont.addLink(link);
        // A terminal with no owner, added as a sink of the container's output junction box. The
        // scene shows it as a source pin inside inputsWidget.
        Terminal io = new Terminal(null, "x", "source");
        cont.getOutputJunctionBox().addSinkTerminals(io);
        build();

        // The scene holds a, b and two more nodes, one of which owns the io pin as a
        // CompTerminalNode.
        assertEquals(4, scene.getNodes().size());
        assertEquals(new Point(10, 20), scene.findWidget(a).getPreferredLocation());
        assertEquals(new Point(200, 50), scene.findWidget(b).getPreferredLocation());
        assertTrue(scene.findWidget(a) instanceof CompWidget);
        assertTrue(scene.findWidget(out) instanceof SourcePinWidget);
        assertTrue(scene.findWidget(in) instanceof SinkPinWidget);
        assertSame(a, scene.getPinNode(out));
        assertEquals(1, a.getSourceAndSinkTerminals().size());
        assertSame(out, scene.getEdgeSource(link));
        assertSame(in, scene.getEdgeTarget(link));
        assertTrue(((CompTerminalNode) scene.getPinNode(io)).isIsSource());
        assertSame(scene.inputsWidget, scene.findWidget(io).getParentWidget());
    }

    @Test
    public void setIOposPutsInputsLeftAndOutputsRight() {
        build();
        scene.setIOpos(new Dimension(800, 600));
        assertEquals(0, scene.inputsWidget.getLocation().x);
        // For a width of 800, inputs start at x 0 and the right edge of outputs lands at x 800.
        assertEquals(800, scene.outputsWidget.getLocation().x + scene.outputsWidget.getBounds().width);
    }

    @Test
    public void popupAddsNamedNodeAtClickAndMoveStoresPosition() {
        build();
        scene.popupMenuPostion = new Point(100, 120);
        act(scene, "newnode");
        CompNode node = (CompNode) cont.getListOfChildren().get(0);
        // The first node added from the popup is named node0, and the node counter becomes 1.
        assertEquals("node0", node.getTheName());
        assertEquals(1, scene.getNodeCounter());
        Widget widget = scene.findWidget(node);
        assertEquals(new Point(100, 120), widget.getPreferredLocation());

        // The move action is driven directly: pressing at (5, 5) and dragging to (35, 45) shifts
        // the node by (30, 40), so (100, 120) becomes (130, 160). Release stores that position in
        // the model, and the rebuild confirms it.
        scene.moveAction.mousePressed(widget, mouse(MouseEvent.MOUSE_PRESSED, 5, 5));
        scene.moveAction.mouseDragged(widget, mouse(MouseEvent.MOUSE_DRAGGED, 35, 45));
        scene.moveAction.mouseReleased(widget, mouse(MouseEvent.MOUSE_RELEASED, 35, 45));
        assertEquals(new Point(130, 160), node.getPos());
        build();
        assertEquals(new Point(130, 160), scene.findWidget(node).getPreferredLocation());
    }

    private WidgetAction.WidgetMouseEvent mouse(int id, int x, int y) {
        return new WidgetAction.WidgetMouseEvent(0, new MouseEvent(view, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void nodeAndIOBoxMenusAddTerminalsWithPins() {
        CompNode node = node("a", new Point(0, 0));
        build();
        act(scene.findWidget(node), "newsink");
        act(scene.findWidget(node), "newsource");
        act(scene.inputsWidget, "newterm");
        act(scene.outputsWidget, "newterm");

        // newsink adds to the node's output junction box source list and shows as a SinkPinWidget;
        // newsource adds to its input junction box sink list and shows as a SourcePinWidget.
        Terminal sink = node.getOutputJunctionBox().getSourceTerminals().get(0);
        Terminal source = node.getInputJunctionBox().getSinkTerminals().get(0);
        assertTrue(scene.findWidget(sink) instanceof SinkPinWidget);
        assertTrue(scene.findWidget(source) instanceof SourcePinWidget);
        // newterm on inputsWidget adds a source terminal to the container's output box sink list;
        // newterm on outputsWidget adds a sink terminal to its input box source list. All four
        // adds count toward the pin counter.
        Terminal in = cont.getOutputJunctionBox().getSinkTerminals().get(0);
        Terminal out = cont.getInputJunctionBox().getSourceTerminals().get(0);
        assertTrue(in.isSource() && out.isSink());
        assertSame(scene.inputsWidget, scene.findWidget(in).getParentWidget());
        assertSame(scene.outputsWidget, scene.findWidget(out).getParentWidget());
        assertEquals(4, scene.getPinCounter());
    }

    /**
     * Makes a node with one terminal in the given direction, and gives it a data type only when
     * type is not null.
     */
    private Terminal pin(String name, String dir, Type type) {
        CompNode node = node(name, new Point(0, 0));
        Terminal term = new Terminal(node, name, dir);
        if (dir.equals("source")) {
            node.addSourceTerminals(term);
        } else {
            node.addSinkTerminals(term);
        }
        if (type != null) {
            term.setDataType(type);
        }
        return term;
    }

    @Test
    public void connectRulesAndMessages() {
        Type t1 = new BasicType(8, 0);
        Terminal out = pin("out", "source", t1);
        Terminal out2 = pin("out2", "source", t1);
        Terminal untypedOut = pin("uout", "source", null);
        Terminal typedIn = pin("tin", "sink", new BasicType(16, 5));
        Terminal untypedIn = pin("uin", "sink", null);
        build();
        CompConnectScene.SceneConnectProvider provider = scene.connectProvider;
        Widget w = scene.findWidget(out);

        // A sink pin widget cannot start a connection.
        assertFalse(provider.isSourceWidget(scene.findWidget(typedIn)));
        assertTrue(provider.isSourceWidget(w));
        // Two different BasicType values are rejected with a mismatch message.
        assertEquals(ConnectorState.REJECT_AND_STOP, provider.isTargetWidget(w, scene.findWidget(typedIn)));
        assertEquals("Source and Sink types do not match", scene.labelWidgetForErrors.getLabel());
        // A connection with neither side typed is rejected.
        assertEquals(ConnectorState.REJECT_AND_STOP, provider.isTargetWidget(scene.findWidget(untypedOut), scene.findWidget(untypedIn)));
        assertEquals("Source and Sink types are not set, set one before making connection", scene.labelWidgetForErrors.getLabel());

        // A typed source onto an untyped sink is accepted with a warning. createConnection gives
        // the sink the same Type object and makes link edge0.
        assertEquals(ConnectorState.ACCEPT, provider.isTargetWidget(w, scene.findWidget(untypedIn)));
        assertEquals("Sink type is not set, sink type will be set the source type", scene.labelWidgetForErrors.getLabel());
        provider.createConnection(w, scene.findWidget(untypedIn));
        assertSame(t1, untypedIn.getDataType());
        Link link = cont.getListoflinks().get(0);
        assertEquals("edge0", link.getLinkName());
        assertSame(untypedIn, scene.getEdgeTarget(link));

        // A second source onto a connected sink is rejected, and the error label is left visible.
        assertEquals(ConnectorState.REJECT_AND_STOP, provider.isTargetWidget(scene.findWidget(out2), scene.findWidget(untypedIn)));
        assertEquals("Sink is already connected", scene.labelWidgetForErrors.getLabel());
        assertTrue(scene.labelWidgetForErrors.isVisible());
    }

    @Test
    public void deleteRemovesNodeAndItsLinksFromSceneAndModel() {
        Terminal out = pin("a", "source", new BasicType());
        Terminal in = pin("b", "sink", null);
        build();
        scene.connectProvider.createConnection(scene.findWidget(out), scene.findWidget(in));
        CompNode a = (CompNode) scene.getPinNode(out);

        // Deleting a removes it and its link from both scene and model. After a rebuild, 3 nodes
        // remain, since b and two more are there.
        act(scene.findWidget(a), "delete");
        assertFalse(scene.getNodes().contains(a));
        assertFalse(cont.getListOfChildren().contains(a));
        assertTrue(scene.getEdges().isEmpty());
        assertTrue(cont.getListoflinks().isEmpty());
        build();
        assertEquals(3, scene.getNodes().size());
    }
}
