package org.netbeans.org.verthip.compExp;

import java.awt.Point;

import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.action.MoveStrategy;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;

/**
 * Move strategy and provider of the expression scene's widgets, snapping them to clock columns.
 */
public class myAlignWithMoveStrategyProvider implements MoveStrategy, MoveProvider {

    private myAlignWithWidgetCollector collector;
    private LayerWidget interractionLayer;
    private myAlignWithMoveDecorator decorator;
    private boolean outerBounds;
    private boolean left;

    public myAlignWithMoveStrategyProvider(myAlignWithWidgetCollector collector, LayerWidget interractionLayer, myAlignWithMoveDecorator decorator, boolean outerBounds, boolean left) {
        this.collector = collector;
        this.interractionLayer = interractionLayer;
        this.decorator = decorator;
        this.outerBounds = outerBounds;
        this.left = left;
    }

    public Point locationSuggested(Widget widget, Point originalLocation, Point suggestedLocation) {
        return suggestedLocation;
    }

    public void movementStarted(Widget widget) {
    }

    public void movementFinished(Widget widget) {
    }

    public Point getOriginalLocation(Widget widget) {
        return widget.getPreferredLocation();
    }

    public void setNewLocation(Widget widget, Point location) {
        widget.setPreferredLocation(location);
    }
}
