/*
 * Holds one named data item: its Type, the Terminal it is attached to, and a flag that records
 * whether a type has been set through setType. A new Data starts with a default BasicType, the
 * name "undefined", no terminal and the flag false. Calling setType replaces the type and sets the
 * flag.
 */
package DataStructure;

import DataStructure.Type.BasicType;
import DataStructure.Type.Type;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

public class Data implements Serializable, PropertyChangeListener {
    private Type type;                      // hold the Type information of this data
    private String name;
    private Terminal terminal;
    private PropertyChangeListener thePropertyChangeListener;
    private boolean valid=false; 		//to mark if the attributes of this data are OK.


    public Data() {
        super();
        // The default BasicType keeps getType from returning null, yet valid stays false until
        // setType is called.
        type = new BasicType();
        name = "undefined";
        terminal = null;
        valid = false;
    }

    public void setType(Type theType) {
        type = theType;
        valid = true;
        type.addPropertyChangeListener(thePropertyChangeListener);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    public boolean isTypeValid() {
        return valid;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    /**
     * Connected means only that a terminal has been assigned, and setTerminal(null) makes it false
     * again.
     */
    public boolean isConnected() {
        return (terminal != null);
    }

    public void propertyChange(PropertyChangeEvent e) {
    }

    
}
