/*
 * Holds a shared light blue, used to fill the slider's ticks.
 */
package VisualComponents.Colour;

import java.awt.Color;

public class Colour  {
    public Colour()  {
    }

    public static final Color myBlue   = new Color(51, 153, 255);

}
