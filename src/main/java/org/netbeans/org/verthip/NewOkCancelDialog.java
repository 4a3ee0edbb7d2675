/*
 * Shows a modal dialog with a name label, a text field and OK and Cancel buttons, and reports
 * which button closed it and what was typed. Both buttons go through doClose, which records the
 * status and the field's text, then hides and disposes the window. A caller constructs the dialog,
 * calls setVisible(true), which blocks while the dialog is modal, and then reads getReturnStatus
 * and getReturnName.
 */
package org.netbeans.org.verthip;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.openide.util.NbBundle;

/**
 * Modal dialog asking for the name of a new project; OK keeps the typed name.
 */
public class NewOkCancelDialog extends javax.swing.JDialog {

    /** A return status code - returned if Cancel button has been pressed */
    public static final int RET_CANCEL = 0;
    /** A return status code - returned if OK button has been pressed */
    public static final int RET_OK = 1;

    /**
     * initComponents must run first, because it creates the text field that doClose reads.
     */
    public NewOkCancelDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    /**
     * Read this after the blocking setVisible(true) returns; it is RET_OK only when the OK button,
     * or Enter in the field, closed the dialog.
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    /**
     * Null until a button is pressed. After Cancel it still holds the typed text, so check
     * getReturnStatus before using it.
     */
    public String getReturnName() {
        return returnName;
    }

    /**
     * The typed name is kept before dispose so callers can read it once the modal dialog returns.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        returnName = nameField.getText();
        setVisible(false);
        dispose();
    }

    /**
     * Starts as RET_CANCEL, so a close from the title bar, which disposes without calling doClose,
     * reads as a cancel with a null name.
     */
    private int returnStatus = RET_CANCEL;
    private String returnName;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JTextField nameField;
    private javax.swing.JButton okButton;
    private javax.swing.JButton cancelButton;

    private void initComponents() {
        nameLabel = new JLabel();
        nameField = new JTextField();
        okButton = new JButton();
        cancelButton = new JButton();
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // NbBundle.getMessage looks each key up in the Bundle properties of this class's package,
        // so the visible texts are changed there.
        setTitle(NbBundle.getMessage(NewOkCancelDialog.class, "NewOkCancelDialog.title")); // NOI18N
        nameLabel.setText(NbBundle.getMessage(NewOkCancelDialog.class, "NewOkCancelDialog.nameLabel.text")); // NOI18N
        okButton.setText(NbBundle.getMessage(NewOkCancelDialog.class, "NewOkCancelDialog.okButton.text")); // NOI18N
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                doClose(RET_OK);
            }
        });
        cancelButton.setText(NbBundle.getMessage(NewOkCancelDialog.class, "NewOkCancelDialog.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                doClose(RET_CANCEL);
            }
        });
        // Pressing Enter in the text field fires OK, which closes the dialog with RET_OK.
        getRootPane().setDefaultButton(okButton);
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The label and the field share one row, with the field at least its default width and
        // growing with the dialog. The buttons sit right-aligned on the row beneath.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.TRAILING).add(layout.createSequentialGroup().add(nameLabel).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(nameField, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)).add(layout.createSequentialGroup().add(okButton).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(cancelButton))).addContainerGap()));
        // The label and field line up on their baseline, and the field keeps its preferred height.
        // The last gap is flexible, so extra height collects below the buttons.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.BASELINE).add(nameLabel).add(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.BASELINE).add(okButton).add(cancelButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Sizes the window to the layout's preferred size before the caller shows it.
        pack();
    }
}
