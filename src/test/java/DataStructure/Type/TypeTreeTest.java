package DataStructure.Type;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Type trees: the bits of a basic type and the membership rules of complex types.
 */
public class TypeTreeTest {

    /**
     * Collects the bit locations in order, and checks that every bit points back to its type.
     */
    private static List<Integer> locations(BasicType type) {
        List<Integer> list = new ArrayList<Integer>();
        for (aBit bit : type.getBits()) {
            assertSame(type, bit.getParentNode());
            list.add(bit.getLocation());
        }
        return list;
    }

    /** Bits run from width - point - 1 down to -point and are rebuilt, with one change event, only on a real change. */
    @Test
    public void basicTypeBitsFollowWidthAndPoint() {
        BasicType type = new BasicType(8, 3);
        // Width 8 and point 3 run from 8 - 3 - 1 = 4 down to -3.
        assertEquals(List.of(4, 3, 2, 1, 0, -1, -2, -3), locations(type));
        int[] changes = {0};
        type.addChangeListener(e -> changes[0]++);
        // Setting the values the type already has must fire no change event.
        type.setWidth(8);
        type.setBinaryPoint(3);
        type.setSigned(false);
        assertEquals(0, changes[0]);
        // Width 4 with point 3 gives 4 - 3 - 1 = 0 down to -3.
        type.setWidth(4);
        assertEquals(List.of(0, -1, -2, -3), locations(type));
        // A negative point is held at 0, so width 4 gives 3 down to 0.
        type.setBinaryPoint(-2);
        assertEquals(0, type.getBinaryPoint());
        assertEquals(List.of(3, 2, 1, 0), locations(type));
        // Only the width change and the point change count.
        assertEquals(2, changes[0]);
        // A negative width is held at 0, which leaves no bits.
        type.setWidth(-1);
        assertEquals(0, type.getWidth());
        assertTrue(type.getBits().isEmpty());
        assertEquals(List.of(0), locations(new BooleanType()));
    }

    /** A type joins one tree once: parent set, the root told, a type already anywhere in it refused; removal and re-insertion at a place (undo) keep the tree whole. */
    @Test
    public void complexTypeTreeRules() {
        ComplexType root = new ComplexType("root");
        root.setRoot(true);
        List<PropertyChangeEvent> heard = new ArrayList<PropertyChangeEvent>();
        root.addPropertyChangeListener(heard::add);
        ComplexType child = new ComplexType("child");
        BasicType a = new BasicType("a", 8, 0, false);
        // b and c have the same name; both are kept, since membership goes by object.
        BasicType b = new BasicType("new node");
        BasicType c = new BasicType("new node");
        root.addElement(child);
        child.addElement(a);
        child.addElement(b);
        child.addElement(c);
        assertEquals(3, child.getNumChildren());
        assertSame(child, b.getParent());
        assertSame(root, b.getRoot());
        // Listeners on the root hear an add made two levels below it.
        assertTrue(heard.stream().anyMatch(e -> e.getNewValue() == b));

        // Refused: a is already under child, child is already under root, and null is not added.
        root.addElement(a);
        root.addElement(child);
        root.addElement((Type) null);
        assertEquals(1, root.getNumChildren());
        assertSame(child, a.getParent());
        // The width sums the leaf widths: 8 for a and 1 each for b and c gives 10. The depth is
        // root, then child, then the leaves.
        assertEquals(10, root.getWidth());
        assertEquals(2, root.getDepth());

        heard.clear();
        child.removeFromTree(b);
        assertFalse(root.treeContains(b));
        // Removing b takes its 1 bit away: 10 - 1 = 9.
        assertEquals(9, root.getWidth());
        assertTrue(heard.stream().anyMatch(e -> e.getOldValue() == b));
        child.insertElement(b, 1);
        // b is back in the tree, so the second insert is refused and b stays at index 1.
        child.insertElement(b, 0);
        assertEquals(3, child.getNumChildren());
        assertSame(b, child.getChildern().get(1));
        assertSame(child, b.getParent());
    }
}
