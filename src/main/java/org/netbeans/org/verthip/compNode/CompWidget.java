/*
 * Draws one computational node as a green box: a bold, editable name and its clock-cycle duration
 * on top, then two columns side by side, inputs (sinks) on the left and outputs (sources) on the
 * right. Pin widgets are sorted into a column by their runtime type and recorded in the model's
 * sink or source list at the same moment. A popup menu and the edit action drive renaming, adding
 * terminals, deletion and opening the expression editor. PinsCorrect asks the scene to add pins
 * for any terminal of the model that does not have one yet.
 */
package org.netbeans.org.verthip.compNode;

import DataStructure.Node.CompNode.CompNode;
import DataStructure.Terminal;

import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.EditProvider;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.laf.LookFeel;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.ArchScene.SinkPinWidget;
import org.netbeans.org.verthip.ArchScene.SourcePinWidget;
import org.netbeans.org.verthip.ArchSceneTopComponent;
import org.netbeans.org.verthip.CompExpressionTopComponent;
import org.netbeans.org.verthip.util.ChangeNameDialog;
import org.netbeans.org.verthip.util.colours;
import org.netbeans.org.verthip.util.pinscorrectInterface;
import org.openide.windows.TopComponent;

public class CompWidget extends Widget implements ActionListener, pinscorrectInterface {

    /**
     * Inplace text editor action attached only to the name label, not to the whole widget.
     */
    protected WidgetAction editorAction;
    private LabelWidget nodeName;
    private Widget namecontainerWidget;
    private Widget sourcePins;
    private Widget sinkPins;
    private Widget PinsWidget;
    /**
     * One shared padding border, used by the name area, the pin row and both pin columns.
     */
    private static final Border BORDER_4 = BorderFactory.createEmptyBorder(4);
    private JPopupMenu popupMenu = new JPopupMenu();
    private Point popupMenuPostion = new Point(0, 0);
    private WidgetAction popupMenuAction = ActionFactory.createPopupMenuAction(new nodePopupMenuProvider());
    /**
     * Edit action on the whole widget; it opens the expression editor the same way as the
     * "defcomp" menu item.
     */
    private WidgetAction openScne = ActionFactory.createEditAction(new openCompEditProvider());
    protected CompNode model;
    protected CompConnectScene Scene;

    public CompWidget(CompConnectScene scene, CompNode model) {
        super(scene);
        this.Scene = scene;
        this.model = model;
        setLayout(LayoutFactory.createVerticalFlowLayout());
        getActions().addAction(openScne);
        setBackground(colours.myGreen);
        setOpaque(true);
        setCheckClipping(true);

        namecontainerWidget = new Widget(scene);
        namecontainerWidget.setLayout(LayoutFactory.createVerticalFlowLayout());
        namecontainerWidget.setBorder(BORDER_4);
        nodeName = new LabelWidget(scene);
        // The name uses the scene's default font, made bold.
        nodeName.setFont(scene.getDefaultFont().deriveFont(Font.BOLD));
        LabelTextFieldEditor editor = new LabelTextFieldEditor();
        editorAction = ActionFactory.createInplaceEditorAction(editor);
        nodeName.getActions().addAction(editorAction);
        namecontainerWidget.addChild(nodeName);
        // The duration text is built once here from the model; nothing in this class changes it
        // afterwards.
        LabelWidget clockCount = new LabelWidget(scene, "Duration: " + model.getNumberOfClockCycles() + " clock cycles");
        namecontainerWidget.addChild(clockCount);
        addChild(namecontainerWidget);
        // Can only run after nodeName is created above; the label starts from the model's name.
        setNodeName(model.getTheName());


        PinsWidget = new Widget(scene);
        PinsWidget.setLayout(LayoutFactory.createHorizontalFlowLayout());
        PinsWidget.setOpaque(false);
        PinsWidget.setBorder(BORDER_4);
        sinkPins = new Widget(scene);
        sinkPins.setLayout(LayoutFactory.createVerticalFlowLayout());
        sinkPins.setOpaque(false);
        sinkPins.setBorder(BORDER_4);
        // Sinks are added to the horizontal row before sources, which puts inputs on the left and
        // outputs on the right.
        PinsWidget.addChild(sinkPins);
        sourcePins = new Widget(scene);
        sourcePins.setLayout(LayoutFactory.createVerticalFlowLayout());
        sourcePins.setOpaque(false);
        sourcePins.setBorder(BORDER_4);
        PinsWidget.addChild(sourcePins);
        addChild(PinsWidget);
        setupPopupMenu();
    }

    /**
     * Every item uses this widget as its listener, and actionPerformed tells them apart by the
     * command string.
     */
    private void setupPopupMenu() {
        JMenuItem menuItem3 = new JMenuItem("rename");
        menuItem3.addActionListener(this);
        menuItem3.setActionCommand("rename");
        popupMenu.add(menuItem3);

        JMenuItem menuItemarch = new JMenuItem("Define computational expression...");
        menuItemarch.addActionListener(this);
        menuItemarch.setActionCommand("defcomp");
        popupMenu.add(menuItemarch);

        popupMenu.addSeparator();

        JMenuItem menuItem2 = new JMenuItem("add new input terminal...");
        menuItem2.addActionListener(this);
        menuItem2.setActionCommand("newsink");
        popupMenu.add(menuItem2);

        JMenuItem menuItem1 = new JMenuItem("add new output terminal...");
        menuItem1.addActionListener(this);
        menuItem1.setActionCommand("newsource");
        popupMenu.add(menuItem1);
        popupMenu.addSeparator();
        // delete and copy
        JMenuItem menuItem4 = new JMenuItem("delete");
        menuItem4.addActionListener(this);
        menuItem4.setActionCommand("delete");
        popupMenu.add(menuItem4);
        JMenuItem menuItem5 = new JMenuItem("copy");
        menuItem5.addActionListener(this);
        menuItem5.setActionCommand("copy");
        // Copy is shown but disabled, so its command does not fire from this menu.
        menuItem5.setEnabled(false);
        popupMenu.add(menuItem5);

        getActions().addAction(popupMenuAction);

    }

    private class LabelTextFieldEditor implements TextFieldInplaceEditor {

        public boolean isEnabled(Widget widget) {
            return true;
        }

        public String getText(Widget widget) {
            return ((LabelWidget) widget).getLabel();
        }

        /**
         * Sets the label and the model name from the same text, then validates the scene so the
         * box resizes to fit the new name.
         */
        public void setText(Widget widget, String text) {
            ((LabelWidget) widget).setLabel(text);
            model.setTheName(text);
            getScene().validate();
        }
    }

    public String getNodeName() {
        return nodeName.getLabel();
    }

    public void setNodeName(String className) {
        nodeName.setLabel(className);
    }

    public Widget createSinkPin(Terminal member) {
        return new SinkPinWidget(Scene, member);
    }

    public Widget createSourcePin(Terminal member) {
        return new SourcePinWidget(Scene, member);
    }

    /**
     * A call that passes a plain Widget resolves to this overload, so it checks the runtime type
     * and hands on to the typed overload; any other widget is reported on stderr and not added.
     */
    public void addPin(final Widget memberWidget) {
        if (memberWidget instanceof SinkPinWidget) {
            addPin((SinkPinWidget) memberWidget);
        } else if (memberWidget instanceof SourcePinWidget) {
            addPin((SourcePinWidget) memberWidget);
        } else {
            System.err.println(" >> trying to add a pin that is not of correct widget type");
        }
    }

    /**
     * Puts the widget in the left column and records its terminal in the model's sink list.
     */
    public void addPin(final SinkPinWidget memberWidget) {
        sinkPins.addChild(memberWidget);
        model.addSinkTerminals(memberWidget.getPin());
    }

    public void addPin(final SourcePinWidget memberWidget) {
        sourcePins.addChild(memberWidget);
        model.addSourceTerminals(memberWidget.getPin());
    }

    /**
     * Changes only the column layout, not the model's terminal lists; a widget of any other type
     * is ignored.
     */
    public void removePin(Widget memberWidget) {
        if (memberWidget instanceof SinkPinWidget) {
            removePin((SinkPinWidget) memberWidget);
        } else if (memberWidget instanceof SourcePinWidget) {
            removePin((SourcePinWidget) memberWidget);
        }
    }

    public void removePin(final SinkPinWidget memberWidget) {
        sinkPins.removeChild(memberWidget);
    }

    public void removePin(final SourcePinWidget memberWidget) {
        sourcePins.removeChild(memberWidget);
    }

    @Override
    public void notifyStateChanged(ObjectState previousState, ObjectState state) {
        LookFeel lookFeel = getScene().getLookFeel();
        setBorder(lookFeel.getBorder(state));
        setForeground(lookFeel.getForeground(state));
    }

    private class nodePopupMenuProvider implements PopupMenuProvider {

        /**
         * Records the click position and returns the one menu built in setupPopupMenu.
         */
        public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
            popupMenuPostion = localLocation;
            return popupMenu;
        }
    }

    /**
     * Commands are matched case-sensitively; both terminal commands ask the scene to add a
     * terminal named "pin_new", with kind "source" or "sink".
     */
    public void actionPerformed(ActionEvent e) {
        System.out.println("action performed for node " + e.getActionCommand());
        if (e.getActionCommand().equals("newsource")) {
            Scene.addTerminal(model, "pin_new", "source");
        } else if (e.getActionCommand().equals("newsink")) {
            Scene.addTerminal(model, "pin_new", "sink");
        } else if (e.getActionCommand().equals("rename")) {
            JFrame Frame = new JFrame();
            // The dialog starts with the current name; the name changes only when the status read
            // after setVisible is RET_OK, and the helper frame is disposed either way.
            ChangeNameDialog dialog = new ChangeNameDialog(Frame, true, model.getTheName());
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);

            if (dialog.getReturnStatus() == ChangeNameDialog.RET_OK) {
                model.setTheName(dialog.getNewName());
                setNodeName(model.getTheName());
                getScene().validate();
            }
            Frame.dispose();
        }else if (e.getActionCommand().equals("delete")) {
            System.out.println("delete");
            // The node is removed from its parent's child list first, then the scene removes it
            // together with its edges.
            model.getTheParent().removeFromListOfChildren(model);
            Scene.removeNodeWithEdges(model);
            getScene().revalidate();
        } else if (e.getActionCommand().equals("copy")) {
            // Copy only prints a message.
            System.out.println("copy");
        } else if (e.getActionCommand().equals("defcomp")) {
            this.openCompExpScene();
        }
        // Runs after every command, including ones that match no branch.
        getScene().validate();
    }

    /**
     * Works like the pin check of the IO widget, but over the combined source and sink list; for
     * terminals in1, out1 with only in1 pinned, one pin is added for out1. A null list or null pin
     * collection returns early.
     */
    public void PinsCorrect() {
        if (model.getSourceAndSinkTerminals() == null) {
            return;
        }

        if (Scene.getNodePins(model) == null) {
            return;
        }



        if (Scene.getNodePins(model).containsAll(model.getSourceAndSinkTerminals())) {
            // Printed to stderr when every terminal already has a pin; nothing is added.
            System.err.println("equal termianl list");
        } else {
            ArrayList<Terminal> terms = new ArrayList(model.getSourceAndSinkTerminals());
            terms.removeAll(Scene.getNodePins(model));
            Iterator<Terminal> terminals = terms.iterator();
            while (terminals.hasNext()) {
                Terminal term = terminals.next();
                Scene.addPin(model, term);
            }
        }
    }

    private class openCompEditProvider implements EditProvider {

        public void edit(Widget widget) {
            openCompExpScene();
        }
    }

    /**
     * If the model has no child, a new editor is always created, with true as its third argument;
     * otherwise an open editor for this node is reused, and a new one is made with false only when
     * none is found.
     */
    private void openCompExpScene() {
        System.out.println("child " + model.getChild());
        if (model.getChild() == null) {
            System.out.println("create and open comp exp edit");
            CompExpressionTopComponent comp = new CompExpressionTopComponent("Expression "+ model.getTheName(), model, true);
            comp.open();
            comp.requestActive();
        } else {
            System.out.println("open comp exp edit");
            // A new editor is built only when no opened editor matches this node; if several
            // match, the last one found wins.
            CompExpressionTopComponent top = null;
            // Searches every TopComponent opened in the window system and keeps only expression
            // editors.
            Iterator<TopComponent> topcomps = ArchSceneTopComponent.getRegistry().getOpened().iterator();
            while (topcomps.hasNext()) {
                TopComponent topcomp = topcomps.next();
                if (topcomp instanceof CompExpressionTopComponent) {
                    CompExpressionTopComponent comptopcomp = (CompExpressionTopComponent) topcomp;
                    if (comptopcomp.isSameNode(model)) {
                        top = comptopcomp;
                    }
                }
            }
            if (top == null) {
                top = new CompExpressionTopComponent("Expression "+ model.getTheName(), model, false);
            }
            // The found or new editor is opened and brought to the front.
            top.open();
            top.requestActive();
        }
    }
}
