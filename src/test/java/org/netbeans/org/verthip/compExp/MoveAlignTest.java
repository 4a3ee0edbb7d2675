/*
 * Tests that dragging expression, pipeline and loop-column widgets in a CompExpScene shown in a
 * real frame snaps them into alignment, shows and clears a guide line, and reparents their model
 * nodes to the clock they land on. Each test runs its body through inScene on the event thread,
 * and the helpers share the scene, view, frame and pointer fields. press must come before dragBy
 * and release because it sets the pointer they move and send from. tearDown disposes the frame
 * after each test.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.CompNodeContExp;
import DataStructure.Node.Node;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;
import static org.junit.Assert.*;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * Drags widgets of an expression scene shown in a frame with mouse events through its move actions.
 */
public class MoveAlignTest {

    private CompExpScene scene;
    private JComponent view;
    private JFrame frame;
    /**
     * Pointer position in view coordinates; press sets it, dragBy moves it in place, and release
     * sends at its last value.
     */
    private Point mouse;

    /** Runs the body on the event thread, in a scene with three clocks shown in a frame. */
    private void inScene(Runnable body) throws Throwable {
        try {
            // invokeAndWait blocks until the body has finished, so a test method returns only
            // after all of its assertions have run.
            SwingUtilities.invokeAndWait(() -> {
                scene = new CompExpScene(new CompNodeContExp());
                scene.makeClockNode();
                scene.makeClockNode();
                view = scene.createView();
                frame = new JFrame();
                frame.add(new JScrollPane(view));
                frame.setSize(1200, 800);
                frame.setVisible(true);
                // Clock layout runs after the frame is shown and before the body, so the locations
                // the body reads come from this layout.
                scene.invokeClockLayout();
                body.run();
            });
        } catch (InvocationTargetException e) {
            // An assertion error thrown in the body arrives wrapped, so the cause is rethrown and
            // JUnit reports the real failure.
            throw e.getCause();
        }
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    /** Adds a node from a top-level clock's popup menu at height y and returns its widget. */
    private Widget add(int clock, String command, int y) {
        // Posts the command as if it were picked from the clock's popup menu at (0, y). The node
        // it creates is taken to be the last child of that clock's node.
        clockWidget column = clock(clock);
        column.popupMenuPostion = new Point(0, y);
        column.actionPerformed(new ActionEvent(column, 0, command));
        List<Node> children = column.getClock().getListOfChildren();
        return scene.findWidget(children.get(children.size() - 1));
    }

    private clockWidget clock(int clock) {
        // Clock numbers are 1-based, so clock(1) is collection index 0.
        return (clockWidget) scene.collection.get(clock - 1);
    }

    private void press(Widget widget) {
        // Point (5, 5) lies inside the widget's own bounds; it is converted local to scene to view
        // so the press lands on the widget.
        mouse = scene.convertSceneToView(widget.convertLocalToScene(new Point(5, 5)));
        send(MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK);
    }

    private void dragBy(int dx, int dy) {
        mouse.translate(dx, dy);
        send(MouseEvent.MOUSE_DRAGGED, InputEvent.BUTTON1_DOWN_MASK);
    }

    private void release() {
        send(MouseEvent.MOUSE_RELEASED, 0);
    }

    private void send(int id, int modifiers) {
        // Every event uses button 1 and a click count of 1, at the current pointer position within
        // the view.
        view.dispatchEvent(new MouseEvent(view, id, System.currentTimeMillis(), modifiers, mouse.x, mouse.y, 1, false, MouseEvent.BUTTON1));
    }

    private boolean guideShown() {
        // Scene child 4 is read as the guide layer; any ConnectionWidget in it counts as a visible
        // alignment guide.
        for (Widget widget : scene.getChildren().get(4).getChildren()) {
            if (widget instanceof ConnectionWidget) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void expressionDraggedOntoAnotherClockSnapsRightAndTakesThatClock() throws Throwable {
        inScene(() -> {
            expressionWidget exp = (expressionWidget) add(1, "newExpression", 50);
            Point start = exp.getLocation();
            press(exp);
            // The pointer moves 203 px right, but the widget ends at start.x + 200, so snapping
            // absorbs 3 px. The 20 px vertical move is followed exactly.
            dragBy(203, 20);
            assertEquals("right-aligned to clock 2", new Point(start.x + 200, start.y + 20), exp.getPreferredLocation());
            assertTrue(guideShown());
            release();
            // The guide is present during the drag and gone once the button is released.
            assertFalse(guideShown());
            assertSame(clock(2).getClock(), exp.getExpression().getTheParent());
            assertEquals(2, exp.getExpression().getStartClockCycleInt());
            // Dropping onto an existing clock leaves the clock count at 3.
            assertEquals(3, scene.num_clocks);
        });
    }

    @Test
    public void pipelineDraggedOntoATopLevelClockSnapsLeftAndKeepsItAsParent() throws Throwable {
        inScene(() -> {
            pipelineWidget pipe = (pipelineWidget) add(1, "pipeline", 300);
            Point start = pipe.getLocation();
            press(pipe);
            // A 196 px drag ends at +200, so here snapping pulls the widget 4 px further. The -10
            // px vertical move is kept.
            dragBy(196, -10);
            assertEquals("left-aligned to clock 2", new Point(start.x + 200, start.y - 10), pipe.getPreferredLocation());
            release();
            assertSame(clock(2).getClock(), pipe.getPipeline().getTheParent());
            assertEquals(2, pipe.getPipeline().getStartClockCycleInt());
        });
    }

    /** A collector over the whole guide layer passes over its end bars and keeps the widget. */
    @Test
    public void expressionDroppedOnTheInputsBarStaysInTheScene() throws Throwable {
        inScene(() -> {
            expressionWidget exp = (expressionWidget) add(1, "newExpression", 50);
            exp.setPreferredLocation(new Point(20, 50));
            scene.validate();
            // Calls the collector directly on scene child 1 with flag true, without any mouse
            // events, after placing the widget at (20, 50) and validating.
            new mySingleLayerAlignWithWidgetCollector((LayerWidget) scene.getChildren().get(1), true).getWidgetAlligned(exp);
            assertNotNull(exp.getParentWidget());
        });
    }

    @Test
    public void expressionDroppedPastTheLastClockAddsClocks() throws Throwable {
        inScene(() -> {
            expressionWidget exp = (expressionWidget) add(1, "newExpression", 50);
            press(exp);
            // A 650 px drag goes past the last clock, so the scene grows to 4 clocks and the
            // expression joins clock 4.
            dragBy(650, 0);
            release();
            assertEquals(4, scene.num_clocks);
            assertSame(clock(4).getClock(), exp.getExpression().getTheParent());
        });
    }

    @Test
    public void expressionInALoopColumnTakesItsClockIgnoresAClickAndDragsOut() throws Throwable {
        inScene(() -> {
            loopWidget loop = (loopWidget) add(2, "whileloop", 300);
            scene.invokeClockLayout();
            // After relayout, the fourth collection entry is cast as the container column; indices
            // 0 to 2 are the top-level clocks.
            containerClockWidget column = (containerClockWidget) scene.collection.get(3);
            expressionWidget exp = (expressionWidget) add(1, "newExpression", 50);
            press(exp);
            // dy is the column's scene top + 10 - 50, which takes a pointer pressed near y 50 to
            // 10 px below the column's top. For example, a top of 300 gives dy = 260.
            dragBy(200, column.convertLocalToScene(new Point()).y + 10 - 50);
            release();
            assertSame(column, exp.getParentWidget());
            assertSame(column.getClock(), exp.getExpression().getTheParent());
            Point location = exp.getPreferredLocation();
            // A press and release with no drag must leave the parent, the model parent and the
            // location unchanged.
            press(exp);
            release();
            assertSame(column, exp.getParentWidget());
            assertSame(column.getClock(), exp.getExpression().getTheParent());
            assertEquals(location, exp.getPreferredLocation());
            assertEquals(3, scene.num_clocks);
            press(exp);
            // Dragging 200 px up carries the expression out of the column onto top-level clock 3.
            // The widget must end more than 150 px above the column's top.
            dragBy(200, -200);
            release();
            assertSame(clock(3).getClock(), exp.getExpression().getTheParent());
            assertTrue("followed the mouse up", exp.getLocation().y < column.convertLocalToScene(new Point()).y - 150);
        });
    }
}
