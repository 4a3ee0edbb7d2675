/*
 * Wraps a single Type node as a Swing component, with painting and mouse handling supplied by
 * whatever TreeNodeUI the UIManager has registered under "TreeNodeUI". The component listens to
 * its node and repaints whenever that node changes. Swapping the node is reported to property
 * listeners as a "node" change. renameNode changes the node's name and the label together, then
 * posts an undoable edit to the listeners added with addUndoableEditListener. Selection is shown
 * as a black line border, and the expanded flag is kept here for the delegate to flip.
 */
package VisualComponents.TypeEditor;

import DataStructure.Type.ComplexType;
import DataStructure.Type.Type;
import DataStructure.Type.undo.UndoableActualTypeEdit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoableEditSupport;

public class TreeNodeControler
    extends JComponent implements ChangeListener
{

    /**
     * Mirrors whether the selection border is on; setSelected keeps the two in step.
     */
    private boolean isSelected;
    /**
     * Never null once init has run, because setNode swaps a null argument for a fresh ComplexType.
     */
    private Type node;
    /**
     * Starts true; setExpanded only stores the flag and asks for no repaint.
     */
    private boolean expaneded = true;
    protected PropertyChangeSupport propertyChanges;
    /**
     * Edits posted through this support carry this component as their source.
     */
    private UndoableEditSupport support;
    private JLabel name;

    public TreeNodeControler()
    {
        super();
        // Without an argument, a fresh ComplexType named "new type" becomes the node.
        init(new ComplexType("new type"));
    }

    public TreeNodeControler(Type node)
    {
        super();
        init(node);
    }

    /**
     * Order matters here. The undo and property supports are created before setNode, so they are
     * ready for its listeners. updateUI installs the delegate before any child panels are added.
     */
    protected void init(Type node)
    {
        support = new UndoableEditSupport(this);

        propertyChanges = new PropertyChangeSupport(this);
        setOpaque(true);
        // Needs a delegate registered in UIManager under the id from getUIClassID; the cast in
        // updateUI throws ClassCastException for any delegate that is not a TreeNodeUI.
        updateUI();
        setNode(node);

        // From here on the stored node is used, since setNode replaces a null argument.
        if (this.node.isLeaf())
        {
        }

        JPanel info = new JPanel();
        this.setLayout(new BorderLayout());
        info.setBackground(Color.RED);
        info.setLayout(new BoxLayout(info, BoxLayout.Y_AXIS));

        // The label shows the node's name; renameNode sets it again.
        name = new JLabel(this.node.getTheActualType());
        info.add(name);
        // The name panel takes the west edge, and a transparent panel fills the east edge.
        this.add(info, BorderLayout.WEST);

        JPanel clear = new JPanel();
        clear.setOpaque(false);
        this.add(clear, BorderLayout.EAST);

    }

    public void setUI(TreeNodeUI ui)
    {
        super.setUI(ui);
    }

    public void updateUI()
    {
        // UIManager picks the delegate class by the id "TreeNodeUI". typeEditorDialog maps that id
        // to leafTreeNodeUI, so the mapping must exist before any of these components is built.
        setUI((TreeNodeUI) UIManager.getUI(this));
        invalidate();
    }

    public String getUIClassID()
    {
        return "TreeNodeUI";
    }

    /**
     * The node calls this on each of its changes, because setNode registered this component as its
     * change listener.
     */
    public void stateChanged(ChangeEvent e)
    {
        repaint();
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setSelected(boolean isSelected)
    {
        boolean old = this.isSelected;

        // Setting the same value again does nothing, so the border is not reset; setBorder itself
        // fires a "border" property change.
        if (old != isSelected)
        {
            this.isSelected = isSelected;
            if (isSelected)
            {
                this.setBorder(BorderFactory.createLineBorder(Color.black));
            }
            else
            {
                this.setBorder(null);
            }
        }
    }

    public void setNode(Type newNode)
    {
        Type old = node;

        // Detaching from the old node stops its later changes from repainting this component.
        if (old != null)
        {
            old.removeChangeListener(this);
        }

        if (newNode == null)
        {
            node = new ComplexType();
        }
        else
        {
            node = newNode;
        }

        node.addChangeListener(this);
        // Listeners get the old and new node; no event is sent when both are non-null and equal.
        // During construction nobody can be listening yet.
        firePropertyChange("node", old, node);
    }

    public Type getNode()
    {
        return node;
    }

    public boolean isExpanded()
    {
        return expaneded;
    }

    public void setExpanded(boolean expand)
    {
        expaneded = expand;
    }

    public boolean isRoot()
    {
        return node.isRoot();
    }

    public int getNumChildren()
    {
        return getNode().getNumChildren();
    }

    public int getNumLeaf()
    {
        return node.getNumLeaf();
    }

    public String getTheActualType()
    {
        return node.getTheActualType();
    }

    public boolean isLeaf()
    {
        return node.isLeaf();
    }

    public ComplexType getRootNode()
    {
        return node.getRoot();
    }

    /**
     * Listeners go on the component's own support, which fires the node and border changes.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        super.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        super.removePropertyChangeListener(listener);
    }

    /**
     * The old name is read before the change and passed with the node to UndoableActualTypeEdit,
     * which goes to each registered UndoableEditListener. The label is refreshed from the node
     * rather than from new_name, so it shows whatever value the node actually stored.
     */
    public synchronized void renameNode(String new_name)
    {

        String old_name = new String(getNode().getTheActualType());
        getNode().setTheActualType(new_name);
        name.setText(getNode().getTheActualType());

        support.postEdit(new UndoableActualTypeEdit(old_name, getNode()));
    }

    public void addUndoableEditListener(UndoableEditListener l)
    {
        support.addUndoableEditListener(l);
    }

    public void removeUndoableEditListener(UndoableEditListener l)
    {
        support.removeUndoableEditListener(l);
    }
}
