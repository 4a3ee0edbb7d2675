/*
 * Lays out two buttons on a 5-by-4 GraphPaperLayout grid, each with a cell rectangle as its
 * constraint, inside a panel with insets of 1 top, 2 left, 3 bottom and 4 right. The tests check
 * that each button fills its cells and that the preferred size is the largest wanted cell times
 * the grid.
 */
package VisualComponents.utilites;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GraphPaperLayoutTest {

    private JPanel panel = new JPanel(new GraphPaperLayout(new Dimension(5, 4)));
    private JButton one = new JButton("1");
    private JButton two = new JButton("2");

    public GraphPaperLayoutTest() {
        panel.setBorder(new EmptyBorder(1, 2, 3, 4));
        one.setPreferredSize(new Dimension(30, 10));
        two.setPreferredSize(new Dimension(20, 50));
        panel.add(one, new Rectangle(0, 0, 1, 1));
        panel.add(two, new Rectangle(3, 1, 2, 2));
    }

    @Test
    public void componentsCoverTheCellsOfTheirRectangles() {
        // Inside the insets the area is 500 by 200, so each cell is 100 by 50; button two, at cell
        // 3,1 spanning 2 by 2, starts at 2 + 300 and 1 + 50 and is 200 by 100.
        panel.setSize(2 + 500 + 4, 1 + 200 + 3);
        panel.doLayout();
        assertEquals(new Rectangle(2, 1, 100, 50), one.getBounds());
        assertEquals(new Rectangle(302, 51, 200, 100), two.getBounds());
    }

    /**
     * The largest cell wanted is 30 wide (button 1) and 25 high (button 2 over two rows).
     */
    @Test
    public void preferredSizeIsTheLargestCellTimesTheGridPlusInsets() {
        // That gives 30 times 5 columns plus 2 + 4 of insets, and 25 times 4 rows plus 1 + 3 of
        // insets: 156 by 104.
        assertEquals(new Dimension(30 * 5 + 6, 25 * 4 + 4), panel.getPreferredSize());
    }
}
