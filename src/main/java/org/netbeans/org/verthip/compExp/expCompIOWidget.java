/*
 * Component I/O widget for the expression scene; its two pin factories return the sink and source
 * pin widgets built on that scene.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.CompTerminalNode;
import DataStructure.Terminal;

import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.compNode.CompIOWidget;

public class expCompIOWidget extends CompIOWidget {

    CompExpScene theScene;

    public expCompIOWidget(CompExpScene scene, CompTerminalNode model) {
        super(scene, model);
        theScene = scene;
    }

    @Override
    public Widget createSinkPin(Terminal member) {
        return new CompIOSinkWidget(theScene, member);
    }

    @Override
    public Widget createSourcePin(Terminal member) {
        return new CompIOSourceWidget(theScene, member);
    }
}
