/*
 * Opens and activates the CompExpressionTopComponent returned by findInstance, labelled from
 * bundle key CTL_CompExpressionAction.
 */
package org.netbeans.org.verthip;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import org.openide.util.NbBundle;
import org.openide.util.Utilities;
import org.openide.windows.TopComponent;

public class CompExpressionAction extends AbstractAction {

    public CompExpressionAction() {
        super(NbBundle.getMessage(CompExpressionAction.class, "CTL_CompExpressionAction"));
        // The icon image is loaded from the module resource path and wrapped in an ImageIcon,
        // which menus and buttons bound to this action display.
        putValue(SMALL_ICON, new ImageIcon(Utilities.loadImage("org/netbeans/org/verthip/compEq.GIF", true)));
    }

    public void actionPerformed(ActionEvent evt) {
        TopComponent win = CompExpressionTopComponent.findInstance();
        win.open();
        win.requestActive();

    }
}
