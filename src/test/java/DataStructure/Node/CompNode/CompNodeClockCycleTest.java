package DataStructure.Node.CompNode;

import DataStructure.Project;
import DataStructure.Node.ClockDomain;
import DataStructure.Node.Node;
import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Node.CompNode.CompGroup.ClockCycle;
import DataStructure.Node.CompNode.CompGroup.CompContainer;
import DataStructure.Node.CompNode.CompGroup.PipelineCont;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Clock cycles of computational nodes: start from the clock a node sits in, end after its
 * duration, and the timing an expression container keeps in its comp node.
 */
public class CompNodeClockCycleTest {

    /** A node under a ClockCycle starts at that clock's number and ends its duration later. */
    @Test
    public void nodeTakesItsStartFromItsClock() {
        CompNodeContExp cont = new CompNodeContExp();
        Expression e = new Expression();
        // An expression that is not under any clock ends at cycle 0.
        assertEquals(0, e.getEndClockCycle());
        ClockCycle c1 = new ClockCycle(1, cont);
        ClockCycle c2 = new ClockCycle(2, cont);
        // Each ClockCycle registers itself with the container, in creation order.
        assertEquals(Arrays.asList(c1, c2), cont.getListOfChildren());

        e.setNumberOfClockCycles(2);
        e.setTheParent(c2);
        assertEquals(2, e.getStartClockCycleInt());
        // Start 2 plus 2 cycles gives an end of 4.
        assertEquals(4, e.getEndClockCycle());
        // Renumbering the clock moves its nodes with it: start 3, end 5.
        c2.setClockCyle(3);
        assertEquals(3, e.getStartClockCycleInt());
        assertEquals(5, e.getEndClockCycle());
        // moving to another clock leaves the old one
        e.setTheParent(c1);
        assertFalse(c2.getListOfChildren().contains(e));
        assertEquals(Arrays.asList(e), c1.getListOfChildren());
        // Clock 1 plus 2 cycles gives 3.
        assertEquals(3, e.getEndClockCycle());

        // a group in a clock starts there; deleting the clock reaches the group's own columns
        PipelineCont pipe = new PipelineCont(c2);
        // The group takes the renumbered clock's start, which is 3.
        assertEquals(3, pipe.getStartClockCycleInt());
        ClockCycle column = new ClockCycle(3, pipe);
        assertTrue(c2.getRecersiveAllChildren().containsAll(Arrays.asList(pipe, column)));
        try {
            // The cast picks the general Node overload, which refuses a parent that is not a
            // CompNode.
            pipe.setTheParent((Node) new ArchNode());
            fail("a group under a non-CompNode parent");
        } catch (UnsupportedOperationException expected) {
        }
    }

    /** The expression container reads and writes its clock count through its comp node and inherits its project and clock domain; a group container passes its count up. */
    @Test
    public void expressionContainerTimingLivesInItsCompNode() {
        CompNodeContExp cont = new CompNodeContExp();
        // Without a parent, the container keeps the count itself.
        cont.setNumberOfClockCycles(4);
        assertEquals(4, cont.getNumberOfClockCycles());

        CompNode comp = new CompNode();
        Project project = new Project();
        ClockDomain domain = new ClockDomain("clk", "p1", 2);
        comp.setTheProject(project);
        comp.setClockDomain(domain);
        comp.setNumberOfClockCycles(5);
        cont.setTheParent(comp);
        // Once it is under a comp node, the comp's 5 replaces the container's own 4.
        assertEquals(5, cont.getNumberOfClockCycles());
        cont.setNumberOfClockCycles(3);
        assertEquals(3, comp.getNumberOfClockCycles());
        assertEquals(comp.getEndClockCycle(), cont.getEndClockCycle());
        assertSame(project, cont.getTheProject());
        cont.setClockDomain(new ClockDomain("other", "p2"));
        // Setting a domain on the container has no effect; it keeps the comp node's domain.
        assertSame(domain, cont.getClockDomain());

        // a group container passes its count up to a top container that has no parent
        CompContainer top = new CompContainer();
        new CompContainer(top).setNumberOfClockCycles(6);
        // The count set on the inner container lands on the top one.
        assertEquals(6, top.getNumberOfClockCycles());
    }
}
