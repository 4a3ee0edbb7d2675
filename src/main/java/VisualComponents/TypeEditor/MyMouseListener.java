package VisualComponents.TypeEditor;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.MouseInputAdapter;

/**
 * Attached to a field's label: on mouse enter the label is swapped out for the field's editor.
 */
public class MyMouseListener extends MouseInputAdapter {

    private JLabel label;
    private JComponent editor;

    public MyMouseListener(JLabel label, JComponent editor) {
        this.label = label;
        this.editor = editor;
    }

    /**
     * Nothing here brings the label back. On a spinner, exitMouseListener does that when the
     * pointer leaves.
     */
    public void mouseEntered(MouseEvent e) {
        label.setVisible(false);
        editor.setVisible(true);
    }
}
