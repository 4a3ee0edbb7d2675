/*
 * Abstract base for delegates that paint a TreeNodeControler, keyed by the id "TreeNodeUI".
 */
package VisualComponents.TypeEditor;

import javax.swing.plaf.ComponentUI;

public abstract class TreeNodeUI extends ComponentUI
{
    public static final String UI_CLASS_ID = "TreeNodeUI";

    public TreeNodeUI()
    {
        super();
    }

}
