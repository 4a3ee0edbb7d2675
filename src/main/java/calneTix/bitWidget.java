/*
 * Shows one bit of a junction as a row holding its location number and a bitIcon, ordered to match
 * the junction's layout direction. The type, terminal and bit accessors all read and write through
 * the wrapped JunctionObject, so the widget keeps no separate copy of those values.
 */
package calneTix;

import DataStructure.JunctionObject;
import DataStructure.Terminal;
import DataStructure.Type.Type;
import DataStructure.Type.aBit;

import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class bitWidget extends Widget {

    TreeScene the_scene;
    private LabelWidget NumPos;
    private bitIcon icon;
    //please make sure to pass throug the setters and getters when using this junction object.
    protected JunctionObject junction;

    public Type getType() {
        return junction.getType();
    }

    public void setType(Type type) {
        this.junction.setType(type);
    }

    public Terminal getTerminal() {
        return junction.getTerminal();
    }

    public void setTerminal(Terminal t) {
        this.junction.setTerminal(t);

    }

    public aBit getBit() {
        return junction.getBit();
    }

    public void setBit(aBit t) {
        this.junction.setBit(t);

    }

    public bitWidget(Scene scene, JunctionObject junctionObj) {
        super(scene);

        setLayout(LayoutFactory.createHorizontalFlowLayout());
        junction = junctionObj;
        
        
        // The bit's location becomes the label text, so the junction must already have a bit when
        // this widget is built.
        NumPos = new LabelWidget(scene, "" +junction.getBit().getLocation());	
        icon = new bitIcon(scene, junction.isSigned());
        // Left-to-right puts the number before the icon; otherwise the order is mirrored.
        if(junction.isLefttorightlayout())
        {
            addChild(NumPos);
            addChild(icon);
        }
        else
        {
            addChild(icon);
            addChild(NumPos);

        }
    }


}
