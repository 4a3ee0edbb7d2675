package DataStructure.Node.CompNode.CompGroup;

import DataStructure.Node.CompNode.CompNode;

/**
 *
 * Children of a ClockCycle serve to explain what is happening in each clock period.
 *  with the depth denoting what happens simultaneously, left to right is execution order.
 *
 * Since the filters are being synchronized for pipelining, this means that the clock cycles contain a multitude
 * of filters that execute at the same time every clock cycle. This is in conjunction with the ComponentGroup which is
 * supposed to contain the same component every so often.
 *
 * Supposed to represent a repeating rectangle beginning at t=Start Time and ending at t= end time.
 *
 * Clock cycles will appear vertically in front of the CompGroup Nodes.
 */
public class ClockCycle extends PipelineCont {

    /**
     * This cycle number is read by child CompNodes as their start cycle, so changing it moves
     * every node attached here.
     */
    protected int ClockCyle = 0;

    public ClockCycle() {
    }

    /**
     * The parent is set before the number, and the number defaults to 0.
     */
    public ClockCycle(int clockcycle_num, CompNode theParent) {
        super(theParent);
        ClockCyle = clockcycle_num;
    }

    public int getClockCyle() {
        return ClockCyle;
    }

    public void setClockCyle(int ClockCyle) {
        this.ClockCyle = ClockCyle;
    }
}
