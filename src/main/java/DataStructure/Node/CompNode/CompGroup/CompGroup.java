package DataStructure.Node.CompNode.CompGroup;

import DataStructure.Node.CompNode.CompNode;
import DataStructure.Node.Node;

import java.io.Serializable;

/**
 *
 *   The top of these will probably always be the ComputationRepresentation.  This is also currently supposed to
 *   be the thing that may contain filters or a group of just the filters.
 *
 *   CompGroup needs to be able to be instantiated like a CompNode or Node.  The type of underlying depth is important
 *   to know what function to use to add children.
 *
 *
 */
public class CompGroup extends CompNode implements Serializable {

    /**
     * This is kept in step with Node's parent by both setTheParent overloads.
     */
    protected CompNode theParent;


    public CompGroup() {
    }

    /*
        That usage of the comp container for parents must be carefully done.
         Since the parent must be changed for the recursive structure, it needs to be clarified beforehand.
         */
    public CompGroup(CompNode theParent) {
        // Passing null here goes to the CompNode overload and stores a null parent without any
        // error.
        setTheParent(theParent);
    }

    @Override
    @Deprecated
    public void setTheParent(Node theParent) {
        // The base setter runs before the type check, so a parent that is not a CompNode is
        // already stored in Node when the exception is thrown.
        super.setTheParent(theParent);
        if (theParent instanceof CompNode) {
            this.theParent = (CompNode) theParent;
        } else {
            throw new UnsupportedOperationException("Compcontainer requires a CompNode as theParent.");
        }

    }

    public void setTheParent(CompNode theParent) {
        super.setTheParent(theParent);
        this.theParent = theParent;
    }

    /*
    This assumes that the newly added Node has been formed using this structure's getTheParent and getTheProject
    classes.
     */
    public void addToListOfComponents(CompNode theCompNode) {
        addToListOfChildren(theCompNode);
    }

    /*
    This will remove the associated component node from the children.
     */
    public void removeFromListOfComponents(CompNode theCompNode) {
        removeFromListOfChildren(theCompNode);
    }
}
