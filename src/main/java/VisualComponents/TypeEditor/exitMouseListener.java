package VisualComponents.TypeEditor;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.event.MouseInputAdapter;

/**
 * Attached to a spinner: when the pointer leaves it, the spinner is hidden and its label shows the
 * value again. It is also attached to the spinner's text field and arrow buttons, so a quick exit
 * through one of them hides it too, also after a new spinner model has brought a new editor.
 */
public class exitMouseListener extends MouseInputAdapter implements PropertyChangeListener {

    private JComponent editor;
    private JLabel label;

    public exitMouseListener(JComponent editor, JLabel label) {
        this.editor = editor;
        this.label = label;
        if (editor instanceof JSpinner) {
            // Exits through the arrow buttons reach only the buttons and not the spinner, so each
            // child gets this listener too.
            for (Component child : editor.getComponents()) {
                child.addMouseListener(this);
            }
            ((JSpinner.DefaultEditor) ((JSpinner) editor).getEditor()).getTextField().addMouseListener(this);
            // The "editor" property fires when the spinner's editor is replaced, for example by a
            // new model. Without it, the new text field would never hide the spinner.
            editor.addPropertyChangeListener("editor", this);
        }
    }

    /**
     * The new editor must be a JSpinner.DefaultEditor, as at construction. The old text field
     * keeps this listener.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        ((JSpinner.DefaultEditor) evt.getNewValue()).getTextField().addMouseListener(this);
    }

    public void mouseExited(MouseEvent e) {
        // Leaving for one of the spinner's own parts is not leaving the spinner.
        if (editor.getMousePosition(true) != null) {
            return;
        }
        editor.setVisible(false);
        if (editor instanceof JSpinner) {
            // Only a spinner writes its value back. For any other editor the label keeps its old
            // text.
            label.setText(((JSpinner) editor).getValue().toString());
        }
        label.setVisible(true);
    }
}
