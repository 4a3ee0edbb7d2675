/*
 * Tests the project menu actions: New Project through its naming dialog, Save Project writing a
 * .vertiph file, and the Window menu's default windows. While performAction waits on the event
 * thread for the modal dialog, a Swing Timer fills in and answers it. Results are read from the
 * global TopComponent registry and from files under a temporary folder.
 */
package org.netbeans.org.verthip;

import DataStructure.Link;
import DataStructure.Node.ArchNode.ArchCont;
import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Project;
import DataStructure.Terminal;
import DataStructure.Type.BasicType;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openide.util.actions.SystemAction;
import org.openide.windows.TopComponent;

import static org.junit.Assert.*;

public class ProjectActionsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Types the name into the showing New Project dialog and presses the button, or closes it (null). */
    private void newProject(String name, String button) throws Exception {
        // Every 100 ms the timer looks for a showing New Project dialog, types the name, then
        // clicks the named button or closes the window. It then stops itself, so each call answers
        // exactly one dialog.
        Timer timer = new Timer(100, e -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof NewOkCancelDialog && window.isShowing()) {
                    ((JTextField) find(window, null)).setText(name);
                    if (button == null) {
                        // A WINDOW_CLOSING event acts like the title-bar close box, a third way
                        // out besides the two buttons.
                        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
                    } else {
                        ((AbstractButton) find(window, button)).doClick();
                    }
                    ((Timer) e.getSource()).stop();
                }
            }
        });
        timer.start();
        // invokeAndWait returns only after the action and its modal dialog have finished.
        SwingUtilities.invokeAndWait(() -> SystemAction.get(newProjectAction.class).performAction());
    }

    /**
     * Searches depth first through nested containers. With null it returns the first JTextField.
     * Otherwise it returns the first AbstractButton whose text equals buttonText exactly, or null
     * if there is none.
     */
    private static Component find(Container container, String buttonText) {
        for (Component c : container.getComponents()) {
            if (buttonText == null ? c instanceof JTextField : c instanceof AbstractButton && buttonText.equals(((AbstractButton) c).getText())) {
                return c;
            }
            Component found = c instanceof Container ? find((Container) c, buttonText) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Counts the open ArchSceneTopComponent windows whose name matches exactly.
     */
    private static int rootWindows(String name) {
        int count = 0;
        for (TopComponent tc : TopComponent.getRegistry().getOpened()) {
            if (tc instanceof ArchSceneTopComponent && name.equals(tc.getName())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void newProjectOpensTheRootWindowOnOkOnly() throws Exception {
        // Cancel and closing the window each leave no root window, and only OK opens one named
        // after the project.
        newProject("alpha", "Cancel");
        assertEquals(0, rootWindows("Root for project alpha"));
        newProject("alpha", null);
        assertEquals(0, rootWindows("Root for project alpha"));
        newProject("alpha", "OK");
        assertEquals(1, rootWindows("Root for project alpha"));
    }

    /** Save Project from the active root window writes name.vertiph holding the design. */
    @Test
    public void saveProjectWritesTheDesign() throws Exception {
        Project project = new Project();
        // The project name is a path inside the temporary folder. The saved file is expected at
        // that path with ".vertiph" added, as the read below shows.
        project.setName(new File(folder.getRoot(), "beta").getPath());
        SwingUtilities.invokeAndWait(() -> {
            ArchSceneTopComponent tc = new ArchSceneTopComponent("Root for project beta", project);
            // The root container comes from the project's current arch object.
            ArchCont root = (ArchCont) project.getTheCurrentArchNodeObject();
            ArchNode node = new ArchNode();
            node.setTheName("filterNode");
            node.setTheParent(root);
            Terminal out = new Terminal(node, "outPin", "source");
            out.setDataType(new BasicType("word12", 12, 4, true));
            node.addSourceTerminals(out);
            Terminal in = new Terminal(node, "inPin", "sink");
            node.addSinkTerminals(in);
            root.addLink(new Link("edge7", out, in));
            // Opening and activating the window makes it the active root window that Save Project
            // acts on. It is closed again inside the same event-thread task.
            tc.open();
            tc.requestActive();
            SystemAction.get(Save_ProjectAction.class).performAction();
            tc.close();
        });
        // The file is read with the platform's default charset, and each name that was set is
        // searched for as plain text.
        String xml = new String(Files.readAllBytes(new File(folder.getRoot(), "beta.vertiph").toPath()));
        // "DataStructure.Link" checks that the link is written with its class name, and "edge7"
        // that its name is written too.
        for (String part : new String[]{"filterNode", "outPin", "inPin", "word12", "DataStructure.Link", "edge7"}) {
            // Each part serves as its own failure message, naming whichever piece is missing.
            assertTrue(part, xml.contains(part));
        }
    }

    /** The Window menu opens the empty default windows, which have no scene to rebuild. */
    @Test
    public void windowMenuDefaultsActivateWithoutAScene() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            new ArchSceneAction().actionPerformed(null);
            new CompNodesSceneAction().actionPerformed(null);
            // componentActivated is called directly on the default windows. The test passes if
            // neither call throws.
            ArchSceneTopComponent.getDefault().componentActivated();
            CompNodesSceneTopComponent.getDefault().componentActivated();
        });
    }
}
