/*
 * Tests TreeScene by driving it through its action commands and a Visual Library reconnect action,
 * then checking the model objects it changes. The first test answers the modal name and type
 * dialogs from a Swing Timer. The call that opens them blocks until they close, so nothing else
 * could answer them. The second test runs wholly on the event thread. It lays the scene out on an
 * off-screen graphics context and feeds synthetic mouse events straight to the link's reconnect
 * action, without showing any window.
 */
package calneTix;

import DataStructure.JunctionLink;
import DataStructure.JunctionObject;
import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Project;
import DataStructure.Terminal;
import DataStructure.Type.BasicType;

import VisualComponents.TypeEditor.typeEditorDialog;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.org.verthip.util.ChangeNameDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.netbeans.org.verthip.util.ChangeNameDialogTest.find;

public class TreeSceneTest {

    /**
     * "add interal input terminal..." asks a name and a type; the new terminal is added to the
     * scene's junction box and names that box as its own.
     */
    @Test
    public void addedTerminalBelongsToTheSceneBox() throws Exception {
        final ArchNode node = new ArchNode();
        node.setTheProject(new Project());
        // The same instance is registered as a project global type and later selected in the type
        // dialog, so the final assertSame can prove the terminal got exactly this object.
        final BasicType type = new BasicType("byte", 8, 0, false);
        node.getTheProject().addToListOfGlobalTypes(type);
        // A modal dialog runs its own event loop, so this timer keeps firing every 50 ms while
        // actionPerformed waits on the name dialog and then on the type dialog. Each tick answers
        // whichever of the two is showing.
        Timer timer = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                // Window.getWindows also lists windows that are already hidden or disposed, so
                // only showing dialogs are filled in and clicked.
                if (w.isShowing() && w instanceof ChangeNameDialog) {
                    ((JTextField) find(w, JTextField.class, null)).setText("in");
                    ((AbstractButton) find(w, AbstractButton.class, "Set terminal name")).doClick();
                } else if (w.isShowing() && w instanceof typeEditorDialog) {
                    ((JComboBox) find(w, JComboBox.class, null)).setSelectedItem(type);
                    ((AbstractButton) find(w, AbstractButton.class, "OK")).doClick();
                }
            }
        });
        // The timer is started before invokeAndWait because that call does not return until both
        // dialogs have been answered.
        timer.start();
        SwingUtilities.invokeAndWait(() -> {
            TreeScene scene = new TreeScene(new Terminal(node, "pin", Terminal.SOURCE), false);
            // The "newsink" command is the one that asks for a name and then a type before adding
            // the terminal.
            scene.actionPerformed(new ActionEvent(scene, 0, "newsink"));
        });
        // Stopping the timer here keeps it from answering dialogs opened by later tests.
        timer.stop();

        // The input box holds no sink terminals before the command, so the one at index 0 is the
        // terminal just added.
        Terminal added = node.getInputJunctionBox().getSinkTerminals().get(0);
        assertEquals("in", added.getName());
        assertSame(type, added.getDataType());
        assertSame(node.getInputJunctionBox(), added.getContainerJunctionBox());
    }

    /**
     * Dragging a link's target end onto a bit that already has an incoming link is refused: the
     * link keeps its bit, and the other bit still has one incoming link.
     */
    @Test
    public void targetEndDroppedOnFedBitStays() throws Exception {
        // The whole scenario runs inside one invokeAndWait, so all widget changes happen on the
        // event thread.
        SwingUtilities.invokeAndWait(() -> {
            ArchNode node = new ArchNode();
            node.setTheProject(new Project());
            Terminal in = new Terminal(node, "in", "source");
            // The type is two bits wide, and the test expects the scene to build two bit nodes
            // from it, the ones that pass the hasBit filter below.
            in.setDataType(new BasicType("two", 2, 0, false));
            in.setContainerJunctionBox(node.getInputJunctionBox());
            node.getInputJunctionBox().addSinkTerminals(in);
            TreeScene scene = new TreeScene(new Terminal(node, "pin", Terminal.SOURCE), false);
            // Which bit lands at index 0 depends on the order getNodes returns. The test only
            // needs two distinct bits.
            JunctionObject[] bits = scene.getNodes().stream().filter(JunctionObject::hasBit).toArray(JunctionObject[]::new);
            // The two links come from the scene's ZERO and ONE nodes, so each bit has exactly one
            // incoming link before the drag.
            scene.makeConnection(scene.findWidget(TreeScene.ZERO), scene.findWidget(bits[0]));
            scene.makeConnection(scene.findWidget(TreeScene.ONE), scene.findWidget(bits[1]));
            // Validating against a 1x1 image's graphics gives widgets bounds and control points
            // without putting the scene on screen.
            scene.validate(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics());

            // With outputEdges false and inputEdges true this returns the links arriving at
            // bits[1]. The only one is the link from ONE.
            JunctionLink link = scene.findNodeEdges(bits[1], false, true).iterator().next();
            ConnectionWidget moved = (ConnectionWidget) scene.findWidget(link);
            // The last control point is the target end. Pressing there makes the reconnect action
            // move that end rather than the source.
            List<Point> ends = moved.getControlPoints();
            // Bounds are local to the bit widget, so they are converted to scene coordinates
            // before their centre is used as the drop point.
            Rectangle fed = scene.findWidget(bits[0]).convertLocalToScene(scene.findWidget(bits[0]).getBounds());
            Point drop = new Point((int) fed.getCenterX(), (int) fed.getCenterY());
            for (WidgetAction action : moved.getActions().getActions()) {
                // The reconnect action is picked out of the widget's action chain by its simple
                // class name, and only that action receives the press, drag and release.
                if (action.getClass().getSimpleName().equals("ReconnectAction")) {
                    action.mousePressed(moved, mouse(MouseEvent.MOUSE_PRESSED, ends.get(ends.size() - 1)));
                    action.mouseDragged(moved, mouse(MouseEvent.MOUSE_DRAGGED, drop));
                    action.mouseReleased(moved, mouse(MouseEvent.MOUSE_RELEASED, drop));
                }
            }

            // bits[0] still has only its original incoming link, so the drop added nothing there.
            assertEquals(1, scene.findNodeEdges(bits[0], false, true).size());
            // Both the scene's edge target and the model link's sink still point at bits[1].
            assertSame(bits[1], scene.getEdgeTarget(link));
            assertSame(bits[1], link.getSink());
        });
    }

    /**
     * Wraps a left-button, single-click MouseEvent with no modifiers whose source is a throwaway
     * JPanel. The point is used as the event's coordinates unchanged.
     */
    private static WidgetAction.WidgetMouseEvent mouse(int id, Point at) {
        return new WidgetAction.WidgetMouseEvent(0, new MouseEvent(new JPanel(), id, 0, 0,
                at.x, at.y, 1, false, MouseEvent.BUTTON1));
    }
}
