/*
 * End marker widget: always the minimum width, and as tall as the scene's client area but never
 * shorter than its minimum height.
 */
package org.netbeans.org.verthip.compExp;

import java.awt.Dimension;
import java.awt.Rectangle;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.util.colours;

public class endsWidget extends Widget {

    Scene thescene;

    public endsWidget(Scene scene) {
        super(scene);
        thescene = scene;
        setMinimumSize(new Dimension(100, 150));
        setBackground(colours.lightgreen);
        setOpaque(true);
    }

    @Override
    protected Rectangle calculateClientArea() {
        Rectangle rect = new Rectangle();
        rect.setBounds(0, 0, getMinimumSize().width, thescene.getClientArea().height);
        // For example, when the scene is 120 tall, the 100x120 rectangle does not contain 100x150,
        // so the minimum 100x150 is returned.
        if (rect.contains(new Rectangle(getMinimumSize()))) {
            return rect;
        }
        return new Rectangle(getMinimumSize());
    }


}
