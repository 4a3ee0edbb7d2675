/*
 * Shows a RowBuffer node on the scene. The expressionWidget base is built first, then a "length: "
 * label and a spinner are laid out left to right in the inherited Container, and the inherited
 * EditorMenu is relabelled for row buffers.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.RowBuffer;

import java.awt.Dimension;

import javax.swing.JSpinner;

import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.ComponentWidget;
import org.netbeans.api.visual.widget.LabelWidget;

public class RowBufferWidget extends expressionWidget{
           
           public RowBufferWidget(CompExpScene scene, RowBuffer rowbuff){
                      super(scene,rowbuff);
                      
                      JSpinner length = new JSpinner();
                      
                      // The Swing spinner is wrapped in a ComponentWidget so it can sit among
                      // scene widgets; its 60-pixel minimum width stops layout from shrinking it
                      // below that.
                      ComponentWidget com = new ComponentWidget(scene,length);
                      com.setMinimumSize(new Dimension(60,5));
                      
                      LabelWidget text = new LabelWidget(scene,"length: ");
                      
                      // Horizontal flow lays children out in the order they are added, so the
                      // label comes before the spinner.
                      this.Container.setLayout(LayoutFactory.createHorizontalFlowLayout());
                      this.Container.addChild(text);
                      this.Container.addChild(com);
                      
                      
            EditorMenu.setText("Edit RowBuffer");
            
           }

}
