package org.netbeans.org.verthip.ArchScene;

import DataStructure.Link;
import DataStructure.Terminal;

import java.awt.Color;
import java.awt.Point;

import org.netbeans.api.visual.action.ConnectProvider;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.graph.GraphPinScene;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * Connect rules of the architecture and computational-nodes scenes: the expression scene's rules
 * and messages without the clock-cycle check. A source connects to a sink that has no driver yet,
 * of the same type; an unset type takes the other side's. Subclasses make the Link and add it to
 * their container.
 */
public abstract class PinConnectProvider implements ConnectProvider {

    private GraphPinScene<?, Link, Terminal> scene;
    private LabelWidget labelWidgetForErrors;
    private Terminal source = null;
    private Terminal target = null;

    public PinConnectProvider(GraphPinScene<?, Link, Terminal> scene, LabelWidget labelWidgetForErrors) {
        this.scene = scene;
        this.labelWidgetForErrors = labelWidgetForErrors;
    }

    /**
     * Makes the Link from source to target and adds it to the scene's container.
     */
    protected abstract Link makeLink(Terminal source, Terminal target);

    public boolean isSourceWidget(Widget sourceWidget) {
        Object object = scene.findObject(sourceWidget);
        // The pin is remembered for the checks that follow. Only a pin that is not a sink can
        // start a connection.
        source = scene.isPin(object) ? (Terminal) object : null;
        //cannot start with a sink
        return source != null && !source.isSink();
    }

    public ConnectorState isTargetWidget(Widget sourceWidget, Widget targetWidget) {
        Object object = scene.findObject(targetWidget);
        target = scene.isPin(object) ? (Terminal) object : null;
        source = (Terminal) scene.findObject(sourceWidget);
        labelWidgetForErrors.setVisible(false);
        // A non-sink under the pointer counts as no target and ends in REJECT_AND_STOP below.
        if (target != null && !target.isSink()) {
            target = null;
        }
        // Types are compared with equals. Black messages only warn and keep the target. Red ones
        // clear it, which rejects the drop.
        if (target != null && !target.getDataType().equals(source.getDataType())) {
            if (!target.isTypeValid() && !source.isTypeValid()) {
                showError("Source and Sink types are not set, set one before making connection", Color.red);
                target = null;
            } else if (!target.isTypeValid()) {
                showError("Sink type is not set, sink type will be set the source type", Color.BLACK);
            } else if (!source.isTypeValid()) {
                showError("Source type is not set, source type will be set the sink type", Color.BLACK);
            } else {
                showError("Source and Sink types do not match", Color.red);
                target = null;
            }
        }
        // An edge in either direction on the sink blocks the drop, so a sink keeps at most one
        // driver.
        if (target != null && !scene.findPinEdges(target, true, true).isEmpty()) {
            //pin can only have one source
            showError("Sink is already connected", Color.red);
            target = null;
        }
        if (target != null) {
            return !source.equals(target) ? ConnectorState.ACCEPT : ConnectorState.REJECT_AND_STOP;
        }
        // Any other object stops the search. Over empty space the result is REJECT, and the label
        // is hidden.
        if (object != null) {
            return ConnectorState.REJECT_AND_STOP;
        }
        labelWidgetForErrors.setVisible(false);
        labelWidgetForErrors.setOpaque(false);
        scene.validate();
        return ConnectorState.REJECT;
    }

    public boolean hasCustomTargetWidgetResolver(Scene scene) {
        return false;
    }

    public Widget resolveTargetWidget(Scene scene, Point sceneLocation) {
        return null;
    }

    /**
     * An unset target takes the source's type, else an unset source the target's; the Link joins
     * the container before the scene.
     */
    public void createConnection(Widget sourceWidget, Widget targetWidget) {
        source = (Terminal) scene.findObject(sourceWidget);
        target = (Terminal) scene.findObject(targetWidget);
        // Both types cannot be unset here, since isTargetWidget rejected that case. If both are
        // set, they already match.
        if (!target.isTypeValid()) {
            target.setDataType(source.getDataType());
            scene.findWidget(target).setToolTipText("type: " + target.getDataType());
        } else if (!source.isTypeValid()) {
            source.setDataType(target.getDataType());
            scene.findWidget(source).setToolTipText("type: " + source.getDataType());
        }
        labelWidgetForErrors.setVisible(false);
        Link edge = makeLink(source, target);
        // makeLink has already added the Link to the container, so the scene's edge and the model
        // agree.
        scene.addEdge(edge);
        scene.setEdgeSource(edge, source);
        scene.setEdgeTarget(edge, target);
        scene.validate();
    }

    private void showError(String message, Color colour) {
        // This is only reached with a non-null target, so the error label sits at that sink pin.
        Widget pin = scene.findWidget(target);
        labelWidgetForErrors.setLabel(message);
        labelWidgetForErrors.setPreferredLocation(pin.convertLocalToScene(pin.getLocation()));
        labelWidgetForErrors.setVisible(true);
        labelWidgetForErrors.setOpaque(true);
        labelWidgetForErrors.setForeground(colour);
    }
}
