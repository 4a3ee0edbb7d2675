/*
 * Asks whether the children of one architecture node should be architecture nodes or component
 * nodes. Each choice records that kind on the node, opens the matching editor for it and closes
 * the dialog with RET_OK. Cancel closes with RET_CANCEL. Closing through the window frame leaves
 * the initial RET_CANCEL in place, because doClose is not called then.
 */
package org.netbeans.org.verthip.ArchScene;

import DataStructure.Node.ArchNode.ArchNode;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

import org.jdesktop.layout.GroupLayout;
import org.netbeans.org.verthip.ArchSceneTopComponent;
import org.netbeans.org.verthip.CompNodesSceneAction;
import org.openide.util.NbBundle;

public class SetChildrenTypeDialog extends javax.swing.JDialog {
 /** A return status code - returned if Cancel button has been pressed */
    public static final int RET_CANCEL = 0;
    /** A return status code - returned if OK button has been pressed */
    public static final int RET_OK = 1;

    /** Creates new form JDialog */
    public SetChildrenTypeDialog(java.awt.Frame parent, boolean modal,ArchNode n) {
        super(parent, modal);
        // The node is kept for the button handlers; initComponents does not use it.
        node = n;
        initComponents();
    }

    /**
     *  Closes the dialog
     */
    private void doClose(int retStatus) {
        // The status is recorded before hiding, so it is already set when a modal caller's
        // setVisible returns.
        returnStatus = retStatus;
        setVisible(false);
        // Disposing releases the window's native resources; the dialog is not meant to be shown
        // again.
        dispose();
    }

      /**
       * Defaults to cancel, so any path that never reaches doClose reads as cancelled.
       */
      private int returnStatus = RET_CANCEL;
    private ArchNode node;

    // Variables declaration - do not modify
    private javax.swing.JButton ArchButton;
    private javax.swing.JButton Cancel;
    private javax.swing.JButton CompButton;
    // End of variables declaration
    
    private void initComponents() {//GEN-BEGIN:initComponents
        // Create components
        ArchButton = new JButton();
        CompButton = new JButton();
        Cancel = new JButton();
        // The window's close button disposes the dialog without touching returnStatus.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Listeners
        ArchButton.setText(NbBundle.getMessage(SetChildrenTypeDialog.class, "SetChildrenTypeDialog.ArchButton.text_1")); // NOI18N
        // Each listener only forwards to a private handler method below.
        ArchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ArchButtonActionPerformed(evt);
            }
        });
        // Button captions come from the package resource bundle under the keys shown.
        CompButton.setText(NbBundle.getMessage(SetChildrenTypeDialog.class, "SetChildrenTypeDialog.CompButton.text_1")); // NOI18N
        CompButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CompButtonActionPerformed(evt);
            }
        });
        Cancel.setText(NbBundle.getMessage(SetChildrenTypeDialog.class, "SetChildrenTypeDialog.Cancel.text_1")); // NOI18N
        Cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CancelActionPerformed(evt);
            }
        });
        // Layout code
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // All three buttons share one column with a preferred width of 198 and no maximum limit,
        // so they stretch together to the dialog's width.
        layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                      .add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(org.jdesktop.layout.GroupLayout.TRAILING, Cancel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE).add(org.jdesktop.layout.GroupLayout.TRAILING, CompButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE).add(ArchButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)).addContainerGap()));
        // The buttons stack as Arch, Comp, Cancel with related gaps, and the trailing gap takes
        // any extra height.
        layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(layout.createSequentialGroup().addContainerGap().add(ArchButton).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(CompButton).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(Cancel).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Sizes the dialog to the layout's preferred size.
        pack();
    }//GEN-END:initComponents


  
    private void ArchButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ArchButtonActionPerformed
        
        // The kind must be set before the editor opens, because the editor is built from this
        // node.
        node.setNodesChildren(node.ARCH);
        // A new top component titled with the node's name is created, opened and brought to the
        // front for the node.
        ArchSceneTopComponent tc = new ArchSceneTopComponent(node.getTheName(),node,true);
        tc.open();
        tc.requestActive();
       
        doClose(RET_OK);

    }//GEN-LAST:event_ArchButtonActionPerformed

    private void CompButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CompButtonActionPerformed

        // Records component children before the component scene action is created for this node.
        node.setNodesChildren(node.COMP);
        
        // The new CompNodesSceneAction instance is not kept; only its construction is relied on
        // here.
        new CompNodesSceneAction(node.getTheName(),node,true);

        
        doClose(RET_OK);
        
    }//GEN-LAST:event_CompButtonActionPerformed

    private void CancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelActionPerformed
       // The node is left unchanged on cancel.
       doClose(RET_CANCEL);
    }//GEN-LAST:event_CancelActionPerformed

  
}
