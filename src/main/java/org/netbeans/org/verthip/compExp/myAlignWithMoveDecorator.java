package org.netbeans.org.verthip.compExp;

import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.Scene;

/**
 * Creates the line widget shown while a widget is aligned during a move.
 */
public interface myAlignWithMoveDecorator {
    /**
     * Called to create the guide line shown during an aligned move.
     */
    ConnectionWidget createLineWidget (Scene scene);
}
