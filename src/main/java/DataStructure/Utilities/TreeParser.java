/*
 * Flattens a tree into one string by joining node values in pre-order, in-order or post-order,
 * with no separators or brackets. parseTree picks one of three recursive helpers, and each helper
 * passes the growing string down and gets it back. For a ":=" node whose left son is "a" and whose
 * right son is "+" over "b" and "1", the three orders give ":=a+b1", "a:=b+1" and "ab1+:=".
 */
package DataStructure.Utilities;

import java.io.Serializable;

/******************************************************************************************
 This object will take a tree in and create a singular string representation. It can do this
 in pre-order, in-order or post-order formatting.
 ******************************************************************************************/

public class TreeParser implements Serializable {

    // Types of parse modes
    public enum ParseMode {
        inOrder,
        preOrder,
        postOrder
    }

    public TreeParser() {

    }

    /**
     * A null tree returns "", because each helper hands back the empty start string unchanged; a
     * null mode makes the switch throw NullPointerException.
     */
    public String parseTree(Tree theTree, ParseMode theParseMode) {
        String stringRepresentation = null;
        switch(theParseMode) {
            case preOrder:
                stringRepresentation = parsePreOrder(theTree, "");
                break;
            case inOrder:
                stringRepresentation = parseInOrder(theTree, "");
                break;
            case postOrder:
                stringRepresentation = parsePostOrder(theTree, "");
                break;
        }
        return stringRepresentation;
    }

    /**
     * The node comes first, then its left and right subtrees; a null node value is appended as the
     * text "null".
     */
    private String parsePreOrder(Tree theTree, String stringRepresentation) {
        // If this is null then bale out
        if(theTree != null) {
            stringRepresentation += theTree.getTheNodeValue();
            stringRepresentation = parsePreOrder(theTree.getLSon(), stringRepresentation);
            stringRepresentation = parsePreOrder(theTree.getRSon(), stringRepresentation);
        }
        return stringRepresentation;
    }

    /**
     * This rebuilds infix text, but without brackets, so "(a-b)-c" and "a-(b-c)" both print as
     * "a-b-c".
     */
    private String parseInOrder(Tree theTree, String stringRepresentation) {
        if(theTree != null) {
            stringRepresentation = parseInOrder(theTree.getLSon(), stringRepresentation);
            stringRepresentation += theTree.getTheNodeValue();
            stringRepresentation = parseInOrder(theTree.getRSon(), stringRepresentation);
        }
        return stringRepresentation;
    }

    /**
     * Both subtrees come before the node, so each operator follows its operands.
     */
    private String parsePostOrder(Tree theTree, String stringRepresentation) {
        if(theTree != null) {
            stringRepresentation = parsePostOrder(theTree.getLSon(), stringRepresentation);
            stringRepresentation = parsePostOrder(theTree.getRSon(), stringRepresentation);
            stringRepresentation += theTree.getTheNodeValue();
        }
        return stringRepresentation;
    }

}
