package VisualComponents.MySlider;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.UIManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ChrisSliderTest {

    static {
        // Maps the slider's UI class id to the basic delegate, so the UIManager can supply one
        // when a slider is made.
        UIManager.put("ChrisSliderUI", BasicChrisSliderUI.class.getName());
    }

    /**
     * Painting goes to an offscreen image, so no window is needed.
     */
    private final Graphics g = new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB).getGraphics();
    private final BasicChrisSliderUI ui = new BasicChrisSliderUI();

    private ChrisSlider slider(int width, int binaryPoint) {
        ChrisSlider slider = new ChrisSlider(width, binaryPoint, false);
        slider.setUI(ui);
        slider.setSize(100, 60);
        return slider;
    }

    private MouseEvent mouse(ChrisSlider slider, int id, int x, int y) {
        // A left-button event with a click count of 1 at the given point.
        return new MouseEvent(slider, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1);
    }

    /**
     * Without a thumb icon in the look and feel the arrow is still drawn and keeps a ball-sized
     * area for the mouse.
     */
    @Test
    public void arrowWithoutAThumbIcon() {
        ChrisSlider slider = slider(8, 3);
        Icon icon = BasicChrisSliderUI.horizThumbIcon;
        // The icon is static and shared by every slider, so it is put back after the paint and the
        // move.
        BasicChrisSliderUI.horizThumbIcon = null;
        ui.paint(g, slider);
        // 88 pixels over 8 + 10 slots puts the arrow at 8 * 4 = 32.
        ui.mouseMoved(mouse(slider, MouseEvent.MOUSE_MOVED, 35, 3));
        BasicChrisSliderUI.horizThumbIcon = icon;
        // This tooltip shows that the mouse was over the width arrow.
        assertEquals("Adjust the total number of bits", slider.getToolTipText());
    }

    /**
     * With more bits than pixels each bit is zero pixels wide; grabbing the thumb and painting
     * again does not divide by zero.
     */
    @Test
    public void thumbGrabbedOnBitsNarrowerThanAPixel() {
        // 200 bits over 100 pixels leaves each bit less than one pixel wide.
        ChrisSlider slider = slider(200, 0);
        ui.paint(g, slider);
        // The first paint puts the thumb at x 0, below the 60 pixels of ticks.
        ui.mousePressed(mouse(slider, MouseEvent.MOUSE_PRESSED, 5, 65));
        ui.paint(g, slider);
    }

    @Test
    public void signToggleFiresASignEvent() {
        ChrisSlider slider = slider(8, 3);
        List<String> events = new ArrayList<String>();
        slider.addPropertyChangeListener(e -> events.add(e.getPropertyName() + " " + e.getOldValue() + " " + e.getNewValue()));
        slider.setSigned(true);
        // Exactly one event is fired, and it carries the old and new sign.
        assertEquals(Arrays.asList("signed false true"), events);
    }
}
