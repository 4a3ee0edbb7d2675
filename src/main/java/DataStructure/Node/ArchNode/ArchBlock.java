package DataStructure.Node.ArchNode;

import DataStructure.Node.CompNode.CompNode;

import java.io.Serializable;
import java.util.ArrayList;

public class ArchBlock extends ArchNode implements
        Serializable {


    /**
     * Kept apart from the child list in Node, so adding here does not set a parent.
     */
    ArrayList<CompNode> computationalNodes = new ArrayList<CompNode>();


    ////////////////////////////////////////////////////////////////////////////
    //
    // This adds the node to the list of computational nodes in this architectural
    // level block
    //
    ////////////////////////////////////////////////////////////////////////////
    public void addToComputationalNodes(CompNode theCompNode) {
        // Duplicates are not checked, so the same node can be added more than once.
        computationalNodes.add(theCompNode);
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // This removes the node from the list of computational nodes in this architectural
    // level block
    //
    ////////////////////////////////////////////////////////////////////////////
    public void removeFromComputationalNodes(CompNode theCompNode) {
        // Removes only the first occurrence, matched by equals.
        computationalNodes.remove(theCompNode);
    }
    public void setComputationalComps(ArrayList<CompNode> computationalNodes) {
        this.computationalNodes =computationalNodes;
    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // this returns the computational nodes that are the children of this
    // architectural block
    //
    ////////////////////////////////////////////////////////////////////////////
    public ArrayList getComputationalComps() {
        // Returns the live list, which callers can change.
        return computationalNodes;
    }
}
