package org.netbeans.org.verthip.util;

import java.awt.Color;

/**
 * Colours shared by the scenes: a blue family for pipelines and IO boxes, a green family for
 * expressions and if-else groups, and the loop colours.
 */
public class colours {

    /**
     * Components are RGB values from 0 to 255. The light and lighter entries are paler tints of
     * the strong colour of the same hue.
     */
    public static final Color lightBlue = new Color(204, 229, 255);
    public static final Color lighterBlue = new Color(230, 242, 255);
    public static final Color myBlue = new Color(51, 153, 255);
    public static final Color lightgreen = new Color(214, 245, 214);
    public static final Color myGreen = new Color(153, 221, 153);
    public static final Color whileColour = new Color(255, 204, 102);
    public static final Color lightwhileColour = new Color(255, 235, 194);
}
