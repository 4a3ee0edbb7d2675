/*
 * Undo record for a BasicType sign flag: the old value comes from the caller and the new one from
 * isSigned in the constructor, so the edit must be built after setSigned has run.
 */
package DataStructure.Type.undo;

import DataStructure.Type.BasicType;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class UndoableSignEdit extends AbstractUndoableEdit {

    private BasicType typetoundo;

    private boolean old_sign,redo_sign;

    public UndoableSignEdit(boolean old, BasicType type){

        this.old_sign=old;
        this.redo_sign=type.isSigned();
        this.typetoundo= type;
    }

    public String getPresentationName(){
        return "Sign Change";
    }

    public void redo() throws CannotRedoException{
        super.redo();
        this.typetoundo.setSigned(redo_sign);
    }

    public void undo() throws CannotUndoException{
        super.undo();
        this.typetoundo.setSigned(this.old_sign);
    }

}
