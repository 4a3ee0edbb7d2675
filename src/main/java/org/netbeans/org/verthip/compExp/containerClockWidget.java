/*
 * Draws one clock-cycle column inside a control group and acts on its popup menu. Each menu
 * command builds a model node in this column's cycle, adds its widget to the scene, places it, and
 * then grows the group through resize or extendPad. Expressions are placed inside the column.
 * Pipelines, if/else blocks and loops go on the group's mid layer so that they can span several
 * columns. Removing a cycle goes through the group, which calls removeContents on its last column.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.CompGroup.ClockCycle;
import DataStructure.Node.CompNode.CompGroup.Control.IfThenElse;
import DataStructure.Node.CompNode.CompGroup.Control.Loop.Until;
import DataStructure.Node.CompNode.CompGroup.Control.Loop.While;
import DataStructure.Node.CompNode.CompGroup.PipelineCont;
import DataStructure.Node.CompNode.CompNode;
import DataStructure.Node.CompNode.Expression;
import DataStructure.Node.CompNode.LookUpTable;
import DataStructure.Node.CompNode.RowBuffer;
import DataStructure.Node.Node;
import DataStructure.TerminalMultiClock;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.util.colours;

public class containerClockWidget extends clockWidget {

    /**
     * Owning group, consulted for cycle bounds, for adding columns and for its mid layer; the
     * constructor sets it.
     */
    protected controlgroupWidget group;
    



    public containerClockWidget(CompExpScene scene, controlgroupWidget Group, ClockCycle clock) {

        super(scene, clock);
        this.setOpaque(true);
        this.setBackground(colours.lightwhileColour);
        this.setMinimumSize(new Dimension(200, 100));
        this.setMaximumSize(new Dimension(200, Integer.MAX_VALUE));
        group = Group;
        // The inherited popup action is taken off before the container one is added, so a right
        // click opens only this column's menu.
        getActions().removeAction(popupMenuAction);
        popupMenuAction = ActionFactory.createPopupMenuAction(new containerPopupMenuProvider());
        getActions().addAction(popupMenuAction);
    }

    public controlgroupWidget getGroup() {
        return group;
    }

    public void setGroup(controlgroupWidget group) {
        this.group = group;
    }


    /**
     * Width stays at the minimum width, and height grows to fit the children plus half the minimum
     * height. For example, a child at y=80 with height 60 widens the 200x100 union to a height of
     * 140, so the area is 200x190. With no children it is just the 200x100 minimum.
     */
    @Override
    protected Rectangle calculateClientArea() {
        if (getChildren().isEmpty()) {
            return new Rectangle(getMinimumSize());
        }

        Rectangle rect = new Rectangle(getMinimumSize());

        for (Widget widget : getChildren()) {
            rect.add(new Rectangle(widget.getPreferredLocation().x, widget.getPreferredLocation().y, widget.getClientArea().width, widget.getClientArea().height));
        }
        // Only the union's height is kept; its x, y and width are discarded so that every column
        // has the same width.
        rect = new Rectangle(0, 0, getMinimumSize().width, rect.height + (getMinimumSize().height / 2));
        return rect;
    }


    private class containerPopupMenuProvider implements PopupMenuProvider {

        public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
            // Saved so that actionPerformed can put the new element where the menu was opened.
            popupMenuPostion = localLocation;
            System.out.println("container popup -> " + clock.getClockCyle() + " end " + group.getEndClockCycle());
            // Only the last cycle, which is end minus one, can be removed, and never the group's
            // first cycle, so a group keeps at least one cycle. Pipeline cycles are never removed.
            if (clock.getClockCyle() != group.getEndClockCycle() - 1) {
                removeClockmenu.setEnabled(false);
                removeClockmenu.setToolTipText("can only remove the last clock cycle");
            } else if (clock.getClockCyle() == group.getStartClockCycle()) {
                removeClockmenu.setEnabled(false);
                removeClockmenu.setToolTipText("cannot remove the fist clock cycle");
            } else if (!(widget instanceof pipelineClockWidget)) {
                removeClockmenu.setEnabled(true);
                removeClockmenu.setToolTipText("remove end clock cycle, will not remove multi clock cycle operations which overlap this clock");
            }
            return popupMenu;
        }
    }

    /**
     * Removes this column's cycle and nodes from the model and the scene and takes the column out
     * of the scene's collection; the group then drops the column widget.
     */
    void removeContents() {
        // The cycle is unlinked from its parent in the model before its nodes' widgets are
        // removed.
        clock.getTheParent().removeFromListOfChildren(clock);

        Iterator<Node> children = clock.getRecersiveAllChildren().iterator();
        while (children.hasNext()) {
            Node aNode = children.next();
            Widget widget = thescene.findWidget(aNode);
            if (widget == null) {
                // Nodes with no widget in the scene are skipped.
                continue;
            } else {
                if (widget instanceof expressionWidget) {
                    thescene.removeNodeWithEdges((CompNode) aNode);
                } else if (widget instanceof controlgroupWidget) {
                    ((controlgroupWidget) widget).delete();
                }
            }
        }
        thescene.collection.remove(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // All three commands build an expression-type node that lasts one cycle and lives in this
        // column.
        if (e.getActionCommand().equalsIgnoreCase("newExpression") || e.getActionCommand().equalsIgnoreCase("newRowBuff") || e.getActionCommand().equalsIgnoreCase("newLUT")) {
            System.out.println("-> new express - container clockWidget");
            // Row buffers and look up tables are expressions too and are placed the same way.
            Expression exp = e.getActionCommand().equalsIgnoreCase("newRowBuff") ? new RowBuffer() : e.getActionCommand().equalsIgnoreCase("newLUT") ? new LookUpTable() : new Expression();
            exp.setStartClockCycle(clock);
            exp.setNumberOfClockCycles(1);
            exp.setTheParent(clock);
            expressionWidget widget = (expressionWidget) thescene.addNode(exp);
            widget.setPreferredLocation(popupMenuPostion);
            // Validation here gives the new widget real bounds, which the x calculation below
            // needs.
            thescene.validate();
            int y = popupMenuPostion.y;
            // Right-aligns the widget in the column. For example, with a column width of 200, a
            // widget width of 120 and a left inset of 4, x = 200 - 120 + 4 = 84.
            int x = getBounds().width;
            x -= widget.getBounds().width;
            x += widget.getBorder().getInsets().left;
            if (widget.getParentWidget() != null) {
                // The widget is moved from where addNode put it into this column, so its location
                // becomes relative to the column.
                widget.getParentWidget().removeChild(widget);
            }
            addChild(widget);
            widget.setPreferredLocation(new Point(x, y));
            // The model keeps the same position as the widget, so the layout can be rebuilt from
            // the model.
            exp.setPos(widget.getPreferredLocation());
            thescene.validate();
            // A group that has already been resized is resized again; otherwise only its pad is
            // widened.
            if (group.isResized()) {
                group.resize();
            } else {
                group.extendPad();
            }
            thescene.resizeWidgets();
        } else if (e.getActionCommand().equalsIgnoreCase("pipeline")) {
            System.out.println("-> pipeline - container clockWidget");
            PipelineCont pipe = new PipelineCont();
            pipe.setStartClockCycle(clock);
            // A pipeline spans two cycles, so the group may need more columns before the widget is
            // placed.
            pipe.setNumberOfClockCycles(2);
            pipe.setPhase(1);
            pipe.setTheParent(clock);
            thescene.validate();


            int y = popupMenuPostion.y;
            // The column's x within the group is used because the widget goes on the group's mid
            // layer and not into this column.
            int x = getLocation().x;
            int currentend = group.getEndClockCycle();
            // Runs once for each cycle by which the new element ends past the group's end. For
            // example, a group ending at 3 and a pipe ending at 5 give two calls.
            for (int i = currentend; i < pipe.getEndClockCycle(); i++) {
                group.addNewCCWidget(currentend);
            }

            pipelineWidget widget = (pipelineWidget) thescene.addNode(pipe);
            widget.setPreferredLocation(popupMenuPostion);
            if (widget.getParentWidget() != null) {
                widget.getParentWidget().removeChild(widget);
            }
            // The mid layer lets the widget cover more than one column.
            group.getMidLayer().addChild(widget);

            //setpostion for special two clock cycle widget
            x = x + widget.getBorder().getInsets().left;
            widget.setPreferredLocation(new Point(x, y));
            pipe.setPos(widget.getPreferredLocation());

            widget.setCalculateWidth(this);
            if (group.isResized()) {
                group.resize();
            } else {
                group.extendPad();
            }
            thescene.validate();
            thescene.resizeWidgets();

        } else if (e.getActionCommand().equalsIgnoreCase("ifelse")) {
            System.out.println("-> if else clockWidget");

            IfThenElse ifthen = new IfThenElse();
            // The parent and start cycle are set before addNode, because the end cycle used by the
            // loop below comes from this node.
            ifthen.setTheParent(clock);
            ifthen.setStartClockCycle(clock);
            IfThenElseWidget widget = (IfThenElseWidget) thescene.addNode(ifthen);
            widget.setPreferredLocation(popupMenuPostion);
            widget.setStartClockCycle(clock);
            thescene.validate();


            int currentend = group.getEndClockCycle();
            for (int i = currentend; i < ifthen.getEndClockCycle(); i++) {
                group.addNewCCWidget(currentend);
            }
            int y = popupMenuPostion.y;
            int x = getLocation().x;
            // The x offset is set once here and added again after the reparent below. This
            // matches the loop branches.
            x = x + widget.getBorder().getInsets().left;
            widget.setPreferredLocation(new Point(x, y));
            ifthen.setPos(widget.getPreferredLocation());


            // The out terminal is made a source and the in terminal a sink; each is wrapped in a
            // pin on the widget.
            TerminalMultiClock out = new TerminalMultiClock(ifthen, "out", "source", false);
            widget.makeSoucePin(out);
            TerminalMultiClock in = new TerminalMultiClock(ifthen, "in", "sink", true);
            widget.makeSinkPin(in);
            widget.setMinMax();

            if (widget.getParentWidget() != null) {
                widget.getParentWidget().removeChild(widget);
            }
            group.getMidLayer().addChild(widget);

            x = x + widget.getBorder().getInsets().left;
            widget.setPreferredLocation(new Point(x, y));
            ifthen.setPos(widget.getPreferredLocation());


            if (group.isResized()) {
                group.resize();
            } else {
                group.extendPad();
            }

            thescene.validate();
            thescene.resizeWidgets();

        } else if (e.getActionCommand().equalsIgnoreCase("whileloop")) {
            System.out.println("-> while loop clockWidget");
            While loop = new While();
            loop.setTheParent(clock);
            loop.setStartClockCycle(clock);
            // Loops follow the if/else steps: place the widget, move it to the mid layer, then
            // make its pins. Unlike the if/else branch, they add no columns here.
            loopWidget widget = (loopWidget) thescene.addNode(loop);
            widget.setPreferredLocation(popupMenuPostion);
            widget.setStartClockCycle(clock);
            thescene.validate();
            int y = popupMenuPostion.y;
            int x = getLocation().x;
            x = x + widget.getBorder().getInsets().left;
            widget.setPreferredLocation(new Point(x, y));
            loop.setPos(widget.getPreferredLocation());
            if (widget.getParentWidget() != null) {
                widget.getParentWidget().removeChild(widget);
            }
            group.getMidLayer().addChild(widget);
            x = x + widget.getBorder().getInsets().left;
            widget.setPreferredLocation(new Point(x, y));
            loop.setPos(widget.getPreferredLocation());
            TerminalMultiClock out = new TerminalMultiClock(loop, "out", "source", false);
            widget.makeSoucePin(out);
            TerminalMultiClock in = new TerminalMultiClock(loop, "in", "sink", true);
            widget.makeSinkPin(in);



            if (group.isResized()) {
                group.resize();
            } else {
                group.extendPad();
            }
            thescene.validate();
            thescene.resizeWidgets();


        } else if (e.getActionCommand().equalsIgnoreCase("untilloop")) {
            System.out.println("-> until loop clockWidget");
            Until loop = new Until();
            loop.setTheParent(clock);
            loop.setStartClockCycle(clock);
            loopWidget widget = (loopWidget) thescene.addNode(loop);
            widget.setPreferredLocation(popupMenuPostion);
            widget.setStartClockCycle(clock);
            thescene.validate();
            int y = popupMenuPostion.y;
            int x = getLocation().x;
            x = x + widget.getBorder().getInsets().left;
            widget.setPreferredLocation(new Point(x, y));
            loop.setPos(widget.getPreferredLocation());
            if (widget.getParentWidget() != null) {
                widget.getParentWidget().removeChild(widget);
            }
            group.getMidLayer().addChild(widget);
            x = x + widget.getBorder().getInsets().left;
            widget.setPreferredLocation(new Point(x, y));
            loop.setPos(widget.getPreferredLocation());
            TerminalMultiClock out = new TerminalMultiClock(loop, "out", "source", false);
            widget.makeSoucePin(out);
            TerminalMultiClock in = new TerminalMultiClock(loop, "in", "sink", true);
            widget.makeSinkPin(in);



            if (group.isResized()) {
                group.resize();
            } else {
                group.extendPad();
            }
            thescene.validate();
            thescene.resizeWidgets();


        } else if (e.getActionCommand().equalsIgnoreCase("delete")) {
            System.out.println("-> container for remove clock needs to be implemented" + group);
            System.out.println("-> clock cc at start " + group.getNumberOfClockCycles());

            // Only the group's last column is dropped, which the popup gating guarantees to be
            // this one; an if/else drops the last column of both rows. Each goes with its nodes.
            group.removeEndCC();

            thescene.validate();
            // After the column is gone, the clock layout is rerun and all connections are checked
            // again against the reduced cycle range.
            thescene.invokeClockLayout();
            thescene.resizeWidgets();
            thescene.checkAllConnections();
            thescene.validate();
            thescene.revalidate();
            System.out.println("-> clock cc at end " + group.getNumberOfClockCycles());




        } else {
            // Commands this class does not handle go to the base column widget.
            super.actionPerformed(e);
        }

    }
}
