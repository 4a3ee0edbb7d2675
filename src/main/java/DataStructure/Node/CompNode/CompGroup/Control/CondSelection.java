package DataStructure.Node.CompNode.CompGroup.Control;

import DataStructure.Node.CompNode.CompGroup.CompGroup;
import DataStructure.Node.CompNode.Expression;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Conditional Selection looks something like
 * 
 * if ( ConditionalExpression == aBoolean) { Expression(s) } else if
 * (ConditionalExpression2 == aBoolean) {Execute these statements Expression(s)
 * 2 } ...and so on else { Expression(s) }
 * 
 * 
 */
public class CondSelection extends CompGroup implements Serializable
{
	/**
	 * Plain holder for one branch; the fields have no defaults, so theExpressionList is null
	 * unless it is set when the struct is built.
	 */
	public class CondSelectionStruct
	{
		String theConditionalExpression;

		boolean theConditionalExpressionResult;

		ArrayList<Expression> theExpressionList;
	}
	
	// -------------------------------------------------------------------------
	//     Instance Variables
	// -------------------------------------------------------------------------

	private ArrayList<CondSelectionStruct> theCondSelectionStructs = new ArrayList<CondSelectionStruct>();

	/**
	 * Runs only when no branch was taken; an empty list means there is no else part.
	 */
	private ArrayList<Expression> theDefaultExpressionList = new ArrayList<Expression>();

	// -------------------------------------------------------------------------
	//     Beans Stuff - Setter methods
	// -------------------------------------------------------------------------

	/**
	 * Replaces the list of conditional structs
	 * 
	 * @param newList
	 *            what is considered to be the new list
	 */
	public void setTheCondSelectionStructs(
			ArrayList<CondSelectionStruct> newList)
	{
		// Stores the caller's list by reference, so later changes the caller makes to it show up
		// here.
		theCondSelectionStructs = newList;
	}

	public void setTheDefaultExpressionList(ArrayList<Expression> newList)
	{
		theDefaultExpressionList = newList;
	}

	// -------------------------------------------------------------------------
	//     Beans Stuff - getter methods
	// -------------------------------------------------------------------------

	public ArrayList<CondSelectionStruct> getTheCondSelectionStructs()
	{
		return theCondSelectionStructs;
	}

	public ArrayList<Expression> getTheDefaultExpressionList()
	{
		return theDefaultExpressionList;
	}

	// -------------------------------------------------------------------------
	//     Beans Stuff - methods to add/remove elements
	// -------------------------------------------------------------------------

	public void addToTheCondSelectionStructs(
			CondSelectionStruct theCondSelectionStruct)
	{
		theCondSelectionStructs.add(theCondSelectionStruct);
	}

	public void addToTheDefaultExpressionList(Expression theExpression)
	{
		theDefaultExpressionList.add(theExpression);
	}

	public void removeFromTheCondSelectionStructs(
			CondSelectionStruct theCondSelectionStruct)
	{
		theCondSelectionStructs.remove(theCondSelectionStruct);
	}

	public void removeFromTheDefaultExpressionList(Expression theExpression)
	{
		theDefaultExpressionList.remove(theExpression);
	}

	/**
	 * Appends a branch at the end, and list order decides which branch is tried first. The
	 * expression list is kept by reference.
	 */
	public void createNewCondSelectionStructAndAdd(
			String theConditionalExpression,
			boolean theConditionalExpressionResult,
			ArrayList<Expression> theExpressionList)
	{
		CondSelectionStruct newCondSelectionStruct = new CondSelectionStruct();

		newCondSelectionStruct.theConditionalExpression = theConditionalExpression;
		newCondSelectionStruct.theConditionalExpressionResult = theConditionalExpressionResult;
		newCondSelectionStruct.theExpressionList = theExpressionList;

		addToTheCondSelectionStructs(newCondSelectionStruct);
	}

	// -------------------------------------------------------------------------
	//     Proper methods
	// -------------------------------------------------------------------------

	/**
	 * Walks the conditional structs and then the default expressions.
	 * Evaluation itself is not implemented yet.
	 */
	public void evaluate()
	{
		// Stays false because branches are not evaluated yet, so the default list is always the
		// one reached.
		boolean aCondExpressionEvaluated = false;
		
		for(CondSelectionStruct theCondSelectionStruct : getTheCondSelectionStructs())
		{
			/*TODO: it's a theCondSelectionStruct so we need to evaluate the boolean 
			 * expression before executing anything. */
			
			/*If it evaluates to false then we don't execute this code block
			 * else we jump out of the loop*/
			
			//CAN'T EVALUATE AT THE MOMENT!
		}
		
		// The size check skips the loop when there is no else part.
		if((!aCondExpressionEvaluated) && (theDefaultExpressionList.size() > 0))
		{
			for(Expression anExpression : theDefaultExpressionList)
			{
				//now we need to evaluate the expression!
				//CAN'T EVALUATE AT THE MOMENT!
			}
		}
	}

}
