package org.netbeans.org.verthip.ArchScene;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import javax.swing.JFrame;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * Widget that draws a black rectangle outline over its bounds.
 */
public class SelectWidget extends Widget{
    
    
    
    public SelectWidget(Scene scene){
        super(scene);
        
    }
    
    @Override
    protected void paintWidget(){
        // Uses the widget's own bounds in local coordinates, so the outline follows whatever
        // bounds the layout assigns; drawRect covers width + 1 by height + 1 pixels.
        int x=getBounds().x;
        int y=getBounds().y;
        int w=getBounds().width;
        int h=getBounds().height;
        
        Graphics2D g=getGraphics();
        
        g.setColor(Color.BLACK);
        g.drawRect(x, y, w - 1, h - 1);
    }
    
    
    /**
     * Builds a scene with one 100x100 widget at (10,10) and shows the scene's view in a frame.
     */
    public static void main(String[] args)
    {

              //Create a scene
				Scene scene=new Scene();
                //Create the widget, set its size and add it to the scene
				SelectWidget widget = new SelectWidget(scene);
                widget.setPreferredBounds(new Rectangle(10,10,100,100));
                scene.addChild(widget);
                //Show the scene's view in a frame
                JFrame frame = new JFrame("SelectWidget");
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.add(scene.createView());
                frame.setSize(200, 200);
                frame.setVisible(true);
				
                
                
    }
}
