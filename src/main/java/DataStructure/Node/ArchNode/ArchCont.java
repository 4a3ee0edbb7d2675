/*
 * An architectural node that keeps an ordered list of Link objects.
 */
package DataStructure.Node.ArchNode;

import DataStructure.Link;

import java.io.Serializable;
import java.util.ArrayList;

public class ArchCont extends ArchNode implements Serializable{
    
    private ArrayList<Link> listoflinks=new ArrayList<Link>();

    public ArrayList<Link> getListoflinks() {
        return listoflinks;
    }

    /**
     * The given list replaces the internal one by reference, so the caller and this node share it.
     */
    public void setListoflinks(ArrayList<Link> listoflinks) {
        this.listoflinks = listoflinks;
    }
    public void addLink(Link alink){
        listoflinks.add(alink);
    }
    public void removeLink(Link alink){
        listoflinks.remove(alink);
    }
    
}
