/*
 * One undo record class for two kinds of Type edit, chosen by the edit_name string: a NAME edit
 * resets or reapplies the type's name, and an OPERATORS edit shows the old operator list in its
 * presentation name. Each constructor stores its own old value, then innt captures the type's
 * current name and operator list as the redo state.
 */
package DataStructure.Type.undo;

import DataStructure.Type.Type;
import DataStructure.Type.TypeOperator;

import java.util.ArrayList;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class UndoableTypeEdit extends AbstractUndoableEdit{

    public static final String NAME="name";
    public static final String OPERATORS="operators";

    protected Type typetoundo;

    protected String typename;

    protected String redo_name;

    protected String edittype;

    protected ArrayList<TypeOperator> operators;
    //for redo.
    protected ArrayList<TypeOperator> redo_operators;

    public UndoableTypeEdit(String edit_name, String old_name, Type modified_type){
        this.typename= old_name;
        innt(edit_name, modified_type);
    }

    public UndoableTypeEdit(String edit_name, ArrayList<TypeOperator> old_array,
                            Type modified_type){
        this.operators= old_array;
        innt(edit_name,modified_type);
    }

    /**
     * Reads the redo state from the type, so the edit must be created after the change is applied;
     * whichever old value the constructor did not set stays null.
     */
    private void innt(String edit_name, Type modified_type){
        this.typetoundo= modified_type;
        this.edittype= edit_name;
        this.redo_name= modified_type.getTheActualType();
        this.redo_operators=modified_type.getTypeOperators();
    }

    public String getPresentationName(){
        String edit= new String(" ");
        // edittype is matched by reference, so callers must pass the NAME or OPERATORS constant (a
        // literal with equal text is interned and matches too); any other string keeps edit as a
        // single space.
        if(this.edittype==OPERATORS)
            edit=this.operators.toString();
        else if(this.edittype==NAME)
            edit=this.typename;
        // For a NAME edit whose old name was "alu", this gives "name alu".
        return (this.edittype + " " + edit);
    }

    public void redo() throws CannotRedoException{
        super.redo();
        if(this.edittype!=OPERATORS){
            if(this.edittype==NAME)
                this.typetoundo.setTheActualType(redo_name);
        }
    }

    public void undo() throws CannotUndoException{
        super.undo();
        if(this.edittype!=OPERATORS){
            if(this.edittype==NAME)
                this.typetoundo.setTheActualType(this.typename);
        }
    }
}
