package org.netbeans.org.verthip.compExp;

import DataStructure.Terminal;
import DataStructure.Type.Type;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;

import org.netbeans.api.visual.graph.GraphPinScene;
import org.netbeans.org.verthip.ArchScene.PinWidget;
import org.netbeans.org.verthip.ArchScene.SinkPinWidget;

/**
 * Sink pin that passes name and type changes on to its linked if-branch and else-branch pins.
 */
public class ifelseSinkPinWidget extends SinkPinWidget{
    PinWidget ifChild;
    PinWidget elseChild;
    public ifelseSinkPinWidget(GraphPinScene scene, Terminal pin){
        super(scene,pin);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt){
        super.propertyChange(evt);    
      System.out.println("event from tem change " + evt);
      // The name update dereferences both linked pins without a null check, so setAsocatedPins
      // must be called before any "Name" event is fired.
      if( evt.getPropertyName().equals("Name") ){
        ifChild.setName(pin.getName());
        ifChild.setToolTipText(pin.getName() + " is type: " + pin.getDataType());
        elseChild.setName(pin.getName());
        elseChild.setToolTipText(pin.getName() + " is type: " + pin.getDataType());
      }

      // Type is passed on only while the terminal's type is valid, and only once both linked pins
      // are set.
      if( pin.isTypeValid() ){
        Type type = pin.getDataType();
        if(ifChild!= null &&  elseChild!=null){
          ifChild.getPin().setDataType(type);
          ifChild.setToolTipText(pin.getName() + " is type: " + pin.getDataType());
          elseChild.getPin().setDataType(type);
          elseChild.setToolTipText(pin.getName() + " is type: " + pin.getDataType());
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
            ifChild.actionPerformed(e);
            elseChild.actionPerformed(e);
            ((controlgroupWidget) ((GraphPinScene) getScene()).findWidget(pin.getParentNode())).resize();
        }
    }

    public void setAsocatedPins(PinWidget ifPin,PinWidget elsePin){
        ifChild = ifPin;
        elseChild = elsePin;
    }
}
