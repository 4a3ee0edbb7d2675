/*
 * A blank component whose whole look comes from the delegate UIManager maps to its "BraceUI" class
 * ID, which the constructor sets to ScrollBraceUI.
 */
package VisualComponents.TypeEditor;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class ScrollComp extends javax.swing.JComponent {

    /** Creates a new instance of ScrollComp */
    public ScrollComp() {
        setVisible(true);
        setOpaque(true);
        // Registered before updateUI, which looks the delegate up by getUIClassID.
        UIManager.put("BraceUI", ScrollBraceUI.class.getName());
        updateUI();
    }

    public void setUI(BraceUI ui) {
        super.setUI(ui);
    }

    public void updateUI() {
        setUI((BraceUI) UIManager.getUI(this));
        invalidate();
    }

    public String getUIClassID() {
        return "BraceUI";
    }
}
