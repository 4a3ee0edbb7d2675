/*
 * Lays out a type tree as a grid of panels. The root sits in column 0, each child one column right
 * of its parent, and each child spans one more row than its leaf count. setModel installs a root
 * and calls redolayout, which discards every panel and rebuilds them from the model through the
 * recursive dolayout. Each panel sends its undoable edits straight to the shared undo manager and
 * its property events here. A ComplexPanel event makes its children match its expansion state.
 */
package VisualComponents.TypeEditor;

import DataStructure.Type.BasicType;
import DataStructure.Type.ComplexType;
import DataStructure.Type.Type;

import UndoHelperClasses.ExtendedUndoManager;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoableEditSupport;

/**
 * The general class for editing the tree
 */
public class TreeEditorControler extends javax.swing.JPanel implements PropertyChangeListener {
    /**
     * Shared grid constraints, replaced on each redolayout and mutated as dolayout walks the tree.
     */
    GridBagConstraints c;
    private Type root;
    /**
     * Panels built by the last layout; cleared by redolayout before it rebuilds.
     */
    private Vector<ComplexPanel> listComplex = new Vector<ComplexPanel>();
    private Vector<BasicPanel> listBasic = new Vector<BasicPanel>();
    /**
     * Lets outside listeners register for undoable edits; the panels send their own edits to
     * manager instead.
     */
    private UndoableEditSupport support;
    /**
     * The constructor replaces this default with the manager it is given.
     */
    private ExtendedUndoManager manager = new ExtendedUndoManager();

    /**
     * Creates a new tree editor whose panels report their edits to the given undo manager
     */
    public TreeEditorControler(ExtendedUndoManager manager) {
        this.manager = manager;
        init();
    }

    protected void init() {
        setOpaque(true);
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        support = new UndoableEditSupport(this);
    }

    /**
     * Any event from a ComplexPanel, including its "node" event, sets the child panels' visibility
     * from its expansion state; every event ends in a repaint.
     */
    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        if (evt.getSource() instanceof ComplexPanel) {
            ComplexPanel c = (ComplexPanel) evt.getSource();
            c.makeChildrenVisable(c.isExpanded());
        }
        if (evt.getSource() instanceof BasicPanel) {
        }
        repaint();
    }

    /**
     * Moves the property listener from the old root to the new one. A null model becomes an empty
     * ComplexType, and the panels are rebuilt.
     */
    public void setModel(Type m) {
        Type old = root;
        if (old != null) {
            old.removePropertyChangeListener(this);
        }
        if (m == null) {
            root = new ComplexType();
        } else {
            root = m;
        }
        root.addPropertyChangeListener(this);
        firePropertyChange("root", old, root);
        redolayout();
    }

    public Type getModel() {
        return root;
    }

    /**
     * Adds one panel per child of node at column depth, recursing into non-leaf children. Shares
     * the constraints object c, so values set here carry over to the next call. A child shows only
     * while its parent's panel shows and is expanded, so a collapsed ancestor hides the subtree.
     */
    private void dolayout(Type node, ComplexPanel panel, int depth, GridBagConstraints c, int y_offset) {
        //assumes that the constraints hold all theupdated values
        int last_y = 0;
        for (Type element : node.getChildern()) {
            // Removed first, so a relayout leaves this controller on each type only once.
            element.removePropertyChangeListener(this);
            element.addPropertyChangeListener(this);
            c.gridx = depth;
            // Each child starts below the rows its earlier siblings span. For children with 0 and
            // 2 leaves at offset 0, gridy is 0 and then 1.
            c.gridy = last_y + y_offset;
            int y = last_y + y_offset;
            int h = element.getNumLeaf() + 1;
            c.gridheight = element.getNumLeaf() + 1;
            last_y += c.gridheight;
            // A BasicType leaf gets a BasicPanel. Its column span comes from its child count, then
            // is reset to 1 so later siblings use one column.
            if (element.isLeaf()) {
                if (element instanceof BasicType) {
                    c.gridwidth = element.getNumChildren();
                    BasicPanel toadd = new BasicPanel((BasicType) element);
                    panel.addTreePanel(toadd);
                    add(toadd, c);
                    toadd.addUndoableEditListener(manager);
                    toadd.addPropertyChangeListener(this);
                    listBasic.add(toadd);
                    // A child shows only while its parent's panel is visible and its parent type
                    // is expanded.
                    if (panel.isVisible() && element.getParent().isExpanded()) {
                        toadd.setVisible(true);
                    } else {
                        toadd.setVisible(false);
                    }
                    c.gridwidth = 1;
                } else {
                    // A leaf that is not a BasicType is shown as a ComplexPanel without recursing.
                    ComplexPanel toadd = new ComplexPanel((ComplexType) element);
                    panel.addTreePanel(toadd);
                    toadd.addUndoableEditListener(manager);
                    add(toadd, c);
                    toadd.addPropertyChangeListener(this);
                    listComplex.add(toadd);
                    if (panel.isVisible() && element.getParent().isExpanded()) {
                        toadd.setVisible(true);
                    } else {
                        toadd.setVisible(false);
                    }
                }
            } else {//if not leaf
                ComplexPanel toadd = new ComplexPanel((ComplexType) element);
                toadd.addUndoableEditListener(manager);
                add(toadd, c);
                panel.addTreePanel(toadd);
                toadd.addPropertyChangeListener(this);
                listComplex.add(toadd);
                if (panel.isVisible() && element.getParent().isExpanded()) {
                    toadd.setVisible(true);
                } else {
                    toadd.setVisible(false);
                }
                // Children of this node start on its own row. A node at gridy 3 with 2 leaves
                // spans rows 3 to 5, and its first child is placed at gridy 3 in column depth + 1.
                int offset = c.gridy;
                dolayout(element, toadd, depth + 1, c, offset);
            }
        }
    }

    /**
     * The root spans as many rows as it has leaves. weighty 1 with fill BOTH lets the panels
     * stretch vertically. Old panels and lists are cleared before the rebuild, and revalidate
     * makes the grid lay out again.
     */
    public void redolayout() {
        int width = root.getDepth() + 2;
        int height = root.getNumLeaf();
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = height;
        c.weighty = 1.0;
        c.fill = c.BOTH;
        c.anchor = c.FIRST_LINE_START;//could make it centred
        removeAll();
        listComplex.clear();
        listBasic.clear();
        if (root instanceof ComplexType) {
            ComplexPanel rootPanel = new ComplexPanel((ComplexType) root);
            add(rootPanel, c);
            rootPanel.addPropertyChangeListener(this);
            rootPanel.addUndoableEditListener(manager);
            // The root's children start in column 1, row 0. A BasicType root gets only its own
            // panel.
            dolayout(root, rootPanel, 1, c, 0);
        } else if (root instanceof BasicType) {
            BasicPanel rootPanel = new BasicPanel((BasicType) root);
            rootPanel.addPropertyChangeListener(this);
            rootPanel.addUndoableEditListener(manager);
            add(rootPanel, c);
        }
        revalidate();
        repaint();
    }

    /**
     * Registers on support, not on the manager that the panels report to.
     */
    public void addUndoableEditListener(UndoableEditListener l) {
        support.addUndoableEditListener(l);
    }

    public void removeUndoableEditListener(UndoableEditListener l) {
        support.removeUndoableEditListener(l);
    }
}
