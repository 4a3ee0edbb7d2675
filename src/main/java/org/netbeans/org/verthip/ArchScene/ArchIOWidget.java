/*
 * Shows one IO box of the architecture scene as a labelled column of pins and lets the user add
 * terminals to it. The scene creates this widget for a TerminalNode, then builds each pin with
 * createSourcePin or createSinkPin and places it with addPin. PinsCorrect and the popup's
 * "newterm" command both route new terminals back through the scene, so the scene's pin map stays
 * in step with the model.
 */
package org.netbeans.org.verthip.ArchScene;

import DataStructure.Node.ArchNode.TerminalNode;
import DataStructure.Terminal;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.util.colours;
import org.netbeans.org.verthip.util.pinscorrectInterface;

/**
 * Widget for the input or output box of an architecture container; a source model gets the
 * "Inputs" label, otherwise "Outputs", and the box grows one pin per terminal.
 */
public class ArchIOWidget extends Widget implements ActionListener, pinscorrectInterface {

    ConnectScene scene;
    TerminalNode model;
    private JPopupMenu popupMenu = new JPopupMenu();

    public ArchIOWidget(ConnectScene scene, TerminalNode model) {
        super(scene);
        this.scene = scene;
        this.model = model;
        setLayout(LayoutFactory.createVerticalFlowLayout());
        setBackground(colours.lightgreen);
        setOpaque(true);
        setCheckClipping(true);
        // isIsSource decides the label here, and it also decides the role given to every terminal
        // and pin of this box.
        if (model.isIsSource()) {
            addChild(new LabelWidget(scene, "Inputs"));
        } else {
            addChild(new LabelWidget(scene, "Outputs"));
        }
        JMenuItem menuItem1 = new JMenuItem("add new terminal ...");
        menuItem1.addActionListener(this);
        menuItem1.setActionCommand("newterm");
        popupMenu.add(menuItem1);
        getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {

            public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                // Every right-click gets the same menu instance, built once in the constructor.
                return popupMenu;
            }
        }));
    }

    public Widget createSinkPin(Terminal member) {
        return new SinkPinWidget(scene, member);
    }

    public Widget createSourcePin(Terminal member) {
        return new SourcePinWidget(scene, member);
    }

    public void addPin(final Widget memberWidget) {
        addChild(memberWidget);
    }

    /**
     * The new terminal belongs to the box's junction box; the box sets its role.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equalsIgnoreCase("newterm")) {
            // The name comes from the scene's shared pin counter, so it cannot clash with pins
            // added elsewhere in this scene.
            Terminal term = new Terminal(model, scene.nextPinName(), model.isIsSource() ? "source" : "sink");
            // The terminal is stored in the model before the scene builds its pin, so a later
            // PinsCorrect finds it already mapped.
            model.addtoTerminals(term);
            term.setContainerJunctionBox(model.getJunctionBox());
            scene.addTerminal(model, term);
        }
    }

    /**
     * Adds a pin only for terminals the scene does not already know.
     */
    public void PinsCorrect() {
        ArrayList<Terminal> terms = new ArrayList<Terminal>(model.getTerminals());
        // Removing the terminals the scene already maps to this node leaves only those that have
        // no pin yet.
        terms.removeAll(scene.getNodePins(model));
        for (Iterator<Terminal> terminals = terms.iterator(); terminals.hasNext();) {
            scene.addPin(model, terminals.next());
        }
    }
}
