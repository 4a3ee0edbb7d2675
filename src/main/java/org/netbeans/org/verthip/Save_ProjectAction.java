/*
 * Saves the project behind the activated window when that window is an ArchSceneTopComponent, and
 * beeps for any other window.
 */
package org.netbeans.org.verthip;

import java.awt.Toolkit;

import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;
import org.openide.windows.TopComponent;

public final class Save_ProjectAction extends CallableSystemAction {

    public void performAction() {

        // Only the activated component counts, so the result depends on which tab has focus; a
        // null here fails instanceof and beeps.
        TopComponent tc = TopComponent.getRegistry().getActivated();
        if (tc instanceof ArchSceneTopComponent) {
            ((ArchSceneTopComponent) tc).save();


        } else {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    public String getName() {
        return NbBundle.getMessage(Save_ProjectAction.class, "CTL_Save_ProjectAction");
    }

    @Override
    protected String iconResource() {
        return "VisualComponents/save_icon.png";
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        // Returning false runs performAction synchronously instead of in a background task.
        return false;
    }
}
