/*
 * The base node of a design tree. Each node holds its terminals, data items, parent and children,
 * project, name, clock domain, position and two junction boxes. setTheParent keeps the parent link
 * two-sided and passes the parent's project and clock domain down, while getClockDomain prefers
 * any value found higher in the tree. The terminal add and remove methods update the flat terminal
 * list and the matching junction box together. For undo, storeState and restoreState save and
 * reload fields under shared string keys, which must stay identical in both methods.
 */
package DataStructure.Node;

import DataStructure.Data;
import DataStructure.JunctionBox;
import DataStructure.Project;
import DataStructure.Terminal;

import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.undo.StateEditable;

public class Node implements Serializable, javax.swing.undo.StateEditable {

    private ArrayList<Terminal> listOfTerminal = new ArrayList<Terminal>();
    private ArrayList<Data> listOfData = new ArrayList<Data>();
    private Node theParent;
    private ArrayList<Node> listOfChildren = new ArrayList<Node>();
    /**
     * A single node reference kept apart from listOfChildren; only its getter and setter use it.
     */
    private Node child;
    private Project theProject;
    private String theName;
    private ClockDomain clockDomain;
    private Point pos;


   /**
    * Both junction boxes are created in the constructor with this node passed as the owner.
    */
   private JunctionBox InputJunctionBox;


    private JunctionBox OutputJunctionBox;

    /**
     * Expects a table filled by storeState. Every value is an Object array, and single fields are
     * read from index 0. The lists are cleared and refilled in place, so outside references to
     * them stay valid. A missing key makes stored null and the next access throws. Junction boxes
     * and child are not restored.
     */
    public void restoreState(Hashtable<?, ?> state) {
        Object stored[] = (Object[]) state.get("listofterminal");
        listOfTerminal.clear();
        for (int i = 0; i < stored.length; i++) {
            listOfTerminal.add((Terminal) stored[i]);
        }
        stored = (Object[]) state.get("listofdata");
        listOfData.clear();
        for (int i = 0; i < stored.length; i++) {
            listOfData.add((Data) stored[i]);
        }
        stored = (Object[]) state.get("theParent");
        theParent = (Node) stored[0];
        stored = (Object[]) state.get("listofchildren");
        listOfChildren.clear();
        for (int i = 0; i < stored.length; i++) {

            listOfChildren.add((Node) stored[i]);
        }
        stored = (Object[]) state.get("theProject");
        theProject = (Project) stored[0];
        stored = (Object[]) state.get("theName");
        theName = (String) stored[0];
        stored = (Object[]) state.get("clockDomain");
        clockDomain = (ClockDomain) stored[0];

        stored = (Object[]) state.get("pos");
        pos = (Point) stored[0];

    }

    /**
     * toArray takes a snapshot, so later list edits do not change the saved state. Single fields
     * are wrapped in one-element arrays because a Hashtable rejects null values, and parent,
     * project or clock domain may be null.
     */
    public void storeState(Hashtable<Object, Object> state) {

        state.put("listofterminal", listOfTerminal.toArray());
        state.put("listofdata", listOfData.toArray());
        state.put("theParent", new Object[]{theParent});
        state.put("listofchildren", listOfChildren.toArray());
        state.put("theProject", new Object[]{theProject});
        state.put("theName", new Object[]{theName});
        state.put("clockDomain", new Object[]{clockDomain});
        state.put("pos", new Object[]{pos});


    }

    /**
     * A new node has no parent, project or clock domain, is named "undefined" and sits at (0, 0).
     */
    public Node() {
        theParent = null;
        theProject = null;
        theName = "undefined";
        clockDomain = null;
        pos = new Point(0, 0);
    

        InputJunctionBox= new JunctionBox(this);
        OutputJunctionBox=new JunctionBox(this);

    }

    /**
     * Links both sides, so either object can find its partner.
     */
    public void associateDataAndTerminal(Data theData, Terminal theTerminal) {
        theData.setTerminal(theTerminal);
        theTerminal.setData(theData);
    }

    public Point getPos() {
        return pos;
    }

    public void setPos(Point pos) {
        this.pos = pos;
    }

    public void addToListOfData(Data theData) {
        this.listOfData.add(theData);
    }

    public void removeFromListOfData(Data theData) {
        listOfData.remove(theData);
    }

    private void addToListOfTerminal(Terminal theTerminal) {
        listOfTerminal.add(theTerminal);
    }

    private void removeFromListOfTerminal(Terminal theTerminal) {
        listOfTerminal.remove(theTerminal);
    }

    /**
     * A duplicate, judged by equals, is reported on stderr and skipped instead of raising an
     * exception.
     */
    public void addToListOfChildren(Node theNode) {
        if (listOfChildren.contains(theNode)) {
            System.err.println("the list of children in " + this + " already contains " + theNode);
        } else {
            listOfChildren.add(theNode);
        }
    }

    public void removeFromListOfChildren(Node theNode) {
        listOfChildren.remove(theNode);
    }

    public void setListOfChildren(ArrayList<Node> listOfChildren) {
        this.listOfChildren = listOfChildren;
    }

    public ArrayList<Node> getListOfChildren() {
        return listOfChildren;
    }

    // collects the children and the grandchildren of this node
    public ArrayList<Node> getRecersiveAllChildren() {
        ArrayList<Node> list = new ArrayList<Node>();

        list.addAll(getListOfChildren());
        
        for (Iterator<Node> nodes = getListOfChildren().iterator(); nodes.hasNext();) {
            Node childNode = nodes.next();
            list.addAll(childNode.getListOfChildren());

        }

        return list;
    }

    public boolean isListOfChildrenEmpty() {
        return listOfChildren.isEmpty();
    }

    public void setListOfData(ArrayList<Data> listOfData) {
        this.listOfData = listOfData;
    }

    public void setListOfTerminal(ArrayList<Terminal> listOfTerminal) {
        this.listOfTerminal = listOfTerminal;
    }

    /**
     * The old parent is detached before the field is overwritten, so the child is never listed
     * under two parents. A null argument only detaches and keeps the current project and clock
     * domain. The clock domain copied here is the parent's effective one from getClockDomain.
     */
    public void setTheParent(Node theParent) {
        System.out.println(" setting the parent from " + this.theParent + " to " + theParent);
        if (this.theParent != null) {
            this.theParent.removeFromListOfChildren(this);
        }
        this.theParent = theParent;
        if (theParent != null) {
            theParent.addToListOfChildren(this);
            setTheProject(theParent.getTheProject());
            setClockDomain(theParent.getClockDomain());
        }
    }

    public void setTheProject(Project theProject) {
        this.theProject = theProject;
    }

    public void setTheName(String theName) {
        this.theName = theName;
    }

    public void setClockDomain(ClockDomain clockDomain) {
        this.clockDomain = clockDomain;
    }

    public ArrayList getListOfData() {
        return listOfData;
    }

    public ArrayList<Terminal> getListOfTerminal() {
        return listOfTerminal;
    }

    public Node getTheParent() {
        return theParent;
    }

    public Project getTheProject() {
        return theProject;
    }

    public String getTheName() {
        return theName;
    }

    /**
     * Recurses up through the parents, so the highest ancestor with a non-null domain wins. For
     * example, if the root holds X, a child's own setClockDomain(Y) is stored but not returned.
     */
    public ClockDomain getClockDomain() {
        if (getTheParent() != null && getTheParent().getClockDomain() != null) {
            return getTheParent().getClockDomain();
        } else {
            return clockDomain;
        }
    }

    public Node getChild() {
        return child;
    }

    public void setChild(Node child) {
        this.child = child;
    }

    public JunctionBox getInputJunctionBox() {
        return InputJunctionBox;
    }

    public void setInputJunctionBox(JunctionBox InputJunctionBox) {
        this.InputJunctionBox = InputJunctionBox;
    }

    public JunctionBox getOutputJunctionBox() {
        return OutputJunctionBox;
    }

    public void setOutputJunctionBox(JunctionBox OutputJunctionBox) {
        this.OutputJunctionBox = OutputJunctionBox;
    }

    /**
     * Returns a new list with the input box's sink terminals first, then the output box's source
     * terminals.
     */
    public ArrayList<Terminal> getSourceAndSinkTerminals() {
        
        ArrayList<Terminal> both=new ArrayList<Terminal>(InputJunctionBox.getSinkTerminals());
        both.addAll(OutputJunctionBox.getSourceTerminals());
        
        
        return both;

    }

    /**
     * A "source" terminal goes into the input junction box's sink list. A duplicate is reported
     * and returns false without changing anything. Otherwise the terminal is also added to the
     * flat terminal list, and the box's result is returned.
     */
    public boolean addSourceTerminals(Terminal terminal) {
        if(InputJunctionBox.getSinkTerminals().contains(terminal)){
        System.err.println("alreay added to source terminal list");
        return false;
        }
        this.addToListOfTerminal(terminal);
        return InputJunctionBox.addSinkTerminals(terminal);
    }

    /**
     * Mirrors addSourceTerminals: a "sink" terminal goes into the output box's source list.
     */
    public boolean addSinkTerminals(Terminal term) {
        if(OutputJunctionBox.getSourceTerminals().contains(term)){
        System.err.println("alreay added to sink terminal list");
        return false;
        }
        this.addToListOfTerminal(term);
        return OutputJunctionBox.addSourceTerminals(term);
    }

    /**
     * Returns false when the terminal is not in the input box. Otherwise it removes the terminal
     * from the flat list and from the box.
     */
    public boolean removeSourceTerminals(Terminal term) {
        if(!InputJunctionBox.getSinkTerminals().contains(term)){
            System.err.println("not in source terminal list");
        return false;}
        this.removeFromListOfTerminal(term);
        return InputJunctionBox.removeSinkTerminals(term);
    }

    /**
     * Mirrors removeSourceTerminals for the output box's source list.
     */
    public boolean removeSinkTerminals(Terminal term) {
        if(!this.OutputJunctionBox.getSourceTerminals().contains(term)){
            System.err.println("not in sink terminal list");
        return false;    }
        this.removeFromListOfTerminal(term);
        return OutputJunctionBox.removeSourceTerminals(term);
    }
}
