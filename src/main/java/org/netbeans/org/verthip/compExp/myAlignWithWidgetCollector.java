package org.netbeans.org.verthip.compExp;

import java.awt.Rectangle;
import java.util.Collection;

import org.netbeans.api.visual.widget.Widget;

/**
 * Collects the regions and widgets a moved widget can be aligned with.
 */
public interface myAlignWithWidgetCollector {

    /**
     * Rectangles the moved widget may be aligned with.
     */
    Collection<Rectangle> getRegions (Widget widget);
    Widget getWidgetAlligned(Widget widget);
}
