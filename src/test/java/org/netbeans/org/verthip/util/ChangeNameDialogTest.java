/*
 * Tests ChangeNameDialog by showing it modally and answering it with a Swing Timer that types a
 * name into the first text field and clicks the button with a given label. find searches the
 * component tree for that field and button. The test checks the return status and entered name for
 * the done button, then the return status for the cancel button.
 */
package org.netbeans.org.verthip.util;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ChangeNameDialogTest {

    /**
     * Depth-first search that returns the first match. A non-null text is checked against
     * AbstractButton text, so it should only be passed when searching for buttons.
     */
    public static Component find(Container c, Class<?> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return child;
            }
            Component found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Shows the modal dialog and, once it is up, types name and clicks the button labelled button.
     */
    public static void answer(final JDialog dialog, final String name, final String button) {
        // The timer fires every 50 ms on the event thread, which keeps running while the modal
        // setVisible call blocks. This lets the answer happen while the dialog is open.
        final Timer timer = new Timer(50, null);
        timer.addActionListener(e -> {
            // The timer waits until the dialog is showing and then stops, so the name is typed and
            // the button clicked only once.
            if (dialog.isShowing()) {
                timer.stop();
                ((JTextField) find(dialog, JTextField.class, null)).setText(name);
                ((AbstractButton) find(dialog, AbstractButton.class, button)).doClick();
            }
        });
        timer.start();
        // For a modal dialog this call returns only once the dialog is hidden, so the caller's
        // assertions see the final state.
        dialog.setVisible(true);
    }

    @Test
    public void doneReturnsTheTypedNameAndCancelReturnsZero() {
        ChangeNameDialog dialog = new ChangeNameDialog(null, true, "old");
        dialog.setDoneButtonName("Set name");
        // The done button is renamed first and then found by its new label.
        answer(dialog, "new", "Set name");
        assertEquals(ChangeNameDialog.RET_OK, dialog.getReturnStatus());
        assertEquals("new", dialog.getNewName());

        dialog = new ChangeNameDialog(null, true, "old");
        dialog.setCancelButtonName("Keep");
        answer(dialog, "other", "Keep");
        assertEquals(ChangeNameDialog.RET_CANCEL, dialog.getReturnStatus());
    }
}
