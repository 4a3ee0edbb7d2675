/*
 * Opens node-composition scene windows in two ways: firing the action reopens the findInstance
 * window, while the three-argument constructor builds and opens a fresh window at once.
 */
package org.netbeans.org.verthip;

import DataStructure.Node.ArchNode.ArchNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

public class CompNodesSceneAction extends AbstractAction {

    public CompNodesSceneAction() {
        super(NbBundle.getMessage(CompNodesSceneAction.class, "CTL_CompNodesSceneAction"));
    }

    public CompNodesSceneAction(String name, ArchNode parent, boolean new_cont) {

        super(NbBundle.getMessage(CompNodesSceneAction.class, "CTL_CompNodesSceneAction"));
        // The window built here is not kept, so a later actionPerformed on this object opens the
        // findInstance window instead.
        CompNodesSceneTopComponent win = new CompNodesSceneTopComponent(name, parent, new_cont);
        win.open();
        win.requestActive();

    }

    public void actionPerformed(ActionEvent evt) {
        TopComponent win = CompNodesSceneTopComponent.findInstance();
        win.open();
        win.requestActive();

    }
}
