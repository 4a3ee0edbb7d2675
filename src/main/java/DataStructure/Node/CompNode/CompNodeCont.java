package DataStructure.Node.CompNode;

import DataStructure.Link;

import java.io.Serializable;
import java.util.ArrayList;

/**
CompNodeContainer is a container class for CompNode's that have multiple children.  Children denote where each link
should attach to in a vlk file.
 */
public class CompNodeCont extends CompNode implements Serializable {
    /**
     * The list is returned and replaced by reference, so callers share it with this node.
     */
    private ArrayList<Link> listoflinks = new ArrayList<>();

    public ArrayList<Link> getListoflinks() {
        return listoflinks;
    }

    public void setListoflinks(ArrayList<Link> listoflinks) {
        this.listoflinks = listoflinks;
    }

    public void addLink(Link alink) {
        this.listoflinks.add(alink);
    }

    public void removeLink(Link alink) {
        // Removes only the first equal link and does nothing if the link is absent.
        this.listoflinks.remove(alink);
    }

}
