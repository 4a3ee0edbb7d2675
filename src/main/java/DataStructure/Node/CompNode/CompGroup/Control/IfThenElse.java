/*
 * Holds a condition string and a list of expression strings, and reports condition changes to
 * PropertyChangeListeners through its own PropertyChangeSupport. Only setTheConditionalExpression
 * fires an event; replacing, adding to or removing from the expression list notifies no one. The
 * condition starts as "condition" and the expression list starts null.
 */
package DataStructure.Node.CompNode.CompGroup.Control;

import DataStructure.Node.CompNode.CompGroup.CompGroup;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;

public class IfThenElse extends CompGroup implements Serializable
{
	
	//-------------------------------------------------------------------------
	//    Instance Variables
	//-------------------------------------------------------------------------

	String theConditionalExpression = new String("condition");

	/**
	 * Null until setTheExpressionList is called, so addToTheExpressionList and
	 * removeFromTheExpressionList need that call first.
	 */
	ArrayList<String> theExpressionList;

	/**
	 * Listeners added here receive only "theConditionalExpression" events.
	 */
	private PropertyChangeSupport propertySupport = new PropertyChangeSupport(this);

	//-------------------------------------------------------------------------
	//    Beans Stuff - Setter methods
	//-------------------------------------------------------------------------

	public void setTheConditionalExpression(String theConditionalExpression)
	{
		// Calling equals on the argument means a null argument throws NullPointerException; an
		// equal value leaves the field alone and fires nothing.
		if (!theConditionalExpression.equals(this.theConditionalExpression))
		{
			String old = new String(this.theConditionalExpression);
			this.theConditionalExpression = theConditionalExpression;
			// The event carries old and new values, e.g. "condition" then "x > 3".
			propertySupport.firePropertyChange("theConditionalExpression", old,
					theConditionalExpression);
		}
	}

	public void setTheExpressionList(ArrayList<String> newList)
	{
		// Stores the caller's list itself, so later edits through either reference are seen by
		// both.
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
		// Removes only the first equal string; an absent string changes nothing.
		theExpressionList.remove(theExpression);
	}

	//-------------------------------------------------------------------------
	//    Adds or removes a Property Change Listener
	//-------------------------------------------------------------------------
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		propertySupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		propertySupport.removePropertyChangeListener(listener);
	}

}
