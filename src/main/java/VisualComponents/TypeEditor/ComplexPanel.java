/*
 * A Swing panel that shows one complex type node in the tree editor. It has a name label that
 * swaps for an editable text field on hover, a length label, a +/- toggle, and a brace component
 * drawn beside the children. It listens to its node, refreshing the name on property events and
 * repainting on change events. Renames and removals are posted as undoable edits to its registered
 * listeners. Expansion changes fire a "panel" property event, which TreeEditorControler uses to
 * show or hide the child panels linked through addTreePanel; a right-click popup inserts child
 * nodes into the model or removes this node from its parent.
 */
package VisualComponents.TypeEditor;

import DataStructure.Type.BasicType;
import DataStructure.Type.ComplexType;
import DataStructure.Type.Type;
import DataStructure.Type.undo.UndoableActualTypeEdit;
import DataStructure.Type.undo.UndoableRemoveEdit;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoableEditSupport;

import org.jdesktop.layout.GroupLayout;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/** 
 * The basic visual node for the tree editor for comlpex type nodes
 */
public class ComplexPanel extends javax.swing.JPanel implements ChangeListener, MouseListener, ActionListener, PropertyChangeListener {

    /**
     * Set only through setSelected, which also draws or clears the black selection border.
     */
    private boolean isSelected;
    private ComplexType node;
    private boolean expaneded = true;
    /**
     * Created in init before setNode, because setNode fires its "node" event through it; it also
     * carries the "panel" expansion events.
     */
    protected PropertyChangeSupport propertyChanges;
    /**
     * Receives the undoable edits for renames and removals; the tree controller registers its undo
     * manager here.
     */
    private UndoableEditSupport support;
    boolean run;

    /** Creates a new instance of ComplexPanel */
    public ComplexPanel() {
        // Wraps a new ComplexType named "new type".
        init(new ComplexType("new type"));
    }

    public ComplexPanel(ComplexType node) {
        init(node);
    }

    /**
     * initComponents runs first because every later step uses the widgets it creates; the node
     * field stays null until setNode, so the lines before it use the argument.
     */
    protected void init(ComplexType node) {
        initComponents();
        addMouseListener(this);
        // Registers on the argument node for property changes; propertyChange then ignores any
        // event whose source is not the current node.
        node.addPropertyChangeListener(this);
        // A plain JPanel placeholder, so getTreeParent returns null until setTreeParent is given a
        // ComplexPanel.
        parent = new JPanel();
        children = new ArrayList<JPanel>();
        support = new UndoableEditSupport(this);
        propertyChanges = new PropertyChangeSupport(this);
        setOpaque(true);
        updateUI();
        setNode(node);
        name.setText(node.getTheActualType());
        nameFeild.setText(node.getTheActualType());
        width.setText("Length: " + node.getWidth());
        // The toggle mirrors the model's expansion state: "-" with tooltip "minimise" when
        // expanded, "+" otherwise.
        if (this.node.isExpanded()) {
            expand.setText("-");
            expand.setToolTipText("minimise");
        } else {
            expand.setText("+");
            expand.setToolTipText("expand");
        }
        // The text field starts hidden; it appears only when the pointer enters the name label.
        nameFeild.setVisible(false);
        // Pressing Enter in the field commits the typed name through updateName.
        nameFeild.addActionListener(new ActionListener() {

            public void actionPerformed(
                    ActionEvent e) {
                updateName();
            }
        });
        // The shared listener hides the field on exit and calls updateName whenever the label and
        // field texts differ.
        nameFeild.addMouseListener(new NameMouseListener(this, name, nameFeild));
        // Hovering over the label swaps in the text field so the name can be edited in place.
        name.addMouseListener(new MouseListener() {

            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
                //make the name feilds editable
                nameFeild.setVisible(true);
                name.setVisible(false);
            }

            public void mouseExited(MouseEvent e) {
            }
        });
        // A second exit handler on the field, alongside the NameMouseListener added above.
        nameFeild.addMouseListener(new MouseListener() {

            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
                //if not trying to copy/paste etc undraw the text feild and put up the label agen
                if (!nameFeild.isFocusOwner() || nameFeild.getSelectionEnd() == nameFeild.getSelectionStart()) {
                    nameFeild.setVisible(false);
                    nameFeild.setText(getNode().getTheActualType());
                    name.setVisible(true);
                    repaint();
                }
            }
        });
        // With no children there is nothing for the brace to span, so it is hidden; inserting a
        // child through the popup shows it again.
        if (node.getNumChildren() == 0) {
            scrollComp1.setVisible(false);
        }
    }

    /**
     * The old name is copied before the model changes so the undo edit can restore it. The edit is
     * posted only after the labels up the parent chain are refreshed and the label is back in
     * view.
     */
    public void updateName() {
        String oldName = new String(getNode().getTheActualType());
        getNode().setTheActualType(nameFeild.getText());
        updatePanels();
        nameFeild.setVisible(false);
        name.setVisible(true);
        support.postEdit(new UndoableActualTypeEdit(oldName, getNode()));
    }

    /**
     * Change events arrive from the node, which setNode registers this panel on.
     */
    public void stateChanged(ChangeEvent e) {
        //changes to the model are implemented by repaintting
        repaint();
    }

    /**
     * Only events from this panel's own node update the label and the text field; events from
     * other sources are ignored.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource().equals(node)) {
            name.setText(node.getTheActualType());
            nameFeild.setText(node.getTheActualType());
        }
    }

    /** Getter for property isSelected.
     * @return Value of property isSelected.
     *
     */
    public boolean isSelected() {
        return isSelected;
    }

    /** Setter for property isSelected.
     * @param isSelected New value of property isSelected.
     *
     */
    public void setSelected(boolean isSelected) {
        // The border changes only when the value actually flips. mouseEntered and mouseExited also
        // replace the border, so hovering overwrites the selection border.
        boolean old = this.isSelected;
        if(old!=isSelected) {
            this.isSelected = isSelected;
            if(isSelected == true)
                setBorder(BorderFactory.createLineBorder(Color.black));
            else
                setBorder(null);
        }
    }

    /** Setter for property node.
     * @param m New value of property node.
     *
     */
    public void setNode(ComplexType m) {
        // Moves the change-listener registration from the old node to the new one. A null argument
        // is replaced by an empty ComplexType, so node is never null afterwards.
        Type old = node;
        if (old != null) {
            old.removeChangeListener(this);
        }
        if (m == null) {
            node = new ComplexType();
        } else {
            node = m;
        }
        node.addChangeListener(this);
        // PropertyChangeSupport skips the event when old and new are the same non-null object.
        propertyChanges.firePropertyChange("node",old,node);
    }

    /** Getter for property node.
     * @return Value of property node.
     *
     */
    public Type getNode() {
        return node;
    }

    /**
     * These accessors pass straight through to the node.
     */
    public boolean isExpanded() {
        return node.isExpanded();
    }

    public boolean isRoot() {
        return node.isRoot();
    }

    public int getNumChildren() {
        return getNode().getNumChildren();
    }

    public int getNumLeaf() {
        return node.getNumLeaf();
    }

    public String getTheActualType() {
        return node.getTheActualType();
    }

    public boolean isLeaf() {
        return node.isLeaf();
    }

    public ComplexType getRootNode() {
        return node.getRoot();
    }

    private JPanel parent;
    private ArrayList<JPanel> children;

    public void setTreeParent(ComplexPanel parent) {
        this.parent = parent;
    }

    /**
     * Returns null for the root panel, for a panel detached by removeTreePanel, and for one whose
     * parent was never set.
     */
    public ComplexPanel getTreeParent() {
        if (parent instanceof ComplexPanel) {
            return (ComplexPanel) parent;
        } else {
            return null;
        }
    }

    /**
     * Links both ways. The list keeps insertion order, and ScrollBraceUI walks it in that order to
     * place its bars.
     */
    public void addTreePanel(ComplexPanel p) {
        children.add(p);
        p.setTreeParent(this);
    }

    public void addTreePanel(BasicPanel p) {
        children.add(p);
        p.setTreeParent(this);
    }

    /**
     * Clears the child's back link so its getTreeParent returns null.
     */
    public void removeTreePanel(ComplexPanel p) {
        children.remove(p);
        p.setTreeParent(null);
    }

    public void removeTreePanel(BasicPanel p) {
        children.remove(p);
        p.setTreeParent(null);
    }

    public ArrayList<JPanel> getTreePanels() {
        return children;
    }

    /**
     * Recurses only into expanded child complex panels. For example, hiding a panel hides child A,
     * and A's children too if A is expanded; if A is collapsed, its children are left as they are,
     * already hidden.
     */
    public void makeChildrenVisable(boolean visable) {
        for (JPanel child : children) {
            if (child instanceof ComplexPanel) {
                child.setVisible(visable);
                if (((ComplexPanel) child).isExpanded()) {
                    ((ComplexPanel) child).makeChildrenVisable(visable);
                }
                continue;
            } else {
                child.setVisible(visable);
            }
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChanges.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChanges.removePropertyChangeListener(listener);
    }

    /**
     * Posts the same undo edit as updateName but leaves the labels and the text field unchanged.
     */
    public synchronized void renameNode(String new_name) {
        String old_name = new String(getNode().getTheActualType());
        getNode().setTheActualType(new_name);
        support.postEdit(new UndoableActualTypeEdit(old_name, getNode()));
    }

    /**
     * Refreshes the label and the length text, then walks up to the root so every ancestor's
     * length reflects the change; the text field is not touched.
     */
    public void updatePanels() {
        name.setText(node.getTheActualType());
        width.setText("Length: " + node.getWidth());
        if (getTreeParent() != null) {
            getTreeParent().updatePanels();
        }
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    /**
     * Only a right click does anything here; left clicks are ignored.
     */
    public void mouseClicked(MouseEvent e) {
        //left mouse click
        if (SwingUtilities.isLeftMouseButton(e)) {
        } //right mouse click
        else if (SwingUtilities.isRightMouseButton(e)) {
            rightmouseClicked(e);
        }
    }

    /**
     * Hover highlight: a darker blue with grey rules on all three panels. mouseExited restores the
     * colours set in initComponents.
     */
    public void mouseEntered(MouseEvent e) {
        setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(128, 128, 128)));
        setBackground(new Color(103, 155, 205));
        jPanel1.setBackground(new Color(103, 155, 205));
        scrollComp1.setBackground(new Color(103, 155, 205));
    }

    public void mouseExited(MouseEvent e) {
        setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(255, 255, 255)));
        setBackground(new Color(153, 205, 255));
        jPanel1.setBackground(new Color(153, 205, 255));
        scrollComp1.setBackground(new Color(153, 205, 255));
    }

    /**
     * The popup is built fresh on each right click. Its commands "1", "2" and "3" are routed to
     * actionPerformed. Remove is disabled for the root, which has no parent to remove it from.
     */
    public void rightmouseClicked(MouseEvent e) {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem menuItem1 = new JMenuItem("Insert Complex Type Node");
        menuItem1.addActionListener(this);
        menuItem1.setActionCommand("1");
        popup.add(menuItem1);
        JMenuItem menuItem2 = new JMenuItem("Insert Basic Type Node");
        menuItem2.addActionListener(this);
        menuItem2.setActionCommand("2");
        popup.add(menuItem2);
        JMenuItem menuItem3 = new JMenuItem("Remove Selected");
        if (getNode().isRoot()) {
            menuItem3.setEnabled(false);
        }
        menuItem3.setActionCommand("3");
        menuItem3.addActionListener(this);
        popup.add(menuItem3);
        popup.show(e.getComponent(), e.getX(), e.getY());
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand() == "1") {
            // A child is inserted only when this panel sits directly in a TreeEditorControler.
            // Expanding first makes the new child visible, and the new child is given each of the
            // node's change listeners.
            if (getParent() instanceof TreeEditorControler) {
                expand(true);
                // expand the parent if it isn't already expanded
                ComplexType toadd = new ComplexType("new node");
                node.addElement(toadd);
                for (int i = 0; i < node.getChangeListeners().length; i++) {
                    toadd.addChangeListener(node.getChangeListeners()[i]);
                }
            }
            // The brace is shown whether or not a child was inserted.
            scrollComp1.setVisible(true);
        } else if (e.getActionCommand() == "2") {
            if (getParent() instanceof TreeEditorControler) {
                expand(true);
                // expand the parent if it isn't already expanded
                BasicType toadd = new BasicType("new node");
                node.addElement(toadd);
                for (int i = 0; i < node.getChangeListeners().length; i++) {
                    toadd.addChangeListener(node.getChangeListeners()[i]);
                }
            }
            scrollComp1.setVisible(true);
        } else if (e.getActionCommand() == "3") {
            // The index is taken before removal so the undo edit can reinsert the node at the same
            // place; the third child, for example, gives location 2.
            int location = node.getParent().getChildern().indexOf(node);
            node.getParent().removeFromTree(node);
            support.postEdit(new UndoableRemoveEdit(node, location));
        }
    }

    public void addUndoableEditListener(UndoableEditListener l) {
        support.addUndoableEditListener(l);
    }

    public void removeUndoableEditListener(UndoableEditListener l) {
        support.removeUndoableEditListener(l);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        scrollComp1 = new VisualComponents.TypeEditor.ScrollComp();
        jPanel1 = new javax.swing.JPanel();
        width = new javax.swing.JLabel();
        name = new javax.swing.JLabel();
        expand = new javax.swing.JToggleButton();
        nameFeild = new javax.swing.JTextField();

        setBackground(new java.awt.Color(153, 205, 255));
        setBorder(javax.swing.BorderFactory.createMatteBorder(1, 0, 1, 0, new java.awt.Color(255, 255, 255)));
        // The brace is at least 42 by 38 pixels and may grow in both directions.
        org.jdesktop.layout.GroupLayout scrollComp1Layout = new org.jdesktop.layout.GroupLayout(scrollComp1);
        scrollComp1.setLayout(scrollComp1Layout);
        scrollComp1Layout.setHorizontalGroup(
            scrollComp1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 42, Short.MAX_VALUE)
        );
        scrollComp1Layout.setVerticalGroup(
            scrollComp1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 38, Short.MAX_VALUE)
        );
        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setBackground(new java.awt.Color(153, 205, 255));
        width.setText("jLabel1");
        jPanel1.add(width, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 20, -1, -1));

        name.setText("jLabel1");
        jPanel1.add(name, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 0, 60, 20));

        expand.setFont(new java.awt.Font("Courier New", java.awt.Font.BOLD, 24));
        expand.setText("+");
        expand.setToolTipText("expand");
        expand.setBorder(null);
        expand.setBorderPainted(false);
        expand.setContentAreaFilled(false);
        expand.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        expand.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                expandActionPerformed(evt);
            }
        });

        // The toggle fills the top-left 30 by 30 pixels. The name label and the text field overlap
        // at x 30, y 0, and the length label sits below them at y 20.
        jPanel1.add(expand, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 30, 30));

        nameFeild.setText("jTextField1");
        jPanel1.add(nameFeild, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 0, 70, -1));

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the info panel comes first, then a gap, then the brace. Vertically, both
        // fill the panel's height, with the info panel at least 38 pixels tall.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 8, Short.MAX_VALUE)
                .add(scrollComp1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 38, Short.MAX_VALUE)
            .add(scrollComp1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents

    /**
     * Flips the expansion state. The reported old value is the negation of the new one, so
     * listeners always see a change and show or hide the children. The instanceof test holds
     * whenever node is non-null, because the field is typed ComplexType.
     */
    private void expand() {
        if (node instanceof ComplexType) {
            node.setExpanded(!node.isExpanded());
            propertyChanges.firePropertyChange("panel", !node.isExpanded(), node.isExpanded());
            if (node.isExpanded()) {
                expand.setText("-");
                expand.setToolTipText("minimise");
            } else {
                expand.setText("+");
                expand.setToolTipText("expand");
            }
        }
    }

    /**
     * Sets expansion to a fixed state and fires "panel" with the old and new states, so a change
     * shows or hides the child panels as expand() does; an unchanged state fires nothing.
     */
    private void expand(boolean flag) {
        if (node instanceof ComplexType) {
            boolean old = node.isExpanded();
            node.setExpanded(flag);
            propertyChanges.firePropertyChange("panel", old, node.isExpanded());
            if (node.isExpanded()) {
                expand.setText("-");
                expand.setToolTipText("minimise");
            } else {
                expand.setText("+");
                expand.setToolTipText("expand");
            }
        }
    }
    /**
     * Handler for the +/- toggle button.
     */
    private void expandActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_expandActionPerformed
        expand();
    }//GEN-LAST:event_expandActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JToggleButton expand;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel name;
    private javax.swing.JTextField nameFeild;
    /**
     * The brace beside the children. ScrollBraceUI reaches this panel through the component's
     * parent to read the child panels.
     */
    private VisualComponents.TypeEditor.ScrollComp scrollComp1;
    private javax.swing.JLabel width;
    // End of variables declaration//GEN-END:variables
}
