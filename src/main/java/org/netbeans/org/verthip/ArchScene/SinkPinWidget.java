/*
 * Pin widget that adds the icon before the label, so the arrow appears left of the name.
 */
package org.netbeans.org.verthip.ArchScene;

import DataStructure.Terminal;

import org.netbeans.api.visual.graph.GraphPinScene;

public class SinkPinWidget extends PinWidget{
    
    public SinkPinWidget(GraphPinScene scene, Terminal pin){     
         super(scene,pin);
         addChild(icon);
         addChild(label);
    }
}
