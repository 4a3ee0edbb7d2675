/*
 * Undo record for a BasicType binary point change: the previous value comes from the caller and
 * the new one is read from the type in the constructor, so the edit must be created after
 * setBinaryPoint has applied the change.
 */
package DataStructure.Type.undo;

import DataStructure.Type.BasicType;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class UndoableBinaryPointEdit extends AbstractUndoableEdit {

    private BasicType typetoundo;

    private int old_bp, redo_bp;

    public UndoableBinaryPointEdit(int old, BasicType type){
        this.old_bp=old;
        this.redo_bp= type.getBinaryPoint();
        this.typetoundo= type;
    }

    public String getPresentationName(){
        return "Binary Point";
    }

    public void redo() throws CannotRedoException{
        super.redo();
        this.typetoundo.setBinaryPoint(this.redo_bp);
    }

    /**
     * Runs only after super.undo() has passed its canUndo check.
     */
    public void undo() throws CannotUndoException{
        super.undo();
        this.typetoundo.setBinaryPoint(this.old_bp);
    }
}
