/*
 * Contract for scene widgets that span clock cycles: a start cycle, end cycle, cycle count, and a
 * way to widen the pad.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.CompGroup.ClockCycle;

public interface expressionSceneWidget {

    public int getStartClockCycle();

    public void setStartClockCycle(ClockCycle startClock);

    public int getEndClockCycle();

    public int getNumberOfClockCycles();

    public void setNumberOfClockCycles(int numberOfClockCycles);

    public void extendPad();

}
