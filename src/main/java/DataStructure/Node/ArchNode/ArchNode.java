package DataStructure.Node.ArchNode;

import DataStructure.Node.Node;

import java.io.Serializable;

public class ArchNode extends Node implements Serializable{


    private String NodesChildren;
    public static String ARCH;
    public static String COMP;

    static{
       ARCH =new String("ARCH");
       COMP =new String("COMP");
       
    }
    ////////////////////////////////////////////////////////////////////////////
    //
    // This sets the architacture level parent of the this node and the
    // project which contains the the architectural node
    //
    ////////////////////////////////////////////////////////////////////////////
    @Override
    public void setTheParent(Node theParent) {
        // Node.setTheParent already copies the project. This repeats the step and then clears the
        // child kind, so it has to be chosen again after every reparent.
        super.setTheParent(theParent);
        if (theParent != null) {
            setTheProject(theParent.getTheProject());
        }
        NodesChildren = null;

    }

    ////////////////////////////////////////////////////////////////////////////
    //
    // This constructs the architectural level object, and if the object will 
    // have a parent will set the clock domain.
    //
    ////////////////////////////////////////////////////////////////////////////
    public ArchNode() {
        // During construction the parent is always null, so this branch never runs.
        if (getTheParent() != null && getTheParent().getClockDomain() != null) {
            setClockDomain(getTheParent().getClockDomain());
        }
    }

   

    public String getNodesChildren() {
        return NodesChildren;
    }

    public void setNodesChildren(String NodesChildren) {
        this.NodesChildren = NodesChildren;
    }

    /**
     * A value of null means no child kind has been chosen yet. Both checks below then return
     * false.
     */
    public boolean isNodesChildrenSet() {
        return NodesChildren != null;
    }

    public boolean isArchChildren() {
        if (!isNodesChildrenSet()) {
            return false;
        }
        // Case is ignored, so "arch" counts as ARCH.
        return NodesChildren.equalsIgnoreCase(ARCH);
    }

    public boolean isCompChildren() {
        if (!isNodesChildrenSet()) {
            return false;
        }
        return NodesChildren.equalsIgnoreCase(COMP);
    }
}
