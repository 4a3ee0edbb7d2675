/*
 * Swaps a Type's operator list between the list it had before an edit and the list it holds when
 * this record is built.
 */
package DataStructure.Type.undo;

import DataStructure.Type.Type;
import DataStructure.Type.TypeOperator;

import java.util.ArrayList;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class UndoableOperatorsEdit extends AbstractUndoableEdit{

    private ArrayList<TypeOperator> operators;
    //for redo.
    private ArrayList<TypeOperator> redo_operators;
    private Type typetoundo;

    public UndoableOperatorsEdit(ArrayList<TypeOperator> OldOperators,
                                 Type toUndo){
        this.operators= OldOperators;
        // Keeps the list object that getTypeOperators returns, not a copy, so redo hands back that
        // same object and any later in-place change to it carries over; undo likewise restores the
        // OldOperators object given here.
        this.redo_operators=toUndo.getTypeOperators();
        this.typetoundo=toUndo;
    }

    public String getPresentationName(){
        return "TypeOperators";
    }

    public void redo() throws CannotRedoException{
        super.redo();
        this.typetoundo.setTypeOperators(this.redo_operators);
    }

    public void undo() throws CannotUndoException{
        super.undo();
        this.typetoundo.setTypeOperators(this.operators);
    }
}
