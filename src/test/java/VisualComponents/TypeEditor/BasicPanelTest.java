/*
 * Checks that BasicPanel's Length spinner keeps a BasicType's binary point no larger than its
 * width, and that it updates both the BP spinner's value and its maximum. It also checks that each
 * change reaches an ExtendedUndoManager as a single undoable edit. The spinners are private
 * fields, so field reads them by reflection.
 */
package VisualComponents.TypeEditor;

import DataStructure.Type.BasicType;

import UndoHelperClasses.ExtendedUndoManager;

import java.lang.reflect.Field;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BasicPanelTest {

    /**
     * Looks the field up on the object's own class only, since getDeclaredField does not search
     * superclasses; typeEditorDialogTest and TreeEditorControlerTest use it too.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * The BP spinner's maximum must equal the width, which is how the panel keeps a binary point
     * from being set beyond it.
     */
    private static void assertBits(BasicType type, int width, int binaryPoint, JSpinner bp) {
        assertEquals(width, type.getWidth());
        assertEquals(binaryPoint, type.getBinaryPoint());
        assertEquals(binaryPoint, bp.getValue());
        assertEquals(width, ((SpinnerNumberModel) bp.getModel()).getMaximum());
    }

    /**
     * A Length change keeps the binary point within 0..width, both spinners follow, and the
     * change undoes and redoes as one edit.
     */
    @Test
    public void lengthChangeKeepsTheBinaryPointWithinTheWidth() throws Exception {
        BasicType type = new BasicType(8, 5, false);
        BasicPanel panel = new BasicPanel(type);
        ExtendedUndoManager manager = new ExtendedUndoManager();
        panel.addUndoableEditListener(manager);
        JSpinner length = (JSpinner) field(panel, "LengthSpinner");
        JSpinner bp = (JSpinner) field(panel, "BPSpinner");

        // Width 4 is below the binary point 5, so the point is pulled down to 4 along with it.
        length.setValue(4);
        assertBits(type, 4, 4, bp);
        // Both values changed, yet the manager offers one edit named after the width, and a single
        // undo restores 8 and 5 together.
        assertEquals("Undo Width", manager.getUndoPresentationName());
        manager.undo();
        assertBits(type, 8, 5, bp);
        manager.redo();
        assertBits(type, 4, 4, bp);

        // A binary point at the full width follows it down to 0 and back up.
        BasicType bit = new BasicType("bit");
        panel = new BasicPanel(bit);
        panel.addUndoableEditListener(manager);
        length = (JSpinner) field(panel, "LengthSpinner");
        bp = (JSpinner) field(panel, "BPSpinner");
        length.setValue(0);
        length.setValue(1);
        assertBits(bit, 1, 1, bp);
        // Undo reverses only the last Length change, going back to width 0, where the point was
        // also 0.
        manager.undo();
        assertBits(bit, 0, 0, bp);
        new BasicPanel(bit);
    }
}
