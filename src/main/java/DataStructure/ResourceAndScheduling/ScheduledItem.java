package DataStructure.ResourceAndScheduling;

import DataStructure.Node.Node;

import java.io.Serializable;

public class ScheduledItem implements Serializable
{
	
	
	Trigger theTrigger = null;
	
	
	Node theNode = null;
	
	
	/**
	 * Set to -1 until a value is given through setPrimingNum.
	 */
	int primingNum = -1;

	
	
	public void setTrigger(Trigger theTrigger)
	{
		this.theTrigger = theTrigger;
	}
	
	
	
	public void setNode(Node theNode)
	{
		this.theNode = theNode;
	}
	
	
	
	/**
	 * Sets primingNum, the property that getPrimingNum reads.
	 */
	public void setPrimingNum(int primingNum)
	{
		this.primingNum = primingNum;
	}
	
	
	
	public Trigger getTrigger()
	{
		return theTrigger;
	}
	
	
	
	public Node getNode()
	{
		return theNode;
	}
	
	
	
	public int getPrimingNum()
	{
		return primingNum;
	}
}
