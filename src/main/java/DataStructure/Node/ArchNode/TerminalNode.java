/*
 * An architectural node that stands for a junction box: position reads and writes go to the box,
 * and its terminal list is taken from the box's opposite side. A source node takes the box's sink
 * terminals, and a sink node takes its source terminals.
 */
package DataStructure.Node.ArchNode;

import DataStructure.JunctionBox;
import DataStructure.Terminal;

import java.awt.Point;
import java.util.ArrayList;

public class TerminalNode extends ArchNode {

    JunctionBox junctionBox;
    ArrayList<Terminal> terminals;
    boolean isSource;

    /**
     * Leaves junctionBox null, so setJunctionBox must be called before setPos, getPos or
     * addtoTerminals.
     */
    public TerminalNode() {
    }

    public TerminalNode(JunctionBox junctionBox, boolean isSource) {
        this.junctionBox = junctionBox;
        this.isSource = isSource;
        
        // The side is crossed: a source node (isSource true) uses the box's sink terminals.
        if(isSource){
            terminals = this.junctionBox.getSinkTerminals();
        }else{
            terminals = this.junctionBox.getSourceTerminals();
        }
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

    public ArrayList<DataStructure.Terminal> getTerminals() {
        return terminals;
    }

    public void setTerminals(ArrayList<Terminal> terminals) {
        this.terminals = terminals;
    }

    /**
     * Adds to the junction box rather than to the terminals field, with the same crossing as the
     * constructor.
     */
    public void addtoTerminals(Terminal term) {
        if(isSource)
        junctionBox.addSinkTerminals(term);
        else
        junctionBox.addSourceTerminals(term);
    }

    public boolean isIsSource() {
        return isSource;
    }

    public void setIsSource(boolean isSource) {
        this.isSource = isSource;
    }
}
