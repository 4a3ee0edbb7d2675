/*
 * Adapts the pin widget to the compound-expression scene by narrowing the pin's name label and
 * building its popup menu. Each menu item reports to this widget's actionPerformed through its
 * action command. Only "removepin" is handled here: it detaches the terminal from whatever owns
 * it, then has the scene drop the pin. Every other command is passed on to PinWidget.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.CompTerminalNode;
import DataStructure.Terminal;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import org.netbeans.org.verthip.ArchScene.PinWidget;

public class PinExpWidget extends PinWidget {
    
    public PinExpWidget(CompExpScene scene,  Terminal Pin) {
        super(scene,  Pin);
        // The label is capped at 40 pixels wide with no height limit and kept at least 25 wide, so
        // a long name cannot widen the pin past 40.
        label.setMaximumSize(new Dimension(40, Integer.MAX_VALUE));
        label.setMinimumSize(new Dimension(25, 0));
    }
    
    /**
     * Items are added in display order: name and type first, then the movement entries, then
     * removal, with separators between the groups.
     */
    protected void setupPopupMenu() {
        //Name...
        JMenuItem menuItem1 = new JMenuItem("Name...");
        menuItem1.addActionListener(this);
        menuItem1.setActionCommand("name");
        popupMenu.add(menuItem1);
        //Type...
        JMenuItem menuItem2 = new JMenuItem("Type...");
        menuItem2.addActionListener(this);
        menuItem2.setActionCommand("type");
        popupMenu.add(menuItem2);

        // separate
        popupMenu.addSeparator();


        // pane location movement
        JMenuItem menuItem3 = new JMenuItem("up");
        menuItem3.addActionListener(this);
        menuItem3.setActionCommand("up");
        // The up, down and swap I/O entries are shown but disabled, so their commands never fire
        // from this menu.
        menuItem3.setEnabled(false);
        popupMenu.add(menuItem3);

         JMenuItem menuItem4 = new JMenuItem("down");
        menuItem4.addActionListener(this);
        menuItem4.setActionCommand("down");
        menuItem4.setEnabled(false);
        popupMenu.add(menuItem4);

         JMenuItem menuItem5= new JMenuItem("swap I/O");
        menuItem5.addActionListener(this);
        menuItem5.setActionCommand("io");
        menuItem5.setEnabled(false);
        popupMenu.add(menuItem5);

      
        popupMenu.addSeparator();
         JMenuItem menuItem7= new JMenuItem("remove pin");
        menuItem7.addActionListener(this);
        menuItem7.setActionCommand("removepin");
        popupMenu.add(menuItem7);

        this.getActions().addAction(popupMenuAction);
    }

  
    public void actionPerformed(ActionEvent e) {
       // A pin of an IO box is removed from that box's terminal list, a source pin from the node's
       // source list and a sink pin from its sink list. The scene then removes the pin together
       // with its edges.
       if(e.getActionCommand().equals("removepin")){
            if(((CompExpScene)getScene()).getPinNode(this.pin) instanceof CompTerminalNode)
                ((CompTerminalNode)((CompExpScene)getScene()).getPinNode(this.pin)).getTerminals().remove(this.pin);
            else if(pin.isSource())
                pin.getParentNode().removeSourceTerminals(this.pin);
            else
                pin.getParentNode().removeSinkTerminals(this.pin);
            ((CompExpScene)getScene()).removePinWithEdges(this.pin);
        }
        else
       super.actionPerformed(e);
    }
}//end of PinExpWidget
