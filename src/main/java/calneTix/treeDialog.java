/*
 * A Swing dialog, modal if the caller asks, that shows a TreeScene for one terminal in a scroll
 * pane. On Done it saves the scene's junction links into the terminal's containing junction box.
 * The constructor builds the Swing components first, then the scene, then places the scene's view
 * in the scroll pane. After the dialog closes, callers read getReturnStatus to learn whether Done
 * was pressed.
 */
package calneTix;

import DataStructure.JunctionBox;
import DataStructure.Terminal;

/**
 * this is the main dialog to show the trees and be able to insert trees at any location you want
 */
public class treeDialog extends javax.swing.JDialog {

    TreeScene tree;
    JunctionBox Jbox;
    public final static int RET_CANCEL = 0;
    public final static int RET_OK = 1;
  
    /**
     * Starts as RET_CANCEL, so closing the window from its frame, which only disposes it, still
     * reports cancel.
     */
    private int returnStatus = RET_CANCEL;
    
    /** Creates new form treeDialog */
    public treeDialog(java.awt.Frame parent, boolean modal, Terminal terminal, boolean isInside) {
        super(parent, modal);
        initComponents();
        
        Jbox = terminal.getContainerJunctionBox();
        tree = new TreeScene(terminal,isInside);
        // Scroll exists only after initComponents, so this must follow that call.
        this.Scroll.setViewportView(tree.createView());
    }

    /**
     * These replace the bundle-loaded button text and may be called any time after construction.
     */
    public void setDoneButtonName(String name){this.Done.setText(name); }
    public void setCancelButtonName(String name){this.Cancel.setText(name);}

    /**
     * For a modal dialog, setVisible(true) blocks until doClose runs, after which this holds the
     * outcome.
     */
    public int getReturnStatus() {
        return returnStatus;
    }

    private void initComponents() {

        Scroll = new javax.swing.JScrollPane();
        Done = new javax.swing.JButton();
        Cancel = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        Done.setText(org.openide.util.NbBundle.getMessage(treeDialog.class, "treeDialog.Done.text")); // NOI18N
        Done.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DoneActionPerformed(evt);
            }
        });

        Cancel.setText(org.openide.util.NbBundle.getMessage(treeDialog.class, "treeDialog.Cancel.text")); // NOI18N
        // Cancel, jButton1 and jButton2 start disabled, so the user leaves through Done or the
        // window's close control.
        Cancel.setEnabled(false);
        Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelActionPerformed(evt);
            }
        });

        jButton1.setText(org.openide.util.NbBundle.getMessage(treeDialog.class, "treeDialog.jButton1.text")); // NOI18N
        jButton1.setEnabled(false);

        jButton2.setText(org.openide.util.NbBundle.getMessage(treeDialog.class, "treeDialog.jButton2.text")); // NOI18N
        jButton2.setEnabled(false);

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Buttons sit in one row under the scroll pane; the stretchable gap after jButton2 pushes
        // Done and Cancel to the right, with a 12-pixel margin after Cancel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(jButton1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 44, Short.MAX_VALUE)
                .add(Done)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(Cancel)
                .add(12, 12, 12))
            .add(Scroll, javax.swing.GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
        );
        // Only the scroll pane grows vertically, from 271 pixels upward, while the button row
        // keeps its height and shares one baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(Scroll, javax.swing.GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(Done)
                    .add(Cancel)
                    .add(jButton1)
                    .add(jButton2)))
        );

        pack();
    }

    private void CancelActionPerformed(java.awt.event.ActionEvent evt) {
        doClose(RET_CANCEL);
    }

    /**
     * Links are stored before closing so the junction box already holds them when the caller sees
     * RET_OK.
     */
    private void DoneActionPerformed(java.awt.event.ActionEvent evt) {
        // need to create a list of the localtion and number and juntion
        Jbox.setJunctionLinks(tree.getJunctionLinkList());
        doClose(RET_OK);
    }

    private void doClose(int retStatus) {
        returnStatus = retStatus;
        // Hiding first releases a blocked modal setVisible(true) call; dispose then frees the
        // window's native resources.
        setVisible(false);
        dispose();
    }

    private javax.swing.JButton Cancel;
    private javax.swing.JButton Done;
    private javax.swing.JScrollPane Scroll;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;

}
