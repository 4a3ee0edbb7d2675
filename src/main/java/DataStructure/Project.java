/*
 * Top-level container for an editing session. It holds the project name, the architecture view
 * settings for zoom and grid, the root ArchNode and the node currently in view, global lists of
 * types, resource types and clock domains, and an EventList for resources and scheduling. The
 * public no-argument constructor and the getter/setter pairs follow the bean pattern that
 * XMLEncoder relies on. saveProject writes the whole object graph to a file named after the
 * project. The project is also the encoder's ExceptionListener, so encoding errors are reported
 * through exceptionThrown.
 */
package DataStructure;

import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Node.ClockDomain;
import DataStructure.ResourceAndScheduling.EventList;
import DataStructure.Type.ResourceType;
import DataStructure.Type.Type;

import java.beans.ExceptionListener;
import java.beans.XMLEncoder;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * handling the vHDL project. holding data for different views and True
 * Architecture, palette...
 * 
 */
public class Project implements Serializable, ExceptionListener {

    private String name = null;
    /**
     * Left at 0 by the constructor until setArchitectureZoom is called.
     */
    private float architectureZoom;
    private boolean architectureDisplayGrid = true;
    private ArchNode theArchNodeObject;
    private ArchNode theCurrentArchNodeObject;

    private ArrayList<Type> globalTypes = new ArrayList<Type>();
    private ArrayList<ResourceType> globalResourceTypes = new ArrayList<ResourceType>();
    private ArrayList<ClockDomain> globalClockDomains = new ArrayList<ClockDomain>();

    private EventList theResourceAndSchedulingObject = null;

    public Project() {
	super();
	// A new project starts with a root node named "<root>", which is also the current node. Both
	// references point to the same object until setTheCurrentArchNodeObject changes one of them.
	theArchNodeObject = new ArchNode();
	theArchNodeObject.setTheName("<root>");
	theCurrentArchNodeObject = theArchNodeObject;
    }

    public void setName(String name) {
	this.name = name;
    }

    public void setArchitectureZoom(float architectureZoom) {
	this.architectureZoom = architectureZoom;
    }

    public void setArchitectureDisplayGrid(boolean architectureDisplayGrid) {
	this.architectureDisplayGrid = architectureDisplayGrid;
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up
     * here.
     */
    public void setGlobalTypes(ArrayList<Type> globalTypes) {
	this.globalTypes = globalTypes;
    }

    public void setGlobalResourceTypes(ArrayList<ResourceType> globalResourceTypes) {
	this.globalResourceTypes = globalResourceTypes;
    }

    public void setTheResourceAndSchedulingObject(EventList theResourceAndSchedulingObject) {
	this.theResourceAndSchedulingObject = theResourceAndSchedulingObject;
    }

    public void setTheArchNodeObject(ArchNode theArchNodeObject) {
	this.theArchNodeObject = theArchNodeObject;
    }

    public void setTheCurrentArchNodeObject(ArchNode theCurrentArchNodeObject) {
	this.theCurrentArchNodeObject = theCurrentArchNodeObject;
    }

    public String getName() {
	return name;
    }

    public float getArchitectureZoom() {
	return architectureZoom;
    }

    public boolean isArchitectureDisplayGrid() {
	return architectureDisplayGrid;
    }

    public ArrayList<Type> getGlobalTypes() {
	return globalTypes;
    }

    public ArrayList<ResourceType> getGlobalResourceTypes() {
	return globalResourceTypes;
    }

    public EventList getTheResourceAndSchedulingObject() {
	return theResourceAndSchedulingObject;
    }

    public ArchNode getTheArchNodeObject() {
	return theArchNodeObject;
    }

    public ArchNode getTheCurrentArchNodeObject() {
	return theCurrentArchNodeObject;
    }

    public void addToListOfGlobalTypes(Type theType) {
	globalTypes.add(theType);
    }

    public void removeFromListOfGlobalTypes(Type theType) {
	globalTypes.remove(theType);
    }

    public void addToListOfGlobalResourceTypes(ResourceType theResourceType) {
	this.globalResourceTypes.add(theResourceType);
    }

    public void removeFromListOfGlobalResourceTypes(ResourceType theResourceType) {
	this.globalResourceTypes.remove(theResourceType);
    }

    /**
     * @return the globalClockDomains
     */
    public ArrayList<ClockDomain> getGlobalClockDomains() {
	return globalClockDomains;
    }

    /**
     * @param globalClockDomains the globalClockDomains to set
     */
    public void setGlobalClockDomains(ArrayList<ClockDomain> globalClockDomains) {
	this.globalClockDomains = globalClockDomains;
    }

    public void addToListofClockDomains(ClockDomain aClock) {
	globalClockDomains.add(aClock);
    }

    public void removeFromListOfClockDomains(ClockDomain aClock) {
	globalClockDomains.remove(aClock);
    }

    /**
     * Saves the current project instance as an xml file
     *
     * @return false when the file could not be written
     */
    public boolean saveProject() {

	try {
	    // This is a relative path: a name of "demo" writes demo.vertiph in the working directory,
	    // and a null name gives null.vertiph.
	    String filename = new String(this.getName() + ".vertiph");
	    XMLEncoder encoder = new XMLEncoder(
		    new FileOutputStream(filename));
	    new Terminal(new ArchNode(), "a b cname", "source");
	    // The listener is set before writeObject, so errors raised while encoding are passed to
	    // exceptionThrown rather than thrown. They therefore do not make saveProject return false.
	    encoder.setExceptionListener(this);
	    encoder.writeObject(this);
	    encoder.flush();
	    encoder.close();
	} catch (Exception e) {
	    System.err.println(">> error >>" + e.getLocalizedMessage());
	    return false;
	}
	System.out.println(" << save finished >> ");
	return true;
    }

    /**
     * Prints the stack trace without rethrowing, so the encoder keeps going with the rest of the
     * object graph.
     */
    public void exceptionThrown(java.lang.Exception e) {
	System.err.println(">> error  >> listher");
	e.printStackTrace();
    }
}
