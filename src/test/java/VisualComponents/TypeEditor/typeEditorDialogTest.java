/*
 * Opens a typeEditorDialog on a terminal whose data type is one of two candidate types and checks
 * that the combo preselects it. It then moves a ChrisSlider inside the dialog to make an edit, and
 * follows the Undo button as it becomes enabled, takes its tooltip, is clicked and becomes
 * disabled again. find walks the component tree and is shared with the other TypeEditor tests.
 */
package VisualComponents.TypeEditor;

import DataStructure.Terminal;
import DataStructure.Type.BasicType;
import DataStructure.Type.Type;

import VisualComponents.MySlider.ChrisSlider;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;

import org.junit.Test;
import org.openide.util.NbBundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class typeEditorDialogTest {

    /**
     * The components of the given class under c, in tree order.
     */
    static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Depth-first: a match is added before anything inside it, and every Container is searched
        // whether or not it matched, so panels nested inside panels of the same class are found
        // too.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /**
     * Opened on a terminal, the combo shows the terminal's type; an edit in the editor below
     * reaches the dialog's ExtendedUndoManager, which enables Undo named after the edit.
     */
    @Test
    public void comboShowsTheTerminalsTypeAndAnEditEnablesUndo() throws Exception {
        BasicType other = new BasicType("other", 4, 0, false);
        BasicType pixel = new BasicType("pixel", 8, 0, false);
        Terminal terminal = new Terminal(null, "t", Terminal.SOURCE);
        terminal.setDataType(pixel);
        typeEditorDialog dialog = new typeEditorDialog(null, false,
                new ArrayList<Type>(Arrays.asList(other, pixel)), terminal);
        // The combo is private and is read through BasicPanelTest.field; its selection must be the
        // very object the terminal holds.
        assertSame(pixel, ((JComboBox) BasicPanelTest.field(dialog, "SelectCombo")).getSelectedItem());

        JButton undo = null;
        for (JButton button : find(dialog.getContentPane(), JButton.class)) {
            // The Undo button is picked out by the text it takes from the dialog's resource
            // bundle, so the test keeps working if that text changes.
            if (button.getText().equals(NbBundle.getMessage(typeEditorDialog.class, "typeEditorDialog.undoButton.text"))) {
                undo = button;
            }
        }
        assertFalse(undo.isEnabled());
        // Setting the slider's binary point to 3 is the edit; it has to reach the undo manager
        // under the name "Binary Point".
        find(dialog.getContentPane(), ChrisSlider.class).get(0).setBinaryPoint(3);
        assertTrue(undo.isEnabled());
        assertEquals("Undo Binary Point", undo.getToolTipText());
        undo.doClick();
        // pixel was built with binary point 0, so the single undo restores it and leaves nothing
        // more to undo.
        assertEquals(0, pixel.getBinaryPoint());
        assertFalse(undo.isEnabled());
        dialog.dispose();
    }
}
