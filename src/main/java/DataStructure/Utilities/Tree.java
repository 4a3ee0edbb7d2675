/*
 * A binary tree node holding a node type, a string value, a parent link and left and right
 * children, all read and written through plain getters and setters. Setting a child never sets
 * that child's parent, so callers link both directions themselves, as the parser's makeNode does.
 */
package DataStructure.Utilities;

import java.io.Serializable;

public class Tree implements Serializable {
    /**
     * Package-private, so only code in this package can name a node type.
     */
    enum NodeType {
        unaryOperator,
        binaryOperator,
        constantOperand,
        variableOperand,
    }
    /**
     * Stays null until initTree or setTheNodeType is called.
     */
    private NodeType theNodeType = null;
    private String theNodeValue; // The value of the node e.g. ":=", "+", "a", "148" etc.
    private Tree parent = null;
    private Tree lSon = null;
    private Tree rSon = null;

    public void initTree(NodeType theNodeType) {
        this.theNodeType = theNodeType;
    }
    public void setParent(Tree parent) {
        this.parent = parent;
    }
    public void setTheNodeType(NodeType theNodeType) {
        this.theNodeType = theNodeType;
    }
    public void setTheNodeValue(String theNodeValue) {
        this.theNodeValue = theNodeValue;
    }
    /**
     * Only the downward link changes; the son's parent field is left as it was.
     */
    public void setLSon(Tree lSon) {
        this.lSon = lSon;
    }
    public void setRSon(Tree rSon) {
        this.rSon = rSon;
    }

    public Tree getParent() {
        return this.parent;
    }
    public NodeType getTheNodeType() {
        return this.theNodeType;
    }
    public String getTheNodeValue() {
        return this.theNodeValue;
    }
    public Tree getLSon() {
        return this.lSon;
    }
    public Tree getRSon() {
        return this.rSon;
    }
}
