/*
 * Pin widget that adds the label before the icon, so the arrow appears right of the name.
 */
package org.netbeans.org.verthip.ArchScene;

import DataStructure.Terminal;

import org.netbeans.api.visual.graph.GraphPinScene;

public class SourcePinWidget extends PinWidget{
    
    public SourcePinWidget(GraphPinScene scene, Terminal pin){     
         super(scene,pin);
         addChild(label);
         addChild(icon);
    }
    
}
