/*
 * Keeps a condition string and an ordered list of expression strings as plain bean properties.
 * Nothing is validated and no change events are fired, so callers must watch for edits themselves.
 * The getter returns the live list, so edits through it change this object directly.
 */
package DataStructure.Node.CompNode.CompGroup.Control.Loop;

import DataStructure.Node.CompNode.CompGroup.CompGroup;

import java.io.Serializable;
import java.util.ArrayList;

public class Loop extends CompGroup implements Serializable
{
	
	//-------------------------------------------------------------------------
	//    Instance Variables
	//-------------------------------------------------------------------------
	
	String theConditionalExpression;

	/**
	 * Starts empty, so adding works without first calling setTheExpressionList.
	 */
	ArrayList<String> theExpressionList = new ArrayList<String>();

	//-------------------------------------------------------------------------
	//    Beans Stuff - Setter methods
	//-------------------------------------------------------------------------

	public void setTheConditionalExpression(String theConditionalExpression)
	{
		this.theConditionalExpression = theConditionalExpression;
	}

	public void setTheExpressionList(ArrayList<String> newList)
	{
		// Replaces the list reference; passing null makes later add and remove calls throw
		// NullPointerException.
		theExpressionList = newList;
	}

	//-------------------------------------------------------------------------
	//    Beans Stuff - getter methods
	//-------------------------------------------------------------------------
	
	public String getTheConditionalExpression()
	{
		return theConditionalExpression;
	}

	public boolean evaluationConditionalExpression()
	{
		return true;
	}

	public ArrayList<String> getTheExpressionList()
	{
		return theExpressionList;
	}
	
	//-------------------------------------------------------------------------
	//    Beans Stuff - methods to add/remove elements
	//-------------------------------------------------------------------------
	
	public void addToTheExpressionList(String theExpression)
	{
		theExpressionList.add(theExpression);
	}

	public void removeFromTheExpressionList(String theExpression)
	{
		// Removes only the first equal string; a missing one is a no-op.
		theExpressionList.remove(theExpression);
	}

}
