package VisualComponents.MySlider;

import javax.swing.plaf.ComponentUI;

/**
 * this abstract class provides the type extended by the UI of the custom ChrisSlider
 *
 * @see	  ChrisSlider
 *
 */

public abstract class ChrisSliderUI extends ComponentUI{
  /**
   * Must match ChrisSlider.getUIClassID, which UIManager uses to find the UI class.
   */
  public static final String UI_CLASS_ID = "ChrisSliderUI";
}
