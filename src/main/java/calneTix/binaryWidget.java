/*
 * Shows one basic-typed value, usually a terminal, as a coloured row made of two columns. The head
 * column holds the terminal name, when there is a terminal, and the type label. The end column
 * holds graph nodes added through the TreeScene: first a node for the whole value, then one node
 * per bit, with a binaryPointIcon before the first bit after the binary point. The layout flag
 * sets the column order and is passed into each JunctionObject, which the scene's connection rules
 * read to tell the sides apart.
 */
package calneTix;

import DataStructure.JunctionObject;
import DataStructure.Terminal;
import DataStructure.Type.BasicType;
import DataStructure.Type.Type;
import DataStructure.Type.aBit;

import VisualComponents.Colour.Colour;

import java.util.Iterator;

import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class binaryWidget  extends Widget {
    private LabelWidget labelWidget;
     /**
      * The head column holds the labels and the end column holds the node widgets. Their order in
      * the row depends on lefttorightlayout.
      */
     private Widget HeadContWidget,EndContWidget;
     private boolean lefttorightlayout;
    
     private BasicType basic;
     private Terminal terminal;
    
      
    public Type getType() {
        return basic;
    }
    /**
     * Only replaces the field. Labels and nodes already built from the old type stay as they are.
     */
    public void setType(BasicType aNode) {
        basic = aNode;
    }
    public Terminal getTerminal() {
        return terminal;
    }
    public void setTerminal(Terminal aTerm) {
        terminal = aTerm;
    }
    
    /**     
     * construct from a terminal whereas terminal data type must be a basic type 
     * @param scene
     * @param term
     * @param lefttorightlayout
     */
    public binaryWidget(Scene scene, Terminal term, boolean lefttorightlayout) {
        super(scene);
        
        makebinaryWidget(scene, term, (BasicType) term.getDataType(),lefttorightlayout);
    }
    
    public binaryWidget(Scene scene, Terminal term , BasicType node, boolean lefttorightlayout) {
        super(scene);
        makebinaryWidget(scene, term, node,lefttorightlayout);
    }
    
    /**
     * Without a terminal, no name label is shown and the nodes are made with a null terminal.
     */
    public binaryWidget(Scene scene, BasicType node, boolean lefttorightlayout) {
        super(scene);
        makebinaryWidget(scene, null,node,lefttorightlayout);
    }
    
    /**
     * The scene must be a TreeScene, since every node is added through its addNode, which returns
     * the widget placed in the end column.
     */
    public void makebinaryWidget(Scene scene, Terminal term , BasicType node,  boolean lefttorightlayout) {
        this.basic = node;
        this.terminal = term;
        this.lefttorightlayout = lefttorightlayout;
        setLayout(LayoutFactory.createHorizontalFlowLayout());
       setCheckClipping(true);
        setOpaque(true);
        setBackground(Colour.myBlue);
        HeadContWidget = new Widget(scene);
        HeadContWidget.setLayout(LayoutFactory.createVerticalFlowLayout());
        
     EndContWidget = new Widget(scene);
        EndContWidget.setLayout(LayoutFactory.createVerticalFlowLayout());
        
        if (term!=null)
        {LabelWidget TermlabelWidget = new LabelWidget(scene,term.getName());
        TermlabelWidget.setBorder(BorderFactory.createLineBorder());
        HeadContWidget.addChild(TermlabelWidget);}
        labelWidget = new LabelWidget(scene,node.getTheActualType()  );
        HeadContWidget.addChild(labelWidget);
        
        // This first node stands for the whole value. It is made without a bit, before any per-bit
        // node.
        EndContWidget.addChild(((TreeScene)scene).addNode(new  JunctionObject(term,node,lefttorightlayout)));
        
        // start_num counts the bits still to come before the binary point. For eight bits of width
        // 8 with binary point 3, it starts at 5, and the first five bits take it down from 5 to 1.
        // The sixth bit finds 0, so the icon goes before that bit and start_num is lowered twice,
        // to -2. It never returns to 0, so the icon appears once. With binary point 0 it starts at
        // the width, so eight bits only bring it down to 1 and no icon is drawn.
        int start_num= node.getWidth()-node.getBinaryPoint();
        int first_num=start_num;
        
        Iterator<aBit> bitList=node.getBits().iterator();
        while (bitList.hasNext()) 
        {aBit thebit=bitList.next();
        if (start_num==0)
        {
         EndContWidget.addChild(new binaryPointIcon(scene));
                    JunctionObject junctObj = new  JunctionObject(term,node,thebit,lefttorightlayout,false);
         EndContWidget.addChild(((TreeScene)scene).addNode(junctObj));
         start_num--;   
        }
        else
        {   
            JunctionObject junctObj;
            // Only the first bit the iterator yields carries the type's signed flag. Every later
            // bit is made with false.
            if(start_num==first_num){
                junctObj=new  JunctionObject(term,node,thebit,lefttorightlayout,node.isSigned());
             }
            else{
               junctObj=new  JunctionObject(term,node,thebit,lefttorightlayout,false);
             }
         EndContWidget.addChild(((TreeScene)scene).addNode(junctObj));
        }
       start_num--; }
     
        
       // Left to right puts the labels first and the nodes at the right end of the row. Otherwise
       // the nodes come first, at the left end.
       if(lefttorightlayout){ 
        addChild(HeadContWidget);
        addChild(EndContWidget);}
       else{
          addChild(EndContWidget);
          addChild(HeadContWidget); 
       }
        
    }

  
     
}
