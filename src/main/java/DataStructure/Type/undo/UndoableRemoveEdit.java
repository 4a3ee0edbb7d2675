/*
 * Undo record for taking a child out of a ComplexType: undo puts the child back at its old index,
 * and redo removes it again.
 */
package DataStructure.Type.undo;

import DataStructure.Type.ComplexType;
import DataStructure.Type.Type;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class UndoableRemoveEdit extends AbstractUndoableEdit {

    ComplexType parent;
    Type child;
    int location = 0;


    public UndoableRemoveEdit(Type child, int location) {
        super();
        // The parent is read here, so the edit must be built while child.getParent() still names
        // the ComplexType that holds the child.
        this.parent = child.getParent();
        this.child = child;
        this.location = location;
    }

    public String getPresentationName(){
        return "remove ";
    }


    public void redo() throws CannotRedoException{
        super.redo();
        this.parent.removeFromTree(this.child);
    }

    public void undo() throws CannotUndoException{
        super.undo();
        this.parent.insertElement(this.child, this.location);
    }

}
