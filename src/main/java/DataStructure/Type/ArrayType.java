/*
 * Describes an array by its element count and the category of its elements. Both setters store
 * values unchecked and fire no change event, so a negative size is kept as given.
 */
package DataStructure.Type;

import java.io.Serializable;

public class ArrayType extends Type implements Serializable
{
	/**
	 * Element categories; a Types value, not a Type object, is stored.
	 */
	public enum Types {undefined, array, basic, bool, complex, resource}
	
	// -------------------------------------------------------------------------
	//    Instance Variables
	// -------------------------------------------------------------------------
	
	int sizeOfArray = 0;
	
	/**
	 * Null until setTypeOfElements is called, so getTypeOfElements can return null.
	 */
	Types theTypeOfElements = null;
	
	
	
	// -------------------------------------------------------------------------
	//    Beans Stuff - Setter methods
	// -------------------------------------------------------------------------

	public void setTypeOfElements(Types theTypeOfElements)
	{
		this.theTypeOfElements = theTypeOfElements;
	}
		

	
	public void setSizeOfArray(int sizeOfArray)
	{
		this.sizeOfArray = sizeOfArray;
	}

	
	//-------------------------------------------------------------------------
	//    Beans Stuff - getter methods
	//-------------------------------------------------------------------------
	
	public int getSizeOfArray()
	{
		return sizeOfArray;
	}
	
	
	
	public Types getTypeOfElements()
	{
		return theTypeOfElements;
	}

	
}
