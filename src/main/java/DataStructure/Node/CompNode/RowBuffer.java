/*
 * Expression defaulting to the text RowBuffer, parsed and announced to listeners.
 */
package DataStructure.Node.CompNode;

public class RowBuffer extends Expression {
    public RowBuffer() {
        super();
        setStringRepresentation("RowBuffer");
    }

    public RowBuffer(String name) {
        super(name);
    }
}
