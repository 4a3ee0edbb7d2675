/*
 * Shows a constant junction object as a one-line label: "0 >" when the object reports constant
 * zero, and "1 >" for any other object, replacing the initial text at once.
 */
package calneTix;

import DataStructure.JunctionObject;

import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;

public class ConstantWidget extends LabelWidget {
    JunctionObject obj;
    public ConstantWidget (Scene scene, JunctionObject obj){
            super(scene,"test >");
           if(obj.isConstantZero())
               this.setLabel("0 >");
           else
               this.setLabel("1 >");
    }
}
