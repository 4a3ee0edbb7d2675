package org.netbeans.org.verthip.myanchor;

import java.awt.Point;
import java.awt.Rectangle;

import org.netbeans.api.visual.anchor.Anchor;
import org.netbeans.api.visual.widget.Widget;

/**
 * Anchors fixed to the middle of a pin widget's right edge (source pins) or left edge (sink pins).
 */
public class myAnchorFactory {

    public enum myDirectionalAnchorKind {

        LEFT, RIGHT
    }

    /**
     * A null widget gives null, which detaches that end of the connection.
     */
    public static Anchor createDirectionalAnchor(Widget widget, myDirectionalAnchorKind kind) {
        return widget != null ? new myDirectionalAnchor(widget, kind) : null;
    }

    private static class myDirectionalAnchor extends Anchor {

        private final myDirectionalAnchorKind kind;

        myDirectionalAnchor(Widget widget, myDirectionalAnchorKind kind) {
            super(widget);
            this.kind = kind;
        }

        public Result compute(Entry entry) {
            Widget widget = getRelatedWidget();
            // Bounds are local to the pin, so they are converted to scene coordinates, where
            // connections are drawn.
            Rectangle bounds = widget.convertLocalToScene(widget.getBounds());
            // Integer halving: y 40 with a height of 11 gives 45.
            int y = bounds.y + bounds.height / 2;
            if (kind == myDirectionalAnchorKind.RIGHT) {
                // The direction tells the router which way the line leaves the pin.
                return new Result(new Point(bounds.x + bounds.width, y), Direction.RIGHT);
            }
            return new Result(new Point(bounds.x, y), Direction.LEFT);
        }
    }
}
