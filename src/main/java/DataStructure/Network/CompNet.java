/*
 * Exposes the inherited Network node list through CompNode-typed methods: adds and removes pass
 * straight through, the setter copies the nodes into a fresh Node list, and the getter rebuilds a
 * CompNode list by filtering.
 */
package DataStructure.Network;

import DataStructure.Node.CompNode.CompNode;
import DataStructure.Node.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class CompNet extends Network
        implements Serializable {

    public void addToListOfCompNodes(CompNode theCompNode) {
        super.addToListOfNodes(theCompNode);
    }

    public void removeFromListOfCompNodes(CompNode theCompNode) {
        super.removeFromListOfNodes(theCompNode);
    }

    public void setListOfCompNodes(ArrayList<CompNode> listOfCompNodes) {

        ArrayList<Node> listOfNodes = new ArrayList<Node>();
        // Copied one by one because an ArrayList<CompNode> is not assignable to ArrayList<Node>.
        for (Object elem : listOfCompNodes) {
            listOfNodes.add((Node) elem);
        }
        super.setListOfNodes(listOfNodes);
    }

    public ArrayList<CompNode> getListOfCompNodes() {
        ArrayList<CompNode> theCompNodes = new ArrayList<CompNode>();
        for (Object elem : super.getListOfNodes()) {
            // Entries of other node kinds are skipped rather than cast.
            if (elem instanceof CompNode) theCompNodes.add((CompNode) elem);
        }
        return theCompNodes;
    }


}
