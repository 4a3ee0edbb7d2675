package DataStructure.Node.CompNode.CompGroup;

import DataStructure.Node.CompNode.CompNode;

import java.io.Serializable;

/**
 *
 *  There should not be a depth for Component Groups.  The reason for this is that there is doubly recursive relationship
 *  of the depths.  CompContainers can contain CompContainers as well as Compgroups, But CompGroups should not have
 *  access to other compgroup containers below their level(stalls, pipelined data to components, feeding in data).  This could be
 *   more rigorously enforced to only allow access of filters contained within the stalls and such.
 *
 *
 */
public class CompContainer extends CompGroup implements Serializable {

    public CompContainer() {
        super();
    }

    public CompContainer(CompNode theParent) {
        super();
        setTheParent(theParent);
    }

    @Override
    public void setNumberOfClockCycles(int numberOfClockCycles) {
        super.setNumberOfClockCycles(numberOfClockCycles);
        // The value is copied to the parent, if one was set, and if the parent is also a
        // CompContainer, on up the chain.
        if (theParent != null) {
            theParent.setNumberOfClockCycles(numberOfClockCycles);
        }
    }
}
