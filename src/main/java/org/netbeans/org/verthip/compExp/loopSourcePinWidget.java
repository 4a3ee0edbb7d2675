package org.netbeans.org.verthip.compExp;

import DataStructure.Terminal;
import DataStructure.Type.Type;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import org.netbeans.api.visual.graph.GraphPinScene;
import org.netbeans.org.verthip.ArchScene.PinWidget;
import org.netbeans.org.verthip.ArchScene.SourcePinWidget;

/**
 * Source pin that keeps a single linked pin in step with its name and type.
 */
public class loopSourcePinWidget extends SourcePinWidget{
    PinWidget acocated;

    public loopSourcePinWidget(GraphPinScene scene, Terminal pin){
        super(scene,pin);
        label.setMaximumSize(new Dimension(30,Integer.MAX_VALUE));
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt){
        super.propertyChange(evt);
     if( evt.getPropertyName().equals("Name") ){
        // Dereferenced without a null check, so setAsocatedPins must run before any "Name" event.
        acocated.setName(pin.getName());
        acocated.setToolTipText(pin.getName() + " is type: " + pin.getDataType());
     }

     // Type is passed on only while valid and only if a linked pin is set. The scene is validated
     // whenever the type is valid.
     if( pin.isTypeValid() ){
        Type type = pin.getDataType();
        if(acocated!= null ){
          acocated.getPin().setDataType(type);
          acocated.setToolTipText(pin.getName() + " is type: " + pin.getDataType());
        }
      getScene().validate();
    }
    
    }

    /**
     * "Delete pin" deletes the linked pins too, as they show one terminal of the block. A pin
     * already gone from the scene is skipped, which ends the calls between the linked pins. The
     * block is then resized, as after an added pin.
     */
    @Override
    public void actionPerformed(ActionEvent e){
        if(!e.getActionCommand().equals("removepin")){
            super.actionPerformed(e);
        }else if(((GraphPinScene) getScene()).isPin(pin)){
            super.actionPerformed(e);
            acocated.actionPerformed(e);
            ((controlgroupWidget) ((GraphPinScene) getScene()).findWidget(pin.getParentNode())).resize();
        }
    }

    public void setAsocatedPins(PinWidget a){
        acocated = a;
    }
}
