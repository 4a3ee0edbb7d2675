package VisualComponents.TypeEditor;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.MouseInputAdapter;

/**
 * This Mouse Listener is attached to the feilds with names in them.
 * Name Feild and the label that is swapped in and out
 */
public class NameMouseListener extends MouseInputAdapter {
    private JLabel Name;
    private JTextField NameText;
    private JPanel panel;

    public NameMouseListener() {
    }

    public NameMouseListener(BasicPanel panel, JLabel watch, JTextField change) {
        Name = watch;
        NameText = change;
        this.panel = panel;
    }

    public NameMouseListener(ComplexPanel panel, JLabel watch, JTextField change) {
        Name = watch;
        NameText = change;
        this.panel = panel;
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
        //make the name feilds editable
        Name.setVisible(false);
        NameText.setVisible(true);
    }

    public void mouseExited(MouseEvent e) {
        //if not trying to copy/paste etc undraw the textfeild and put up the label agen
        if (NameText.getCaret().getDot() == NameText.getCaret().getMark()) {
            NameText.setVisible(false);
            Name.setVisible(true);
        }

        // Commits only when the text differs from the label, so a plain hover posts no undo edit.
        if (!Name.getText().equals(NameText.getText())) {
            if (panel instanceof BasicPanel) {
                ((BasicPanel) panel).updateName();
            } else if (panel instanceof ComplexPanel) {
                ((ComplexPanel) panel).updateName();
            }
        }

    }
}
