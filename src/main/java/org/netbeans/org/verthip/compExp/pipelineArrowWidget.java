/*
 * Paints a filled arrowhead in the foreground colour at the right edge of its client area;
 * pipelineWidget colours rows of these as phase icons.
 */
package org.netbeans.org.verthip.compExp;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.netbeans.api.visual.widget.Widget;

public class pipelineArrowWidget extends Widget{

        public pipelineArrowWidget(CompExpScene scene) {
        super(scene);
    }
    
    @Override
    protected void paintWidget() {
        super.paintWidget();
        
        Rectangle rect = getClientArea();

        Graphics2D gr = getGraphics();
        gr.setColor(getForeground());
        // The tip spans the last sixteenth of the width: with width 160 it runs from x=150 to
        // x=160. The repeated middle point reduces the polygon to a triangle.
        int[] xPoints = {rect.width- rect.width/16, rect.width, rect.width, rect.width- rect.width/16};
        int[] yPoints = {rect.y, rect.height/2, rect.height/2, rect.height};
        gr.fillPolygon (xPoints, yPoints, 4);
   
    }
    
}
