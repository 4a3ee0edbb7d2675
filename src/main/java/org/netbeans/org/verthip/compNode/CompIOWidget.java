/*
 * Shows the input or output terminals of one terminal node as a light-blue column, headed "Inputs"
 * when the model is a source and "Outputs" otherwise. makePins and PinsCorrect compare the model's
 * terminal list with the pins the scene already holds, and ask the scene to add a pin for each
 * terminal that lacks one. The factory methods and addPin let pin widgets be built for this scene
 * and stacked under the heading. A one-item popup menu adds a new terminal, which goes to both the
 * scene and the model.
 */
package org.netbeans.org.verthip.compNode;

import DataStructure.Node.CompNode.CompTerminalNode;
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
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.ArchScene.SinkPinWidget;
import org.netbeans.org.verthip.ArchScene.SourcePinWidget;
import org.netbeans.org.verthip.util.colours;
import org.netbeans.org.verthip.util.pinscorrectInterface;

public class CompIOWidget extends Widget implements ActionListener, pinscorrectInterface {

    /**
     * Scene and model are package-visible and fixed at construction; every pin lookup and addition
     * goes through this scene for this model.
     */
    CompScene scene;
    CompTerminalNode model;
    private JPopupMenu popupMenu = new JPopupMenu();
    private Point popupMenuPostion = new Point(0, 0);
    /**
     * Built during field initialisation from the inner provider; it only takes effect once
     * setupPopupMenu adds it to this widget's actions.
     */
    private WidgetAction popupMenuAction = ActionFactory.createPopupMenuAction(new widgetPopupMenuProvider());

    public CompIOWidget(final CompScene scene, CompTerminalNode model) {
        super(scene);
        this.scene = scene;
        this.model = model;
        setLayout(LayoutFactory.createVerticalFlowLayout());
        setBackground(colours.lightBlue);
        setOpaque(true);
        setCheckClipping(true);
        // The heading is the first child, so every pin added later stacks below it in the vertical
        // flow.
        if (model.isIsSource()) {
            addChild(new LabelWidget(scene, "Inputs"));
        } else {
            addChild(new LabelWidget(scene, "Outputs"));
        }
        setupPopupMenu();
    }

    /**
     * Checks each terminal on its own with isPin, so calling this again only adds pins for
     * terminals that are still missing.
     */
    public void makePins() {
        Iterator<Terminal> terminals = model.getTerminals().iterator();
        while (terminals.hasNext()) {
            Terminal term = terminals.next();
            if (scene.isPin(term) == false) {
                scene.addPin(model, term);
            }
        }
    }

    public Widget createSinkPin(Terminal member) {
        return new SinkPinWidget(scene, member);
    }

    public Widget createSourcePin(Terminal member) {
        return new SourcePinWidget(scene, member);
    }

    /**
     * Every pin widget, sink or source, goes into the same single column; nothing here checks its
     * type.
     */
    public void addPin(final Widget memberWidget) {
        addChild(memberWidget);
    }

    /**
     * The command is matched ignoring case; the two branches differ only in the kind string,
     * "source" or "sink", taken from the model.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equalsIgnoreCase("newterm")) {
            if(model.isIsSource()){
                Terminal term = new Terminal(model, "pin_new", "source");
                scene.addTerminal(model, term);
                model.addtoTerminals(term);
                // The junction box is set only after the terminal is added to the scene and to the
                // model's list.
                term.setContainerJunctionBox(model.getJunctionBox());
            }else{
                Terminal term = new Terminal(model, "pin_new", "sink");
                scene.addTerminal(model, term);
                model.addtoTerminals(term);
                term.setContainerJunctionBox(model.getJunctionBox());
            }
        }
    }

    /**
     * A null terminal list or a null pin collection ends the method with nothing added.
     */
    public void PinsCorrect() {

        if (model.getTerminals() == null) {
            return;
        }
        if (scene.getNodePins(model) == null) {
            return;
        }
        if (scene.getNodePins(model).containsAll(model.getTerminals())) {
            // every terminal already has a pin
        } else {
            // Copies the terminals and removes those already pinned, so only missing ones remain;
            // for terminals a, b, c with pin a, pins are added for b and c.
            ArrayList<Terminal> terms = new ArrayList(model.getTerminals());
            terms.removeAll(scene.getNodePins(model));
            Iterator<Terminal> terminals = terms.iterator();
            while (terminals.hasNext()) {
                Terminal term = terminals.next();
                scene.addPin(model, term);
            }
        }
    }

    private void setupPopupMenu() {
        JMenuItem menuItem1 = new JMenuItem("add new terminal ...");
        menuItem1.addActionListener(this);
        menuItem1.setActionCommand("newterm");
        popupMenu.add(menuItem1);

        // Attaches the popup action so a popup click on this widget shows the menu built above.
        getActions().addAction(popupMenuAction);
    }

    private class widgetPopupMenuProvider implements PopupMenuProvider {

        public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
            // Records where the click landed, then returns the one shared menu.
            popupMenuPostion = localLocation;
            return popupMenu;
        }
    }
}
