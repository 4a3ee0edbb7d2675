/*
 * Pin widget for a sink terminal; it adds the inherited icon before the label, so the icon comes
 * first.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Terminal;

public class SinkPinExpWidget extends PinExpWidget{
        
   public SinkPinExpWidget(CompExpScene scene, Terminal pin) {
             super(scene, pin);   
             
             this.addChild(icon);
             
             this.addChild(label); 
             
             
        }

   
   
   
   

}
