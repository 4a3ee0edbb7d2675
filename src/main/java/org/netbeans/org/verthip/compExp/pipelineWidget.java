/*
 * Shows a pipeline as a vertical stack: a top panel of arrow-icon rows showing the phase, a
 * control row holding a pad and a phase slider, and a container whose bottom layer holds an editor
 * row of pipeline clock widgets. The constructor makes one clock widget per cycle from start to
 * end, first growing the scene's clocks; addNewCCWidget appends later cycles. Moving the slider
 * writes the phase to the PipelineCont and redraws the icons. setCalculateWidth supplies the
 * per-cycle width that setMinMaxSize, resize and createPipelineIcons multiply by, so width stays 0
 * until it is called. maxPhase is the cycle count capped by the clock divider, and it is kept as
 * the slider maximum.
 */
package org.netbeans.org.verthip.compExp;

import DataStructure.Node.CompNode.CompGroup.ClockCycle;
import DataStructure.Node.CompNode.CompGroup.PipelineCont;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoundedRangeModel;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.ComponentWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.util.colours;

public class pipelineWidget extends controlgroupWidget 
        implements ChangeListener, ActionListener, PropertyChangeListener{
    

    /**
     * Extra pixels subtracted from the pad width in setMinMaxSize.
     */
    final int hack = 7;
    /**
     * Pixel shift that narrows the first arrow cell and widens the last; it is also taken off the
     * pad width.
     */
    public static final int offset = 20;
    protected PipelineCont pipeline;
    protected ComponentWidget componentWidget;
    
    private pipelineWidget widget;
    
    private Widget top;
    private Widget control;
    private Widget editor;
    private Widget pad;
    private Widget container;
    private JSlider slider;
    
    /**
     * Largest selectable phase: the cycle count, or the clock divider when that is smaller.
     */
    private int maxPhase = 0;
    /**
     * Width of one clock cycle in pixels, taken from a clock widget's client area.
     */
    private int width = 0;

     public pipelineWidget(CompExpScene scene, PipelineCont pipeline) {
        super(scene);
        
        setupPopupMenu();
        
        this.widget = this;
        theScene = scene;
        this.pipeline = pipeline;
        
        setOpaque(true);
        setBackground(colours.lightBlue);
        setLayout(LayoutFactory.createVerticalFlowLayout());
        setBorder(BorderFactory.createLineBorder(1,colours.lightBlue));
        
        //in case the clock devider is larger then the clock widgets inside
        if(pipeline.getClockDomain()!=null)
            maxPhase = (pipeline.getClockDomain().getClockDivider()<=pipeline.getNumberOfClockCycles())?pipeline.getClockDomain().getClockDivider():pipeline.getNumberOfClockCycles();
        else
            maxPhase = pipeline.getNumberOfClockCycles();
        
         // Set up the top panel...
        top = new Widget (scene);
        top.setLayout(LayoutFactory.createVerticalFlowLayout());
        // This label shows maxPhase and the phase at construction, but createPipelineIcons at the
        // end of the constructor clears the top panel and replaces it with icon rows.
        top.addChild(new LabelWidget (scene,"Pipeline test "+maxPhase+" phase "+pipeline.getPhase()));

        // Set up the phase slider
        slider = new JSlider(1,maxPhase,pipeline.getPhase());
        // The slider's range is 1 to maxPhase with the pipeline's phase as its value, and JSlider
        // throws IllegalArgumentException unless the value lies in that range. Model changes reach
        // stateChanged with the model as their source.
        slider.getModel().addChangeListener(this);
        slider.addPropertyChangeListener(this);
        slider.setMinorTickSpacing(1);
        slider.setPaintLabels(true);
        slider.setPaintTicks(true);
        slider.setPaintTrack(false);
        slider.setSnapToTicks(true);
        // One label per phase; the standard table follows later changes of the maximum.
        slider.setLabelTable(slider.createStandardLabels(1)); 
        slider.setBackground(colours.lightBlue);
        componentWidget = new ComponentWidget(scene, slider);
        
        pad = new Widget (scene);
        // Control panel....
        // - add pad & slider for setting the pipeline phase
        control = new Widget (scene);
        control.setLayout(LayoutFactory.createHorizontalFlowLayout());
        // The pad comes before the slider and pushes it right; setMinMaxSize sizes the pad so that
        // the slider starts under the first cycle boundary.
        control.addChild(pad);
        control.addChild(componentWidget);
       
        
        // Container Panel
        container = new Widget (scene);

        // Set up the editor for the pipeline clock widgets
        editor = new Widget (scene);
        editor.setLayout(LayoutFactory.createHorizontalFlowLayout());
        
        // *** This container is used to set out the compwidget section
        // *** It is set up as follows, add top, control and container 
        // *** to the scene element
        // *** bottomLayer, midLayer, topLayer added to the container
        // *** finally the editor is added to the bottomLayer
       
        addChild (top);
        addChild(control);
        addChild(container);
        

       // The container keeps the default layout, so the three layers overlap, stacked bottom to
       // top in this order.
       container.addChild(bottomLayer);
        container.addChild(midLayer);
        container.addChild(topLayer);
        
        bottomLayer.addChild(editor);
        // set the minimum size for the pipeline
        setMinimumSize(new Dimension(165 , 10));

        //Set up clocks in pipline
        while(pipeline.getEndClockCycle()-1>theScene.num_clocks)
            theScene.makeClockNode();
            
      
        // The end cycle is exclusive: start 2 and end 5 give clock widgets for cycles 2, 3 and 4.
        // lastCCWidget ends as the widget of the highest cycle.
        for (int i=pipeline.getStartClockCycleInt(); i<pipeline.getEndClockCycle();i++){
        pipelineClockWidget ccwidget = new  pipelineClockWidget(scene, this, scene.groupClock(this.pipeline, i));
        editor.addChild(ccwidget);
        
        // Need to register items so it can be found using recursive search
        theScene.collection.add(ccwidget);
        CCwidgets.add(ccwidget);
        lastCCWidget = ccwidget;
            
        }

       // DROP/ ICON MAKING
        // Add the pipeline work flow icons
        createPipelineIcons();
        setPadWidth(0);
        
    }

     
    @Override
    public void addNewCCWidget(int cc){
        // Only one scene clock is made, even if cc is more than one beyond num_clocks.
        if(cc> theScene.num_clocks){
            theScene.makeClockNode();
            System.out.println("add a new cc need to make biger");
        }
        // Unlike the constructor, which uses scene.groupClock, this builds a fresh ClockCycle for
        // the pipeline.
        pipelineClockWidget ccwidget =  new  pipelineClockWidget(theScene, this, new ClockCycle(cc,this.pipeline));
        editor.addChild(ccwidget);
        theScene.collection.add(ccwidget);
        CCwidgets.add(ccwidget);
        System.out.println("@@ pipeline add newCC "+this.getNumberOfClockCycles());
        // The cycle count is raised, which also resets maxPhase within the clock divider and resizes.
        this.setNumberOfClockCycles(this.getNumberOfClockCycles()+1);
        System.out.println("@@ pipeline add newCC "+this.getNumberOfClockCycles());
        lastCCWidget = ccwidget;
        // Validates so that the appended cell is laid out at once.
        theScene.validate();
    }
       
    

    @Override
    public Widget getEditor() {
        return editor;
    }

    public ComponentWidget getComponentWidget() {
        return componentWidget;
    }

    public void setComponentWidget(ComponentWidget componentWidget) {
        this.componentWidget = componentWidget;
    }

    public PipelineCont getPipeline() {
        return pipeline;
    }

    public void setPipeline(PipelineCont pipeline) {
        this.pipeline = pipeline;
    }
    
    /**
     * With width 200 and maxPhase 3, the slider gets a minimum width of 200*2+14 = 414, and the
     * pipeline a minimum width of 200 times its cycle count.
     */
    public void setCalculateWidth(clockWidget cWidget){
        this.width= cWidget.getClientArea().width;
        setMinMaxSize();
    }
    
    protected void setMinMaxSize(){
        
        System.out.println("pipeline min max");
        // For width 200 and a left inset of 1, the pad is 200-20-7-1 = 172 pixels wide.
        pad.setMinimumSize(new Dimension(width-pipelineWidget.offset- hack-getBorder().getInsets().left, 10));

        // The slider spans maxPhase-1 cycle widths, one between each pair of adjacent phases.
        int thewidth = (width)*(maxPhase-1);
        componentWidget.setMinimumSize(new Dimension(thewidth+14, 10));
        componentWidget.setMaximumSize(new Dimension(thewidth+14, slider.getPreferredSize().height+10));
        
        thewidth = (width)*pipeline.getNumberOfClockCycles();
        setMinimumSize(new Dimension(thewidth, 10));
        // Icons are rebuilt because their cell widths depend on width.
        createPipelineIcons();
    }
     public int getStartClockCycle() {
        return pipeline.getStartClockCycleInt();
    }

    public void setStartClockCycle(ClockCycle clockCC) {
        // The difference is computed before the start changes. Moving from cycle 2 to cycle 5 adds
        // 3 to every editor clock number.
        int difference = clockCC.getClockCyle()-pipeline.getStartClockCycleInt();
        pipeline.setTheParent(clockCC);
        pipeline.setStartClockCycle(clockCC);
        
        Iterator<Widget> clocks = editor.getChildren().iterator();
        while(clocks.hasNext()){
           Widget awidget = clocks.next();
            if(awidget instanceof clockWidget){
                clockWidget clock = (clockWidget)awidget;
                clock.setClock_num(clock.getClock_num() + difference);
            }
        }
    }
    
    public void setNumberOfClockCycles(int number) {
        pipeline.setNumberOfClockCycles(number);
        // maxPhase becomes the cycle count here, within the clock divider limit applied in the
        // constructor.
        maxPhase = (pipeline.getClockDomain()!=null && pipeline.getClockDomain().getClockDivider()<=pipeline.getNumberOfClockCycles())?pipeline.getClockDomain().getClockDivider():pipeline.getNumberOfClockCycles();
        // Keeps the slider maximum equal to the recomputed maxPhase.
        slider.getModel().setMaximum(maxPhase);
       setMinMaxSize();
            }
    @Override
    public void resize(){
        super.resize();
        System.out.println("pipeline resize");
        int thewidth = (width)*pipeline.getNumberOfClockCycles();
        int height = 0;
       height= (top.getClientArea().height)+(control.getClientArea().height)+ (container.getClientArea().height) ;
      
       setMaximumSize(new Dimension(thewidth, height));
       setPreferredSize(new Dimension(thewidth, height));
        setMinimumSize(new Dimension(thewidth, height));
        getScene().validate();
    }
    
        // Create the pipline drop / drug icons
    private void createPipelineIcons(){
       // Floats make num/phase a real division: 5 cycles at phase 2 give 2.5, which Math.round
       // turns into 3 rows.
       float num = pipeline.getNumberOfClockCycles(), phase = pipeline.getPhase(); 
       int rows = Math.round(num/phase);//how manny rows 
       int insect = getBorder().getInsets().left;
       // Clears earlier rows, and the constructor's label, before rebuilding.
       top.removeChildren();               
        for(int y=0; y<rows;y++){
                Widget container = new Widget(this.theScene);
                container.setLayout(LayoutFactory.createHorizontalFlowLayout(LayoutFactory.SerialAlignment.JUSTIFY, 0));
                for(int x=0; x<num; x++){
                    pipelineArrowWidget item2 = new pipelineArrowWidget(this.theScene);
                    // The first cell is narrowed and the last widened. With width 200 and inset 1
                    // the widths are 179, 219, and 200 for the cells between.
                    if (x==0){
                       item2.setMinimumSize(new Dimension(width-pipelineWidget.offset- insect, 10));
                    }else if(x==num-1){
                       item2.setMinimumSize(new Dimension(width+pipelineWidget.offset-insect, 10));
                    }else{
                       item2.setMinimumSize(new Dimension(width, 10));
                    }
                    item2.setOpaque(true);
                    item2.setBorder(BorderFactory.createLineBorder(2, Color.white));
                    // Row y's drop cell is at column (rows-y)*phase-1, and the phase-1 cells
                    // before it are drag cells. With 4 cycles and phase 2, row 0 drops at column 3
                    // with a drag cell at 2, and row 1 drops at 1 with a drag cell at 0.
                    if(((rows-y)*phase)-1 == x){
                        //itsdrop
                        item2.setBackground(colours.myBlue);
                    }
                    else if (((rows-y)*phase)-1 <= x + phase -1 && x<((rows-y)*phase)-1){
                        //its drag
                        item2.setBackground(colours.myBlue);
                        // The last column keeps its default foreground.
                        if(x+1 != num){
                            item2.setForeground(colours.myBlue);
                        }
                    }
                    else if (x<num-1-y){
                        //empty with border
                        item2.setBackground(colours.lightBlue);
                        // An arrow is drawn in light gray only at phase boundaries, or in every
                        // cell when phase is 1; elsewhere the foreground matches the background
                        // and hides it.
                        if((x+1)%phase==0 || phase==1)
                        {
                            item2.setForeground(Color.lightGray);
                        } 
                        else{
                            item2.setForeground(colours.lightBlue);
                        }
                    }
                    else{
                        //empty
                        item2.setBackground(colours.lightBlue);
                        // Remaining cells show a dark gray arrow at phase boundaries, in every
                        // cell when phase is 1, and always in the last column.
                        if(((x+1) % phase)==0 ||phase==1 || x+1 == num)
                        {
                            item2.setForeground(Color.darkGray);
                        } 
                        else{
                            item2.setForeground(colours.lightBlue);
                        }
                    }
                    container.addChild(item2);
                }
            top.addChild(container);
        }
        this.theScene.validate();        
    }

    public int getNumberOfClockCycles() {
        return pipeline.getNumberOfClockCycles();
    }

    public int getEndClockCycle() {
        return pipeline.getEndClockCycle();
    }
    
    
    // LISTENER EVENT
    public void stateChanged(ChangeEvent e) {
        // Only events whose source is a BoundedRangeModel are handled: the new value becomes the
        // phase, then the icons are redrawn.
        if(e.getSource() instanceof BoundedRangeModel){
            BoundedRangeModel model = (BoundedRangeModel)e.getSource();
            pipeline.setPhase(model.getValue());
            
            createPipelineIcons();
        }
    }
    
     /**
      * Stores the click location in popupMenuPostion, then returns the shared popup menu.
      */
     private class nodePopupMenuProvider implements PopupMenuProvider {
    @Override
        public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
            popupMenuPostion = localLocation;
        
        
            return popupMenu;
        
    
    }
    
    }
     public void extendPad(){
        
    }

    public void setPhase(int phase) {
        pipeline.setPhase(phase);
    }

    public int getPhase() {
        return pipeline.getPhase();
    }

    /**
     * Returns the editor's children: the pipeline clock widgets added by the constructor and by
     * addNewCCWidget.
     */
    public List<Widget> getPipelineClockWidgets(){
        
        return editor.getChildren();
    }
    
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }

}
