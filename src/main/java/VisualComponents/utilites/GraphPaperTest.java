/*
 * Builds a panel laid out by GraphPaperLayout with a 5 by 5 Dimension, adds six numbered buttons
 * each with a Rectangle constraint, and shows it in a frame from the event dispatch thread.
 */
package VisualComponents.utilites;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class GraphPaperTest extends JPanel {

    public GraphPaperTest() {
        super();
        // Set before the buttons are added, so each Rectangle passed to add reaches this layout as
        // that button's constraint.
        setLayout(new GraphPaperLayout(new Dimension(5, 5)));

        add(new JButton("1"), new Rectangle(0, 0, 1, 1));
        add(new JButton("2"), new Rectangle(2, 0, 2, 1));
        add(new JButton("3"), new Rectangle(1, 1, 1, 2));
        // Button 4 starts at (3, 2) with size 2 by 2, so x plus width reaches 5, the Dimension's
        // width.
        add(new JButton("4"), new Rectangle(3, 2, 2, 2));
        add(new JButton("5"), new Rectangle(0, 4, 1, 1));
        add(new JButton("6"), new Rectangle(2, 3, 1, 2));
    }

    private static void createAndShowGUI() {

        JFrame frame = new JFrame("GraphPaperTest");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        JComponent newContentPane = new GraphPaperTest();
        newContentPane.setOpaque(true); //content panes must be opaque
        frame.setContentPane(newContentPane);

        //Display the window.
        frame.pack();
        frame.setVisible(true);
    }

    public static void main(String[] args) {

        //Schedule a job for the event dispatch thread:
        //creating and showing this application's GUI.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                createAndShowGUI();
            }
        });
    }
}
