package DataStructure;

import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Node.Node;

import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the source and sink terminals that meet at one junction, plus the links between them, and
 * an optional owning node.
 */
public class JunctionBox implements Serializable{

    /// List of Source Terminals connected to this junction box
    private ArrayList<Terminal> sourceTerminals;
    /// List of Sink Terminals connected to this junction box
    private ArrayList<Terminal> sinkTerminals;

    private ArrayList<JunctionLink> junctionLinks;

    //posible feature is to have the junction box as a node in the architecture
    private Node node;

    /**
     * Defaults to the origin so getPos never returns null on a fresh box.
     */
    private Point Pos=new Point(0,0);


    /**
     *
     * @param node  Node to which the junction belongs.
     */
    public JunctionBox(Node node) {
	this.sourceTerminals = new ArrayList<Terminal>();
	this.sinkTerminals = new ArrayList<Terminal>();
	this.junctionLinks = new ArrayList<JunctionLink>();
	this.node =  node;
    }

    /**
     * Dummy constructor for xml serialization
     */
    public JunctionBox() {
	this.sourceTerminals = new ArrayList<Terminal>();
	this.sinkTerminals = new ArrayList<Terminal>();
	this.junctionLinks = new ArrayList<JunctionLink>();
	this.node = null;
    }

     public Node getNode(){
	return this.node;
    }

    /**
     * Accepts only an ArchNode although the field and constructor take any Node.
     */
    public void setNode(ArchNode node) {
	this.node = node;
    }

    /**
     * Requires a node; a box built with the no-argument constructor has none.
     */
    public Project getTheProject(){
	return node.getTheProject();
    }


     /**
      * Duplicates are allowed; adding the same terminal twice stores it twice.
      */
     public boolean addSourceTerminals (Terminal term) {
	return sourceTerminals.add(term);
    }

    public boolean addSinkTerminals (Terminal term){
        return sinkTerminals.add(term);
    }

    /**
     * Removes only the first occurrence and returns false if the terminal was not present.
     */
    public boolean removeSourceTerminals (Terminal term){
	return sourceTerminals.remove(term);
    }

    public boolean removeSinkTerminals (Terminal term){
        return sinkTerminals.remove(term);
    }
    /**
     * @param link the link to add to the junction
     **/
     public void addJunctionLink(JunctionLink link){
	junctionLinks.add(link);
    }

    /**
     * Replaces the list itself rather than copying it, so later changes by the caller show up
     * here.
     */
    public void setJunctionLinks(ArrayList<JunctionLink> junctionLinks) {
	this.junctionLinks = junctionLinks;
    }

    public ArrayList<JunctionLink> getJunctionLinks(){
        return junctionLinks;
    }

    public void setSinkTerminals(ArrayList<Terminal> sinkTerminals) {
	this.sinkTerminals = sinkTerminals;
    }

    public ArrayList<Terminal> getSinkTerminals(){
        return this.sinkTerminals;
    }

    public void setSourceTerminals(ArrayList<Terminal> sourceTerminals) {
	this.sourceTerminals = sourceTerminals;
    }

    public ArrayList<Terminal> getSourceTerminals(){
        return this.sourceTerminals;
    }

    public Point getPos() {
	return this.Pos;
    }

    public void setPos(Point Pos) {
	this.Pos = Pos;
    }
 
}
