/*
 * Draws a TreeNodeControler as a light blue box holding its type name, with a white triangle
 * outline at the right edge, and handles its mouse clicks. A left click flips the component's
 * expanded flag. A right click opens a popup whose items report back to actionPerformed in this
 * same delegate. Only the rename item acts: it asks for a new name and passes it to renameNode on
 * the component last right-clicked. Minimum and preferred sizes are the same fixed font-based
 * size.
 */
package VisualComponents.TypeEditor;

import VisualComponents.Colour.Colour;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.FontRenderContext;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;

public class leafTreeNodeUI extends TreeNodeUI implements MouseListener, MouseMotionListener, ActionListener
{

    private Graphics2D gg;

    /**
     * Set on each right click and read by actionPerformed, so menu actions apply to the component
     * the popup was opened on.
     */
    private TreeNodeControler theTree;

    public leafTreeNodeUI()
    {
        super();
    }

    /**
     * UIManager calls this factory once per component, so each component gets its own instance;
     * that matters because theTree is kept per delegate.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new leafTreeNodeUI();
    }

    public void innt(JComponent c)
    {
        theTree = (TreeNodeControler) c;
    }

    /**
     * Registers this delegate for both mouse and mouse motion events; uninstallUI removes the same
     * two.
     */
    public void installUI(JComponent c)
    {
        TreeNodeControler con = (TreeNodeControler) c;

        con.addMouseListener(this);
        con.addMouseMotionListener(this);
    }

    public void uninstallUI(JComponent c)
    {
        TreeNodeControler shuttle = (TreeNodeControler) c;

        shuttle.removeMouseListener(this);
        shuttle.removeMouseMotionListener(this);
    }

    public void paint(Graphics g, JComponent c)
    {
        TreeNodeControler tree = (TreeNodeControler) c;

        Insets insets = c.getInsets();

        g.translate(insets.left, insets.top);

        // The graphics are already shifted by the insets, so the fill starts at 1, 1 from there.
        int x = 1;
        int y = 1;
        // Example: a 100x40 component with no insets gives width 99, height 39 and h2 19, so the
        // fill covers 99x39 starting at (1,1).
        int width = c.getWidth() - insets.left - insets.right - 1;
        int height = c.getHeight() - insets.top - insets.bottom - 1;
        int h2 = height / 2;

        gg = (Graphics2D) g;

        FontRenderContext frc = gg.getFontRenderContext();

        String text = tree.getNode().getTheActualType();

        int textHeight = g.getFontMetrics().getHeight();

        g.setColor(new Color(153, 205, 255));
        g.fillRect(x, y, width, height);
        g.setColor(Color.BLACK);


        g.setColor(Color.WHITE);
        // The text starts one eighth of the way in and sits just below the middle. For width 99,
        // h2 19 and a 16-pixel line height, x is 12 and the baseline is at 19 + 4 = 23.
        g.drawString(text, width / 8, h2 + textHeight / 4);

        g.setColor(Color.WHITE);

        // The triangle's upright side lies on the right edge and its tip points left, a quarter of
        // the width in. For width 99 and height 39 the points are (99,0), (99,39) and (75,19).
        int[] xpoints =
        {
            width, width, width - width / 4
        };

        int[] ypoints =
        {
            0, height, h2
        };

        g.drawPolygon(xpoints, ypoints, 3);
    }

    private void drawTextBox(Graphics g, int x, int y, int width, int height, String text)
    {
        FontRenderContext frc = gg.getFontRenderContext();

        int stringwidth = g.getFont().getStringBounds(text, frc).getBounds().width;

        int xpos = (width - stringwidth) / 2;

        g.setColor(Colour.myBlue);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        g.drawString(text, xpos, height / 2);
    }

    private void leftmouseClicked(MouseEvent e)
    {
        TreeNodeControler controler = (TreeNodeControler) e.getComponent();

        // Only the flag changes; no repaint or layout is requested here.
        controler.setExpanded(!controler.isExpanded());
    }

    private void rightmouseClicked(MouseEvent e)
    {
        // Stores the clicked component so the later menu action knows which node to act on.
        theTree = (TreeNodeControler) e.getComponent();

        JPopupMenu popup = new JPopupMenu();

        JMenuItem menuItem1 = new JMenuItem("Insert Complex Type Node");

        menuItem1.addActionListener(this);

        // Each item's number travels as its action command, and actionPerformed tells the items
        // apart by it.
        menuItem1.setActionCommand("1");

        popup.add(menuItem1);

        JMenuItem menuItem2 = new JMenuItem("Insert Basic Type Node");

        menuItem2.addActionListener(this);

        menuItem2.setActionCommand("2");

        popup.add(menuItem2);

        //delete node
        JMenuItem menuItem3 = new JMenuItem("Remove Selected");

        menuItem3.setActionCommand("3");

        menuItem3.addActionListener(this);

        popup.add(menuItem3);

        popup.addSeparator();

        JMenuItem menuItem4 = new JMenuItem("rename");

        menuItem4.setActionCommand("4");

        menuItem4.addActionListener(this);

        popup.add(menuItem4);

        popup.show(e.getComponent(), e.getX(), e.getY());// pop the menu up at the components X+Ypos

    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseClicked(MouseEvent e)
    {
        // Buttons other than left and right, such as the middle button, are ignored.
        if (SwingUtilities.isLeftMouseButton(e))
        {
            leftmouseClicked(e);
        }
        else if (SwingUtilities.isRightMouseButton(e))
        {
            rightmouseClicked(e);
        }
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    public void mouseDragged(MouseEvent e)
    {
    }

    public void mouseMoved(MouseEvent e)
    {
    }

    /**
     * The text argument is not used. Width is 10 doubled to 20, and height is two font line
     * heights (16 gives 32), so every name gets the same 20x32 box.
     */
    private Dimension getMinimumTextSize(String text, TreeNodeControler t)
    {
        Font font = t.getFont();

        FontMetrics fm = t.getFontMetrics(font);

        int width = 10;

        width += width;

        int height = fm.getHeight() + fm.getHeight();

        return new Dimension(width, height);
    }

    public Dimension getMinimumSize(JComponent c)
    {
        TreeNodeControler tree = (TreeNodeControler) c;

        return getMinimumTextSize(tree.getNode().getTheActualType(), tree);
    }

    public Dimension getPreferredSize(JComponent c)
    {
        TreeNodeControler tree = (TreeNodeControler) c;

        // Preferred size equals minimum size, so layouts never grow a node past it by preference.
        return getMinimumTextSize(tree.getNode().getTheActualType(), tree);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Each command is written to standard error before it is handled.
        System.err.println("action " + e.getActionCommand());

        if (e.getActionCommand() == "1")
        {
        }
        else if (e.getActionCommand() == "2")
        {
        }
        else if (e.getActionCommand() == "3")
        {
        }
        else if (e.getActionCommand() == "4")
        {
            // The text field only carries the current name; it is the input dialog's parent
            // component and supplies the initial input.
            JTextField name = new JTextField(theTree.getTheActualType());
            String change = JOptionPane.showInputDialog(name, "Edit Type name ", name.getText());

            // Cancelling the dialog returns null and leaves the name unchanged; the repaint
            // happens either way.
            if (change != null)
            {
                theTree.renameNode(change);
            }

            theTree.repaint();
        }
    }
}
