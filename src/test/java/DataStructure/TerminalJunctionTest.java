package DataStructure;

import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Type.BasicType;
import DataStructure.Type.aBit;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Terminal constructors (role, parent, junction box), the links between terminals and the
 * matching of junction objects that the type-interface scene uses to rebuild its stored links.
 */
public class TerminalJunctionTest {

    /** A source takes its parent's input box and anything else the output box; the four-argument form swaps them. */
    @Test
    public void constructorsPickTheParentsBoxByRole() {
        ArchNode node = new ArchNode();
        Terminal source = new Terminal(node, "a", "SOURCE");
        assertTrue(source.isSource());
        assertFalse(source.isSink());
        assertSame(node, source.getParentNode());
        // A source is its parent's input: it sits in the input box, while a sink or undefined
        // terminal sits in the output box.
        assertSame(node.getInputJunctionBox(), source.getContainerJunctionBox());
        assertSame(node.getOutputJunctionBox(), new Terminal(node, "b", Terminal.SINK).getContainerJunctionBox());
        assertSame(node.getOutputJunctionBox(), new Terminal(node, "c", Terminal.UNDEFINED).getContainerJunctionBox());
        // With the fourth argument true, a source lands in the output box; with false, a sink
        // lands in the input box.
        assertSame(node.getOutputJunctionBox(), new Terminal(node, "d", Terminal.SOURCE, true).getContainerJunctionBox());
        assertSame(node.getInputJunctionBox(), new Terminal(node, "e", Terminal.SINK, false).getContainerJunctionBox());

        // The no-argument form has neither role.
        Terminal none = new Terminal();
        assertFalse(none.isSource() || none.isSink());
        // without a parent the terminal still has a box of its own to be put in
        Terminal orphan = new Terminal(null, "x", Terminal.SINK);
        assertNull(orphan.getParentNode());
        assertNotNull(orphan.getContainerJunctionBox());
    }

    /** A link's status follows a later type change on its terminals; a junction tree takes its source first. */
    @Test
    public void linksFollowTheirTerminals() {
        ArchNode node = new ArchNode();
        Terminal out = new Terminal(node, "o", Terminal.SOURCE);
        Terminal in = new Terminal(node, "i", Terminal.SINK);
        BasicType type = new BasicType(4, 0);
        out.setDataType(type);
        in.setDataType(type);
        // One link is built with both terminals and one gets them by setters; both must report the
        // same status.
        Link built = new Link("a", out, in);
        Link set = new Link("b");
        set.setSourceTerminal(out);
        set.setSinkTerminal(in);
        assertEquals(Link.LinkStatus.ok, built.getLinkStatus());
        // The sink's width goes from 4 to 8 after linking, and both links then report a mismatch,
        // so the status follows the terminals' current types.
        in.setDataType(new BasicType(8, 0));
        assertEquals(Link.LinkStatus.sourceSinkMismatch, built.getLinkStatus());
        assertEquals(Link.LinkStatus.sourceSinkMismatch, set.getLinkStatus());

        JunctionLinkTree tree = new JunctionLinkTree();
        tree.setSourceTerminal(out);
        assertSame(out, tree.getSourceTerminal());
    }

    /** Junction objects match when terminal, type and bit are the same objects and the flags agree. */
    @Test
    public void junctionObjectsMatchByTheirParts() {
        Terminal term = new Terminal(new ArchNode(), "t", Terminal.SOURCE);
        BasicType type = new BasicType(4, 0);
        aBit bit = type.getBits().get(0);
        JunctionObject stored = new JunctionObject(term, type, bit, true, false);
        assertTrue(stored.hasBit());
        // Matching needs the same terminal, type and bit objects and equal flags.
        assertTrue(stored.isEquliventObjects(new JunctionObject(term, type, bit, true, false)));
        // Bit 1 of the same type is a different bit, so there is no match.
        assertFalse(stored.isEquliventObjects(new JunctionObject(term, type, type.getBits().get(1), true, false)));
        assertFalse(stored.isEquliventObjects(new JunctionObject(term, type, bit, false, false)));
        // A second BasicType(4, 0) has the same shape but is another object, and it does not
        // match.
        assertFalse(stored.isEquliventObjects(new JunctionObject(term, new BasicType(4, 0), bit, true, false)));

        // The three-argument form carries no bit, so it never matches one that does.
        JunctionObject whole = new JunctionObject(term, type, true);
        assertFalse(whole.hasBit());
        assertFalse(stored.isEquliventObjects(whole));

        // The flag of the one-argument form decides whether the constant is zero, and two
        // constants match only when it agrees.
        JunctionObject zero = new JunctionObject(true);
        assertTrue(zero.isConstant() && zero.isConstantZero());
        assertFalse(new JunctionObject(false).isConstantZero());
        assertTrue(zero.isEquliventObjects(new JunctionObject(true)));
        assertFalse(zero.isEquliventObjects(new JunctionObject(false)));
    }
}
