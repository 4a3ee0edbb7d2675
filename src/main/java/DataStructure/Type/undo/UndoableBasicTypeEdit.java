/*
 * Adds no behaviour of its own: each constructor passes straight to UndoableTypeEdit, one for a
 * name edit and one for an operator list edit.
 */
package DataStructure.Type.undo;

import DataStructure.Type.Type;
import DataStructure.Type.TypeOperator;

import java.util.ArrayList;

public class UndoableBasicTypeEdit extends UndoableTypeEdit{

    public UndoableBasicTypeEdit(String edit_name, String old_name, Type modified_type){
	super(edit_name,old_name,modified_type);	
    }

    public UndoableBasicTypeEdit(String edit_name, ArrayList<TypeOperator> old_array,
				 Type modified_type){
	super(edit_name,old_array,modified_type);
    }
}
