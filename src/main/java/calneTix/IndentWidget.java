/*
 * Label widget drawn as " > " for a junction object. Its type and terminal accessors read and
 * write straight through to that object, so a change made here is seen by anything else holding
 * the same object.
 */
package calneTix;

import DataStructure.JunctionObject;
import DataStructure.Terminal;
import DataStructure.Type.Type;

import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;

class IndentWidget extends LabelWidget {
    /**
     * Set only by the constructor. TreeScene's connect provider reads it directly to count this
     * node's incoming links and to compare widths.
     */
    protected JunctionObject junction;
    public Type getType() {
        return junction.getType();
    }
    public void setType(Type type) {
        this.junction.setType(type);
    }
  
    public Terminal getTerminal() {
        return  junction.getTerminal();
    }
    public void setTerminal(Terminal terminal) {
       junction.setTerminal(terminal);
    }
    
    public IndentWidget(Scene scene,JunctionObject junctionObject) {
        super(scene," > ");
        this.junction = junctionObject;
    }
}
