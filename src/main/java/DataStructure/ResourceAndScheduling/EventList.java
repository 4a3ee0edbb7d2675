/*
 * Keeps an ordered list of Events; the getter returns the live list and the setter stores the
 * caller's own list, so edits are shared.
 */
package DataStructure.ResourceAndScheduling;

import java.io.Serializable;
import java.util.ArrayList;

public class EventList implements Serializable
{
	
	private ArrayList<Event> theListOfEvents = new ArrayList<Event>();

	
	public void setListOfEvents(ArrayList<Event> theListOfEvents)
	{
		this.theListOfEvents = theListOfEvents;
	}
	
	
	
	public ArrayList<Event> getListOfEvents()
	{
		return theListOfEvents;
	}

	
	
	public void addToListOfEvents(Event theEvent)
	{
		theListOfEvents.add(theEvent);
	}
	
	public void removeFromListOfEvents(Event theEvent)
	{
		theListOfEvents.remove(theEvent);
	}
}
