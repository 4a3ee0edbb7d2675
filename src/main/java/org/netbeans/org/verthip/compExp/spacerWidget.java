package org.netbeans.org.verthip.compExp;

import java.awt.Color;
import java.awt.Dimension;

import org.netbeans.api.visual.widget.Scene;

/**
 * This class create the last node for the tree on the left side
 * it ends the branches, just there for aesthatic reasons left side/righ side
 * in together
 */
public class spacerWidget extends endsWidget{
    public spacerWidget(Scene aScene) {
        super(aScene);
        this.setMinimumSize(new Dimension(50, 150));
        this.setBackground(Color.white);
    }
}
