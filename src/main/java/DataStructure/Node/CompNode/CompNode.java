/*
 * Holds the timing of one processing step: how many clock cycles it takes, where it starts and
 * whether it may be pipelined. The start comes from a ClockCycle object, picked up when that cycle
 * is made the parent, or from a plain integer. The getters prefer the object and fall back to the
 * integer, and the end cycle is the start plus the duration.
 */
package DataStructure.Node.CompNode;

import DataStructure.Node.CompNode.CompGroup.ClockCycle;
import DataStructure.Node.Node;

import java.io.Serializable;

/**
 * At a very basic level, a CompNode represents any step of the process to output the PortVec.
 *
 * CompNode defaults to 1 clock cycle.
 */
public class CompNode extends Node implements Serializable {

    // Default the component to 1 clock cycle
    private int numberOfClockCycles = 1;
    /**
     * Shared cycle object; once set, it takes precedence over startClockCycleInt in every getter.
     */
    private ClockCycle startClockCycle;
    /**
     * -1 means no start has been given yet.
     */
    private int startClockCycleInt = -1;

    //Indicates if this can be pipelined or not, by default true
    private boolean pipelineable = true;

    @Override
    public void setTheParent(Node theParent) {
        super.setTheParent(theParent);
        if (theParent instanceof ClockCycle) {
            setStartClockCycle((ClockCycle) theParent);
        }
    }

    /**
     * Start plus duration, e.g. a start of 3 with 2 cycles gives 5; with no start set at all, -1 +
     * 1 gives 0.
     */
    public int getEndClockCycle() {
        if (startClockCycle != null) {
            return startClockCycle.getClockCyle() + numberOfClockCycles;

        } else {
            return startClockCycleInt + numberOfClockCycles;
        }

    }

    public int getNumberOfClockCycles() {
        return numberOfClockCycles;
    }

    public void setNumberOfClockCycles(int numberOfClockCycles) {
        this.numberOfClockCycles = numberOfClockCycles;
    }

    public int getStartClockCycleInt() {
        if (startClockCycle != null) {
            return startClockCycle.getClockCyle();
        } else {
            System.err.println(" getting the startclockcycleInt before clock is set");
            return startClockCycleInt;
        }
    }

    public ClockCycle getStartClockCycle() {
        return startClockCycle;
    }

    /**
     * Writes through to the shared ClockCycle, so every node holding that same object sees the new
     * start.
     */
    public void setStartClockCycleInt(int startClockCycle) {
        if (this.startClockCycle != null) {
            this.startClockCycle.setClockCyle(startClockCycle);
        }
        this.startClockCycleInt = startClockCycle;
    }

    /**
     * The argument must not be null, since its number is read at once.
     */
    public void setStartClockCycle(ClockCycle startClockCycle) {
        this.startClockCycle = startClockCycle;
        this.startClockCycleInt = startClockCycle.getClockCyle();
    }

    public boolean isPipelineable() {
        return pipelineable;
    }

    public void setPipelineable(boolean pipelineable) {
        this.pipelineable = pipelineable;
    }

}
