/*
 * Draws one architecture node and carries out its popup commands: rename, open, add an input or
 * output terminal, and delete. The scene builds it in attachNodeWidget, then makes each pin
 * through createSinkPin or createSourcePin and hands it to addPin, which sorts it into one of the
 * two columns. Each command changes the ArchNode model before the scene. Every command ends with a
 * scene validate so the layout shows the change. openChildScene is reached both from the "open..."
 * item and from the widget's edit action.
 */
package org.netbeans.org.verthip.ArchScene;

import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Terminal;

import java.awt.Font;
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
import org.netbeans.api.visual.border.Border;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.model.ObjectState;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.ArchSceneTopComponent;
import org.netbeans.org.verthip.CompNodesSceneTopComponent;
import org.netbeans.org.verthip.util.ChangeNameDialog;
import org.netbeans.org.verthip.util.colours;
import org.netbeans.org.verthip.util.pinscorrectInterface;
import org.openide.windows.TopComponent;

/**
 * Widget for one architecture node: its name above two columns, input (sink) pins on the left and
 * output (source) pins on the right; opening it shows the node's children.
 */
public class ArchWidget extends Widget implements ActionListener, pinscorrectInterface {

    private LabelWidget nodeName;
    private Widget sourcePins;
    /**
     * sinkPins and sourcePins are the two column containers that addPin fills.
     */
    private Widget sinkPins;
    private static final Border BORDER_4 = BorderFactory.createEmptyBorder(4);
    private JPopupMenu popupMenu = new JPopupMenu();
    protected ArchNode model;
    /**
     * This is the same scene that getScene returns, kept with its ConnectScene type for the pin
     * and node calls.
     */
    protected ConnectScene Scene;

    public ArchWidget(ConnectScene scene, ArchNode model) {
        super(scene);
        this.Scene = scene;
        this.model = model;
        setLayout(LayoutFactory.createVerticalFlowLayout());
        // The edit action opens the same child view as the "open..." menu item.
        getActions().addAction(ActionFactory.createEditAction(new EditProvider() {

            public void edit(Widget widget) {
                openChildScene();
            }
        }));
        setBackground(colours.lightBlue);
        setOpaque(true);
        setCheckClipping(true);

        nodeName = new LabelWidget(scene, model.getTheName());
        nodeName.setFont(scene.getDefaultFont().deriveFont(Font.BOLD));
        nodeName.setBorder(BORDER_4);
        addChild(nodeName);

        // A horizontal row that holds the sink column first, so inputs sit on the left and outputs
        // on the right.
        Widget PinsWidget = new Widget(scene);
        PinsWidget.setLayout(LayoutFactory.createHorizontalFlowLayout());
        PinsWidget.setBorder(BORDER_4);
        sinkPins = new Widget(scene);
        sinkPins.setLayout(LayoutFactory.createVerticalFlowLayout());
        sinkPins.setBorder(BORDER_4);
        PinsWidget.addChild(sinkPins);
        sourcePins = new Widget(scene);
        sourcePins.setLayout(LayoutFactory.createVerticalFlowLayout());
        sourcePins.setBorder(BORDER_4);
        PinsWidget.addChild(sourcePins);
        addChild(PinsWidget);
        setupPopupMenu();
    }

    private void setupPopupMenu() {
        // Each item's command string is what actionPerformed compares against, so both must change
        // together.
        addMenuItem("rename", "rename");
        addMenuItem("open...", "open");
        popupMenu.addSeparator();
        addMenuItem("add new input terminal...", "newsink");
        addMenuItem("add new output terminal...", "newsource");
        popupMenu.addSeparator();
        addMenuItem("delete", "delete");
        getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            public JPopupMenu getPopupMenu(Widget widget, java.awt.Point localLocation) {
                return popupMenu;
            }
        }));
    }

    private void addMenuItem(String text, String command) {
        JMenuItem menuItem = new JMenuItem(text);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(command);
        popupMenu.add(menuItem);
    }

    public Widget createSinkPin(Terminal member) {
        return new SinkPinWidget(Scene, member);
    }

    public Widget createSourcePin(Terminal member) {
        return new SourcePinWidget(Scene, member);
    }

    /**
     * Any widget that is not a SinkPinWidget goes to the output column.
     */
    public void addPin(Widget memberWidget) {
        if (memberWidget instanceof SinkPinWidget) {
            sinkPins.addChild(memberWidget);
        } else {
            sourcePins.addChild(memberWidget);
        }
    }

    @Override
    public void notifyStateChanged(ObjectState previousState, ObjectState state) {
        // The border and colour come from the scene's look and feel for the current state, so
        // hovering or selecting the node shows a different border.
        setBorder(getScene().getLookFeel().getBorder(state));
        setForeground(getScene().getLookFeel().getForeground(state));
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("newsource")) {
            // The scene makes the terminal, stores it in the node's source or sink list and adds
            // its pin.
            Scene.addTerminal(model, "source");
        } else if (e.getActionCommand().equals("newsink")) {
            Scene.addTerminal(model, "sink");
        } else if (e.getActionCommand().equals("rename")) {
            ChangeNameDialog dialog = new ChangeNameDialog(new JFrame(), true, model.getTheName());
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            // The name changes only when the dialog reports RET_OK. The label is then set from the
            // model, so both show the same name.
            if (dialog.getReturnStatus() == ChangeNameDialog.RET_OK) {
                model.setTheName(dialog.getNewName());
                nodeName.setLabel(model.getTheName());
            }
        } else if (e.getActionCommand().equals("delete")) {
            // The node leaves its parent's child list first and then the scene. The scene's
            // detachEdgeWidget also removes each dropped edge from the container.
            model.getTheParent().removeFromListOfChildren(model);
            Scene.removeNodeWithEdges(model);
        } else if (e.getActionCommand().equals("open")) {
            openChildScene();
        }
        // This runs for every command, including one that matched no branch.
        getScene().validate();
    }

    /**
     * Adds pins for terminals the node gained outside the scene, as CompWidget does.
     */
    public void PinsCorrect() {
        // This takes both terminal lists of the node, so pins are filled in on both columns.
        ArrayList<Terminal> terms = new ArrayList<Terminal>(model.getSourceAndSinkTerminals());
        terms.removeAll(Scene.getNodePins(model));
        for (Iterator<Terminal> terminals = terms.iterator(); terminals.hasNext();) {
            Scene.addPin(model, terminals.next());
        }
    }

    /**
     * While the children kind is unset the user picks it, which opens the new child window;
     * afterwards an open window of this node is brought back, else a new one shows the child.
     */
    void openChildScene() {
        // Until the kind of the children is chosen, only the dialog runs, and this method returns
        // right after it.
        if (!model.isNodesChildrenSet()) {
            SetChildrenTypeDialog dialog = new SetChildrenTypeDialog(new JFrame(), true, model);
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            return;
        }
        TopComponent top = null;
        // Every opened window is scanned. If several match, the last one found is used.
        for (Iterator<TopComponent> topcomps = TopComponent.getRegistry().getOpened().iterator(); topcomps.hasNext();) {
            TopComponent topcomp = topcomps.next();
            // Only windows of the kind that matches the node's children count, so a window of the
            // other kind for the same node is ignored.
            if (model.isArchChildren() && topcomp instanceof ArchSceneTopComponent && ((ArchSceneTopComponent) topcomp).isSameNode(model)) {
                top = topcomp;
            } else if (model.isCompChildren() && topcomp instanceof CompNodesSceneTopComponent && ((CompNodesSceneTopComponent) topcomp).isSameNode(model)) {
                top = topcomp;
            }
        }
        // Any node whose children are not architecture nodes falls through to a
        // computational-nodes window.
        if (top == null && model.isArchChildren()) {
            top = new ArchSceneTopComponent(model.getTheName(), model, false);
        } else if (top == null) {
            top = new CompNodesSceneTopComponent(model.getTheName(), model, false);
        }
        // open shows the window, and requestActive brings it to the front, whether it is new or
        // reused.
        top.open();
        top.requestActive();
    }
}
