/*
 * Draws a small outlined box that bitWidget uses as the marker for one bit, and adds a plus-minus
 * sign when the bit is signed.
 */
package calneTix;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class bitIcon extends Widget{

    private boolean signed;

    public bitIcon(Scene scene, boolean signed) {
        super(scene);
        setMinimumSize(new Dimension(15, 10));
        this.signed = signed;


    }

    @Override
    protected void paintWidget() {
        Graphics2D gr = getGraphics();
        gr.setColor(getForeground());
        Rectangle ClientArea = getClientArea();
        // The one-pixel inset on each side keeps the rectangle's edges inside the client area, so
        // no stroke is clipped.
        int width = ClientArea.width-2;
        int height = ClientArea.height-2;
        int y = 1;
        int x = 1;
        gr.drawRect(x, y, width, height);
        if(signed)
        {
            gr.drawString("\u00B1", width/2-2, height-2);
        }
    }



}
