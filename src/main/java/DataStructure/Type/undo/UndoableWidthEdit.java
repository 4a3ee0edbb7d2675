/*
 * Undo record for a BasicType width change: the old width is passed in and the new width is read
 * from the type in the constructor, so the edit must be built after setWidth has run.
 */
package DataStructure.Type.undo;

import DataStructure.Type.BasicType;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class UndoableWidthEdit extends AbstractUndoableEdit {

    private BasicType typetoundo;

    private int old_width,redo_width,old_BP,redo_BP;

    public UndoableWidthEdit(int old, BasicType undoType){
        this.typetoundo= undoType;
        this.old_width= old;
        this.redo_BP= undoType.getBinaryPoint();
        this.redo_width= undoType.getWidth();
    }

    public String getPresentationName(){
        return "Width";
    }

    public void redo() throws CannotRedoException{
        super.redo();
        this.typetoundo.setWidth(redo_width);
    }

    /**
     * super.undo() checks canUndo and throws CannotUndoException first, so the width is reset only
     * on a valid undo.
     */
    public void undo() throws CannotUndoException{
        super.undo();
        this.typetoundo.setWidth(old_width);
    }
}
