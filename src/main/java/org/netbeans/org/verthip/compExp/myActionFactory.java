package org.netbeans.org.verthip.compExp;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.util.List;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.action.MoveStrategy;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * Factory for move actions, including a move action that aligns a widget
 * with other widgets while it is moved.
 */
public final class myActionFactory {

    /*
     * private statics. for the move aligne with anouther widget
     */
    private static final BasicStroke STROKE = new BasicStroke(1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 5.0f, new float[]{6.0f, 3.0f}, 0.0f);
    /**
     * Returns the suggested point unchanged, so the widget follows the mouse with no snapping.
     */
    private static final MoveStrategy MOVE_STRATEGY_FREE = new MoveStrategy() {

        /**
         * Determines a location where the widget should be moved.
         *
         * 
         * @param widget the widget
         * @param originalLocation the original location of the widget
         * @param suggestedLocation the location suggested by the default implementation of the move strategy
         * @return the preferred location of the widget
         */
        public Point locationSuggested(Widget widget, Point originalLocation, Point suggestedLocation) {
            return suggestedLocation;
        }
    };
    /**
     * Reads and writes the preferred location, so a move only works for widgets placed by an
     * absolute or preferred-location layout.
     */
    private static final MoveProvider MOVE_PROVIDER_DEFAULT = new MoveProvider() {

        /**
         * Notifies the provider that the widget is going to be changed.
         *
         * @param widget the widget
         */
        public void movementStarted(Widget widget) {
            // do nothing
        }

        /**
         * Notifies the provider that the widget was changed.
         *
         * @param widget the widget
         */
        public void movementFinished(Widget widget) {
            // do nothing
        }

        /**
         * Determines an original location of the widget.
         *
         * Returns the original location of the widget.
         *
         * @param widget the widget
         * @return returns the original location of the widget
         */
        public Point getOriginalLocation(Widget widget) {
            return widget.getPreferredLocation();
        }

        /**
         * Sets a new location of the widget.
         *
         * @param widget the widget
         * @param location the new location
         */
        public void setNewLocation(Widget widget, Point location) {
            widget.setPreferredLocation(location);
        }
    };
    /**
     * Default decorator used when callers pass a null decorator: a blue dashed line, 6 px on and 3
     * px off, from STROKE.
     */
    private static final myAlignWithMoveDecorator ALIGN_WITH_MOVE_DECORATOR_DEFAULT = new myAlignWithMoveDecorator() {

        public ConnectionWidget createLineWidget(Scene scene) {
            ConnectionWidget widget = new ConnectionWidget(scene);
            widget.setStroke(STROKE);
            widget.setForeground(Color.BLUE);
            return widget;
        }
    };
    /*
     * move action widget.
     *
     */
    private static final WidgetAction MOVE_ACTION = createMoveAction(null, null);

    private myActionFactory() {
    }

    /**
     * Creates the same widget move action that is returned by the WidgetFactory.createMoveAction(). An additional
     * functionality for visual alignment to center is added.
     * @param collectionLayer a layer where will be searched to look for nodes which aligning should be done with
     * @param interractionLayer an layer where the AlingWidgets will be added to show what widget is the result of an alignement
     * @param decorator a decorator for the custom alignment visual effect -- a connection widget may be created
     * @return the action
     */
    public static WidgetAction createAlignWithMoveAction(LayerWidget collectionLayer, LayerWidget interractionLayer, myAlignWithMoveDecorator decorator, boolean left) {
        // Always uses outer bounds (true) for alignment.
        return createAlignWithMoveAction(collectionLayer, interractionLayer, decorator, true, left);
    }

    /**
     * Variant whose collector gets an explicit list of children to align with, and always uses
     * outer bounds.
     */
    public static WidgetAction createAlignWithMoveAction(LayerWidget collectionLayer, List<Widget> children, LayerWidget interractionLayer, myAlignWithMoveDecorator decorator, boolean left) {
        assert collectionLayer != null;
        // A null decorator is replaced by the default. The assert only fires when assertions are
        // enabled.
        return createAlignWithMoveAction(new mySingleLayerAlignWithWidgetCollector(collectionLayer, children, true), interractionLayer, decorator != null ? decorator : ALIGN_WITH_MOVE_DECORATOR_DEFAULT, true, left);
    }

    /**
     * Creates the same widget move action that is returned by the WidgetFactory.createMoveAction(). An additional
     * functionality for visual alignment to center is added.
     * @param collectionLayer a layer where will be searched to look for nodes which aligning should be done with
     * @param interractionLayer an layer where the AlingWidgets will be added to show what widget is the result of an alignement
     * @param decorator a decorator for the custom alignment visual effect -- a connection widget may be created
     * @param outerBounds whether the outer bounds should be used in alignement procedure
     * @return the action
     */
    public static WidgetAction createAlignWithMoveAction(LayerWidget collectionLayer, LayerWidget interractionLayer, myAlignWithMoveDecorator decorator, boolean outerBounds, boolean left) {
        assert collectionLayer != null;
        return createAlignWithMoveAction(new mySingleLayerAlignWithWidgetCollector(collectionLayer, outerBounds), interractionLayer, decorator != null ? decorator : ALIGN_WITH_MOVE_DECORATOR_DEFAULT, outerBounds, left);
    }

    /**
     * Creates the same widget move action that is returned by the WidgetFactory.createMoveAction(). An additional
     * functionality for visual alignment to center is added.
     * @param collector a alignment widget collector that allows to enhance various methods about how alignment widget will be searched
     * @param interractionLayer an layer where the AlingWidgets will be added to show what widget is the result of an alignement
     * @param decorator a decorator for the custom alignment visual effect -- a connection widget may be created
     * @param outerBounds whether the outer bounds should be used in alignement procedure
     * @return the action
     */
    public static WidgetAction createAlignWithMoveAction(myAlignWithWidgetCollector collector, LayerWidget interractionLayer, myAlignWithMoveDecorator decorator, boolean outerBounds, boolean left) {
        // The public overloads substitute a default decorator, but callers of this one must pass a
        // non-null decorator themselves.
        assert collector != null && interractionLayer != null && decorator != null;
        // One object acts as both strategy and provider, so snapping and location updates share
        // the same alignment state.
        myAlignWithMoveStrategyProvider sp = new myAlignWithMoveStrategyProvider(collector, interractionLayer, decorator, outerBounds, left);
        return createMoveAction(sp, sp);
    }

    /**
     * Creates an action which may be added to any widget. The action provides a functionality of widget moving.
     * This method is same as WidgetFactory.createMoveAction().
     * @param strategy a strategy implementation
     * @param provider a provider implementation
     * @return the action
     */
    public static WidgetAction createMoveAction(MoveStrategy strategy, MoveProvider provider) {
        return ActionFactory.createMoveAction(strategy, provider);
    }

    /**
     * Creates a move strategy that does not make any modification on a new location suggested to a widget that is moving.
     * @return the move strategy
     */
    public static MoveStrategy createFreeMoveStrategy() {
        return MOVE_STRATEGY_FREE;
    }

    /**
     * Creates a move provider that reads and sets the widget's preferred location.
     * @return the move provider
     */
    public static MoveProvider createDefaultMoveProvider() {
        return MOVE_PROVIDER_DEFAULT;
    }
}
