/*
 * Checks the property events a TreeNodeControler fires: "node" on setNode, then "border" on
 * setSelected. It also checks that a rename reaches the controller's label even when it was built
 * on null. The static block maps TreeNodeUI's class ID to leafTreeNodeUI in the UIManager before
 * any controller is built, so a lookup by that ID yields leafTreeNodeUI.
 */
package VisualComponents.TypeEditor;

import DataStructure.Type.ComplexType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.Test;

import static VisualComponents.TypeEditor.typeEditorDialogTest.find;
import static org.junit.Assert.assertEquals;

public class TreeNodeControlerTest {

    static {
        UIManager.put(TreeNodeUI.UI_CLASS_ID, leafTreeNodeUI.class.getName());
    }

    @Test
    public void listenersHearTheNodeAndTheSelection() {
        TreeNodeControler tree = new TreeNodeControler(new ComplexType("a"));
        List<String> names = new ArrayList<String>();
        tree.addPropertyChangeListener(e -> names.add(e.getPropertyName()));
        tree.setNode(new ComplexType("b"));
        tree.setSelected(true);
        // The listener is added after construction, so only the two calls below it are heard, in
        // this order and with nothing in between.
        assertEquals(Arrays.asList("node", "border"), names);
    }

    /**
     * Built on no node, the controller takes an empty one; a rename shows in its label.
     */
    @Test
    public void renameOfANodeGivenAsNullShowsInTheLabel() {
        TreeNodeControler tree = new TreeNodeControler(null);
        tree.renameNode("renamed");
        // The first JLabel found under the controller is the one that shows the node's name.
        assertEquals("renamed", find(tree, JLabel.class).get(0).getText());
    }
}
