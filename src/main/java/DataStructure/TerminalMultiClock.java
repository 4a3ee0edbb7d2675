/*
 * A terminal on a computation node that reports the node's start or end clock cycle, chosen by
 * beginClock; it keeps its own CompNode reference, which getParentNode returns instead of the
 * inherited one.
 */
package DataStructure;

import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Node.CompNode.CompNode;

public class TerminalMultiClock extends Terminal {
    CompNode node;
    boolean beginClock;

    public TerminalMultiClock() {
        // The inherited constructor still runs init, so the superclass parent is a placeholder
        // ArchNode while this field holds a separate new CompNode.
        this.node = new CompNode();
    }

    public TerminalMultiClock(CompNode parentNode, String name, String sourceOrsink, boolean isbegin) {
        super(parentNode, name, sourceOrsink);
        node = parentNode;
        beginClock = isbegin;
    }

    @Override
    @Deprecated
    public void setParentNode(ArchNode parentNode) {
        System.err.println("arch nodde added to mulitclock terminal");
    }

    @Override
    public void setParentNode(CompNode parentNode) {
        super.setParentNode(parentNode);
        this.node = parentNode;
    }

    @Override
    public CompNode getParentNode() {
        return node;
    }

    public boolean isBeginClock() {
        return beginClock;
    }

    public void setBeginClock(boolean beginClock) {
        this.beginClock = beginClock;
    }

    public int getClockCycle() {
        if (beginClock)
            return node.getStartClockCycleInt();
        else
            return node.getEndClockCycle();
    }
}
