/*
 * Paints a ScrollComp as a white curly brace over its background colour, with the point at
 * mid-height on the left and the ends to the right at top and bottom. When the component sits
 * inside a ComplexPanel, it also draws a two-pixel bar at the running total height of each child
 * tree panel. installUI and uninstallUI do nothing.
 */
package VisualComponents.TypeEditor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;

public class ScrollBraceUI extends BraceUI {

    /** Creates a new instance of ScrollBraceUI */
    public ScrollBraceUI() {
    }

    /**
     * UIManager calls this for the "BraceUI" class ID; each call returns a new delegate.
     */
    public static ComponentUI createUI(JComponent c) {
        return new ScrollBraceUI();
    }

    public void innt(JComponent c) {
    }

    public void installUI(JComponent c) {
    }

    public void uninstallUI(JComponent c) {
    }

    public void paint(Graphics g, JComponent c) {
        Insets insets = c.getInsets();
        g.translate(insets.left, insets.top);

        int x = insets.left + 1;
        int y = insets.top + 1;
        int width = c.getWidth() - insets.left - insets.right - 1;
        int height = c.getHeight() - insets.top - insets.bottom - 1;
        int h2 = height / 2;
        g.setColor(c.getBackground());
        g.fillRect(x, y, width, height);
        g.setColor(Color.WHITE);
        // For a 20 by 100 area: the two small arcs meet at the point (0,50), the stem runs at x 10
        // from y 25 to 38 and from 62 to 75, and the large arcs curve out to (20,0) and (20,100).
        g.drawArc(0 - width / 2, (height / 2) - (height / 4), width, height / 4, 0, -90);
        g.drawArc(0 - width / 2, height / 2, width, height / 4, 0, 90);
        g.drawArc((width / 2), 0, width, height / 2, 90, 90);
        g.drawArc((width / 2), height - (height / 2), width, height / 2, 180, 90);


        g.drawLine(width / 2, (height / 2) - (height / 8), width / 2, height / 4);
        g.drawLine(width / 2, (height / 2) + (height / 8), width / 2, height - (height / 4));
        //draw a bar across below each child panel
        if (c.getParent() instanceof ComplexPanel) {
            ArrayList<JPanel> panels = ((ComplexPanel) c.getParent()).getTreePanels();
            // Starting at -1 puts each bar on the last pixel row of a child's span. For child
            // heights 40 and 30, the bars fall on rows 39 and 38, then 69 and 68.
            int h = -1;
            for (JPanel panel : panels) {
                h += panel.getHeight();
                g.drawLine(width / 2, h, width, h);
                g.drawLine(width / 2, h - 1, width, h - 1);
            }
        }
    }
}
