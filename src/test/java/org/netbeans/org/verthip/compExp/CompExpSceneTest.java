/*
 * Tests CompExpScene, the clock-column expression editor, on a CompNodeContExp model. Each scene
 * is shown in a real visible frame, and driven through widget menu commands and through mouse
 * events dispatched to its view, which need real layout. The tests cover the clock count, resizing
 * control groups across columns, the rules for removing clock columns, reconnecting a link onto an
 * untyped pin, and removing pins. They also cover inline text editing, and opening a second scene
 * on the same model to compare what it shows. Every test body runs through edt, and close disposes
 * every frame that open made.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Link;
import DataStructure.Node.CompNode.CompNode;
import DataStructure.Node.CompNode.CompNodeContExp;
import DataStructure.Node.CompNode.CompTerminalNode;
import DataStructure.Node.CompNode.Expression;
import DataStructure.Node.Node;
import DataStructure.Terminal;
import DataStructure.Type.BasicType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;

import static org.junit.Assert.*;

/**
 * Builds the expression scene the way CompExpressionTopComponent does and drives it through its
 * menus and the mouse.
 */
public class CompExpSceneTest {

    /**
     * Filled by open and emptied of live windows by close after each test.
     */
    private final List<JFrame> frames = new ArrayList<JFrame>();

    /**
     * invokeAndWait wraps anything thrown by the body in InvocationTargetException. Rethrowing the
     * cause lets an assertion failure reach JUnit as itself.
     */
    static void edt(Runnable body) throws Throwable {
        try {
            SwingUtilities.invokeAndWait(body);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @After
    public void close() {
        for (JFrame f : frames) {
            f.dispose();
        }
    }

    /**
     * The expression container shares its parent CompNode's junction box objects and is linked to
     * the parent both ways, with the given number of clock cycles.
     */
    private CompNodeContExp model(int clocks) {
        CompNode parent = new CompNode();
        CompNodeContExp comp = new CompNodeContExp();
        comp.setTheParent(parent);
        comp.setInputJunctionBox(parent.getInputJunctionBox());
        comp.setOutputJunctionBox(parent.getOutputJunctionBox());
        parent.setChild(comp);
        comp.setNumberOfClockCycles(clocks);
        return comp;
    }

    private CompExpScene open(CompNodeContExp comp) {
        // Calling open twice on one model gives a second scene over the same objects. Several
        // tests use this to check what a reopened scene shows.
        CompExpScene scene = new CompExpScene(comp);
        JFrame frame = new JFrame();
        frame.add(scene.createView());
        frame.setSize(1200, 900);
        // The frame is made visible at 1200 by 900 so the view has real bounds for the dispatched
        // mouse events.
        frame.setVisible(true);
        frames.add(frame);
        scene.validate();
        return scene;
    }

    private static void menu(Widget widget, String command) {
        ((java.awt.event.ActionListener) widget).actionPerformed(new ActionEvent(widget, 0, command));
    }

    /** Adds a node from a column's menu and returns its widget. */
    private static Widget add(clockWidget column, String command, int y) {
        // Only y is set, as a right click on the column would. The new node is taken to be the
        // last child of the column's clock node.
        column.popupMenuPostion = new Point(0, y);
        menu(column, command);
        List<?> children = column.getClock().getListOfChildren();
        return column.thescene.findWidget(children.get(children.size() - 1));
    }

    private static void mouse(CompExpScene scene, Point scenePoint, int id, int button, int clicks, boolean popup) {
        JComponent view = scene.getView();
        // Scene coordinates are turned into view coordinates before the event is dispatched to the
        // view component.
        Point p = scene.convertSceneToView(scenePoint);
        // The modifier mask matches the button, and a release carries no mask because no button is
        // down anymore.
        int mask = button == MouseEvent.BUTTON1 ? InputEvent.BUTTON1_DOWN_MASK : InputEvent.BUTTON3_DOWN_MASK;
        view.dispatchEvent(new MouseEvent(view, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_RELEASED ? 0 : mask, p.x, p.y, clicks, popup, button));
    }

    private static Point centre(Widget w) {
        Rectangle r = w.convertLocalToScene(w.getBounds());
        // Integer division rounds the centre down, for example to (60,25) for bounds at (10,10) of
        // size 101 by 31.
        return new Point(r.x + r.width / 2, r.y + r.height / 2);
    }

    /** Right-clicks a column and reads whether its "remove clock" item is enabled. */
    private static boolean removeEnabled(clockWidget column) {
        // The press carries the popup trigger, which opens the column's popup menu. The menu is
        // hidden again before the remove item's enabled state is read.
        mouse(column.thescene, centre(column), MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON3, 1, true);
        mouse(column.thescene, centre(column), MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON3, 1, false);
        column.popupMenu.setVisible(false);
        return column.removeClockmenu.isEnabled();
    }

    /** The scene's own column for clock n. */
    private static clockWidget clock(CompExpScene scene, int n) {
        for (Widget w : scene.collection) {
            // Comparing the exact class skips containerClockWidget columns, which the tests pass
            // as clockWidget, so only the scene's own columns match. The method returns null when
            // no column has that number.
            if (w.getClass() == clockWidget.class && ((clockWidget) w).getClock_num() == n) {
                return (clockWidget) w;
            }
        }
        return null;
    }

    /**
     * Lists the clock number of each column registered in the group, in registration order.
     */
    private static List<Integer> cycles(controlgroupWidget row) {
        List<Integer> list = new ArrayList<Integer>();
        for (Widget w : row.CCwidgets) {
            list.add(((clockWidget) w).getClock_num());
        }
        return list;
    }

    /** Row 0 (if) or 1 (else) of an if-else, from the first column each row registered. */
    private static IfcontWidget row(IfThenElseWidget ifw, int index) {
        // Index 0 of an if-else's columns belongs to the if row and index 1 to the else row. The
        // row is that column's group.
        return (IfcontWidget) ((containerClockWidget) ifw.CCwidgets.get(index)).getGroup();
    }

    @Test
    public void clockCountKeptOnReopen() throws Throwable {
        edt(() -> {
            CompNodeContExp comp = model(3);
            // Opening the scene a second time must neither reset nor grow the model's three
            // clocks.
            assertEquals(3, open(comp).num_clocks);
            assertEquals(3, open(comp).num_clocks);
            assertEquals(3, comp.getNumberOfClockCycles());
        });
    }

    @Test
    public void groupAtClock2GainsColumnAndElseRowFollows() throws Throwable {
        edt(() -> {
            CompExpScene scene = open(model(2));
            clockWidget clock2 = clock(scene, 2);
            // The loop at y 0 and the if-else at y 300 are placed apart so they do not overlap in
            // column 2.
            loopWidget loop = (loopWidget) add(clock2, "whileloop", 0);
            IfThenElseWidget ifw = (IfThenElseWidget) add(clock2, "ifelse", 300);
            scene.validate();
            // drag each group's right edge one column further, as the user resizes it
            for (controlgroupWidget group : new controlgroupWidget[]{loop, ifw}) {
                Rectangle r = group.convertLocalToScene(group.getBounds());
                // The press starts 5 px inside the group's right edge. The drag goes one column
                // width plus 10 px further right.
                Point from = new Point(r.x + r.width - 5, r.y + r.height / 2);
                Point to = new Point(from.x + group.getLastCCWidget().getBounds().width + 10, from.y);
                mouse(scene, from, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 1, false);
                mouse(scene, to, MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 1, false);
                mouse(scene, to, MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 1, false);
                // A group that started at clock 2 with one column now spans two, clocks 2 and 3,
                // and reports 4 as its end.
                assertEquals(2, group.getNumberOfClockCycles());
                assertEquals(4, group.getEndClockCycle());
            }
            // Only the if-else's outer edge was dragged, yet its else row now also spans clocks 2
            // and 3.
            assertEquals(List.of(2, 3), cycles(row(ifw, 1)));

            // a pipeline in the if row of an if-else at clock 1 widens both rows alike
            IfThenElseWidget ifw1 = (IfThenElseWidget) add(clock(scene, 1), "ifelse", 600);
            // The pipeline goes into the first column of the new if-else's if row.
            add((containerClockWidget) ifw1.CCwidgets.get(0), "pipeline", 0);
            assertEquals(2, ifw1.getNumberOfClockCycles());
            assertEquals(List.of(1, 2), cycles(row(ifw1, 0)));
            assertEquals(List.of(1, 2), cycles(row(ifw1, 1)));
        });
    }

    @Test
    public void removeClockRules() throws Throwable {
        edt(() -> {
            CompExpScene scene = open(model(2));
            clockWidget clock1 = clock(scene, 1), clock2 = clock(scene, 2);
            // a group's only column, starting at clock 2, and a pipeline's last column stay put
            loopWidget loop = (loopWidget) add(clock2, "whileloop", 0);
            assertFalse(removeEnabled((clockWidget) loop.getLastCCWidget()));
            pipelineWidget pipe = (pipelineWidget) add(clock1, "pipeline", 400);
            scene.validate();
            // The pipeline's last column must also refuse removal, as the loop's only column does.
            assertFalse(removeEnabled((clockWidget) pipe.getLastCCWidget()));

            // removing the last column of the if row takes the else row's last column and its nodes
            IfThenElseWidget ifw = (IfThenElseWidget) add(clock2, "ifelse", 700);
            // Adding a column at the end clock gives the if-else a second column in each row, so a
            // last column can be removed.
            ifw.addNewCCWidget(ifw.getEndClockCycle());
            scene.validate();
            IfcontWidget ifRow = row(ifw, 0), elseRow = row(ifw, 1);
            // The else row's last column is kept so the test can check that it is gone from the
            // scene after the delete.
            Widget elseColumn = elseRow.getLastCCWidget();
            // The expression is placed in the else column, so deleting the if column must take
            // this node away too.
            Expression exp = ((expressionWidget) add((clockWidget) elseColumn, "newExpression", 0)).getExpression();
            clockWidget ifColumn = (clockWidget) ifRow.getLastCCWidget();
            assertTrue(removeEnabled(ifColumn));
            menu(ifColumn, "delete");
            assertNull(scene.findWidget(exp));
            assertFalse(scene.collection.contains(elseColumn) || scene.collection.contains(ifColumn));
            // With one column left in each row, the else row spans clock 2 only and the if-else
            // reports one cycle.
            assertEquals(List.of(2), cycles(elseRow));
            assertEquals(1, ifw.getNumberOfClockCycles());
            add((containerClockWidget) ifRow.getLastCCWidget(), "pipeline", 0);
            // A pipeline added to the if row widens the else row back to clocks 2 and 3.
            assertEquals(List.of(2, 3), cycles(elseRow));

            // removing the last scene clock rechecks a link into the comp's output with the new count
            CompExpScene three = open(model(3));
            // An 8-bit terminal parented to the scene's comp node is added to the input box source
            // list. updateTerminals makes the scene show it.
            Terminal out = new Terminal(three.theCompNode, "out", "source");
            out.setDataType(new BasicType(8, 0));
            three.theCompNode.getInputJunctionBox().addSourceTerminals(out);
            three.updateTerminals();
            Link edge = link(three, (expressionWidget) add(clock(three, 2), "newExpression", 0), out);
            // With three clocks, checkConnection colours the new link orange. After clock 3 is
            // removed the same link is drawn black.
            assertEquals(Color.ORANGE, ((ConnectionWidget) three.findWidget(edge)).getLineColor());
            menu(clock(three, 3), "delete");
            assertEquals(2, three.num_clocks);
            assertEquals(Color.BLACK, ((ConnectionWidget) three.findWidget(edge)).getLineColor());
        });
    }

    /** Gives the expression a typed source pin and links it to sink, as createConnection does. */
    private static Link link(CompExpScene scene, expressionWidget exp, Terminal sink) {
        menu(exp, "newsource");
        Terminal src = exp.getExpression().getListOfTerminal().get(0);
        src.setDataType(sink.getDataType());
        Link edge = new Link("edge", src, sink);
        scene.theCompNode.addLink(edge);
        scene.addEdge(edge);
        scene.setEdgeSource(edge, src);
        scene.setEdgeTarget(edge, sink);
        scene.checkConnection(edge);
        scene.validate();
        return edge;
    }

    @Test
    public void reconnectOntoUntypedIfElseSink() throws Throwable {
        edt(() -> {
            CompExpScene scene = open(model(1));
            clockWidget clock1 = clock(scene, 1);
            expressionWidget a = (expressionWidget) add(clock1, "newExpression", 0);
            expressionWidget b = (expressionWidget) add(clock1, "newExpression", 200);
            menu(b, "newsink");
            // b's sink is its first terminal. It gets an 8-bit type so that a's new source can
            // take the same type in link.
            Terminal sink = b.getExpression().getListOfTerminal().get(0);
            sink.setDataType(new BasicType(8, 0));
            Link edge = link(scene, a, sink);
            IfThenElseWidget ifw = (IfThenElseWidget) add(clock1, "ifelse", 400);
            scene.validate();
            Terminal in = null;
            // The loop keeps the last sink named "in" among the pins of the if-else's condition
            // node.
            for (Terminal t : scene.getNodePins(ifw.IFcondition)) {
                in = t.isSink() && t.getName().equals("in") ? t : in;
            }
            ConnectionWidget c = (ConnectionWidget) scene.findWidget(edge);
            List<Point> points = c.getControlPoints();
            // The last control point is the link's target end, converted to scene coordinates for
            // the press.
            Point end = c.convertLocalToScene(points.get(points.size() - 1));
            mouse(scene, end, MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, 1, false);
            mouse(scene, centre(scene.findWidget(in)), MouseEvent.MOUSE_DRAGGED, MouseEvent.BUTTON1, 1, false);
            mouse(scene, centre(scene.findWidget(in)), MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 1, false);
            // After the drop the link ends at the if-else input, and that untyped pin took the old
            // sink's own type instance.
            assertSame(in, edge.getSinkTerminal());
            assertSame(sink.getDataType(), in.getDataType());
        });
    }

    @Test
    public void removedPinsLeaveTheModel() throws Throwable {
        edt(() -> {
            CompNodeContExp comp = model(1);
            CompExpScene scene = open(comp);
            expressionWidget exp = (expressionWidget) add(clock(scene, 1), "newExpression", 0);
            menu(exp, "newsource");
            menu(exp, "newsink");
            Expression e = exp.getExpression();
            // Iterates over a copy, because each "removepin" changes the expression's terminal
            // list.
            for (Terminal t : new ArrayList<Terminal>(e.getListOfTerminal())) {
                menu(scene.findWidget(t), "removepin");
            }
            assertTrue(e.getListOfTerminal().isEmpty());
            // Removal must also empty the expression's junction box lists, not only its terminal
            // list.
            assertTrue(e.getInputJunctionBox().getSinkTerminals().isEmpty());
            assertTrue(e.getOutputJunctionBox().getSourceTerminals().isEmpty());

            // a pin added to the comp's output box is gone from the box and from a reopened scene
            List<Terminal> box = comp.getInputJunctionBox().getSourceTerminals();
            menu(scene.sinkWidget, "newterm");
            Terminal io = box.get(0);
            menu(scene.findWidget(io), "removepin");
            assertFalse(box.contains(io));
            // A scene opened afterwards on the same model must not show the removed pin.
            assertFalse(open(comp).isPin(io));
        });
    }

    @Test
    public void typedExpressionTextIsKeptInModel() throws Throwable {
        edt(() -> {
            CompExpScene scene = open(model(1));
            expressionWidget exp = (expressionWidget) add(clock(scene, 1), "newExpression", 0);
            scene.validate();
            // The label is the first child of the expression's container widget. A double click on
            // it opens an inline editor.
            LabelWidget label = (LabelWidget) exp.containerWidget.getChildren().get(0);
            mouse(scene, centre(label), MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1, 2, false);
            JTextField field = null;
            for (Component c : scene.getView().getComponents()) {
                // The editor appears as a JTextField inside the view, and the loop keeps the last
                // one found.
                field = c instanceof JTextField ? (JTextField) c : field;
            }
            field.setText("{ y := a + 148; }");
            // Pressing Enter commits the text. The test then expects the text stored as given and
            // a tree built from it.
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
            assertEquals("{ y := a + 148; }", exp.getExpression().getStringRepresentation());
            assertNotNull(exp.getExpression().getTreeRepresentation());
        });
    }

    /** Every node under n: its children and terminals, then theirs, in order. */
    private static List<Object> tree(Node n) {
        // Each level lists its children and then its terminals before descending, so equal lists
        // mean the same objects in the same order.
        List<Object> list = new ArrayList<Object>(n.getListOfChildren());
        list.addAll(n.getListOfTerminal());
        for (Node child : n.getListOfChildren()) {
            list.addAll(tree(child));
        }
        return list;
    }

    @Test
    public void reopenedSceneShowsWhatTheNodeHolds() throws Throwable {
        edt(() -> {
            CompNodeContExp comp = model(2);
            CompExpScene scene = open(comp);
            clockWidget clock1 = clock(scene, 1);
            expressionWidget a = (expressionWidget) add(clock1, "newExpression", 0);
            expressionWidget buffer = (expressionWidget) add(clock1, "newRowBuff", 150);
            expressionWidget lut = (expressionWidget) add(clock(scene, 2), "newLUT", 0);
            add(clock1, "pipeline", 300);
            IfThenElseWidget ifw = (IfThenElseWidget) add(clock1, "ifelse", 600);
            loopWidget loop = (loopWidget) add(clock(scene, 2), "whileloop", 300);
            // This expression goes into the loop's column, and the next loop goes into the else
            // row's first column, so nodes nest two levels deep.
            add((containerClockWidget) loop.getLastCCWidget(), "newExpression", 0);
            add((containerClockWidget) ifw.CCwidgets.get(1), "whileloop", 0);
            menu(lut, "newsink");
            Terminal sink = lut.getExpression().getListOfTerminal().get(0);
            sink.setDataType(new BasicType(8, 0));
            link(scene, a, sink);
            // the if-else's "in": its "out" and the two branch pins come first
            Terminal in = ifw.IFcondition.getListOfTerminal().get(3);
            in.setDataType(new BasicType(4, 0));
            link(scene, buffer, in);
            // The model tree and link list are copied before reopening, because opening a scene
            // must not add, drop or reorder anything.
            List<Object> model = tree(comp);
            List<Link> links = new ArrayList<Link>(comp.getListoflinks());

            CompExpScene again = open(comp);
            assertEquals(model, tree(comp));
            assertEquals(links, comp.getListoflinks());
            assertEquals(2, again.num_clocks);
            assertEquals(2, comp.getNumberOfClockCycles());
            for (Object object : scene.getObjects()) {
                // each scene makes its own IO nodes
                if (object instanceof CompTerminalNode) {
                    continue;
                }
                // Every object of the first scene must have a widget in the second. Nodes must be
                // at the same scene position, and links must have a target anchor.
                Widget widget = again.findWidget(object);
                assertNotNull(object.toString(), widget);
                if (scene.isNode(object)) {
                    assertEquals(scene.findWidget(object).convertLocalToScene(new Point()), widget.convertLocalToScene(new Point()));
                } else if (scene.isEdge(object)) {
                    assertNotNull(((ConnectionWidget) widget).getTargetAnchor());
                }
            }
        });
    }

    @Test
    public void deletedIfElseAndLoopPinsReopenAsShown() throws Throwable {
        edt(() -> {
            CompNodeContExp comp = model(1);
            CompExpScene scene = open(comp);
            IfThenElseWidget ifw = (IfThenElseWidget) add(clock(scene, 1), "ifelse", 0);
            loopWidget loop = (loopWidget) add(clock(scene, 1), "whileloop", 400);
            // The loop's terminal list is kept live, so it shows the removal below.
            List<Terminal> loopPins = ((Node) scene.findObject(loop)).getListOfTerminal();
            menu(ifw, "newsink");
            menu(ifw, "newsink");
            // the if row pin of the first new input, and the linker pin of the loop's "out"
            menu(scene.findWidget(ifw.IFcondition.getListOfTerminal().get(7)), "removepin");
            menu(scene.findWidget(loopPins.get(1)), "removepin");
            // Each removal takes exactly one pin: the if-else's condition goes from 10 to 9
            // terminals and the loop from 3 to 2.
            assertEquals(9, ifw.IFcondition.getListOfTerminal().size());
            assertEquals(2, loopPins.size());

            CompExpScene again = open(comp);
            // Pins on IO terminal nodes are skipped because each scene makes its own IO nodes.
            // Every other pin must reopen at the same scene position.
            for (Terminal pin : scene.getPins()) {
                if (!(scene.getPinNode(pin) instanceof CompTerminalNode)) {
                    assertEquals(scene.findWidget(pin).convertLocalToScene(new Point()), again.findWidget(pin).convertLocalToScene(new Point()));
                }
            }
        });
    }

    @Test
    public void rowBufferAndLutInGroupColumnLandInsideGroup() throws Throwable {
        edt(() -> {
            CompExpScene scene = open(model(1));
            loopWidget loop = (loopWidget) add(clock(scene, 1), "whileloop", 0);
            // The loop's column is where the row buffer and the LUT are added.
            containerClockWidget column = (containerClockWidget) loop.getLastCCWidget();
            Widget buffer = add(column, "newRowBuff", 0);
            Widget lut = add(column, "newLUT", 150);
            scene.validate();
            assertTrue(buffer instanceof RowBufferWidget && lut instanceof LUTWidget);
            // Both new widgets are children of the loop's column, not of the scene's own clock
            // column.
            assertSame(column, buffer.getParentWidget());
            assertSame(column, lut.getParentWidget());
            Rectangle group = loop.convertLocalToScene(loop.getBounds());
            // The LUT's scene bounds lie wholly within the loop's scene bounds.
            assertTrue(group.contains(lut.convertLocalToScene(lut.getBounds())));
        });
    }
}
