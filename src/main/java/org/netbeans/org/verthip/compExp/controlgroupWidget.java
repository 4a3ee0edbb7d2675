/*
 * Abstract base for widgets that group clock-cycle columns, such as pipelines, if/else blocks and
 * loops. Subclasses supply the editor widget that holds the columns, and add columns through
 * addNewCCWidget. This class tracks the columns in CCwidgets and lastCCWidget, and removes the
 * last one through removeEndCC. Temporary columns are collected in widgets_toremove so that they
 * can be cleared together. delete removes the group's node, every nested node and the group's
 * columns from the scene.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.CompGroup.ClockCycle;
import DataStructure.Node.CompNode.CompNode;
import DataStructure.Node.Node;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.util.colours;

public abstract class controlgroupWidget extends Widget implements expressionSceneWidget, ActionListener {

    /**
     * The column that removeEndCC drops next; it is reset to the list's last entry after each
     * removal.
     */
    protected Widget lastCCWidget;
    protected Widget controlpad;
    /**
     * Start and end pad widgets, each laid out as a vertical flow.
     */
    protected Widget controlend;
    protected LayerWidget bottomLayer;
    /**
     * Layer for elements that span several columns, such as nested pipelines and loops.
     */
    protected LayerWidget midLayer;
    protected LayerWidget topLayer;
    protected CompExpScene theScene;
    /**
     * Columns added by addTempClock, removed together by RemoveTempClocks.
     */
    protected List<Widget> widgets_toremove = new ArrayList<Widget>();
    /**
     * Every current column of this group, in order; the last entry is the end cycle.
     */
    protected List<Widget> CCwidgets = new ArrayList<Widget>();
    protected boolean resized = false;
    protected int padWidth;
    protected JPopupMenu popupMenu = new JPopupMenu();
    protected Point popupMenuPostion = new Point(0, 0);
    JMenuItem removemenu;
    /**
     * Refers to the same scene as theScene; both are set in the constructor.
     */
    CompExpScene thescene;
    protected WidgetAction popupMenuAction = ActionFactory.createPopupMenuAction(new aPopupMenuProvider());

    public controlgroupWidget(CompExpScene scene) {
        super(scene);
        thescene = scene;

        bottomLayer = new LayerWidget(scene);

        midLayer = new LayerWidget(scene);
        topLayer = new LayerWidget(scene);
        theScene = scene;

        controlpad = new Widget(scene);
        controlpad.setMinimumSize(new Dimension(10, 10));
        controlend = new Widget(scene);

        controlpad.setCheckClipping(true);
        
        controlpad.setLayout(LayoutFactory.createVerticalFlowLayout());
        controlend.setLayout(LayoutFactory.createVerticalFlowLayout());
    }

    /**
     * The constructor does not attach the popup action, so subclasses must call this to get the
     * remove item.
     */
    protected void setupPopupMenu() {

        removemenu = new JMenuItem("remove");
        removemenu.addActionListener(this);
        removemenu.setActionCommand("delete");
        popupMenu.add(removemenu);
        getActions().addAction(popupMenuAction);
    }

    /** Removes this group's node together with all nested nodes and their widgets. */
    public void delete() {
        // The group's model node is looked up through the scene's object-widget mapping.
        CompNode node = (CompNode) thescene.findObject(this);
        System.out.println("childeren of " + node + " are " + node.getListOfChildren());
        System.out.println("childeren of " + node + " are " + node.getRecersiveAllChildren());
        
        // Nested nodes are removed first; a nested group recurses through its own delete.
        Iterator<Node> nodes = node.getRecersiveAllChildren().iterator();
        while (nodes.hasNext()) {
            Node aNode = nodes.next();
            Widget widget = thescene.findWidget(aNode);
            System.out.println("widget " + widget);
            if (widget == null) {
                continue;
            } else {
                if (widget instanceof expressionWidget) {
                    thescene.removeNodeWithEdges((CompNode) aNode);
                } else if (widget instanceof controlgroupWidget) {
                    System.out.println("control group widget");
                    ((controlgroupWidget) widget).delete();
                }
            }
        }
        System.out.println("childeren of " + this + " are " + this.getChildren());
        
        // The group and all its columns are dropped from the scene's collection before the node
        // and its edges are removed.
        thescene.collection.remove(this);
        thescene.collection.removeAll(CCwidgets);
        if (node.getTheParent() == null) {
            // A node without a parent is only logged, and removal carries on.
            System.err.println("node has null parent");
        } else {
            node.getTheParent().removeFromListOfChildren(node);
        }
        thescene.removeNodeWithEdges(node);

    }

    public void actionPerformed(ActionEvent e) {
        System.out.println("controlgroupwidget " + e.getActionCommand());
        if (e.getActionCommand().equals("delete")) {
            System.out.println("going to delete");
            delete();
        }
    }

    private class aPopupMenuProvider implements PopupMenuProvider {

        public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
            popupMenuPostion = localLocation;


            return popupMenu;
        }
    }

    public Widget getControlend() {
        return controlend;
    }

    public Widget getControlstart() {
        return controlpad;
    }

    public LayerWidget getMidLayer() {
        return midLayer;
    }

    public void setTopLayer(LayerWidget topLayer) {
        this.topLayer = topLayer;
    }

    public Widget getLastCCWidget() {
        return lastCCWidget;
    }

    /**
     * Removes the end column, lowers the cycle count by one, and marks the group as resized. The
     * order matters because removepartEndCC uses lastCCWidget before the count changes.
     */
    public void removeEndCC() {

        System.out.println("type of controlgroup widget " + this);
        removepartEndCC();

        setNumberOfClockCycles(getNumberOfClockCycles() - 1);
        resize();



    }

    protected void removepartEndCC() {
        ((containerClockWidget) lastCCWidget).removeContents();
        getEditor().removeChild(lastCCWidget);
        CCwidgets.remove(lastCCWidget);
        // Needs at least one column left: on an empty list, get(size - 1) throws
        // IndexOutOfBoundsException. The popup keeps the first cycle, so the list is never empty
        // here.
        lastCCWidget = CCwidgets.get(CCwidgets.size() - 1);
    }

    public abstract Widget getEditor();

    public void RemoveTempClocks() {
        getEditor().removeChildren(getWidgets_toremove());
        getWidgets_toremove().clear();
    }

    public void addTempClock() {
        // The column gets a new ClockCycle that no model parent holds; it is coloured by group
        // type.
        containerClockWidget toadd = new containerClockWidget(theScene, this, new ClockCycle());
        if (this instanceof pipelineWidget) {
            toadd.setBackground(colours.lighterBlue);
        } else if (this instanceof IfcontWidget) {
            toadd.setBackground(colours.lightgreen);

        }
        widgets_toremove.add(toadd);
        getEditor().addChild(toadd);
    }

    public List<Widget> getWidgets_toremove() {
        return widgets_toremove;
    }

    public boolean isResized() {
        return resized;
    }

    public void setResized(boolean resized) {
        this.resized = resized;
    }

    public abstract void addNewCCWidget(int cycle);

    /**
     * In this class it only sets the resized flag, which makes later additions call resize instead
     * of extendPad.
     */
    public void resize() {
        setResized(true);

    }

    public int getPadWidth() {
        return padWidth;
    }

    public void setPadWidth(int padWidth) {
        this.padWidth = padWidth;
    }
}
