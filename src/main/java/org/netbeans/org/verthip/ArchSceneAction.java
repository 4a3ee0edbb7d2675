/*
 * Opens and activates whichever ArchSceneTopComponent findInstance returns, with a label from
 * bundle key CTL_ArchSceneAction.
 */
package org.netbeans.org.verthip;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

public class ArchSceneAction extends AbstractAction {

    public ArchSceneAction() {
        super(NbBundle.getMessage(ArchSceneAction.class, "CTL_ArchSceneAction"));
    }

    public void actionPerformed(ActionEvent evt) {
        TopComponent win = ArchSceneTopComponent.findInstance();
        win.open();
        win.requestActive();
    }
}
