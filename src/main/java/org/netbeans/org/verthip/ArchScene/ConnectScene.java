package org.netbeans.org.verthip.ArchScene;

import DataStructure.Link;
import DataStructure.Node.ArchNode.ArchCont;
import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Terminal;

import java.awt.Dimension;

import org.netbeans.api.visual.graph.GraphPinScene;
import org.netbeans.api.visual.widget.Widget;

/**
 * Scene of the architecture nodes inside an architecture container.
 */
public class ConnectScene extends GraphPinScene<ArchNode, Link, Terminal> {

    private ArchCont archNode;
    private long edgeCounter = 0;
    private long nodeCounter = 0;
    private long pinCounter = 0;

    public ConnectScene(ArchCont archNode) {
        this.archNode = archNode;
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

    public void setIOpos(Dimension pos) {
    }

    protected Widget attachNodeWidget(ArchNode node) {
        return null;
    }

    protected Widget attachEdgeWidget(Link edge) {
        return null;
    }

    protected Widget attachPinWidget(ArchNode node, Terminal pin) {
        return null;
    }

    protected void attachEdgeSourceAnchor(Link edge, Terminal oldSourcePin, Terminal sourcePin) {
    }

    protected void attachEdgeTargetAnchor(Link edge, Terminal oldTargetPin, Terminal targetPin) {
    }
}
