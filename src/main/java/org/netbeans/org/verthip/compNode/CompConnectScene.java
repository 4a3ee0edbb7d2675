package org.netbeans.org.verthip.compNode;

import DataStructure.Link;
import DataStructure.Node.CompNode.CompNode;
import DataStructure.Node.CompNode.CompNodeCont;
import DataStructure.Terminal;

import java.awt.Dimension;

import org.netbeans.api.visual.widget.Widget;

/**
 * Scene of the computational nodes inside an architecture node.
 */
public class CompConnectScene extends CompScene {

    private CompNodeCont compNode;
    private long edgeCounter = 0;
    private long nodeCounter = 0;
    private long pinCounter = 0;

    public CompConnectScene(CompNodeCont compNode) {
        this.compNode = compNode;
    }

    public long getEdgeCounter() {
        return edgeCounter;
    }

    public void setEdgeCounter(long edgeCounter) {
        this.edgeCounter = edgeCounter;
    }

    public long getNodeCounter() {
        return nodeCounter;
    }

    public void setNodeCounter(long nodeCounter) {
        this.nodeCounter = nodeCounter;
    }

    public long getPinCounter() {
        return pinCounter;
    }

    public void setPinCounter(long pinCounter) {
        this.pinCounter = pinCounter;
    }

    public void createSceneObjects() {
    }

    public void setIOpos(Dimension pos) {
    }

    public Widget addTerminal(CompNode node, Terminal terminal) {
        return null;
    }

    public Widget addTerminal(CompNode node, String name, String direction) {
        return null;
    }

    protected Widget attachNodeWidget(CompNode node) {
        return null;
    }

    protected Widget attachEdgeWidget(Link edge) {
        return null;
    }

    protected Widget attachPinWidget(CompNode node, Terminal pin) {
        return null;
    }

    protected void attachEdgeSourceAnchor(Link edge, Terminal oldSourcePin, Terminal sourcePin) {
    }

    protected void attachEdgeTargetAnchor(Link edge, Terminal oldTargetPin, Terminal targetPin) {
    }
}
