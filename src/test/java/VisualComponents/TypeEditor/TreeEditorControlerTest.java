/*
 * Lays out a three-level type tree (root, child, leaf) in a TreeEditorControler and checks what
 * its panels show. Each complex node gets a ComplexPanel and each basic node a BasicPanel, and
 * typeEditorDialogTest.find returns them in component order. The tests cover hiding under a
 * collapsed root, expansion by an insert from the popup, row placement in the GridBagLayout, and
 * text fields refreshed after undo through the shared ExtendedUndoManager.
 */
package VisualComponents.TypeEditor;

import DataStructure.Type.BasicType;
import DataStructure.Type.ComplexType;

import UndoHelperClasses.ExtendedUndoManager;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JTextField;

import org.junit.Test;

import static VisualComponents.TypeEditor.BasicPanelTest.field;
import static VisualComponents.TypeEditor.typeEditorDialogTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TreeEditorControlerTest {

    /**
     * JUnit 4 builds a fresh instance for each test method, so every test starts from its own
     * manager, controller and tree.
     */
    private ExtendedUndoManager manager = new ExtendedUndoManager();
    private TreeEditorControler con = new TreeEditorControler(manager);
    private ComplexType root = new ComplexType("root");
    private ComplexType child = new ComplexType("child");
    private BasicType leaf = new BasicType("leaf", 8, 0, false);

    /**
     * root is marked as the tree's root before any children are added; child joins root, and then
     * leaf joins child.
     */
    public TreeEditorControlerTest() {
        root.setRoot(true);
        root.addElement(child);
        child.addElement(leaf);
    }

    @Test
    public void collapsedRootHidesGrandchildren() {
        root.setExpanded(false);
        con.setModel(root);
        // find returns the root's own ComplexPanel first, so index 1 is child's panel and the only
        // BasicPanel belongs to leaf.
        assertFalse(find(con, ComplexPanel.class).get(1).isVisible());
        assertFalse(find(con, BasicPanel.class).get(0).isVisible());
    }

    /**
     * Inserting from the popup of a collapsed node expands it and shows the children it had.
     */
    @Test
    public void insertIntoACollapsedNodeShowsItsChildren() {
        root.setExpanded(false);
        con.setModel(root);
        ComplexPanel rootPanel = find(con, ComplexPanel.class).get(0);
        // The event goes straight to the root panel's actionPerformed with command "2", with no
        // menu on screen.
        rootPanel.actionPerformed(new ActionEvent(rootPanel, ActionEvent.ACTION_PERFORMED, "2"));
        assertTrue(find(con, ComplexPanel.class).get(1).isVisible());
        assertTrue(find(con, BasicPanel.class).get(0).isVisible());
    }

    /**
     * Three leaves of one node take the three rows after each other.
     */
    @Test
    public void leavesTakeConsecutiveRows() {
        child.addElement(new BasicType("second", 8, 0, false));
        child.addElement(new BasicType("third", 8, 0, false));
        con.setModel(root);
        GridBagLayout layout = (GridBagLayout) con.getLayout();
        for (int i = 0; i < 3; i++) {
            // gridy is read from the constraints the layout stored, so the three leaves must sit
            // in rows 0, 1 and 2, in the order they were added.
            assertEquals(i, layout.getConstraints(find(con, BasicPanel.class).get(i)).gridy);
        }
    }

    /**
     * After Undo of a rename the hidden text field holds the restored name, so the next hover
     * does not commit the undone one again.
     */
    @Test
    public void undoOfARenameRefreshesTheTextField() throws Exception {
        con.setModel(root);
        BasicPanel basic = find(con, BasicPanel.class).get(0);
        JTextField basicField = (JTextField) field(basic, "NameText");
        basicField.setText("renamed");
        // updateName commits the field's text as the node's name and makes an undoable edit; the
        // complex panel does the same below, which is why there are two undos.
        basic.updateName();
        ComplexPanel complex = find(con, ComplexPanel.class).get(1);
        JTextField complexField = (JTextField) field(complex, "nameFeild");
        complexField.setText("renamed too");
        complex.updateName();

        // Undo runs newest first: the first call reverts child's rename and the second reverts
        // leaf's.
        manager.undo();
        manager.undo();
        assertEquals("leaf", basicField.getText());
        assertEquals("child", complexField.getText());
    }
}
