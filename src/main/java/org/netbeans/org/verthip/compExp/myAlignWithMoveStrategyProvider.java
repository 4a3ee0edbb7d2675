package org.netbeans.org.verthip.compExp;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;

import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.action.MoveStrategy;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * Move strategy and provider of the expression scene's widgets, snapping them to clock columns.
 */
public class myAlignWithMoveStrategyProvider implements MoveStrategy, MoveProvider {

    /**
     * How near, in pixels, an edge of the widget must come to a column edge to snap to it.
     */
    private static final int GRAVITY = 10;
    private myAlignWithWidgetCollector collector;
    private LayerWidget interractionLayer;
    private myAlignWithMoveDecorator decorator;
    /**
     * outerBounds picks the widget's full bounds or its client area for the width; left picks
     * which edge snaps.
     */
    private boolean outerBounds;
    private boolean left;
    //per drag: from the suggested locations to scene locations (null until the widget moves) and
    //the guide line shown while it is snapped
    private Point offset;
    private ConnectionWidget guideLine;

    public myAlignWithMoveStrategyProvider(myAlignWithWidgetCollector collector, LayerWidget interractionLayer, myAlignWithMoveDecorator decorator, boolean outerBounds, boolean left) {
        this.collector = collector;
        this.interractionLayer = interractionLayer;
        this.decorator = decorator;
        this.outerBounds = outerBounds;
        this.left = left;
    }

    /**
     * On the first move of a drag the widget goes into the main layer, where its location is a scene
     * location as getWidgetAlligned reads it. Its left edge (left) or right edge snaps to the same
     * edge of the nearest column under its location, where getWidgetAlligned places it, and a guide
     * line shows there; y follows the mouse.
     */
    public Point locationSuggested(Widget widget, Point originalLocation, Point suggestedLocation) {
        if (offset == null) {
            CompExpScene scene = (CompExpScene) widget.getScene();
            // The old parent's origin must be read before removeFromParent, which leaves the
            // widget with no parent. Adding it turns later suggested locations into scene
            // locations.
            offset = widget.getParentWidget().convertLocalToScene(new Point());
            widget.removeFromParent();
            scene.mainLayer.addChild(widget);
        }
        Rectangle bounds = outerBounds ? widget.getBounds() : widget.getClientArea();
        Point scenePoint = new Point(suggestedLocation.x + offset.x, suggestedLocation.y + offset.y);
        // For example, x 100, a left inset of 2 and a width of 50 give a right edge of 148.
        int edge = scenePoint.x - widget.getBorder().getInsets().left + (left ? 0 : bounds.width);
        Rectangle column = null;
        // Starting just past GRAVITY means only columns within GRAVITY pixels can win. On a tie,
        // the first column found is kept.
        int nearest = GRAVITY + 1;
        for (Rectangle region : collector.getRegions(widget)) {
            int distance = Math.abs(region.x + (left ? 0 : region.width) - edge);
            // The mouse y must also fall inside the column's height.
            if (distance < nearest && scenePoint.y >= region.y && scenePoint.y < region.y + region.height) {
                nearest = distance;
                column = region;
            }
        }
        if (column == null) {
            removeGuideLine();
            return scenePoint;
        }
        int x = column.x + (left ? 0 : column.width);
        if (guideLine == null) {
            guideLine = decorator.createLineWidget(widget.getScene());
            interractionLayer.addChild(guideLine);
        }
        // The guide line is drawn GRAVITY pixels short of the column's top and bottom.
        guideLine.setControlPoints(Arrays.asList(new Point(x, column.y + GRAVITY), new Point(x, column.y + column.height - GRAVITY)), true);
        // Shifts x by the gap to the column edge. An edge at 148 with a column edge at 150 moves
        // the widget 2 pixels right.
        return new Point(scenePoint.x + x - edge, scenePoint.y);
    }

    public void movementStarted(Widget widget) {
        // Resetting here makes the next locationSuggested reparent the widget and recompute the
        // offset.
        offset = null;
        removeGuideLine();
    }

    /**
     * Removes the guide line and aligns a moved widget onto the clock under it; a plain click
     * leaves it where it is.
     */
    public void movementFinished(Widget widget) {
        removeGuideLine();
        // A null offset means locationSuggested never ran, so the widget did not move.
        if (offset != null) {
            widget.getScene().validate();
            collector.getWidgetAlligned(widget);
        }
        widget.getScene().validate();
    }

    /**
     * The preferred location, or where the layout put the widget when it has none.
     */
    public Point getOriginalLocation(Widget widget) {
        Point location = widget.getPreferredLocation();
        return location != null ? location : widget.getLocation();
    }

    public void setNewLocation(Widget widget, Point location) {
        widget.setPreferredLocation(location);
    }

    private void removeGuideLine() {
        if (guideLine != null) {
            interractionLayer.removeChild(guideLine);
            guideLine = null;
        }
    }
}
