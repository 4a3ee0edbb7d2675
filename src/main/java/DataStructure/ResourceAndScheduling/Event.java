/*
 * Groups an ordered list of ScheduledItems with one optional Trigger. The list getter returns the
 * live list and the setter stores the caller's list, so both share edits.
 */
package DataStructure.ResourceAndScheduling;

import java.io.Serializable;
import java.util.ArrayList;

public class Event implements Serializable
{
	private ArrayList<ScheduledItem> listOfScheduledItems = new ArrayList<ScheduledItem>();
	
	/**
	 * Null until setTrigger is called.
	 */
	private Trigger theTrigger = null;
	
	
	
	public void setTheListOfScheduledItems(ArrayList<ScheduledItem>
											theListOfScheduledItems)
	{
		this.listOfScheduledItems = theListOfScheduledItems;
	}

	
	public void setTrigger(Trigger theTrigger)
	{
		this.theTrigger = theTrigger;
	}
	
	
	
	public ArrayList<ScheduledItem> getTheListOfScheduledItems()
	{
		return listOfScheduledItems;
	}
	
	
	public Trigger getTrigger()
	{
		return theTrigger;
	}
	
	
	
	public void addToListOfScheduledItems(ScheduledItem theScheduledItem)
	{
		this.listOfScheduledItems.add(theScheduledItem);
	}

	public void removeFromListOfSchduledItems(ScheduledItem theScheduledItem)
	{
		// Removes only the first item equal to the argument; absent items change nothing.
		this.listOfScheduledItems.remove(theScheduledItem);
	}
	


}
