/*
 * Holds the expanded flag and the label that displays it, and points back to the treeWidget it
 * controls so a click handler can reach that tree.
 */
package calneTix;

import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * The + / - toggle shown in the header of a treeWidget.
 */
public class expandWidget extends Widget {

    private treeWidget contoler;
    private LabelWidget label;
    private boolean expanded;

    public treeWidget getContoler() {
        return contoler;
    }

    public void setContoler(treeWidget contoler) {
        this.contoler = contoler;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only the flag and label change here; hiding or showing the children is done by
     * treeWidget.setExpanded.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (!expanded) 
        {
            label.setLabel(" + ");
        } 
        else 
        {
            label.setLabel(" - ");
        }
    }

    public expandWidget(Scene scene, treeWidget control) {
        super(scene);

        label = new LabelWidget(scene, " - ");
        addChild(label);

        contoler = control;
        // Starts expanded, matching the initial " - " label.
        expanded = true;

        setOpaque(true);
        setBackground(treeWidget.myBlue);
    }

  
}
