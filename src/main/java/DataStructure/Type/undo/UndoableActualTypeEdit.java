/*
 * Records a rename of a Type for Swing undo support: the old name comes from the caller, and the
 * new name is read from the type in the constructor, so the edit must be built after
 * setTheActualType has run.
 */
package DataStructure.Type.undo;

import DataStructure.Type.Type;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class UndoableActualTypeEdit extends AbstractUndoableEdit{

    protected Type typetoundo;

    protected String typename;

    protected String redo_name;

    public UndoableActualTypeEdit(String old_name, Type modified_type){
        this.typename= new String(old_name);
        this.typetoundo= modified_type;
        this.redo_name= new String(modified_type.getTheActualType());
    }

    public String getPresentationName(){
        return "Type name Change";
    }

    public void redo() throws CannotRedoException{
        super.redo();
        this.typetoundo.setTheActualType(redo_name);
    }

    /**
     * super.undo() throws CannotUndoException when the edit cannot be undone, so the old name is
     * set only after that check passes.
     */
    public void undo() throws CannotUndoException{
        super.undo();
        this.typetoundo.setTheActualType(this.typename);
    }
}
