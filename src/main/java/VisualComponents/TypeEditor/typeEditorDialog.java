/*
 * Lets the user pick an existing type from the caller's list, or start a new basic or complex
 * type, and edit it in a TreeEditorControler inside a scroll pane. Choosing in the combo loads a
 * type into the editor. Property changes from the loaded type refresh the view, and edits reaching
 * the shared undo manager refresh the undo and redo buttons. OK records the chosen type, first
 * adding a new placeholder type to the caller's list, then closes with RET_OK; Cancel or closing
 * the window closes with RET_CANCEL. Callers read getReturnStatus and getSelected_type after the
 * dialog closes.
 */
package VisualComponents.TypeEditor;

import DataStructure.Terminal;
import DataStructure.Type.BasicType;
import DataStructure.Type.ComplexType;
import DataStructure.Type.Type;

import UndoHelperClasses.ExtendedUndoManager;

import VisualComponents.MySlider.BasicChrisSliderUI;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.openide.util.NbBundle;

public class typeEditorDialog extends JDialog implements PropertyChangeListener
{

    public static final int RET_CANCEL = 0;
    public static final int RET_OK = 1;
    /**
     * The caller's types, then the two new-type placeholders, then a trailing null entry, in that
     * order.
     */
    protected ArrayList<DataStructure.Type.Type> combobox_list;
    /**
     * The caller's own list, not a copy; OK adds a newly created type to it.
     */
    protected ArrayList<DataStructure.Type.Type> global_list;
    /**
     * Placeholder types offered as new entries; both are marked as roots before they go into the
     * combo.
     */
    protected BasicType basic;
    protected ComplexType complex;
    protected DataStructure.Type.Type selected_type;
    private final static String basic_string = "new basic type ...";
    private final static String complex_string = "new complex type ...";
    protected TreeEditorControler con;
    private JComboBox SelectCombo;
    private JButton cancelButton;
    private JLabel jLabel1;
    private JButton okButton;
    private JButton redoButton;
    private JScrollPane scroll;
    private JButton undoButton;

    public DataStructure.Type.Type getSelected_type()
    {
        return selected_type;
    }

    public typeEditorDialog(Frame parent, boolean modal, ArrayList<DataStructure.Type.Type> typeList, Terminal current_type)
    {
        super(parent, modal);
        // Must come first, since the lines below use the combo, scroll pane and buttons it
        // creates.
        initComponents();
        // These mappings must exist before any TreeNodeControler is created, because its updateUI
        // looks up its delegate under this id.
        UIManager.put(TreeNodeUI.UI_CLASS_ID, leafTreeNodeUI.class.getName());
        UIManager.put("ChrisSliderUI", BasicChrisSliderUI.class.getName());
        global_list = typeList;
        combobox_list = new ArrayList<DataStructure.Type.Type>();
        combobox_list.addAll(typeList);
        basic = new BasicType(basic_string);
        basic.setRoot(true);
        combobox_list.add(basic);
        complex = new ComplexType(complex_string);
        complex.setRoot(true);
        combobox_list.add(complex);
        // The null entry gives the combo an empty choice; SelectComboActionPerformed ignores it
        // when selected.
        combobox_list.add(null);
        SelectCombo.setModel(new DefaultComboBoxModel(combobox_list.toArray()));
        SelectCombo.validate();

        // manager is already set here because field initializers run before the constructor body.
        manager.addUndoableEditListener(new SimpleUEListener());

        // The editor is handed the same undo manager whose listener keeps the undo and redo
        // buttons current.
        con = new TreeEditorControler(manager);
        scroll.setViewportView(con);
        if (current_type != null && current_type.isTypeValid())
        {
            // OK stays disabled when the terminal has no data type or the type is not in the list
            // (compared with equals), so the user must pick one first.
            if (current_type.getDataType() == null || !combobox_list.contains(current_type.getDataType()))
            {
                okButton.setEnabled(false);
            }
            else
            {
                SelectCombo.setSelectedItem(current_type.getDataType());
                con.setModel(current_type.getDataType());
                con.getModel().addPropertyChangeListener(this);
                scroll.setViewportView(con);
                okButton.setEnabled(true);
            }
        }
        else
        {
            // Without a valid terminal, nothing is preselected and OK waits for a combo choice.
            SelectCombo.setSelectedItem(null);
            okButton.setEnabled(false);
        }

        this.setSize(800, 600);
    }

    public ArrayList<DataStructure.Type.Type> getCombobox_list()
    {
        return combobox_list;
    }

    public void setCombobox_list(ArrayList<DataStructure.Type.Type> temp)
    {
        combobox_list = temp;
    }

    public int getReturnStatus()
    {
        return returnStatus;
    }

    private void initComponents()
    {
        okButton = new JButton();
        cancelButton = new JButton();
        scroll = new JScrollPane();
        undoButton = new JButton();
        redoButton = new JButton();
        jLabel1 = new JLabel();
        SelectCombo = new JComboBox();

        addWindowListener(new WindowAdapter()
                {
                    public void windowClosing(WindowEvent evt)
                    {
                        closeDialog(evt);
                    }
                });

        // Button and label texts come from the class's resource bundle, looked up by key.
        okButton.setText(NbBundle.getMessage(typeEditorDialog.class, "typeEditorDialog.okButton.text")); // NOI18N
        okButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        okButtonActionPerformed(evt);
                    }
                });

        cancelButton.setText(NbBundle.getMessage(typeEditorDialog.class, "typeEditorDialog.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        cancelButtonActionPerformed(evt);
                    }
                });

        undoButton.setText(NbBundle.getMessage(typeEditorDialog.class, "typeEditorDialog.undoButton.text")); // NOI18N
        // Undo and redo start disabled until updateUndoRedo finds something to undo or redo.
        undoButton.setEnabled(false);
        undoButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        undoButtonActionPerformed(evt);
                    }
                });

        redoButton.setText(NbBundle.getMessage(typeEditorDialog.class, "typeEditorDialog.redoButton.text")); // NOI18N
        redoButton.setEnabled(false);
        redoButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        redoButtonActionPerformed(evt);
                    }
                });

        jLabel1.setText(NbBundle.getMessage(typeEditorDialog.class, "typeEditorDialog.jLabel1.text")); // NOI18N

        // Temporary items; the constructor replaces this model with the type list.
        SelectCombo.setModel(new DefaultComboBoxModel(new String[] {"Item 1", "Item 2", "Item 3", "Item 4" }));
        SelectCombo.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        SelectComboActionPerformed(evt);
                    }
                });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, layout.createSequentialGroup()
                .addContainerGap()
                .add(scroll, GroupLayout.DEFAULT_SIZE, 362, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                .add(20, 20, 20)
                .add(undoButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(redoButton)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(okButton)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cancelButton))
                .add(GroupLayout.LEADING, layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(SelectCombo, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)))
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(jLabel1)
                .add(SelectCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(scroll, GroupLayout.DEFAULT_SIZE, 270, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(undoButton)
                .add(redoButton)
                .add(okButton)
                .add(cancelButton))
                .addContainerGap())
                );
        pack();
    }

    private void SelectComboActionPerformed(ActionEvent evt)
    {
        // Choosing the null entry keeps the current model and the OK state.
        if (((JComboBox) evt.getSource()).getSelectedItem() == null)
        {
            return;
        }
        con.setModel((DataStructure.Type.Type) ((JComboBox) evt.getSource()).getSelectedItem());
        con.getModel().addPropertyChangeListener(this);
        if (con.getModel() == basic || con.getModel() == complex)
        {
            // A chosen placeholder is renamed to "newType" followed by the current time in
            // milliseconds; choosing it again gives it yet another name.
            con.getModel().setTheActualType("newType" + Calendar.getInstance().getTimeInMillis());
        }
        scroll.setViewportView(con);
        scroll.setFocusCycleRoot(true);

        // Any non-null choice enables OK.
        okButton.setEnabled(true);
    }

    private void redoButtonActionPerformed(ActionEvent evt)
    {
        manager.redo();
        updateUndoRedo();
    }

    private void undoButtonActionPerformed(ActionEvent evt)
    {
        manager.undo();
        updateUndoRedo();
    }

    private void okButtonActionPerformed(ActionEvent evt)
    {
        // With no model loaded, selected_type keeps its previous value, yet the status is still
        // RET_OK.
        if (con.getModel() != null)
        {
            // A placeholder is added to the caller's list as the very same object, so the new type
            // outlives the dialog.
            if (con.getModel().equals(basic))
            {
                global_list.add(basic);
                selected_type = basic;
            }
            else
            {
                if (con.getModel().equals(complex))
                {
                    global_list.add(complex);
                    selected_type = complex;
                }
                else
                {
                    selected_type = con.getModel();
                }

            }
        }
        doClose(RET_OK);
    }

    private void cancelButtonActionPerformed(ActionEvent evt)
    {
        doClose(RET_CANCEL);
    }

    private void closeDialog(WindowEvent evt)
    {
        doClose(RET_CANCEL);
    }

    /**
     * The status is stored before hiding, so a caller blocked in setVisible(true) on a modal
     * dialog reads the final value once that call returns.
     */
    private void doClose(int retStatus)
    {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }

    public class SimpleUEListener implements UndoableEditListener
    {

        public void undoableEditHappened(UndoableEditEvent e)
        {
            // Each edit the manager reports refreshes the button states.
            updateUndoRedo();
        }
    }

    /**
     * Each button is enabled only when the manager can take that step, with the manager's
     * presentation name as its tooltip. Otherwise it is disabled with an empty tooltip.
     */
    public void updateUndoRedo()
    {
        if (manager.canUndo())
        {
            undoButton.setEnabled(true);
            undoButton.setToolTipText(manager.getUndoPresentationName());
        }
        else
        {
            undoButton.setEnabled(false);
            undoButton.setToolTipText("");
        }

        if (manager.canRedo())
        {
            redoButton.setEnabled(true);
            redoButton.setToolTipText(manager.getRedoPresentationName());
        }
        else
        {
            redoButton.setEnabled(false);
            redoButton.setToolTipText("");
        }
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        // Any property change from a loaded type resets the viewport and calls con.redolayout.
        scroll.setViewportView(con);
        con.redolayout();
    }

    public static void main(String args[])
    {
        // Opens the dialog on the event thread with an empty list and no terminal, so OK starts
        // disabled; closing the window ends the JVM.
        EventQueue.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        typeEditorDialog dialog = new typeEditorDialog(new JFrame(), true, new ArrayList<DataStructure.Type.Type>(), null);
                        dialog.addWindowListener(new WindowAdapter()
                                {
                                    public void windowClosing(WindowEvent e)
                                    {
                                        System.exit(0);
                                    }
                                });
                        dialog.setVisible(true);
                    }
                });
    }
    /**
     * Stays RET_CANCEL unless OK is pressed.
     */
    private int returnStatus = RET_CANCEL;
    TreeNodeControler tree;
    private ExtendedUndoManager manager = new ExtendedUndoManager();
}
