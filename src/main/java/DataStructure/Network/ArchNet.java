/*
 * Exposes the inherited Network node list through ArchNode-typed methods: adds and removes pass
 * straight through, the setter copies the nodes into a fresh Node list, and the getter rebuilds an
 * ArchNode list by filtering.
 */
package DataStructure.Network;

import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Node.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class ArchNet extends Network
        implements Serializable {

    public void addToListOfArchNodes(ArchNode theArchNode) {
        super.addToListOfNodes(theArchNode);
    }

    public void removeFromListOfArchNodes(ArchNode theArchNode) {
        super.removeFromListOfNodes(theArchNode);
    }

    public void setListOfArchNodes(ArrayList<ArchNode> listOfArchNodes) {

        ArrayList<Node> listOfNodes = new ArrayList<Node>();
        // Copied one by one because an ArrayList<ArchNode> is not assignable to ArrayList<Node>.
        for (Object elem : listOfArchNodes) {
            listOfNodes.add((Node) elem);
        }
        super.setListOfNodes(listOfNodes);
    }

    public ArrayList<ArchNode> getListOfArchNodes() {
        ArrayList<ArchNode> theArchNodes = new ArrayList<ArchNode>();
        for (Object elem : super.getListOfNodes()) {
            // Entries of other node kinds are skipped rather than cast.
            if (elem instanceof ArchNode) theArchNodes.add((ArchNode) elem);
        }
        return theArchNodes;
    }


}
