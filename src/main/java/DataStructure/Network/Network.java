package DataStructure.Network;

import DataStructure.Link;
import DataStructure.Node.Node;
import DataStructure.Terminal;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the nodes and links of one network. Links are tied to nodes through the associated-link
 * lists of the terminals, not through a separate map.
 */
public abstract class Network
        implements Serializable {

    private ArrayList<Node> listOfNodes;
    private ArrayList<Link> listOfLinks;

    public Network() {
        listOfNodes = new ArrayList<Node>();
        listOfLinks = new ArrayList<Link>();
    }

    //a Node (computation, or architecture) is in the list of nodes
    //  the link that is going to be associated is in the list of links
    //  Then, uses the terminal of the node to create a link
    public void associatedNodeWithLink(Node theNode, int theTerminalFromNode, Link theLink)
            throws Exception {
        // Both the node and the link must already be registered here; otherwise a plain Exception
        // is thrown before any terminal is touched.
        if (!listOfNodes.contains(theNode) || !listOfLinks.contains(theLink))
            throw new Exception();

        ArrayList<Terminal> theTerminalsFromNode = theNode.getListOfTerminal();

        Terminal theNewTerminal = null;
        if (theNode.getListOfTerminal().size() == 0) {
            System.err.println("adding a link without a terminal");

        } else {
            // theTerminalFromNode is an index into the node's terminal list; an index out of range
            // throws IndexOutOfBoundsException.
            theNewTerminal = theTerminalsFromNode.get(theTerminalFromNode);
        }


        // When the node has no terminals, theNewTerminal is still null here and only the warning
        // is left.
        if (theNewTerminal != null)
            theNewTerminal.addToAssociatedLinks(theLink);
    }


    public void addToListOfNodes(Node theNode) {
        this.listOfNodes.add(theNode);
    }

    public void addToListOfLinks(Link theLink) {
        this.listOfLinks.add(theLink);
    }


    public void removeFromListOfNodes(Node theNode) {
        this.listOfNodes.remove(theNode);
    }

    public void removeFromListOfLinks(Link theLink) {
        this.listOfLinks.remove(theLink);
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setListOfNodes(ArrayList<Node> listOfNodes) {
        this.listOfNodes = listOfNodes;
    }

    public void setListOfLinks(ArrayList<Link> listOfLinks) {
        this.listOfLinks = listOfLinks;
    }

    public ArrayList<Node> getListOfNodes() {
        return listOfNodes;
    }


    public ArrayList<Link> getListOfLinks() {
        return listOfLinks;
    }

    // no link is matched against the node's terminals, so the returned list stays empty
    public ArrayList<Link> findLinksFromNode(Node theNode) {
        ArrayList<Link> theReturnedList = new ArrayList<Link>();
        ArrayList<Terminal> theNodesTerminals = theNode.getListOfTerminal();
        for (Terminal aTerminal : theNodesTerminals) {
            for (Link aLink : listOfLinks) {
                Terminal sinkTerminal = aLink.getSinkTerminal();
                Terminal sourceTerminal = aLink.getSourceTerminal();
            }
        }
        return theReturnedList;
    }

    public ArrayList<Link> findLinksFromTerminal(Terminal theTerminal) {
        return theTerminal.getAssociatedLinks();
    }

    /**
     * A link attached to several terminals, or repeated on one, appears once for each attachment.
     * Links registered here but attached to no terminal are left out.
     */
    public ArrayList<Link> findAllConnections() {
        ArrayList<Link> theLinks = new ArrayList<Link>();
        for (Node aNode : listOfNodes) {
            ArrayList<Terminal> theTerminals = aNode.getListOfTerminal();
            for (Terminal aTerminal : theTerminals) {
                theLinks.addAll(aTerminal.getAssociatedLinks());
            }
        }
        return theLinks;
    }


}
