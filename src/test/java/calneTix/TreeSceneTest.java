package calneTix;

import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Project;
import DataStructure.Terminal;
import DataStructure.Type.BasicType;

import VisualComponents.TypeEditor.typeEditorDialog;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;
import org.netbeans.org.verthip.util.ChangeNameDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.netbeans.org.verthip.util.ChangeNameDialogTest.find;

public class TreeSceneTest {

    /**
     * "add interal input terminal..." asks a name and a type; the new terminal is added to the
     * scene's junction box and names that box as its own.
     */
    @Test
    public void addedTerminalBelongsToTheSceneBox() throws Exception {
        final ArchNode node = new ArchNode();
        node.setTheProject(new Project());
        final BasicType type = new BasicType("byte", 8, 0, false);
        node.getTheProject().addToListOfGlobalTypes(type);
        Timer timer = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof ChangeNameDialog) {
                    ((JTextField) find(w, JTextField.class, null)).setText("in");
                    ((AbstractButton) find(w, AbstractButton.class, "Set terminal name")).doClick();
                } else if (w.isShowing() && w instanceof typeEditorDialog) {
                    ((JComboBox) find(w, JComboBox.class, null)).setSelectedItem(type);
                    ((AbstractButton) find(w, AbstractButton.class, "OK")).doClick();
                }
            }
        });
        timer.start();
        SwingUtilities.invokeAndWait(() -> {
            TreeScene scene = new TreeScene(new Terminal(node, "pin", Terminal.SOURCE), false);
            scene.actionPerformed(new ActionEvent(scene, 0, "newsink"));
        });
        timer.stop();

        Terminal added = node.getInputJunctionBox().getSinkTerminals().get(0);
        assertEquals("in", added.getName());
        assertSame(type, added.getDataType());
        assertSame(node.getInputJunctionBox(), added.getContainerJunctionBox());
    }
}
