/*
 * Checks, with JUnit, how a CompNode files terminals on its two junction boxes, and how IO box
 * nodes built over those boxes see and change them. The first test adds and removes source and
 * sink terminals and reads them back through the boxes and through the node's own lists. The
 * second test builds the crossed Outputs and Inputs nodes that the scenes use. It shows they share
 * the inner sides and position of the boxes, then repeats the check for an ArchNode's
 * TerminalNode.
 */
package DataStructure.Node;

import DataStructure.JunctionBox;
import DataStructure.Project;
import DataStructure.Terminal;
import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Node.ArchNode.TerminalNode;
import DataStructure.Node.CompNode.CompNode;
import DataStructure.Node.CompNode.CompTerminalNode;

import java.awt.Point;
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A node's terminals on its two junction boxes, and the IO box nodes the scenes build from a
 * container's boxes.
 */
public class NodeTerminalsTest {

    /** Source terminals go to the input box's sink side, sink terminals to the output box's source side. */
    @Test
    public void terminalsGoToTheirJunctionBoxSides() {
        CompNode node = new CompNode();
        JunctionBox input = node.getInputJunctionBox();
        JunctionBox output = node.getOutputJunctionBox();
        // Each new node holds two distinct box objects, so the assertions below can tell which box
        // a terminal went to.
        assertNotSame(input, output);
        Terminal in = new Terminal(node, "in", Terminal.SOURCE);
        Terminal out = new Terminal(node, "out", Terminal.SINK);
        // The first add of each terminal returns true.
        assertTrue(node.addSourceTerminals(in));
        assertTrue(node.addSinkTerminals(out));
        // Adding the same terminal again returns false, and the next assertion shows it is listed
        // only once.
        assertFalse(node.addSourceTerminals(in));
        // The sides are crossed: the node's source terminal appears on the input box's sink list,
        // leaving that box's source list empty.
        assertEquals(Arrays.asList(in), input.getSinkTerminals());
        assertTrue(input.getSourceTerminals().isEmpty());
        assertEquals(Arrays.asList(out), output.getSourceTerminals());
        assertTrue(output.getSinkTerminals().isEmpty());
        // Both views list the source terminal before the sink one.
        assertEquals(Arrays.asList(in, out), node.getSourceAndSinkTerminals());
        assertEquals(Arrays.asList(in, out), node.getListOfTerminal());
        // the box a terminal names is the one its node keeps it in
        assertSame(input, in.getContainerJunctionBox());
        assertSame(output, out.getContainerJunctionBox());

        // Removing through the wrong kind returns false and leaves the terminal in place, so the
        // following source removal is the one that succeeds.
        assertFalse(node.removeSinkTerminals(in));
        assertTrue(node.removeSourceTerminals(in));
        assertFalse(node.removeSourceTerminals(in));
        assertTrue(input.getSinkTerminals().isEmpty());
        assertEquals(Arrays.asList(out), node.getSourceAndSinkTerminals());
        assertEquals(Arrays.asList(out), node.getListOfTerminal());
    }

    /** An IO box node works live on the inner side of its box, apart from the node's own terminals. */
    @Test
    public void ioBoxNodesUseTheInnerSideOfTheBox() {
        Project project = new Project();
        CompNode node = new CompNode();
        node.setTheProject(project);
        Terminal outer = new Terminal(node, "in", Terminal.SOURCE);
        node.addSourceTerminals(outer);

        // As in CompConnectScene, the Outputs node wraps the input box with isSource false, and
        // the Inputs node wraps the output box with true.
        CompTerminalNode outputs = new CompTerminalNode(node.getInputJunctionBox(), false);
        CompTerminalNode inputs = new CompTerminalNode(node.getOutputJunctionBox(), true);
        assertSame(project, outputs.getTheProject());
        // It starts empty even though the node already has terminal "in", which sits on the box's
        // sink side, not the side the Outputs node reads.
        assertTrue(outputs.getTerminals().isEmpty());
        Terminal x = new Terminal(outputs, "x", Terminal.SINK);
        Terminal y = new Terminal(inputs, "y", Terminal.SOURCE);
        outputs.addtoTerminals(x);
        inputs.addtoTerminals(y);
        assertEquals(Arrays.asList(x), outputs.getTerminals());
        // A terminal added through Outputs lands on the input box's source side, the inner one; a
        // terminal added through Inputs lands on the output box's sink side.
        assertEquals(Arrays.asList(x), node.getInputJunctionBox().getSourceTerminals());
        assertEquals(Arrays.asList(y), inputs.getTerminals());
        assertEquals(Arrays.asList(y), node.getOutputJunctionBox().getSinkTerminals());
        // The node's own terminal list stays at its one outer terminal, unaffected by the IO
        // nodes' additions.
        assertEquals(Arrays.asList(outer), node.getSourceAndSinkTerminals());
        // The position is read back from the box, so moving the IO node moves the box it wraps.
        outputs.setPos(new Point(5, 6));
        assertEquals(new Point(5, 6), node.getInputJunctionBox().getPos());

        ArchNode arch = new ArchNode();
        TerminalNode archInputs = new TerminalNode(arch.getOutputJunctionBox(), true);
        // The architecture-level TerminalNode follows the same rule, adding to the sink side of
        // the ArchNode's output box.
        archInputs.addtoTerminals(y);
        assertEquals(Arrays.asList(y), archInputs.getTerminals());
        assertEquals(Arrays.asList(y), arch.getOutputJunctionBox().getSinkTerminals());
    }
}
