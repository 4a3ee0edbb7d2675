/*
 * Container clock used for each cycle cell of a pipeline. It is opaque light blue with a minimum
 * size of 200 by 100, and its own popup menu replaces the parent's.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.CompGroup.ClockCycle;

import java.awt.Dimension;

import javax.swing.JMenuItem;

import org.netbeans.org.verthip.util.colours;

public class pipelineClockWidget extends containerClockWidget{

    
    public pipelineClockWidget(CompExpScene scene, controlgroupWidget Group, ClockCycle clock) {
        super(scene, Group, clock);
        this.setOpaque(true);
        this.setBackground(colours.lighterBlue);
        this.setMinimumSize(new Dimension(200, 100));
        
    }
    
    
    
    /**
     * Items are handled by this widget as ActionListener through their command strings:
     * newExpression, ifelse and delete.
     */
    @Override
    protected void setupPopupMenu(){

        final JMenuItem menuItem3 = new JMenuItem("add new expression");
        menuItem3.addActionListener(this);
        menuItem3.setActionCommand("newExpression");
        popupMenu.add (menuItem3);
        
        final JMenuItem menuItemif = new JMenuItem("add new if else");
        menuItemif.addActionListener(this);
        menuItemif.setActionCommand("ifelse");
        popupMenu.add (menuItemif);
        
        popupMenu.addSeparator();
        // Kept in the inherited field so that it can be enabled later; it starts disabled.
        removeClockmenu = new JMenuItem("remove clock");
        removeClockmenu.setEnabled(false);
        removeClockmenu.addActionListener(this);
        removeClockmenu.setActionCommand("delete");
        popupMenu.add (removeClockmenu);


       // Registers the inherited popup action so that the menu built above opens on this widget.
       this.getActions().addAction(popupMenuAction);
    }
    
}
