/*
 * Makes an expression container share its parent's timing. Each getter answers from the parent
 * when one exists and from its own fields otherwise. Each setter updates its own fields and then
 * the parent's, so a chain of such nodes passes values upward. The parent is always read through
 * getTheParent, which casts it to CompNode.
 */
package DataStructure.Node.CompNode;

import DataStructure.Node.CompNode.CompGroup.ClockCycle;
import DataStructure.Node.Node;

/**
 * Represents a CompNodeContainer that can be an Expression as well
 */
public class CompNodeContExp extends CompNodeCont {

    /**
     * Delegates as usual but prints a warning; passing a statically typed CompNode selects the
     * overload below instead.
     */
    @Override
    @Deprecated
    public void setTheParent(Node theParent) {
        super.setTheParent(theParent);
        System.err.println("CompNodeContExp using incorrect setTheParent");
    }

    public void setTheParent(CompNode theParent) {
        super.setTheParent(theParent);
    }

    //overrides the functions within the compnode and compnodecont to assign and update the start and end from the
    //parent

    @Override
    public CompNode getTheParent() {
        // Throws ClassCastException if the stored parent is not a CompNode.
        return (CompNode) super.getTheParent();
    }

    @Override
    public int getEndClockCycle() {
        if (getTheParent() != null) {
            return getTheParent().getEndClockCycle();
        } else {
            return super.getEndClockCycle();
        }
    }

    @Override
    public ClockCycle getStartClockCycle() {
        if (getTheParent() != null) {
            return getTheParent().getStartClockCycle();
        } else {
            return super.getStartClockCycle();
        }
    }

    @Override
    public int getStartClockCycleInt() {
        if (getTheParent() != null) {
            return getTheParent().getStartClockCycleInt();
        } else {
            return super.getStartClockCycleInt();
        }
    }

    @Override
    public void setStartClockCycle(ClockCycle startClockCycle) {
        // When CompNode.setTheParent receives a ClockCycle, it calls this override after the
        // parent is stored, so that ClockCycle is also given itself as its start.
        super.setStartClockCycle(startClockCycle);
        if (getTheParent() != null) {
            getTheParent().setStartClockCycle(startClockCycle);
        }
    }

    @Override
    public void setStartClockCycleInt(int startClockCycle) {
        super.setStartClockCycleInt(startClockCycle);
        if (getTheParent() != null) {
            getTheParent().setStartClockCycleInt(startClockCycle);
        }
    }

    @Override
    public int getNumberOfClockCycles() {
        // While a parent exists, any value set on this node's own field is hidden by the parent's.
        if (getTheParent() != null) {
            return getTheParent().getNumberOfClockCycles();
        } else {
            return super.getNumberOfClockCycles();
        }
    }

    @Override
    public void setNumberOfClockCycles(int numberOfClockCycles) {
        super.setNumberOfClockCycles(numberOfClockCycles);
        if (getTheParent() != null) {
            getTheParent().setNumberOfClockCycles(numberOfClockCycles);
        }
    }


}
