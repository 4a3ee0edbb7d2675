/*
 * Draws a filled circle in the foreground colour, used to mark the binary point among a value's
 * bit nodes. The widget is at least 15 by 10.
 */
package calneTix;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class binaryPointIcon extends Widget{
   
    public  binaryPointIcon(Scene scene) {
        super(scene);
 
        setMinimumSize(new Dimension(15,10));
    }

    @Override
    protected void paintWidget() {
        // The diameter is the client height minus 2, placed one and a half diameters from the
        // right edge. A 15 by 10 client area gives diameter 8 at x 3, y 1.
        Graphics2D gr = this.getGraphics();
        gr.setColor(this.getForeground());
        Rectangle ClientArea = this.getClientArea();
        int height = (ClientArea.height -2);
        int width = height;
        int x = ClientArea.width - width - width /2;
        int y = 1;
        gr.fillOval(x, y, width, height);
    }
    
}
