/*
 * Collects alignment regions from a layer's child widgets, and attaches a dropped widget to the
 * clock widget under its location. getRegions returns the scene rectangle of each listed child
 * except the moving widget and ends widgets, using outer bounds or client area as the constructor
 * flag chooses. getWidgetAlligned scans the same child list for clock widgets that contain the
 * moving widget's location. On a match it detaches the widget, reparents it by kind (expression,
 * pipeline, loop, if-then-else) under the clock, the group's mid layer or the scene's main layer,
 * and updates the start cycle and node tree. Afterwards it grows scene clocks and groups, resizes,
 * and rechecks connections.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Node.Node;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public final class mySingleLayerAlignWithWidgetCollector implements myAlignWithWidgetCollector {

    /**
     * Used only to reach the scene once the scan in getWidgetAlligned is done, because no clock
     * may have matched.
     */
    private LayerWidget collectionLayer;
    /**
     * True uses getBounds, which includes the border; false uses getClientArea, which excludes it.
     * Both methods apply the same choice.
     */
    private boolean outerBounds;
    /**
     * Widgets scanned by both methods: the layer's own child list from the first constructor, or
     * the caller's list from the second.
     */
    private List<Widget> children;
    
    public mySingleLayerAlignWithWidgetCollector (LayerWidget collectionLayer, boolean outerBounds) {
        this.collectionLayer = collectionLayer;
        this.children = collectionLayer.getChildren();
        this.outerBounds = outerBounds;
    }
    
    // takes in a list of children instead of using all children of the layer
    public mySingleLayerAlignWithWidgetCollector (LayerWidget collectionLayer, List<Widget> Wchildren, boolean outerBounds) {
        this.collectionLayer = collectionLayer;
        this.children = Wchildren;
        this.outerBounds = outerBounds;
    }

    /**
     * Rectangles are converted to scene coordinates so that children of different parents can be
     * compared.
     */
    public List<Rectangle> getRegions (Widget movingWidget) {
        // Sized to the child count, because each child adds at most one region.
        ArrayList<Rectangle> regions = new ArrayList<Rectangle> (children.size ());
        for (Widget widget : children) {
            if (widget != movingWidget && !(widget instanceof endsWidget))// ends widgets are never alignment targets
                regions.add (widget.convertLocalToScene (outerBounds ? widget.getBounds () : widget.getClientArea ()));
        }
        // Empty when there are no children, or when every child is the moving widget or an ends
        // widget.
        return regions;
    }

    /**
     * Finds the clock child whose scene rectangle contains the moving widget's location, moves the
     * widget under it and updates the node tree. Returns that child, or null when no clock contains
     * the location.
     */
    public Widget getWidgetAlligned (Widget movingWidget) {
        Node oldParentNode = null;
        // Set only when a clock contains the drop location; it is also the return value, so it
        // stays null when nothing matched.
        Widget Thewidget = null;
        // Remembered so that the loop-widget branches can put the widget back under the parent it
        // was just removed from.
        Widget oldParentWidget = null;
        // There is no break: every clock that contains the location is handled in turn, and the
        // last one found is returned.
        for (Widget widget : children) {
            // Only clock widgets are drop targets here, although other children still count as
            // regions in getRegions.
            if (widget != movingWidget && widget instanceof clockWidget) {
                Rectangle rect = widget.convertLocalToScene (outerBounds ? widget.getBounds () : widget.getClientArea ()); 
                
                if ( rect != null && movingWidget != null//this null check is a hack should find out main cause
                        && rect.contains(movingWidget.getLocation())) {
                    //adding to the cc
                        Thewidget = widget;//want the widget so can return
                        
                    // The widget is detached here and added again below under the clock, a group
                    // mid layer or the main layer.
                    if(movingWidget.getParentWidget() != null){//remove from the old parent then realloc to the cc
                        oldParentWidget = movingWidget.getParentWidget();
                        oldParentWidget.removeChild(movingWidget);
                        }
                   
                      
                        // Only clock widgets are matched, so the widget is re-added below.
                        if(widget instanceof clockWidget){
                            // Expressions take the clock's cycle as their start before they are
                            // placed.
                            if(movingWidget instanceof expressionWidget){
                              
                                    ((expressionWidget)movingWidget).setStartClockCycle(((clockWidget)widget).clock);
                                
                                // Inside a container clock the expression becomes the clock's own
                                // child, so its preferred location is converted from scene to
                                // clock-local coordinates.
                                if(widget instanceof containerClockWidget){
                                    System.out.println("in if  of a exptession and a ccw - mysinglelayeralignwithwidgetcollector");
                                    widget.addChild(movingWidget);
                                    movingWidget.setPreferredLocation(widget.convertSceneToLocal(movingWidget.getPreferredLocation()));
                                    CompExpScene scene = (CompExpScene)movingWidget.getScene();
                                    // The node tree mirrors the widget tree: the node leaves its
                                    // old parent's child list and takes the clock's cycle node as
                                    // its parent.
                                    Node node = (Node)scene.findObject(movingWidget);
                                    Node container = ((clockWidget)widget).clock;
                                    node.getTheParent().removeFromListOfChildren(node);//take out of old list
                                    node.setTheParent(container);
                                }else{
                                    System.out.println("in else of not exptession and a ccw - mysinglelayeralignwithwidgetcollector");
                                // Right-aligns the expression with the clock. For example, a clock
                                // at x=100 with width 200, an expression of width 80 and a left
                                // inset of 1 give x = 100+200-80+1 = 221.
                                int x= widget.getLocation().x;
                                    // this -is for allign right  >> since widget closer to scene layer than clock - 
                                //the clock is drawin on the layer and the expression on the scene layer
                                x+= widget.getBounds().width;
                                x-= movingWidget.getBounds().width;
                                x += movingWidget.getBorder().getInsets().left;         
                                //need addtional x offset to be aligned with other cc
                                movingWidget.setPreferredLocation(new Point(x, movingWidget.getLocation().y)); 
                                CompExpScene scene = (CompExpScene)movingWidget.getScene();
                                // A plain clock has no group, so the expression goes onto the
                                // scene's main layer at the computed x.
                                scene.mainLayer.addChild(movingWidget);
                                Node node = (Node)scene.findObject(movingWidget);
                                    Node container = ((clockWidget)widget).clock;
                                    node.getTheParent().removeFromListOfChildren(node);//take out of old list
                                    node.setTheParent(container);
                                 
                                
                                }

                            }else if(movingWidget instanceof pipelineWidget){
                                System.out.println(">>--- "+widget);
                                if(widget instanceof containerClockWidget){
                                  containerClockWidget ccwidget = (containerClockWidget)widget ;
                                  pipelineWidget pipewidget = (pipelineWidget)movingWidget;
                            CompExpScene scene = (CompExpScene)pipewidget.getScene();
                            
                            // setStartClockCycle also shifts the numbers of the pipeline's own
                            // clock widgets by the change in start cycle.
                            pipewidget.setStartClockCycle(((clockWidget)widget).clock);
                            pipewidget.getPipeline().setTheParent(((clockWidget)widget).clock);
                            
                            // Pipelines are left-aligned. A clock at x=100 with a left inset of 1
                            // gives x=101.
                            int x= widget.getLocation().x;
                            x+= movingWidget.getBorder().getInsets().left;
                            Point scenePoint = new Point(x, movingWidget.getLocation().y);
                            
                            // Nesting in the container's group mid layer places the pipeline
                            // inside that group.
                            ccwidget.group.getMidLayer().addChild(movingWidget);
                            
                            // Only y is converted to clock-local coordinates; x is kept as the
                            // scene value computed above.
                            movingWidget.setPreferredLocation(new Point(scenePoint.x , widget.convertSceneToLocal(scenePoint).y));
                                    
                                    
                                    
                                }else{
                            
                            pipelineWidget pipewidget = (pipelineWidget)movingWidget;
                            CompExpScene scene = (CompExpScene)pipewidget.getScene();
                            
                            pipewidget.setStartClockCycle(((clockWidget)widget).clock);
                            
                            int x= widget.getLocation().x;
                            x+= movingWidget.getBorder().getInsets().left;
                            
                            scene.mainLayer.addChild(movingWidget);
                            movingWidget.setPreferredLocation(new Point(x , movingWidget.getLocation().y));
                                }
                               
                                }else if(movingWidget instanceof loopWidget){
                                    
                                    // A loop dropped on a pipeline clock goes back to its old
                                    // parent without any change to its cycle or position.
                                    if(widget instanceof pipelineClockWidget){
                                       System.out.println("---here I am loopWidget pipeline");
                                       oldParentWidget.addChild(movingWidget);
                                       System.out.println("---pref location " +movingWidget.getPreferredLocation());
                                       System.out.println("---location      " +movingWidget.getLocation());
                                    }else if(widget instanceof containerClockWidget){
                                        System.out.println("---here I am loopWidget contatiner cc"+widget);
                                       System.out.println("---here I am loopWidget contatiner cc"+movingWidget);
                                       containerClockWidget ccwidget = (containerClockWidget)widget ;
                                       // A loop dropped onto a clock of its own group goes back
                                       // to its old parent and is not reparented.
                                       if(ccwidget.group==movingWidget){
                                        System.out.println("fucked up with until widget");
                                        oldParentWidget.addChild(movingWidget);
                                       }else{
                                           
                                       loopWidget loopwidget = (loopWidget)movingWidget;
                            CompExpScene scene = (CompExpScene)loopwidget.getScene();
                            
                            loopwidget.setStartClockCycle(((clockWidget)widget).clock);
                            
                            int x= widget.getLocation().x;
                            x+= movingWidget.getBorder().getInsets().left;
                            Point scenePoint = new Point(x, movingWidget.getLocation().y);
                            
                            ccwidget.group.getMidLayer().addChild(movingWidget);
                            
                            movingWidget.setPreferredLocation(new Point(scenePoint.x , widget.convertSceneToLocal(scenePoint).y));
                            
                                    
                                       }
                                       
                                    }else{
                                        // On a plain clock the loop is placed on the main layer,
                                        // left-aligned like a pipeline.
                                        loopWidget loopwidget = (loopWidget)movingWidget;
                            CompExpScene scene = (CompExpScene)loopwidget.getScene();
                            
                            loopwidget.setStartClockCycle(((clockWidget)widget).clock);
                            
                            int x= widget.getLocation().x;
                            x+= movingWidget.getBorder().getInsets().left;
                           
                            scene.mainLayer.addChild(movingWidget);
                            
                            movingWidget.setPreferredLocation(new Point(x , movingWidget.getLocation().y));
                            System.out.println("---here I am loopWidget normal");
                                    }
                            
                                }else if(movingWidget instanceof IfThenElseWidget){
                                    
                                    // If-then-else widgets follow the pipeline rules: the group
                                    // mid layer for container clocks, otherwise the main layer.
                                    if(widget instanceof containerClockWidget){
                                      
                                      System.out.println("---if then else container cc");
                                      
                                    containerClockWidget ccwidget = (containerClockWidget)widget ;
                                    IfThenElseWidget ifwidget = (IfThenElseWidget)movingWidget;
                                    CompExpScene scene = (CompExpScene)ifwidget.getScene();
                                    
                                    ifwidget.setStartClockCycle(((clockWidget)widget).clock);
                                    
                                    int x= widget.getLocation().x;
                                    x+= movingWidget.getBorder().getInsets().left;
                                    Point scenePoint = new Point(x, movingWidget.getLocation().y);
                                    
                                    ccwidget.group.getMidLayer().addChild(movingWidget);
                                    
                                    movingWidget.setPreferredLocation(new Point(scenePoint.x , widget.convertSceneToLocal(scenePoint).y));
                                    
                                    
                                    }else{
                                    IfThenElseWidget ifwidget = (IfThenElseWidget)movingWidget;
                                    CompExpScene scene = (CompExpScene)ifwidget.getScene();
                                    
                                    ifwidget.setStartClockCycle(((clockWidget)widget).clock);
                                    
                                    int x= widget.getLocation().x;
                                    x+= movingWidget.getBorder().getInsets().left;
                                   
                                    scene.mainLayer.addChild(movingWidget);
                                    
                                    movingWidget.setPreferredLocation(new Point(x , movingWidget.getLocation().y));
                                    
                                    System.out.println("---if then else normal");
                                       
                            }
                            
                                }
                                
                             //need to update resize node before mainwidget
                                if(movingWidget.getScene() instanceof CompExpScene){
                                 CompExpScene scene =   (CompExpScene)movingWidget.getScene();
                                 // Any widget mapped to a Node gets its node position synced to
                                 // the preferred location set above.
                                 if(scene.findObject(movingWidget) instanceof Node){
                                     Node node = (Node)scene.findObject(movingWidget);
                                     node.setPos(movingWidget.getPreferredLocation());
                                     
                                 }
                                }
                        }
                        
                }
            }
        }

            // Taken from the collection layer, because the moving widget may have no match.
            Scene the_scene = collectionLayer.getScene();
            
            //if not attatched to a clock widget and this is an expression scene widget
            //>> attatch it to a new cc
            if(!(Thewidget instanceof clockWidget) && the_scene instanceof CompExpScene){
            CompExpScene scene =  (CompExpScene)the_scene;
            
            if(movingWidget instanceof expressionSceneWidget){
                expressionSceneWidget sceneWidget = (expressionSceneWidget)movingWidget;
                Node node = (Node)scene.findObject(movingWidget);
            
                // validate lays out the new clock so that its location and bounds can be read on
                // the next lines.
                clockWidget clock = scene.makeClockNode();
                scene.validate();
                
                int x= clock.getLocation().x;
                // this -is for allign right  >> since widget closer to scene layer than clock - 
                //the clock is drawin on the layer and the expression on the scene layer
                x+= clock.getBounds().width;
                x-= movingWidget.getBounds().width;
                x += movingWidget.getBorder().getInsets().left;         
                //need addtional x offset to be aligned with other cc
                
                // pipelines and loops are aligned left instead
                if(movingWidget  instanceof pipelineWidget || movingWidget  instanceof loopWidget ){
                  x= clock.getLocation().x;
                  x+= movingWidget.getBorder().getInsets().left;
                }
              movingWidget.setPreferredLocation(new Point(x, movingWidget.getLocation().y)); 
              
                sceneWidget.setStartClockCycle(clock.getClock());
                // As in the matched case, the node moves from its old parent's child list to the
                // new clock's cycle.
                node.getTheParent().removeFromListOfChildren(node);//take out of old list
                node.setTheParent(clock.getClock());
                //making size of layer --  should find a better way
                movingWidget.setPreferredLocation(new Point(x, movingWidget.getLocation().y)); 
                node.setPos(movingWidget.getPreferredLocation());
                // Keeps making clock nodes until num_clocks reaches the widget's end cycle minus
                // one.
                while(sceneWidget.getEndClockCycle()-1>scene.num_clocks)
                    scene.makeClockNode();
                
            }
            
        }
            
            if(the_scene instanceof CompExpScene){
                CompExpScene scene =  (CompExpScene)the_scene;
                
            // This runs for every expression scene widget, matched or not, so the scene always has
            // enough clocks for its end cycle.
            if(movingWidget instanceof expressionSceneWidget){
            expressionSceneWidget sceneWidget = (expressionSceneWidget)movingWidget;
             //making size of layer --  should find a better way
                while(sceneWidget.getEndClockCycle()-1>scene.num_clocks){
                    scene.makeClockNode();
                }
                
                if(Thewidget instanceof containerClockWidget){//extend the containing group so its clock cycles line up
                    containerClockWidget ccwidget = (containerClockWidget)Thewidget;
                    int current_end = ccwidget.group.getEndClockCycle();
                    int pipe_end = ((expressionSceneWidget) movingWidget).getEndClockCycle();
                
                    // For example, a group ending at cycle 4 and a dropped widget ending at cycle
                    // 6 add container cycles 4 and 5.
                    if(current_end< pipe_end){//want them to line up
                        for(int i=current_end;i<pipe_end;i++){
                            ccwidget.group.addNewCCWidget(i);
                        }
                    }
                }
            // Sizes are recomputed after any new clocks or group cycles have been added.
            scene.resizeWidgets();
            }
            
            // Connections are rechecked after every drop onto a CompExpScene, whatever the kind of
            // widget.
            scene.checkAllConnections();
                }
            
        // Null when no clock widget contained the location.
        return Thewidget;
    }

}
