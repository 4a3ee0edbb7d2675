/*
 * Shows a LookUpTable node as an expression widget, relabelling only its editor menu item.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.LookUpTable;

public class LUTWidget extends expressionWidget {

    public LUTWidget(CompExpScene scene,  LookUpTable LUT) {
        super(scene, LUT);
        this.EditorMenu.setText("Edit Look Up Table");
    }
}
