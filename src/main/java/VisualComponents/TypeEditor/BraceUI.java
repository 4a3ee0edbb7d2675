/*
 * Abstract Swing UI delegate type whose UI class ID constant is BraceUI.
 */
package VisualComponents.TypeEditor;

import javax.swing.plaf.ComponentUI;

public abstract class BraceUI  extends ComponentUI
{
    public static final String UI_CLASS_ID = "BraceUI";
}
