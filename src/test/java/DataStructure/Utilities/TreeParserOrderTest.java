/*
 * Builds a ten-node binary tree by hand with node and leaf and checks TreeParser's three traversal
 * strings, which join node values with no separator, so one-letter values make each order easy to
 * read. A null tree gives the empty string. An Expression given the tree reports its in-order text
 * as its string form and hands back the same tree object.
 */
package DataStructure.Utilities;

import DataStructure.Node.CompNode.Expression;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * TreeParser's pre-, in- and post-order strings of a hand-built tree.
 */
public class TreeParserOrderTest {

    private static Tree node(String value, Tree lSon, Tree rSon) {
        Tree tree = new Tree();
        tree.setTheNodeValue(value);
        tree.setLSon(lSon);
        tree.setRSon(rSon);
        return tree;
    }

    private static Tree leaf(String value) {
        return node(value, null, null);
    }

    /** testForTreeParser's tree, whose in-order spells a to j; an Expression given a tree keeps its in-order text. */
    @Test
    public void ordersOfAHandBuiltTree() {
        // In-order visits the left subtree, then the node, then the right subtree, so the letters
        // are placed to read a to j; i has only a right son, j.
        Tree root = node("f",
                node("b", leaf("a"), node("d", leaf("c"), leaf("e"))),
                node("h", leaf("g"), node("i", null, leaf("j"))));
        TreeParser parser = new TreeParser();
        // Pre-order puts each node before its subtrees, so f comes first; post-order puts it after
        // them, so f comes last.
        assertEquals("fbadcehgij", parser.parseTree(root, TreeParser.ParseMode.preOrder));
        assertEquals("abcdefghij", parser.parseTree(root, TreeParser.ParseMode.inOrder));
        assertEquals("acedbgjihf", parser.parseTree(root, TreeParser.ParseMode.postOrder));
        assertEquals("", parser.parseTree(null, TreeParser.ParseMode.preOrder));

        Expression expression = new Expression();
        expression.setTreeRepresentation(root);
        assertEquals("abcdefghij", expression.getStringRepresentation());
        assertSame(root, expression.getTreeRepresentation());
    }
}
