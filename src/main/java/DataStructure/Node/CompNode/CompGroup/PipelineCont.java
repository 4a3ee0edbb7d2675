package DataStructure.Node.CompNode.CompGroup;

import DataStructure.Node.CompNode.CompNode;

public class PipelineCont extends CompGroup {
    /**
     * The phase is 1 or greater and starts at 1. The setter does not enforce this.
     */
    protected int phase = 1;

    public PipelineCont() {
    }

    public PipelineCont(CompNode theParent) {
        super(theParent);
    }

    /*
        Phase denotes where the component is in the cycle.  1 or greater.
    */

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }
}
