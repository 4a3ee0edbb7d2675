/*
 * Draws one clock-cycle column of the scene and lets the user add nodes into it or remove it. The
 * widget wraps a ClockCycle model, keeps its tooltip in step with the cycle number, and paints a
 * dashed vertical line near its right edge over the column's height. A right-click popup, built
 * once in setupPopupMenu, sends each item's action command to actionPerformed. That method creates
 * the model node, asks the scene for its widget, places the widget at the click's y, and stores
 * the placed position in the model. The remove item's state is recomputed from the scene's
 * num_clocks each time the menu opens.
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

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SpinnerNumberModel;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;

public class clockWidget extends Widget implements ActionListener {

        /**
         * Owning scene; it supplies num_clocks, addNode, findWidget and the relayout calls used
         * below.
         */
        CompExpScene thescene;
        /**
         * Model cycle shown here; every node created from the menu gets it as both its start cycle
         * and its parent.
         */
        ClockCycle clock;

         /**
          * A single menu is returned for every popup request; its items are added once, in
          * setupPopupMenu.
          */
         protected JPopupMenu popupMenu = new JPopupMenu();
         /**
          * Local point of the last right-click, written by the popup provider before any item can
          * fire, so actionPerformed can place new nodes there.
          */
         protected Point popupMenuPostion = new Point(0,0);

         /**
          * Field initializers run before the constructor body, so this action already exists when
          * setupPopupMenu registers it.
          */
         protected WidgetAction popupMenuAction = ActionFactory.createPopupMenuAction(new nodePopupMenuProvider());
         SpinnerNumberModel pipeModel = new SpinnerNumberModel(2,2,Integer.MAX_VALUE,1);
         /**
          * Kept as a field so the popup provider can enable or disable it every time the menu
          * opens.
          */
         JMenuItem removeClockmenu;

    public clockWidget(CompExpScene scene,ClockCycle clock) {
        super(scene);
        
         // The 200 by 150 minimum is also the fallback size used by calculateClientArea.
         this.setMinimumSize(new Dimension(200,150));
       
         thescene = scene;
        
         this.clock = clock;
    	
         // thescene must be assigned before this call, because setupPopupMenu reads
         // thescene.num_clocks to set the remove item's initial state.
         setupPopupMenu();
        
         this.setForeground(Color.gray);
         this.setToolTipText("clock cycle " + clock.getClockCyle());      
    }

    /**
     * Reads through to the model on every call, so the number always matches the ClockCycle.
     */
    public int getClock_num() {
        return clock.getClockCyle();
    }

    /**
     * Updates the model and rewrites the tooltip, which is only set here and in the constructor.
     */
    public void setClock_num(int clock_num) {
        this.clock.setClockCyle(clock_num);
        this.setToolTipText("clock cycle " + clock.getClockCyle());
    }
    
    /**
     * Changes only the width and keeps the current minimum height; calculateClientArea takes this
     * width directly.
     */
    public void setMinimumWidth(int width){
           this.setMinimumSize(new Dimension(width,this.getMinimumSize().height));
    }

    /**
     * @return the clock
     */
    public ClockCycle getClock() {
        return clock;
    }

    /**
     * @param clock the clock to set
     */
    public void setClock(ClockCycle clock) {
        // The tooltip keeps the previous cycle number until setClock_num is called; the popup
        // provider reads the new clock the next time the menu opens.
        this.clock = clock;
    }
   
    /**
     * Each item has this widget as listener and its own action command, which actionPerformed
     * compares case-insensitively; separators split plain nodes, control groups and clock removal.
     */
    protected void setupPopupMenu() {
    	JMenuItem menuItem3;
         
         menuItem3 = new JMenuItem("add new expression");
         menuItem3.addActionListener(this);
         menuItem3.setActionCommand("newExpression");
         popupMenu.add(menuItem3);
         
          menuItem3 = new JMenuItem("add new row buffer");
         menuItem3.addActionListener(this);
         menuItem3.setActionCommand("newRowBuff");
         popupMenu.add(menuItem3);
         
          menuItem3 = new JMenuItem("add new Look Up Table");
          
         menuItem3.addActionListener(this);
         menuItem3.setActionCommand("newLUT");
         popupMenu.add(menuItem3); 
         
         popupMenu.addSeparator();
         
         JMenuItem menu = new JMenuItem("add new pipeline");
         menu.addActionListener(this);
         menu.setActionCommand("pipeline");
         popupMenu.add(menu);
         
         menu = new JMenuItem("add new if else");
         menu.addActionListener(this);
         menu.setActionCommand("ifelse");
         popupMenu.add(menu);


        menu = new JMenuItem("add new while");
        menu.addActionListener(this);
        menu.setActionCommand("whileloop");
        JMenuItem menu2 = new JMenuItem("for");
        menu2.setEnabled(false);
        menu2.addActionListener(this);
        menu2.setActionCommand("add new forloop");
        JMenuItem menu3 = new JMenuItem("add new untilloop");
        menu3.addActionListener(this);
        menu3.setActionCommand("untilloop");
        // The until item is added before the disabled for item, so the menu order differs from the
        // order they are built in.
        popupMenu.add(menu);
         popupMenu.add(menu3);  
         popupMenu.add(menu2);

         popupMenu.addSeparator();
         
        removeClockmenu = new JMenuItem("remove clock");
        // This sets only the initial state; the popup provider recomputes it, including the
        // first-cycle case, before each display.
        if (clock.getClockCyle() != thescene.num_clocks)
           removeClockmenu.setEnabled(false);
        removeClockmenu.addActionListener(this);
        removeClockmenu.setActionCommand("delete");
        popupMenu.add(removeClockmenu);

         this.getActions().addAction(popupMenuAction);
          
    }

    /**
     * Width is the minimum width and height follows the scene's client area, unless that rectangle
     * cannot hold the minimum size. Example: minimum 200x150 in a scene 400 high gives 200x400; in
     * a scene 100 high, 200x100 cannot contain 200x150, so 200x150 is returned.
     */
    @Override
    protected Rectangle calculateClientArea() {
        Rectangle rect = new Rectangle();
        rect.setBounds(0, 0, this.getMinimumSize().width, thescene.getClientArea().height);
        if (rect.contains(new Rectangle(this.getMinimumSize()))) {
            return rect;
        } else {
            return new Rectangle(this.getMinimumSize());
        }

    }
    
    
    
    private class nodePopupMenuProvider implements PopupMenuProvider {            
            /**
             * Runs on each right-click before the shared menu is shown. It records the click
             * point, then sets the remove item's state and tooltip. Example with num_clocks 3:
             * cycles 1 and 2 get the last-cycle tooltip and a disabled item, and cycle 3 gets an
             * enabled item. With num_clocks 1, cycle 1 passes the first check and is disabled by
             * the second.
             */
            public JPopupMenu getPopupMenu(Widget widget, Point localLocation){
            popupMenuPostion = localLocation;
            // only the last clock cycle may be removed, and never the first one
            if (clock.getClockCyle() != thescene.num_clocks)
               {removeClockmenu.setEnabled(false); removeClockmenu.setToolTipText("can only remove the last clock cycle");}
            else if(clock.getClockCyle() == 1)
               {removeClockmenu.setEnabled(false); removeClockmenu.setToolTipText("cannot remove the fist clock cycle");}
            else
               {removeClockmenu.setEnabled(true); removeClockmenu.setToolTipText("remove end clock cycle, will not remove multi clock cycle operations which overlap this clock");} 
                
            return popupMenu;
            }  
         }
    
        @Override
    protected void paintWidget() {
        // The base paints first, then a 2-pixel dashed stroke with round caps and 12-on, 12-off
        // dashes draws from y 0 to the client height at 20 pixels left of the client width. The
        // previous stroke is restored afterwards so later painting with this Graphics2D is not
        // dashed.
        super.paintWidget();
        Graphics2D gr = this.getGraphics();
        int min_y = 0;
        int max_y = this.getClientArea().height;
        int width = this.getClientArea().width;
        int cur_y = this.getClientArea().y;

        Stroke oldStroke = gr.getStroke();
        Stroke stroke = new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 0f, new float[]{12f, 12f}, 0f);
        gr.setStroke(stroke);
        gr.setColor(this.getForeground());
        // dashed boundary line near the right edge of the clock cycle
        gr.drawLine(width - 20, min_y, width - 20, max_y);
        gr.setStroke(oldStroke);



    }

     /**
      * Dispatches on the action command. Expression, row buffer and look-up table nodes span one
      * cycle and are right-aligned in the column. Pipelines span two cycles and are left-aligned.
      * If-else and loop groups are left-aligned, get an out source terminal and an in sink
      * terminal, and are resized. Each cast throws ClassCastException if addNode returns a widget
      * of another type.
      */
     public void actionPerformed(ActionEvent e){
         
    	 System.out.println("clock action " + e.getActionCommand());
         
         if (e.getActionCommand().equalsIgnoreCase("newExpression")){
            
             Expression exp = new Expression();
             
             exp.setStartClockCycle(this.clock);
             exp.setNumberOfClockCycles(1);
             exp.setTheParent(this.clock);
        
             expressionWidget widget = (expressionWidget) thescene.addNode(exp);
    
             widget.setPreferredLocation(popupMenuPostion);
      
            // This validate lays the new widget out, so getBounds below returns its real width.
            thescene.validate();
                        // Right-aligns the node: x = column x + column width - widget width + left
                        // inset. Example: a column at x 200 and 200 wide, with a widget 120 wide
                        // and a left inset of 4, gives 200 + 200 - 120 + 4 = 284.
                        int y = popupMenuPostion.y;
                        int x = this.getLocation().x;

                        //if width is bigger than clock width issue
                        x += this.getBounds().width;
                        x -= widget.getBounds().width;
                        x += widget.getBorder().getInsets().left ;

                        widget.setPreferredLocation(new Point(x, y));
                         // The model position is the preferred location, where the next layout
                         // puts the widget, so the saved position matches what is drawn.
                         exp.setPos(widget.getPreferredLocation());

                    // The second validate moves the widget to its final preferred location.
                    thescene.validate();
        }
         
         else if (e.getActionCommand().equalsIgnoreCase("newRowBuff")){
            
             // Same steps as the expression branch, with a RowBuffer model and a RowBufferWidget
             // cast.
             RowBuffer exp = new RowBuffer();
             
             exp.setStartClockCycle(this.clock);
             exp.setNumberOfClockCycles(1);
             exp.setTheParent(this.clock);
        
             RowBufferWidget widget = (RowBufferWidget) thescene.addNode(exp);
    
             widget.setPreferredLocation(popupMenuPostion);
      
            thescene.validate();
                        int y = popupMenuPostion.y;
                        int x = this.getLocation().x;

                        //if width is bigger than clock width issue
                        x += this.getBounds().width;
                        x -= widget.getBounds().width;
                        x += widget.getBorder().getInsets().left ;

                        widget.setPreferredLocation(new Point(x, y));
                         exp.setPos(widget.getPreferredLocation());

                    thescene.validate();
        }
         
         else if (e.getActionCommand().equalsIgnoreCase("newLUT")){
            
             // Same steps as the expression branch, with a LookUpTable model and a LUTWidget cast.
             LookUpTable LUT = new LookUpTable();
             
             LUT.setStartClockCycle(this.clock);
             LUT.setNumberOfClockCycles(1);
             LUT.setTheParent(this.clock);
        
             LUTWidget widget = (LUTWidget) thescene.addNode(LUT);
    
             widget.setPreferredLocation(popupMenuPostion);
      
            thescene.validate();
                        int y = popupMenuPostion.y;
                        int x = this.getLocation().x;

                        //if width is bigger than clock width issue
                        x += this.getBounds().width;
                        x -= widget.getBounds().width;
                        x += widget.getBorder().getInsets().left ;

                        widget.setPreferredLocation(new Point(x, y));
                         LUT.setPos(widget.getPreferredLocation());

                    thescene.validate();
        }
         else if (e.getActionCommand().equalsIgnoreCase("pipeline")){
        	 System.out.println("-> pipeline clockWidget");
        	// A pipeline starts in this cycle, spans two cycles and begins at phase 1. It is
        	// placed at the column x plus its left inset, and this column is passed to
        	// setCalculateWidth before the final validate.
        	PipelineCont pipe = new PipelineCont();
        	pipe.setStartClockCycle(this.clock);
        	pipe.setNumberOfClockCycles(2);
        	pipe.setPhase(1);
            pipe.setTheParent(this.clock);
            
        	pipelineWidget widget = (pipelineWidget) thescene.addNode(pipe);
    
            widget.setPreferredLocation(popupMenuPostion);
      
            thescene.validate();
            int y = popupMenuPostion.y;
            int x = this.getLocation().x;

            x += widget.getBorder().getInsets().left ;

            widget.setPreferredLocation(new Point(x, y));
            pipe.setPos(widget.getPreferredLocation());

            widget.setCalculateWidth(this);
            thescene.validate();
         }
         
         else if (e.getActionCommand().equalsIgnoreCase("ifelse")){
        	 System.out.println("-> if else clockWidget");
        	IfThenElse ifthen = new IfThenElse();
        	ifthen.setTheParent(this.clock);
        	ifthen.setStartClockCycle(this.clock);
            IfThenElseWidget widget = (IfThenElseWidget) thescene.addNode(ifthen);
            widget.setPreferredLocation(popupMenuPostion);
       
            // The start cycle is given to the widget as well as to the model before the first
            // layout.
            widget.setStartClockCycle(clock);
      
            thescene.validate();
            int y = popupMenuPostion.y;
            int x = this.getLocation().x;

            x += widget.getBorder().getInsets().left ;

            widget.setPreferredLocation(new Point(x, y));
            ifthen.setPos(widget.getPreferredLocation());
            
            // The two terminals differ in name, in role ("source" or "sink") and in the boolean
            // flag: false for out, true for in. setMinMax runs after both pins exist, and a
            // validate runs before resize.
            TerminalMultiClock out = new TerminalMultiClock(ifthen,"out","source",false);
            widget.makeSoucePin(out);
            TerminalMultiClock in = new TerminalMultiClock(ifthen,"in","sink",true);
            widget.makeSinkPin(in);
            widget.setMinMax();
            thescene.validate();
            widget.resize();
          
                    
            thescene.validate();
         }

        else if (e.getActionCommand().equalsIgnoreCase("whileloop")) {
             System.out.println("-> while loop clockWidget" + this.clock.getClockCyle());
            // Same steps as the if-else branch with a While model, except that setMinMax is not
            // called and no validate runs between attaching the pins and resize.
            While loop = new While();
            loop.setTheParent(this.clock);
            loop.setStartClockCycle(this.clock);
            loopWidget widget = (loopWidget) thescene.addNode(loop);

            widget.setPreferredLocation(popupMenuPostion);

            widget.setStartClockCycle(clock);

            thescene.validate();
            int y = popupMenuPostion.y;
            int x = this.getLocation().x;

            x += widget.getBorder().getInsets().left;

            widget.setPreferredLocation(new Point(x, y));
            loop.setPos(widget.getPreferredLocation());

            TerminalMultiClock out = new TerminalMultiClock(loop, "out", "source", false);
            widget.makeSoucePin(out);
            TerminalMultiClock in = new TerminalMultiClock(loop, "in", "sink", true);
            widget.makeSinkPin(in);
            
            
            widget.resize();

            thescene.validate();
        } else if (e.getActionCommand().equalsIgnoreCase("untilloop")) {
            System.out.println("-> until loop needs to be implemented" + this.clock.getClockCyle());
            // Same steps as the while branch with an Until model; both branches cast to
            // loopWidget.
            Until loop = new Until();
            loop.setTheParent(this.clock);
            loop.setStartClockCycle(this.clock);
            loopWidget widget = (loopWidget) thescene.addNode(loop);

            widget.setPreferredLocation(popupMenuPostion);

            widget.setStartClockCycle(clock);

            thescene.validate();
            int y = popupMenuPostion.y;
            int x = this.getLocation().x;

            x += widget.getBorder().getInsets().left;

            widget.setPreferredLocation(new Point(x, y));
            loop.setPos(widget.getPreferredLocation());

            TerminalMultiClock out = new TerminalMultiClock(loop, "out", "source", false);
            widget.makeSoucePin(out);
            TerminalMultiClock in = new TerminalMultiClock(loop, "in", "sink", true);
            widget.makeSinkPin(in);


            widget.resize();

            thescene.validate();
        } else if (e.getActionCommand().equalsIgnoreCase("forloop")) {
            System.out.print("-> for loop needs to be implemented");
            thescene.validate();
         }
        
        else if (e.getActionCommand().equalsIgnoreCase("delete")) {
             System.out.println("-> for remove clock needs to be implemented");
             System.out.println("get childern " + this.clock.getListOfChildren() + " " + this.clock.getRecersiveAllChildren());
             Iterator<Node> iter;

             // The clock is detached from its parent before its descendants are removed from the
             // scene.
             clock.getTheParent().removeFromListOfChildren(clock);

            // Descendants without a widget are skipped. Widgets that are expressionWidgets,
            // RowBufferWidget among them, are removed with their edges, and control group widgets
            // delete themselves.
            iter = clock.getRecersiveAllChildren().iterator();
                    while (iter.hasNext()) {

                        Node aNode = iter.next();
                        Widget widget = thescene.findWidget(aNode);
                        if (widget == null) {
                            continue;
                        }
                        if (widget instanceof expressionWidget) {
                            thescene.removeNodeWithEdges((CompNode) aNode);
                        } else if (widget instanceof controlgroupWidget) {
                            ((controlgroupWidget) widget).delete();
                        }

                    }


            // removeNode takes out the clock's own node; this widget is also removed from
            // thescene.collection so later layout passes no longer include it.
            thescene.removeNode(clock);
            thescene.collection.remove(this);
            // The count is decremented before the connections are checked, so a link into the
            // comp's output is checked against the clocks that remain.
            thescene.decrementnumClocks();
            thescene.validate();
            // Once the count has dropped, invokeClockLayout and resizeWidgets rearrange the
            // remaining columns, and the closing validate and revalidate apply that layout.
            thescene.invokeClockLayout();
            thescene.resizeWidgets();
            thescene.checkAllConnections();

            thescene.validate();
            thescene.revalidate();
          }
     }
 

}
