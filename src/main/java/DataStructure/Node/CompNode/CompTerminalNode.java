package DataStructure.Node.CompNode;

import DataStructure.JunctionBox;
import DataStructure.Terminal;

import java.awt.Point;
import java.util.ArrayList;

/**
 * This will denote any source and any sink. This denotes a front junction box.
 *
 * note:
 * 1) set/getpos(Point) is a way to get the front end component direct child coordinates, so use that
 *
 */
public class CompTerminalNode extends CompNode {

    /**
     * Position is stored on the junction box, so setPos and getPos throw NullPointerException if
     * it was made with the no-arg constructor.
     */
    JunctionBox junctionBox;

    ArrayList<Terminal> terminals;

    // True if the Type is a sink front junction box
    boolean isSource;

    public CompTerminalNode(){
    }

    public CompTerminalNode(JunctionBox junctionBox, boolean isSource){
        this.junctionBox=junctionBox;
        this.isSource=isSource;
        // The roles are crossed on purpose: a source node exposes the box's sink terminals, and a
        // sink node exposes its source terminals.
        if(isSource){
            terminals=junctionBox.getSinkTerminals();
        } else {
            terminals=junctionBox.getSourceTerminals();
        }
        // This needs a non-null JunctionBox, because the project is read from it.
        setTheProject(junctionBox.getTheProject());
    }

    @Override
    public void setPos(Point pos) {
        junctionBox.setPos(pos);
    }

    @Override
    public Point getPos() {
        return junctionBox.getPos();
    }

    public JunctionBox getJunctionBox() {
        return junctionBox;
    }

    public void setJunctionBox(JunctionBox junctionBox) {
        this.junctionBox = junctionBox;
    }

    public ArrayList<Terminal> getTerminals() {
        return terminals;
    }

    public void setTerminals(ArrayList<Terminal> terminals) {
        this.terminals = terminals;
    }

    /**
     * The terminal goes onto the junction box list that matches the constructor's choice. If that
     * list is a shared reference, it also shows up in getTerminals.
     */
    public void addtoTerminals(Terminal term){
        if(isSource){
            junctionBox.addSinkTerminals(term);
        } else {
            junctionBox.addSourceTerminals(term);
        }
    }

    public boolean isIsSource() {
        return isSource;
    }

    public void setIsSource(boolean isSource) {
        this.isSource = isSource;
    }
}
