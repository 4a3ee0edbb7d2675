/*
 * Front-end filter holding an optional expression plus plain size, length and register size
 * values; each setter stores its argument as given.
 */
package DataStructure.Node.CompNode;

import java.io.Serializable;

/**
Filter is intended to represent Filter objects on the front end.
 */
public class Filter extends CompNode implements Serializable {
    private Expression theExpression = null;

    /**
     * Defaults to two zeros; setSize keeps the caller's array and getSize returns it, so edits
     * through either reference change the filter.
     */
    private int[] size = new int[2];
    private int length;
    private int registerSize;

    public void setTheExpression(Expression theExpression) {
        this.theExpression = theExpression;
    }

    public void setSize(int[] size) {
        this.size = size;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setRegisterSize(int registerSize) {
        this.registerSize = registerSize;
    }

    public Expression getTheExpression() {
        return theExpression;
    }

    public int[] getSize() {
        return size;
    }

    public int getLength() {
        return length;
    }

    public int getRegisterSize() {
        return registerSize;
    }
}
