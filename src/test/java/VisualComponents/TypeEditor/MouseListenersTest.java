package VisualComponents.TypeEditor;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MouseListenersTest {

    private static void send(Component c, int id) {
        // The event goes straight to the component, so its coordinates do not matter.
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, 0, 0, 0, false));
    }

    /**
     * As BasicPanel joins them: hovering the label swaps in its spinner, and leaving the spinner,
     * here through its text field after a new model brought a new editor, shows the value again.
     */
    @Test
    public void hoverShowsTheEditorAndLeavingShowsTheValue() {
        JLabel label = new JLabel("8");
        JSpinner spinner = new JSpinner(new SpinnerNumberModel(8, 0, 10, 1));
        JPanel panel = new JPanel();
        panel.add(label);
        panel.add(spinner);
        // The spinner starts hidden and the label shows the value, as in the panel.
        spinner.setVisible(false);
        label.addMouseListener(new MyMouseListener(label, spinner));
        spinner.addMouseListener(new exitMouseListener(spinner, label));

        send(label, MouseEvent.MOUSE_ENTERED);
        assertFalse(label.isVisible());
        assertTrue(spinner.isVisible());

        // A new model brings a new editor, and leaving through its text field must still reach the
        // spinner's listener.
        spinner.setModel(new SpinnerNumberModel(3, 0, 4, 1));
        send(((JSpinner.DefaultEditor) spinner.getEditor()).getTextField(), MouseEvent.MOUSE_EXITED);
        assertFalse(spinner.isVisible());
        assertTrue(label.isVisible());
        // On leaving, the label takes the spinner's current value.
        assertEquals("3", label.getText());
    }
}
