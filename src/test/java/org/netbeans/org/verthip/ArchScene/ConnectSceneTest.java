/*
 * Tests ConnectScene, the editor for an ArchCont, checking how it rebuilds nodes, pins, links and
 * the two IO boxes from the model, and how its menus, connection rules and mouse moves write back
 * into that model. A JUnit rule runs each test on the event thread together with its @Before and
 * @After methods. Every test first builds the model with node() and pin(), then calls build(), and
 * drives the scene by sending command strings through act(). Some menu commands open modal dialogs
 * or windows. Those are answered by a Swing Timer or looked up in the global TopComponent registry
 * and closed again.
 */
package org.netbeans.org.verthip.ArchScene;

import DataStructure.Link;
import DataStructure.Node.ArchNode.ArchCont;
import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Node.ArchNode.TerminalNode;
import DataStructure.Node.CompNode.CompNodeCont;
import DataStructure.Project;
import DataStructure.Terminal;
import DataStructure.Type.BasicType;
import DataStructure.Type.Type;

import VisualComponents.TypeEditor.typeEditorDialog;

import calneTix.treeDialog;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.ArchSceneAction;
import org.netbeans.org.verthip.ArchSceneTopComponent;
import org.netbeans.org.verthip.CompNodesSceneAction;
import org.netbeans.org.verthip.CompNodesSceneTopComponent;
import org.openide.windows.TopComponent;

import static org.junit.Assert.*;

public class ConnectSceneTest {

    /**
     * JUnit makes a new test instance per method, so each test starts from an empty container that
     * node() and pin() fill.
     */
    private ArchCont cont = new ArchCont();
    private ConnectScene scene;
    /**
     * The frame is packed but never made visible. It is disposed after each test.
     */
    private JFrame frame = new JFrame();

    /** The Visual Library expects widgets to change on the event thread. */
    @Rule
    public TestRule onEventThread = (base, description) -> new Statement() {
        // The test body runs inside invokeAndWait. Any Throwable is caught inside the runnable and
        // rethrown here, so an assertion failure reaches JUnit as itself rather than wrapped in an
        // InvocationTargetException.
        public void evaluate() throws Throwable {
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

    @Before
    public void setUp() {
        // Each test gets a new Project on the container before any node is attached.
        cont.setTheProject(new Project());
    }

    @After
    public void tearDown() {
        frame.dispose();
    }

    /** Shown in a frame, as in the window, so the scene has graphics to lay out with. */
    private void build() {
        // Each call makes a fresh scene from the current model and replaces the frame's content.
        // Tests therefore finish the model first, and can call build again to see what a rebuild
        // shows.
        scene = new ConnectScene(cont);
        frame.setContentPane(new JScrollPane(scene.createView()));
        frame.pack();
        scene.validate();
    }

    private ArchNode node(String name) {
        ArchNode node = new ArchNode();
        node.setTheName(name);
        // Setting the parent is the only step the tests take to put a node into cont. Later checks
        // of getListOfChildren rely on it.
        node.setTheParent(cont);
        return node;
    }

    /**
     * Every pin is named "p". The direction string decides, through isSink, which terminal list of
     * the node it joins. A null type leaves the pin untyped.
     */
    private Terminal pin(ArchNode node, String direction, Type type) {
        Terminal term = new Terminal(node, "p", direction);
        if (term.isSink()) {
            node.addSinkTerminals(term);
        } else {
            node.addSourceTerminals(term);
        }
        if (type != null) {
            term.setDataType(type);
        }
        return term;
    }

    /**
     * Sends a command string to any widget or scene that is an ActionListener, with the listener
     * itself as the event source.
     */
    private void act(Object listener, String command) {
        ((ActionListener) listener).actionPerformed(new ActionEvent(listener, 0, command));
    }

    @Test
    public void rebuildsNodesPinsLinksAndIOBoxesFromTheModel() {
        ArchNode a = node("a");
        a.setPos(new Point(40, 50));
        Terminal out = pin(a, "source", new BasicType());
        Terminal in = pin(node("b"), "sink", null);
        Link link = new Link("edge0", out, in);
        cont.addLink(link);
        // An IO terminal has no parent node. It is placed directly in the container's output
        // junction box.
        Terminal io = new Terminal(null, "x", "sink");
        cont.getOutputJunctionBox().addSinkTerminals(io);
        build();

        // Four nodes are expected: a and b, plus two that the scene makes without model children.
        // After a delete and rebuild in another test, those two are all that remain.
        assertEquals(4, scene.getNodes().size());
        assertTrue(scene.findWidget(a) instanceof ArchWidget);
        assertEquals(new Point(40, 50), scene.findWidget(a).getPreferredLocation());
        assertTrue(scene.findWidget(out) instanceof SourcePinWidget);
        assertTrue(scene.findWidget(in) instanceof SinkPinWidget);
        assertSame(out, scene.getEdgeSource(link));
        assertSame(in, scene.getEdgeTarget(link));
        // the Inputs box drives the inner nodes, so its terminals become sources
        assertTrue(((TerminalNode) scene.getPinNode(io)).isIsSource());
        // The model terminal itself is turned into a source, although it was created with the
        // "sink" direction.
        assertTrue(io.isSource());
        // Its widget sits inside sourceWidget, the box that setIOpos puts on the left.
        assertSame(scene.sourceWidget, scene.findWidget(io).getParentWidget());
    }

    /** The Type and Type Interface menus of a pin with no parent node open their dialogs. */
    @Test
    public void typeMenusOfAPinWithoutParentOpenTheirDialogs() {
        Terminal io = new Terminal(null, "x", "sink");
        cont.getOutputJunctionBox().addSinkTerminals(io);
        build();
        // Records the class of each dialog in the order it appeared, so the assertion also checks
        // which command opened which dialog.
        List<Class<?>> shown = new ArrayList<Class<?>>();
        // Each tick disposes every showing JDialog. That ends the modal wait inside act, so the
        // next act can run.
        Timer timer = new Timer(50, e -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    shown.add(window.getClass());
                    window.dispose();
                }
            }
        });
        timer.start();
        act(scene.findWidget(io), "type");
        act(scene.findWidget(io), "genderbender");
        timer.stop();
        // Exactly one dialog per command is expected: "type" opens typeEditorDialog and
        // "genderbender" opens treeDialog.
        assertEquals(List.of(typeEditorDialog.class, treeDialog.class), shown);
    }

    @Test
    public void setIOposPutsInputsLeftAndOutputsRight() {
        build();
        // For a 700 by 500 area, the source box starts at x 0 and the sink box's right edge lands
        // at x 700.
        scene.setIOpos(new Dimension(700, 500));
        assertEquals(0, scene.sourceWidget.getLocation().x);
        assertEquals(700, scene.sinkWidget.getLocation().x + scene.sinkWidget.getBounds().width);
    }

    @Test
    public void popupAddsNamedNodeAtClickAndMoveStoresPosition() {
        build();
        // Stands in for the point a right click would store before the popup menu runs "newnode".
        scene.popupMenuPostion = new Point(100, 120);
        act(scene, "newnode");
        ArchNode node = (ArchNode) cont.getListOfChildren().get(0);
        // The first generated name in an empty container is "node0".
        assertEquals("node0", node.getTheName());
        Widget widget = scene.findWidget(node);
        assertEquals(new Point(100, 120), widget.getPreferredLocation());

        // The drag goes from (5,5) to (35,45), a shift of (30,40). The node starts at (100,120),
        // so the position stored on release is (130,160).
        scene.moveAction.mousePressed(widget, mouse(MouseEvent.MOUSE_PRESSED, 5, 5));
        scene.moveAction.mouseDragged(widget, mouse(MouseEvent.MOUSE_DRAGGED, 35, 45));
        scene.moveAction.mouseReleased(widget, mouse(MouseEvent.MOUSE_RELEASED, 35, 45));
        assertEquals(new Point(130, 160), node.getPos());
    }

    private WidgetAction.WidgetMouseEvent mouse(int id, int x, int y) {
        // The event source is the scene's own view, so coordinates are handled as if they came
        // from that component.
        return new WidgetAction.WidgetMouseEvent(0, new MouseEvent(scene.getView(), id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void nodeMenuAddsTerminalsAndDeleteDropsNodeAndLinks() {
        ArchNode a = node("a");
        build();
        // Read back from the lists below: "newsink" on a node adds to its output box's source
        // terminals, and "newsource" adds to its input box's sink terminals.
        act(scene.findWidget(a), "newsink");
        act(scene.findWidget(a), "newsource");
        // "newterm" on sourceWidget adds to the container's output box sink list, yet the widget
        // is shown inside sourceWidget.
        act(scene.sourceWidget, "newterm");
        Terminal sink = a.getOutputJunctionBox().getSourceTerminals().get(0);
        Terminal source = a.getInputJunctionBox().getSinkTerminals().get(0);
        Terminal io = cont.getOutputJunctionBox().getSinkTerminals().get(0);
        assertTrue(scene.findWidget(sink) instanceof SinkPinWidget);
        assertTrue(scene.findWidget(source) instanceof SourcePinWidget);
        assertSame(scene.sourceWidget, scene.findWidget(io).getParentWidget());
        // The pin counter counts one for each of the three terminals just added.
        assertEquals(3, scene.getPinCounter());

        // Linking through the provider puts a link into cont, so the delete below must also drop
        // that link.
        scene.connectProvider.createConnection(scene.findWidget(io), scene.findWidget(sink));
        act(scene.findWidget(a), "delete");
        assertFalse(cont.getListOfChildren().contains(a));
        assertTrue(cont.getListoflinks().isEmpty());
        // Rebuilding after the delete leaves only the two nodes the scene makes itself.
        build();
        assertEquals(2, scene.getNodes().size());
    }

    @Test
    public void connectRulesAndMessages() {
        // The 8-bit source type and the 16-bit sink type below differ, so they give the
        // type-mismatch case.
        Type type = new BasicType(8, 0);
        Terminal out = pin(node("a"), "source", type);
        Terminal out2 = pin(node("b"), "source", type);
        Terminal untypedOut = pin(node("c"), "source", null);
        Terminal typedIn = pin(node("d"), "sink", new BasicType(16, 5));
        Terminal untypedIn = pin(node("e"), "sink", null);
        build();
        ConnectScene.SceneConnectProvider provider = scene.connectProvider;
        Widget w = scene.findWidget(out);

        // A sink widget cannot start a connection, while a source widget can.
        assertFalse(provider.isSourceWidget(scene.findWidget(typedIn)));
        assertTrue(provider.isSourceWidget(w));
        // Each refusal writes its reason into labelWidgetForErrors, so the label is read right
        // after each call.
        assertEquals(ConnectorState.REJECT_AND_STOP, provider.isTargetWidget(w, scene.findWidget(typedIn)));
        assertEquals("Source and Sink types do not match", scene.labelWidgetForErrors.getLabel());
        assertEquals(ConnectorState.REJECT_AND_STOP, provider.isTargetWidget(scene.findWidget(untypedOut), scene.findWidget(untypedIn)));
        assertEquals("Source and Sink types are not set, set one before making connection", scene.labelWidgetForErrors.getLabel());

        // A typed source may feed an untyped sink. createConnection then hands the source's own
        // type instance to the sink and names the first link "edge0".
        assertEquals(ConnectorState.ACCEPT, provider.isTargetWidget(w, scene.findWidget(untypedIn)));
        provider.createConnection(w, scene.findWidget(untypedIn));
        assertSame(type, untypedIn.getDataType());
        Link link = cont.getListoflinks().get(0);
        assertEquals("edge0", link.getLinkName());
        assertSame(untypedIn, scene.getEdgeTarget(link));

        // Once the sink has a link, a second source is refused, even with a matching type.
        assertEquals(ConnectorState.REJECT_AND_STOP, provider.isTargetWidget(scene.findWidget(out2), scene.findWidget(untypedIn)));
        assertEquals("Sink is already connected", scene.labelWidgetForErrors.getLabel());
    }

    /**
     * Once the children kind is set, open shows the child window and reuses it while it is open;
     * the empty windows of the Window menu are passed over.
     */
    @Test
    public void openShowsTheChildWindowAndReusesIt() {
        // Opening the default windows from the Window menu first puts windows without a node into
        // the registry that opened() has to skip.
        new ArchSceneAction().actionPerformed(null);
        new CompNodesSceneAction().actionPerformed(null);
        ArchNode arch = node("arch");
        // The children kind decides the window class: ARCH opens an ArchSceneTopComponent and COMP
        // opens a CompNodesSceneTopComponent. Each child container gets its node back as its
        // parent.
        arch.setNodesChildren(ArchNode.ARCH);
        arch.setChild(new ArchCont());
        arch.getChild().setTheParent(arch);
        ArchNode comp = node("comp");
        comp.setNodesChildren(ArchNode.COMP);
        comp.setChild(new CompNodeCont());
        comp.getChild().setTheParent(comp);
        build();

        ((ArchWidget) scene.findWidget(arch)).openChildScene();
        ((ArchWidget) scene.findWidget(comp)).openChildScene();
        TopComponent archWindow = opened(ArchSceneTopComponent.class, arch);
        TopComponent compWindow = opened(CompNodesSceneTopComponent.class, comp);
        assertEquals("arch", archWindow.getName());
        assertEquals("comp", compWindow.getName());
        // The open count is taken after the first opening, so the second round of opening must not
        // add windows.
        int count = TopComponent.getRegistry().getOpened().size();
        ((ArchWidget) scene.findWidget(arch)).openChildScene();
        ((ArchWidget) scene.findWidget(comp)).openChildScene();
        assertEquals(count, TopComponent.getRegistry().getOpened().size());
        // The registry is shared by all tests, so both windows are closed here.
        archWindow.close();
        compWindow.close();
    }

    /**
     * Searches the opened windows for one of the requested class whose isSameNode accepts the
     * node, and fails the test if none is found.
     */
    private TopComponent opened(Class<?> kind, ArchNode node) {
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof ArchSceneTopComponent && kind == ArchSceneTopComponent.class && ((ArchSceneTopComponent) tc).isSameNode(node)
                    || tc instanceof CompNodesSceneTopComponent && kind == CompNodesSceneTopComponent.class && ((CompNodesSceneTopComponent) tc).isSameNode(node)) {
                return tc;
            }
        }
        fail("no window for " + node.getTheName());
        return null;
    }
}
