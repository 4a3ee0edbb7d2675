/*
 * Expression defaulting to the text LUT, parsed and announced to listeners.
 */
package DataStructure.Node.CompNode;

public class LookUpTable extends Expression {
    public LookUpTable() {
        super();
        setStringRepresentation("LUT");
    }

    public LookUpTable(String name) {
        super(name);
    }
}
