package VisualComponents.TypeEditor;

import DataStructure.Type.BasicType;
import DataStructure.Type.ComplexType;

import UndoHelperClasses.ExtendedUndoManager;

import javax.swing.JTextField;

import org.junit.Test;

import static VisualComponents.TypeEditor.BasicPanelTest.field;
import static VisualComponents.TypeEditor.typeEditorDialogTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class TreeEditorControlerTest {

    private ExtendedUndoManager manager = new ExtendedUndoManager();
    private TreeEditorControler con = new TreeEditorControler(manager);
    private ComplexType root = new ComplexType("root");
    private ComplexType child = new ComplexType("child");
    private BasicType leaf = new BasicType("leaf", 8, 0, false);

    public TreeEditorControlerTest() {
        root.setRoot(true);
        root.addElement(child);
        child.addElement(leaf);
    }

    @Test
    public void collapsedRootHidesGrandchildren() {
        root.setExpanded(false);
        con.setModel(root);
        assertFalse(find(con, ComplexPanel.class).get(1).isVisible());
        assertFalse(find(con, BasicPanel.class).get(0).isVisible());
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
        basic.updateName();
        ComplexPanel complex = find(con, ComplexPanel.class).get(1);
        JTextField complexField = (JTextField) field(complex, "nameFeild");
        complexField.setText("renamed too");
        complex.updateName();

        manager.undo();
        manager.undo();
        assertEquals("leaf", basicField.getText());
        assertEquals("child", complexField.getText());
    }
}
