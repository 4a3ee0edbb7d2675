/*
 * Asks for a project name in a NewOkCancelDialog and, when the dialog reports RET_OK, creates a
 * Project with that name and opens a root ArchSceneTopComponent for it in a new tab.
 */
package org.netbeans.org.verthip;

import DataStructure.Project;

import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;
import org.openide.util.actions.CallableSystemAction;

public final class newProjectAction extends CallableSystemAction {

    /**
     * Loaded once when the class loads and reused as the hidden owner frame's icon on every
     * invocation.
     */
    private static final Image frame_image = Utilities.loadImage("org/netbeans/org/verthip/all1616.png");

    public void performAction() {
        // Frame never shown, used only as the dialog's owner and icon source; disposed once the
        // dialog closes.
        JFrame Frame = new JFrame();
        Frame.setIconImage(frame_image);
        NewOkCancelDialog dialog = new NewOkCancelDialog(Frame, true);
        // Closing the dialog from its window frame cancels it, as the Cancel button does.
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                e.getWindow().dispose();
            }
        });
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        System.out.println("return " + dialog.getReturnStatus() + "  name  " + dialog.getReturnName());
        Frame.dispose();
        // Any other status leaves no project created and no window opened.
        if (dialog.getReturnStatus() == NewOkCancelDialog.RET_OK) {
            Project project = new Project();
            project.setName(dialog.getReturnName());
            // The tab name is built from the entered name, so a name of demo gives Root for
            // project demo; this constructor also registers its new container as the project's
            // current arch node.
            ArchSceneTopComponent tc = new ArchSceneTopComponent("Root for project " + project.getName(), project);
            tc.open();
            tc.requestActive();

        }


    }

    public String getName() {
        return NbBundle.getMessage(newProjectAction.class, "CTL_newProjectAction");
    }

    @Override
    protected String iconResource() {
        return "org/netbeans/org/verthip/all1616.png";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }
}
