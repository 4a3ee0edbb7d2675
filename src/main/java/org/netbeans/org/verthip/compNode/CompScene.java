/*
 * Abstract graph-pin scene with CompNode nodes, Link edges and Terminal pins; subclasses build
 * scene objects, place the IO area and add terminals, returning the widget.
 */
package org.netbeans.org.verthip.compNode;

import DataStructure.Link;
import DataStructure.Node.CompNode.CompNode;
import DataStructure.Terminal;

import java.awt.Dimension;

import org.netbeans.api.visual.graph.GraphPinScene;
import org.netbeans.api.visual.widget.Widget;

public abstract class CompScene extends GraphPinScene<CompNode, Link, Terminal> {

    public abstract void createSceneObjects();
    public abstract void setIOpos(Dimension pos);
    public abstract Widget addTerminal(CompNode node, Terminal terminal);

}
