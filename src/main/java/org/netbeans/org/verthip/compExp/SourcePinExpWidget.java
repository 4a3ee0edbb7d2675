/*
 * Pin widget for a source terminal; it adds the inherited label before the icon, the reverse of
 * the sink pin's order.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Terminal;

public class SourcePinExpWidget extends PinExpWidget{

    public SourcePinExpWidget(CompExpScene scene, Terminal pin) {
             super(scene, pin);                
             
             this.addChild(label);
             
             this.addChild(icon);
             
             
             
        }  
    
    
    
    
    
    
    
}
