/*
 * Sizes and places components on a fixed grid of equal cells, using the Rectangle stored for each
 * component. The size queries find the smallest cell that fits every constrained component's
 * preferred or minimum size and multiply it by the grid. layoutContainer instead splits the
 * container's actual inner area among the cells. A component with no stored Rectangle is neither
 * measured nor positioned, so it keeps whatever bounds it already had.
 */
package VisualComponents.utilites;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;

/**
 * Lays components out on a grid of equal cells; each component covers the cells of its Rectangle
 * constraint (x, y, width, height counted in cells).
 */
public class GraphPaperLayout implements LayoutManager2 {

    private Dimension gridSize;
    private HashMap<Component, Rectangle> constraints = new HashMap<Component, Rectangle>();

    public GraphPaperLayout(Dimension gridSize) {
        this.gridSize = gridSize;
    }

    public void addLayoutComponent(Component comp, Object constraint) {
        // The constraint is copied, so later changes to the caller's Rectangle do not move the
        // component; a constraint of any other type fails the cast.
        constraints.put(comp, new Rectangle((Rectangle) constraint));
    }

    /**
     * A name carries no cell rectangle, so components added this way get no bounds from this
     * layout.
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * The largest cell any component needs, times the grid, plus the insets.
     */
    private Dimension layoutSize(Container parent, boolean preferred) {
        int cellWidth = 0, cellHeight = 0;
        for (Component comp : parent.getComponents()) {
            Rectangle rect = constraints.get(comp);
            if (rect != null) {
                Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
                // This is ceiling division per cell: a 50-pixel-wide component spanning 3 cells
                // needs (50 + 3 - 1) / 3 = 17 pixels per cell, and 3 × 17 = 51 covers it.
                cellWidth = Math.max(cellWidth, (d.width + rect.width - 1) / rect.width);
                cellHeight = Math.max(cellHeight, (d.height + rect.height - 1) / rect.height);
            }
        }
        Insets insets = parent.getInsets();
        return new Dimension(cellWidth * gridSize.width + insets.left + insets.right,
                cellHeight * gridSize.height + insets.top + insets.bottom);
    }

    /**
     * Divides the space inside the insets evenly between the grid's cells.
     */
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        int height = parent.getHeight() - insets.top - insets.bottom;
        for (Component comp : parent.getComponents()) {
            Rectangle rect = constraints.get(comp);
            if (rect != null) {
                // Each edge is scaled from its cell index, and the size is the difference of two
                // scaled edges, so rounding never opens gaps between neighbours. With a width of
                // 100 over 3 cells, the cells start at 0, 33 and 66 and end at 33, 66 and 100.
                int x = rect.x * width / gridSize.width, y = rect.y * height / gridSize.height;
                comp.setBounds(insets.left + x, insets.top + y,
                        (rect.x + rect.width) * width / gridSize.width - x,
                        (rect.y + rect.height) * height / gridSize.height - y);
            }
        }
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }
}
