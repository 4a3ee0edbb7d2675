/*
 * Shows a modal dialog with a text field, filled with the current name, and Done and Cancel
 * buttons whose labels callers may replace. Both buttons call doClose, which stores the status and
 * the field's text and then disposes the window. Once the blocking setVisible(true) returns,
 * getReturnStatus tells whether Done was pressed and getNewName gives the text.
 */
package org.netbeans.org.verthip.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.openide.util.NbBundle;

/**
 * Modal dialog asking for a new name, starting with the current one; Done keeps the typed text.
 */
public class ChangeNameDialog extends javax.swing.JDialog {

    /** A return status code - returned if Cancel button has been pressed */
    public static final int RET_CANCEL = 0;
    /** A return status code - returned if OK button has been pressed */
    public static final int RET_OK = 1;

    /**
     * newName starts as the given name. A close from the title bar skips doClose, so it still
     * reports that unchanged name, with RET_CANCEL.
     */
    public ChangeNameDialog(java.awt.Frame parent, boolean modal, String name) {
        super(parent, modal);
        initComponents();
        nameField.setText(name);
        newName = name;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    /**
     * After Cancel this holds whatever was typed, not the starting name, so use it only when the
     * status is RET_OK.
     */
    public String getNewName() {
        return newName;
    }

    /**
     * Replaces the bundle label set in initComponents. Call it before showing the dialog, because
     * a modal setVisible(true) blocks until the dialog closes.
     */
    public void setDoneButtonName(String name) {
        Done.setText(name);
    }

    public void setCancelButtonName(String name) {
        Cancel.setText(name);
    }

    /**
     * The typed name is kept before dispose so callers can read it once the modal dialog returns.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        newName = nameField.getText();
        setVisible(false);
        dispose();
    }

    private int returnStatus = RET_CANCEL;
    private String newName;
    private javax.swing.JButton Done;
    private javax.swing.JButton Cancel;
    private javax.swing.JTextField nameField;

    private void initComponents() {
        nameField = new JTextField();
        Done = new JButton();
        Cancel = new JButton();
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        Done.setText(NbBundle.getMessage(ChangeNameDialog.class, "ChangeNameDialog.Done.text")); // NOI18N
        Done.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                doClose(RET_OK);
            }
        });
        Cancel.setText(NbBundle.getMessage(ChangeNameDialog.class, "ChangeNameDialog.Cancel.text")); // NOI18N
        Cancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                doClose(RET_CANCEL);
            }
        });
        // Enter in the text field triggers Done, which closes the dialog with RET_OK.
        getRootPane().setDefaultButton(Done);
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The field fills the top row at no less than its default width and widens with the
        // dialog. Done and Cancel are right-aligned below it.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.TRAILING).add(nameField, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE).add(layout.createSequentialGroup().add(Done).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(Cancel))).addContainerGap()));
        // The final container gap is flexible, so any extra height goes under the buttons rather
        // than stretching the field.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().addContainerGap().add(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(layout.createParallelGroup(GroupLayout.BASELINE).add(Done).add(Cancel)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Sizes the window to its preferred layout before the caller adjusts labels or shows it.
        pack();
    }
}
