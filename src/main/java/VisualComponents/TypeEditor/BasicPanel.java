/*
 * Shows and edits one BasicType in the type editor. A ChrisSlider holds the type as its model, and
 * a side panel shows the name, transfer path, channel buffer, total bits and fractional bits, with
 * the derived range and precision below. Each value label sits over a hidden editor in the same
 * place. Edits reach the model through stateChanged, the combo handler or updateName, all going
 * through the slider. Changes raised by the type come back through the change and property
 * listeners, which refresh the spinners, labels and range. A right-click popup removes the type
 * from its parent and posts an undoable edit.
 */
package VisualComponents.TypeEditor;

import DataStructure.Type.BasicType;
import DataStructure.Type.Type;
import DataStructure.Type.undo.UndoableRemoveEdit;

import VisualComponents.MySlider.ChrisSlider;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoableEditSupport;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class BasicPanel extends JPanel implements ChangeListener, MouseListener, ActionListener, PropertyChangeListener {

    /**
     * Tree panel that updatePanels asks to relayout after a width change; replaced through
     * setTreeParent, and the null check in updatePanels matters only if null is set there.
     */
    private ComplexPanel parent = new ComplexPanel();
    /**
     * Backs the overridden add/removePropertyChangeListener, so outside listeners hear the "width"
     * event fired from stateChanged.
     */
    protected PropertyChangeSupport propertyChanges;
    /**
     * Posts the undoable edit for a removal; listeners added to the panel are also added to the
     * slider, which posts its own edits.
     */
    private UndoableEditSupport support;
    private JSpinner BPSpinner;
    private JLabel BPText;
    private JSpinner Channel;
    private JLabel ChannelLab;
    private JLabel ChannelText;
    private JSpinner LengthSpinner;
    private JLabel LengthText;
    private JLabel Name;
    private JTextField NameText;
    private JLabel RangeMax;
    private JLabel RangeMin;
    private JLabel TotalWidth;
    private JLabel TransferText;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel precision;
    /**
     * Holds the edited BasicType as its model; every read or write of width, binary point, name
     * and buffer size goes through it.
     */
    private ChrisSlider slider;
    /**
     * Its selected string is written to the model as the communication mode, and it also feeds the
     * read-only TransferText label.
     */
    private JComboBox transfer;

    /**
     * Creates new form BasicPanel
     */
    public BasicPanel() {

        // Panel with a fresh type built from these fixed arguments, used when no type is supplied.
        innt(new BasicType(10, 5, false));

    }

    public BasicPanel(BasicType type) {

        innt(type);

    }

    /**
     * Shared set-up for both constructors: builds the widgets, loads the type's values into them,
     * hides the editors behind their labels and wires every listener.
     */
    private void innt(BasicType type) {

        initComponents();
        addMouseListener(this);

        support = new UndoableEditSupport(this);
        propertyChanges = new PropertyChangeSupport(this);

        // The model is installed first because the spinner and combo handlers read and write
        // through slider.getModel().
        slider.setModel(type);
        // Each change listener is added only after its model holds the type's value, so loading
        // the initial values does not write them back to the type.
        LengthSpinner.setModel(new SpinnerNumberModel(type.getWidth(), 0, Integer.MAX_VALUE, 1));
        LengthSpinner.addChangeListener(this);

        // The binary point's upper bound is the current width, e.g. width 10 allows 0 to 10
        // fractional bits.
        BPSpinner.setModel(new SpinnerNumberModel(type.getBinaryPoint(), 0, type.getWidth(), 1));
        BPSpinner.addChangeListener(this);

        Name.setText(type.getTheActualType());

        transfer.setSelectedItem(type.getCommunication());

        Channel.setModel(new SpinnerNumberModel(type.getCommBufferSize(), 0, Integer.MAX_VALUE, 1));
        Channel.addChangeListener(this);

        // Registering on the type routes its change events to the model branch of stateChanged and
        // its property events to propertyChange.
        type.addChangeListener(this);
        type.addPropertyChangeListener(this);

        // Each read-only label starts as a text copy of its editor's value.
        TransferText.setText(transfer.getSelectedItem().toString());
        NameText.setText(Name.getText());
        ChannelText.setText("" + Channel.getValue());
        LengthText.setText("" + LengthSpinner.getValue());
        BPText.setText("" + BPSpinner.getValue());

        // Only the labels show at first; each editor is placed at its label's position and shown
        // in its place.
        NameText.setVisible(false);
        transfer.setVisible(false);
        Channel.setVisible(false);
        LengthSpinner.setVisible(false);
        BPSpinner.setVisible(false);

        // Each label is paired with the editor it stands for; the name field gets its own
        // listener, which receives the panel as well.
        Name.addMouseListener(new MyMouseListener(Name, NameText));
        NameText.addMouseListener(new NameMouseListener(this, Name, NameText));
        TransferText.addMouseListener(new MyMouseListener(TransferText, transfer));
        ChannelText.addMouseListener(new MyMouseListener(ChannelText, Channel));
        LengthText.addMouseListener(new MyMouseListener(LengthText, LengthSpinner));
        BPText.addMouseListener(new MyMouseListener(BPText, BPSpinner));

        transfer.addMouseListener(new MouseListener() {
            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            // Leaving the combo box commits the display: the box is hidden and its label shows the
            // chosen transfer path again. Moving into its own popup is not leaving it.
            @Override
            public void mouseExited(MouseEvent e) {
                if (BasicPanel.this.transfer.isPopupVisible()) {
                    return;
                }
                BasicPanel.this.transfer.setVisible(false);
                BasicPanel.this.TransferText.setText(BasicPanel.this.transfer.getSelectedItem().toString());
                BasicPanel.this.TransferText.setVisible(true);
            }
        });
        // Closing the popup, with or without a choice, puts the combo box away the same way.
        transfer.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                BasicPanel.this.transfer.setVisible(false);
                BasicPanel.this.TransferText.setText(BasicPanel.this.transfer.getSelectedItem().toString());
                BasicPanel.this.TransferText.setVisible(true);
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        // The three spinners are paired back with their labels, mirroring the label listeners
        // above.
        Channel.addMouseListener(new exitMouseListener(Channel, ChannelText));
        LengthSpinner.addMouseListener(new exitMouseListener(LengthSpinner, LengthText));
        BPSpinner.addMouseListener(new exitMouseListener(BPSpinner, BPText));

        // Pressing Enter in the name field commits the new name.
        NameText.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateName();
            }
        });

        // Fills the range and precision labels from the loaded width and binary point.
        setRanges();

    }

    /**
     * Writes the typed name into the model, then reads it back, so the label shows what the model
     * kept; the text field is then swapped out for the label.
     */
    public void updateName() {
        slider.setTheActualType(NameText.getText());
        Name.setText(slider.getTheActualType());
        NameText.setVisible(false);
        Name.setVisible(true);

    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Only events from the current model update the name label and its text field.
        if (evt.getSource().equals(slider.getModel())) {
            Name.setText(slider.getModel().getTheActualType());
            NameText.setText(Name.getText());
        }

    }

    /**
     * One listener for the three spinners and the type itself, told apart by event source;
     * whatever the source, the range and every label are refreshed afterwards.
     */
    @Override
    public void stateChanged(ChangeEvent e) {

        if (e.getSource().equals(LengthSpinner)) {

            int newval = (Integer) LengthSpinner.getValue();
            int old = slider.getModelWidth();
            // A width change made here is announced to this panel's listeners with the previous
            // width, and the tree is relaid out, before the binary-point spinner is rebuilt.
            slider.setModelWidth(newval);
            propertyChanges.firePropertyChange("width", old, slider.getModelWidth());
            updatePanels();
            // A new model is needed to move the binary point's upper bound to the new width. It
            // takes its value from the slider, which keeps it within the width.
            BPSpinner.setModel(new SpinnerNumberModel(Math.min(slider.getBinaryPoint(), newval), 0, newval, 1));

        } else if (e.getSource().equals(BPSpinner)) {

            // Sent to the model as is; the spinner's bound keeps it at or below the width.
            int newBP = (Integer) BPSpinner.getValue();
            slider.setBinaryPoint(newBP);

        } else if (e.getSource().equals(slider.getModel())) {
            Name.setText(slider.getModel().getTheActualType());
            LengthSpinner.setValue(slider.getModelWidth());
            BPSpinner.setValue(slider.getBinaryPoint());
        } else if (e.getSource().equals(Channel)) {
            // Buffer size is stored on the model as entered, from 0 upward.
            int newVal = (Integer) Channel.getValue();
            slider.getModel().setCommBufferSize(newVal);
        }
        // Recomputed after every branch, since width, binary point or signedness may have moved.
        setRanges();

        TransferText.setText(transfer.getSelectedItem().toString());
        NameText.setText(Name.getText());
        ChannelText.setText("" + Channel.getValue());
        LengthText.setText("" + LengthSpinner.getValue());
        BPText.setText("" + BPSpinner.getValue());

    }

    /**
     * Defers to the tree parent, if any, to relayout its panels.
     */
    public void updatePanels() {

        if (getTreeParent() != null) {
            getTreeParent().updatePanels();
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds and lays out the widgets; innt replaces the placeholder texts and models set
        // here.
        slider = new ChrisSlider();
        jPanel1 = new JPanel();
        Name = new JLabel();
        Channel = new JSpinner();
        transfer = new JComboBox();
        LengthSpinner = new JSpinner();
        BPSpinner = new JSpinner();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        TotalWidth = new JLabel();
        ChannelLab = new JLabel();
        jLabel2 = new JLabel();
        NameText = new JTextField();
        TransferText = new JLabel();
        ChannelText = new JLabel();
        LengthText = new JLabel();
        BPText = new JLabel();
        jLabel7 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel3 = new JLabel();
        precision = new JLabel();
        RangeMax = new JLabel();
        RangeMin = new JLabel();

        setBackground(new Color(153, 204, 255));
        setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(255, 255, 255)));
        setRequestFocusEnabled(false);

        slider.setBackground(new Color(153, 204, 255));

        GroupLayout sliderLayout = new GroupLayout(slider);
        slider.setLayout(sliderLayout);
        sliderLayout.setHorizontalGroup(
            sliderLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 348, Short.MAX_VALUE)
        );
        sliderLayout.setVerticalGroup(
            sliderLayout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 60, Short.MAX_VALUE)
        );

        jPanel1.setBackground(new Color(153, 204, 255));
        jPanel1.setMaximumSize(new Dimension(180, 120));
        jPanel1.setMinimumSize(new Dimension(120, 120));
        jPanel1.setPreferredSize(new Dimension(180, 120));
        jPanel1.setLayout(new AbsoluteLayout());

        Name.setText("jLabel1");
        // Name label and NameText share the same top-left point, so one covers the other and only
        // the visible one is seen.
        jPanel1.add(Name, new AbsoluteConstraints(50, 10, 120, 20));

        // The buffer spinner starts disabled; transferActionPerformed enables it only for the
        // channel path.
        Channel.setEnabled(false);
        jPanel1.add(Channel, new AbsoluteConstraints(100, 55, 80, -1));

        // These three strings are the communication values passed to the model; the channel case
        // is matched against Type.CHANNEL.
        transfer.setModel(new DefaultComboBoxModel(new String[]{"Register", "Wire", "Channel"}));
        transfer.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                transferActionPerformed(evt);
            }
        });
        transfer.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                transferPropertyChange(evt);
            }
        });
        jPanel1.add(transfer, new AbsoluteConstraints(100, 30, 80, -1));
        jPanel1.add(LengthSpinner, new AbsoluteConstraints(100, 78, 80, -1));
        jPanel1.add(BPSpinner, new AbsoluteConstraints(100, 100, 80, -1));

        jPanel2.setBackground(new Color(153, 204, 255));

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("Fractional Bits:");

        TotalWidth.setHorizontalAlignment(SwingConstants.RIGHT);
        TotalWidth.setText("Total Bits:");

        ChannelLab.setHorizontalAlignment(SwingConstants.RIGHT);
        ChannelLab.setText("Channel Buffer:");
        ChannelLab.setEnabled(false);

        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Transfer Path:");
        jLabel2.setHorizontalTextPosition(SwingConstants.LEFT);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
            .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
            .add(26, 26, 26)
            .add(jLabel2))
            .add(jPanel2Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
            .add(TotalWidth)
            .add(jLabel1)
            .add(ChannelLab))))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
            .add(jLabel2)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(ChannelLab)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(TotalWidth)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jLabel1)
            .addContainerGap(16, Short.MAX_VALUE))
        );

        // Caption column on the left, with each value label or editor placed to its right at the
        // same height.
        jPanel1.add(jPanel2, new AbsoluteConstraints(0, 34, 100, -1));

        NameText.setText("jTextField1");
        // Same spot as the Name label, a little wider, so the text field can replace it in place.
        jPanel1.add(NameText, new AbsoluteConstraints(50, 10, 130, -1));

        TransferText.setText("Registery");
        jPanel1.add(TransferText, new AbsoluteConstraints(105, 34, 70, -1));

        ChannelText.setText("jLabel3");
        ChannelText.setMaximumSize(new Dimension(46, 14));
        ChannelText.setPreferredSize(new Dimension(46, 14));
        jPanel1.add(ChannelText, new AbsoluteConstraints(105, 56, 70, -1));

        LengthText.setText("jLabel3");
        LengthText.setMaximumSize(new Dimension(46, 14));
        LengthText.setPreferredSize(new Dimension(46, 14));
        jPanel1.add(LengthText, new AbsoluteConstraints(105, 78, 70, -1));

        BPText.setText("jLabel4");
        BPText.setMaximumSize(new Dimension(46, 14));
        BPText.setPreferredSize(new Dimension(46, 14));
        jPanel1.add(BPText, new AbsoluteConstraints(105, 100, 70, -1));

        jLabel7.setText("Name:");
        jPanel1.add(jLabel7, new AbsoluteConstraints(10, 10, -1, 20));

        jLabel4.setText("Range:");

        jLabel5.setText("Maximum:");

        jLabel6.setText("Minimum:");

        jLabel3.setText("Precision (decimal):");

        precision.setText("jLabel8");

        RangeMax.setText("jLabel9");

        RangeMin.setText("jLabel10");

        // Editing column on the left, slider on the right, with precision and range labels under
        // the slider.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .add(jPanel1, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .add(layout.createParallelGroup(GroupLayout.LEADING, false)
            .add(GroupLayout.TRAILING, jLabel3)
            .add(layout.createSequentialGroup()
            .add(jLabel4)
            .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jLabel5)
            .add(GroupLayout.TRAILING, jLabel6))))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(layout.createParallelGroup(GroupLayout.LEADING)
            .add(precision)
            .add(RangeMin)
            .add(RangeMax))
            .add(102, 102, 102))
            .add(layout.createSequentialGroup()
            .add(slider, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)
            .addContainerGap())))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createParallelGroup(GroupLayout.LEADING, false)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
            .add(slider, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jLabel3)
            .add(precision))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(layout.createParallelGroup(GroupLayout.TRAILING)
            .add(layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jLabel6)
            .add(RangeMin))
            .add(layout.createSequentialGroup()
            .add(layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jLabel5)
            .add(RangeMax))
            .add(20, 20, 20))
            .add(layout.createSequentialGroup()
            .add(jLabel4)
            .addContainerGap())))
            .add(GroupLayout.TRAILING, jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * Stores the chosen path on the model and enables the buffer widgets only for a channel.
     */
    private void transferActionPerformed(ActionEvent evt) {

        String iteam = transfer.getSelectedItem().toString();
        slider.getModel().setCommunication(iteam);

        if (iteam.equals(Type.CHANNEL)) {
            Channel.setEnabled(true);
            ChannelLab.setEnabled(true);
            ChannelText.setEnabled(true);
        } else {
            Channel.setEnabled(false);
            ChannelLab.setEnabled(false);
            ChannelText.setEnabled(false);
            // For any other path the buffer is reset to 1; the spinner fires stateChanged, which
            // writes 1 to the model when the value differs.
            Channel.setValue(new Integer(1));
        }

    }

    /**
     * Shows the range and step of a fixed-point value with BL total bits, bp of them fractional.
     * The step is 2^-bp, and the maximum is the largest integer part plus every fractional bit
     * set.
     */
    private void setRanges() {

        double step, min, max;
        int bp = slider.getBinaryPoint(), BL = slider.getModelWidth();

        if (slider.isSigned()) {
            // Signed example, BL 10 and bp 5: power 32, step 0.03125, min -16, max 15 + 31 ×
            // 0.03125 = 15.96875.
            double power = Math.pow(2.0, BL - bp);
            step = 1D / Math.pow(2.0, bp);
            min = -power / 2.0;
            max = (power / 2.0) - 1 + (Math.pow(2.0, bp) - 1) * step;

        } else {
            // Unsigned example, BL 10 and bp 5: step 0.03125, min 0, max 31 + 0.96875 = 31.96875;
            // with bp 0 the step is 1 and max is 2^BL − 1.
            step = 1D / Math.pow(2.0, bp);
            min = 0.0;
            max = Math.pow(2.0, BL - bp) - 1 + (Math.pow(2.0, bp) - 1) * step;
        }

        // Plain string concatenation of the doubles, so the labels show Java's default double
        // formatting.
        RangeMin.setText("" + min);
        RangeMax.setText("" + max);
        precision.setText("" + step);

    }

    /**
     * Parent used by updatePanels for relayout.
     */
    public void setTreeParent(ComplexPanel parent) {
        this.parent = parent;
    }

    public ComplexPanel getTreeParent() {
        return parent;
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a pure right click opens the popup; a press that also counts as left button is
        // ignored.
        if (!SwingUtilities.isLeftMouseButton(e) && SwingUtilities.isRightMouseButton(e)) {
            rightmouseClicked(e);
        }

    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Builds a fresh one-item popup at the click point; the item's command "3" is the one handled
     * in actionPerformed.
     */
    public void rightmouseClicked(MouseEvent e) {

        JPopupMenu popup = new JPopupMenu();

        JMenuItem menuItem3 = new JMenuItem("Remove Selected");

        // the root type cannot be removed
        if (slider.getModel().isRoot()) {
            menuItem3.setEnabled(false);
        }

        // The item stays in the popup even when disabled for the root.
        menuItem3.setActionCommand("3");
        menuItem3.addActionListener(this);

        popup.add(menuItem3);
        popup.show(e.getComponent(), e.getX(), e.getY());

    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (e.getActionCommand().equals("3")) {

            // The index is taken before removal, while the model is still among its parent's
            // children, so undo can put it back at the same position.
            int location = slider.getModel().getParent().getChildern().indexOf(slider.getModel());
            slider.getModel().getParent().removeFromTree(slider.getModel());
            // The edit records the removed model and its former index.
            support.postEdit(new UndoableRemoveEdit(slider.getModel(), location));
        }

    }

    /**
     * Outside listeners go to this panel's own support rather than the JComponent one, so they
     * receive the events fired through propertyChanges.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChanges.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChanges.removePropertyChangeListener(listener);
    }

    /**
     * Registers with both sources of edits: removals from this panel and whatever the slider
     * posts.
     */
    public void addUndoableEditListener(UndoableEditListener l) {
        support.addUndoableEditListener(l);
        slider.addUndoableEditListener(l);
    }

    /**
     * Mirrors addUndoableEditListener, detaching from both sources.
     */
    public void removeUndoableEditListener(UndoableEditListener l) {
        support.removeUndoableEditListener(l);
        slider.removeUndoableEditListener(l);
    }

    private void transferPropertyChange(PropertyChangeEvent evt) {
    }
}
