/*
 * Builds an editable graph view of the junction box that holds a given terminal, and keeps the
 * box's links as graph edges. The constructor lays out three columns: a source column with the
 * shared constants ZERO and ONE and then each source terminal, an empty buffer, and a sink column.
 * Terminal widgets register their nodes with this scene through addNode, and attachNodeWidget
 * gives each node a widget that carries the connect action. The constructor then redraws each
 * stored link whose two ends match scene nodes. After that, SceneConnectProvider vets new links
 * dragged between nodes, SceneReconnectProvider moves link ends, and the popup menu adds new
 * terminals to both the box and the view.
 */
package calneTix;

import DataStructure.JunctionBox;
import DataStructure.JunctionLink;
import DataStructure.JunctionObject;
import DataStructure.Terminal;
import DataStructure.Type.ComplexType;
import DataStructure.Type.Type;

import VisualComponents.TypeEditor.typeEditorDialog;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.ConnectProvider;
import org.netbeans.api.visual.action.ConnectorState;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.action.ReconnectProvider;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.anchor.AnchorFactory;
import org.netbeans.api.visual.anchor.AnchorShape;
import org.netbeans.api.visual.anchor.PointShape;
import org.netbeans.api.visual.graph.GraphScene;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.ConnectionWidget;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.util.ChangeNameDialog;
import org.openide.util.Exceptions;

public class TreeScene extends GraphScene<JunctionObject, JunctionLink> implements ActionListener {

    /**
     * Always this same scene, set early in the constructor. attachNodeWidget, makeConnection and
     * the inner providers reach the graph through it.
     */
    TreeScene scene;
    /**
     * The three columns that layer lays out left to right: source-side terminal widgets, an empty
     * spacer at least 300 by 200, and sink-side terminal widgets.
     */
    protected Widget sourceSideWidget = new Widget(this);
    protected Widget sinkSideWidget = new Widget(this);
    protected Widget bufferWidget = new Widget(this);
    /**
     * layer holds the three columns. connectionLayer holds every edge widget and is also where the
     * connect action draws its drag line.
     */
    private LayerWidget layer = new LayerWidget(this);
    private LayerWidget connectionLayer = new LayerWidget(this);
    
    /**
     * One action shared by every node widget. It is assigned in the constructor before the first
     * node is added.
     */
    private WidgetAction connectAction;
    /**
     * Added to each edge widget in attachEdgeWidget, so either end of a link can be dragged onto
     * another node.
     */
    private WidgetAction reconnectAction = ActionFactory.createReconnectAction(new SceneReconnectProvider());
    protected JunctionBox junctionBox;
    /**
     * The terminal the scene was opened for. Only its containing junction box is read and changed.
     */
    protected Terminal term;
    
    /**
     * The popup action hands out this one menu wherever it is opened; setupPopupMenu fills in its
     * items.
     */
    private WidgetAction popupMenuAction = ActionFactory.createPopupMenuAction(new nodePopupMenuProvider());
    private JPopupMenu popupMenu = new JPopupMenu();
    
    /**
     * Static, so every TreeScene shares these two constant objects. Each scene adds them as its
     * first two source-column nodes.
     */
    static final JunctionObject ZERO = new JunctionObject(true);
    static final JunctionObject ONE = new JunctionObject(false);
    boolean isInside=false;

    public TreeScene(Terminal terminal, boolean isInside) {
        // Must exist before addNode is first called below, because attachNodeWidget adds it to
        // every node widget.
        this.connectAction = ActionFactory.createConnectAction(connectionLayer, new SceneConnectProvider());
        this.term = terminal;
        this.isInside=isInside;
       
        // Must be set before any node is added, since attachNodeWidget builds its widgets for the
        // scene held in this field.
        scene = this;
        // The terminal must already belong to a junction box, because every later step reads that
        // box.
        junctionBox = term.getContainerJunctionBox();
        System.err.println("containerJB "+ junctionBox);
        System.err.println("juction box sink   "+ junctionBox.getSinkTerminals());
        System.err.println("juction box source "+ junctionBox.getSourceTerminals());
        
        this.bufferWidget.setMinimumSize(new Dimension(300, 200));
        layer.setLayout(LayoutFactory.createHorizontalFlowLayout());
        sourceSideWidget.setLayout(LayoutFactory.createVerticalFlowLayout());
        sinkSideWidget.setLayout(LayoutFactory.createVerticalFlowLayout());
       
        layer.addChild(sourceSideWidget);
        layer.addChild(bufferWidget);
        layer.addChild(sinkSideWidget);
        // connectionLayer is added after layer, so edges paint over the node columns.
        addChild(layer);
        addChild(connectionLayer);
        
        // addNode has attachNodeWidget make the node's widget and returns it. Placing the widget
        // in a column is left to the caller.
        sourceSideWidget.addChild(addNode(ZERO));
        sourceSideWidget.addChild(addNode(ONE));

       
        // Terminals whose type is not valid are logged and left out. A ComplexType gets a
        // treeWidget. Any other type gets a binaryWidget laid out left to right, and that widget's
        // constructor casts the type to BasicType.
        for (Iterator<Terminal> SourceTerminals = junctionBox.getSourceTerminals().iterator(); SourceTerminals.hasNext();) {
            Terminal aTerminal = SourceTerminals.next();
            
            if (!aTerminal.isTypeValid()) {
                System.out.println("terminal data type undefined so skip it "+aTerminal);
                continue;
            }
            if(aTerminal.getDataType() instanceof ComplexType  ){
                sourceSideWidget.addChild(new treeWidget(this, aTerminal,true));
            }else{
                 binaryWidget mybinWidget = new binaryWidget(this, aTerminal, true);
                sourceSideWidget.addChild(mybinWidget);
                mybinWidget.getScene().validate();
            }
        }
       
        // Works like the source loop, but builds right-to-left widgets in the sink column and
        // skips invalid terminals without a message.
        for (Iterator<Terminal> SinkTerminals = junctionBox.getSinkTerminals().iterator(); SinkTerminals.hasNext();) {
             Terminal aTerminal = SinkTerminals.next();
            
            if (!aTerminal.isTypeValid()) {
                continue;
            }
            if(aTerminal.getDataType() instanceof ComplexType  ){
                  sinkSideWidget.addChild(new treeWidget(this, aTerminal,false));
            }else{
                binaryWidget mybinWidget = new binaryWidget(this, aTerminal,false);
                sinkSideWidget.addChild(mybinWidget);
                mybinWidget.getScene().validate();
            }
        }
       
        // Stored links are matched to scene nodes by equivalence, not identity. Within one pass
        // over the nodes, an edge is drawn as soon as both ends have been found, and both matches
        // are then cleared. A further equivalent pair later in the same scan therefore draws
        // another edge. A link with an end that matches no node is not drawn.
        for (Iterator<JunctionLink> links = junctionBox.getJunctionLinks().iterator(); links.hasNext();) {
            JunctionLink aLink = links.next();
            JunctionObject our_source = null, our_sink = null;
            for (Iterator<JunctionObject> objects = scene.getNodes().iterator(); objects.hasNext();) {
                JunctionObject node = objects.next();
                if (aLink.getSource().isEquliventObjects(node))
                    our_source = node;
                if (aLink.getSink().isEquliventObjects(node))
                    our_sink = node;
                if ((our_source != null) && (our_sink != null)) { 
                    // makeConnection builds a new JunctionLink from the scene's own node objects,
                    // so the scene's edges are not the link objects stored in the box.
                    this.makeConnection(scene.findWidget(our_source), scene.findWidget(our_sink));
                    
                    our_source = null;
                    our_sink = null;
                }
            }
        }
        
        
        this.setupPopupMenu();
    }
    
    /**
     * Creates a link between the nodes behind two node widgets. addEdge has attachEdgeWidget make
     * the connection widget, and the two set calls trigger attachEdgeSourceAnchor and
     * attachEdgeTargetAnchor to pin its ends. The widget is then added to connectionLayer, without
     * which it would not be shown. Used both while the scene is built and when a drag is accepted.
     */
    protected void makeConnection(Widget sourceWidget, Widget targetWidget) {
        JunctionLink edge = new JunctionLink((JunctionObject)this.scene.findObject(sourceWidget),
                (JunctionObject)this.scene.findObject(targetWidget));
        
            ConnectionWidget  connection = (ConnectionWidget)this.scene.addEdge(edge);
            this.scene.setEdgeSource(edge, edge.getSource());
            this.scene.setEdgeTarget(edge, edge.getSink());
        
        this.connectionLayer.addChild(connection);
    }
    /**
     * Returns a new list of the scene's current edges, so changing the list does not change the
     * scene. The links in it carry any ends moved by reconnect.
     */
    public ArrayList<JunctionLink> getJunctionLinkList() {
        return new ArrayList<JunctionLink>(scene.getEdges());
    }

    public WidgetAction getConnectAction() {
        return connectAction;
    }

    /**
     * Vets link drags. Every accepted case requires the target node to have no incoming edge
     * (findNodeEdges asked for input edges only), so no accepted drag gives a node a second
     * incoming link.
     */
    public class SceneConnectProvider implements ConnectProvider {
        
        /**
         * A drag may start only from a node whose layout is left to right, and only from a
         * ConstantWidget, IndentWidget or bitWidget.
         */
        public boolean isSourceWidget(Widget sourceWidget) {
            if(!((JunctionObject)scene.findObject(sourceWidget)).isLefttorightlayout())
                    return false;
            
            if (sourceWidget instanceof IndentWidget ) 
                    return true;
                
            if (sourceWidget instanceof ConstantWidget ) 
                    return true;
                
            if (sourceWidget instanceof bitWidget) 
                    return true;
            
            return false;
        }
        
        /**
         * Every pairing that is not accepted returns REJECT_AND_STOP, so widgets lower under the
         * pointer are not tried.
         */
        public ConnectorState isTargetWidget(Widget sourceWidget, Widget targetWidget) {
            // A constant may drive a single bit, through its bitIcon inside a bitWidget, or a
            // whole IndentWidget value. No width check is made.
            if (sourceWidget instanceof ConstantWidget) {
                if (targetWidget instanceof bitIcon) {
                    bitIcon IconTargetWidget = (bitIcon)targetWidget;
                    bitWidget targetParent = IconTargetWidget.getParentWidget() instanceof bitWidget ? (bitWidget)IconTargetWidget.getParentWidget() : null;
                    if(scene.findNodeEdges(targetParent.junction, false, true).isEmpty())
                        return ConnectorState.ACCEPT;
                    else
                        return ConnectorState.REJECT_AND_STOP;     
                } else if (targetWidget instanceof IndentWidget) {
                    IndentWidget indentTarget = (IndentWidget)targetWidget;
                    if(scene.findNodeEdges(indentTarget.junction, false, true).isEmpty())
                        return ConnectorState.ACCEPT;
                    else
                        return ConnectorState.REJECT_AND_STOP;     
                } else
                    return ConnectorState.REJECT_AND_STOP;
            } 
            else if (targetWidget instanceof bitIcon ) {
                 // Bit to bit is refused when both bitWidgets share a parent widget, when the
                 // target bit already has a driver, or when both bits belong to the same terminal.
                 if (sourceWidget instanceof bitWidget) {
                    bitWidget source = (bitWidget) sourceWidget;
                    bitIcon IconTargetWidget = (bitIcon) targetWidget;
                    bitWidget targetParent = IconTargetWidget.getParentWidget() instanceof bitWidget ? (bitWidget)IconTargetWidget.getParentWidget() : null;
                    
                    if (targetParent.getParentWidget().equals(source.getParentWidget()))
                        return ConnectorState.REJECT_AND_STOP;
                    
                    if(!scene.findNodeEdges(targetParent.junction, false, true).isEmpty())
                        return ConnectorState.REJECT_AND_STOP;
                    
                    //prevent same terminal loop
                    if(source.getTerminal().equals(targetParent.getTerminal()))
                        return ConnectorState.REJECT_AND_STOP;
                    
                    return ConnectorState.ACCEPT;
                 }
            }
            
           else if (targetWidget instanceof IndentWidget ) {
                 if (sourceWidget instanceof IndentWidget) {
                  
                    IndentWidget indentTarget = (IndentWidget )targetWidget;
                    IndentWidget indentSource = (IndentWidget )sourceWidget;
                    // Whole value to whole value requires equal widths; for example, an 8-wide
                    // source cannot drive a 4-wide target.
                    if(indentTarget.getType().getWidth() != indentSource.getType().getWidth())
                        return ConnectorState.REJECT_AND_STOP;     
                    if(scene.findNodeEdges(indentTarget.junction, false, true).isEmpty())
                        return ConnectorState.ACCEPT;
                    else
                        return ConnectorState.REJECT_AND_STOP;     
                    
                 }
            }
           // Reached by any other pairing, such as a bitWidget dropped on an IndentWidget, or an
           // IndentWidget dropped on a bitIcon.
           return ConnectorState.REJECT_AND_STOP;
        }
        
        /**
         * No custom resolver is used, so the connect action finds the target under the pointer
         * itself and resolveTargetWidget is never consulted.
         */
        public boolean hasCustomTargetWidgetResolver(Scene scene) {
            return false;
        }
        
        public Widget resolveTargetWidget(Scene scene, Point arg1) {
            return null;
        }
        
        /**
         * The connect action calls this only after isTargetWidget has accepted the pair.
         */
        public void createConnection(Widget sourceWidget, Widget targetWidget) {
            scene.makeConnection(sourceWidget, targetWidget);
        }
        
    }
    
    
   
    /**
     * Both items send their action command to this scene's actionPerformed. The popup action is
     * attached to the scene itself.
     */
    private void setupPopupMenu(){
        JMenuItem item = new JMenuItem("add interal output terminal...");
        item.addActionListener(this); 
        item.setActionCommand("newsource");

         JMenuItem item2 = new JMenuItem("add interal input terminal...");
        item2.addActionListener(this); 
        item2.setActionCommand("newsink");
        
        
        
        this.popupMenu.add(item);
        this.popupMenu.add(item2);
        getActions().addAction(this.popupMenuAction);
    }
    
     /**
      * Returns the same menu for any widget and any location.
      */
     private class nodePopupMenuProvider implements PopupMenuProvider {
        
        public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
         return TreeScene.this.popupMenu;
        }
        
    }

    
     /**
      * newsource adds a terminal to the source column and newsink adds one to the sink column. Any
      * other command only re-lays out the scene.
      */
     public void actionPerformed(ActionEvent e) {    
      
      if (e.getActionCommand().equals("newsource")){
        addTerminal("source");
      }
       else if (e.getActionCommand().equals("newsink")){
          addTerminal("sink");
      }
      this.getScene().validate();
    }
     
    /**
     * Asks for a name, then for a type, and adds the new terminal to the junction box and to the
     * matching column. Returns the new terminal, or null when either dialog is not closed with OK;
     * in that case nothing is changed.
     */
    private Terminal addTerminal(String SourceOrSink){
         Terminal term = null;
        // A throwaway frame owns the modal dialog. setVisible blocks until the dialog closes, so
        // the return status can be read right after.
        JFrame Frame = new JFrame();  
        ChangeNameDialog dialog = new ChangeNameDialog(Frame,true,"");
        dialog.setLocationRelativeTo(null);
        dialog.setDoneButtonName("Set terminal name");
        dialog.setCancelButtonName("Cancel terminal creation");
        dialog.setTitle("Create new terminal");
        dialog.validate();
        dialog.setVisible(true);
        Frame.dispose();
        
        if(dialog.getReturnStatus()==ChangeNameDialog.RET_OK)
        {  
            String name=dialog.getNewName();
            ArrayList<Type> typeList = new ArrayList<Type>();
            
            // When the project has no global types, the type dialog gets an empty list.
            if (this.junctionBox.getTheProject().getGlobalTypes()!=null){
                typeList =  this.junctionBox.getTheProject().getGlobalTypes();
            }
            
           
           // The current look and feel is kept so it can be restored after the type dialog, which
           // is created under Metal. A failed switch only prints its stack trace.
           LookAndFeel current =   UIManager.getLookAndFeel();
           try {
               UIManager.setLookAndFeel(new MetalLookAndFeel());
           } catch (UnsupportedLookAndFeelException ex) {
               Exceptions.printStackTrace(ex);
           }
            JFrame typeFrame = new JFrame(); 
            typeEditorDialog typedialog = new typeEditorDialog(typeFrame,true,typeList,null);
            typedialog.setLocationRelativeTo(null);
            typedialog.setVisible(true);
            typeFrame.dispose();
          
         try {
               UIManager.setLookAndFeel(current);
           } catch (UnsupportedLookAndFeelException ex) {
               Exceptions.printStackTrace(ex);
           }
            
            
            if(typedialog.getReturnStatus()==typeEditorDialog.RET_OK)
            {
                Type  thetype=typedialog.getSelected_type(); 
                
                // The role given here is overwritten right away. The stored role is always the
                // opposite of the column the terminal is shown in, so the junction box is set to
                // the scene's box it is added to.
                term = new Terminal(this.junctionBox.getNode(),name,SourceOrSink);
                term.setDataType(thetype);
                term.setContainerJunctionBox(junctionBox);
               
                // The newsink command lands here: the terminal joins the box's sink list and is
                // drawn right to left in the sink column. The other branch mirrors this for the
                // source side.
                if(SourceOrSink.equals("sink")){
                   term.setSourceOrSink("source");
                   junctionBox.addSinkTerminals(term);
                     // As in the constructor, a ComplexType gets a treeWidget and any other type
                     // gets a binaryWidget, which needs a BasicType and registers its nodes with
                     // this scene. A new terminal starts with no links.
                     if(term.getDataType() instanceof ComplexType){
                        this.sinkSideWidget.addChild(new treeWidget(this, term,false));
                    }
                    else{
                        this.sinkSideWidget.addChild(new binaryWidget(this, term,false));
                    }
                }
                else {
                  term.setSourceOrSink("sink");
                  junctionBox.addSourceTerminals(term);
                  if(term.getDataType() instanceof ComplexType){
                       this.sourceSideWidget.addChild(new treeWidget(this, term,true));
                    }
                    else{
                        this.sourceSideWidget.addChild(new binaryWidget(this, term , true));
                    }
                  
                }
           
                // Lays out the new widget. actionPerformed validates once more afterwards.
                scene.validate();
              
            }
        }   
        return term;
    }
   
    /**
     * GraphScene.addNode calls this to make a node's widget. A constant object gets a
     * ConstantWidget, an object with a bit gets a bitWidget, and any other object gets an
     * IndentWidget. Each widget gets the connect action, but none is placed in a layer here; the
     * code that called addNode does that.
     */
    protected Widget attachNodeWidget(JunctionObject junctObj) {
        Widget JunctionWidget;
        if(junctObj.isConstant()){
             JunctionWidget = new ConstantWidget(scene,junctObj);
             JunctionWidget.getActions().addAction(this.connectAction);
            return JunctionWidget;
        }
        
        
        if (junctObj.hasBit()) {
            JunctionWidget = new bitWidget(scene,junctObj);
            JunctionWidget.getActions().addAction(this.connectAction);
        } else {
            JunctionWidget = new IndentWidget(scene,junctObj);
            JunctionWidget.getActions().addAction(this.connectAction);
        }
        return JunctionWidget;
    }
    
   
     
    /**
     * addEdge calls this. The widget gets a filled triangle at its target end, big filled squares
     * at its end points, and hover, select and reconnect actions. makeConnection then adds it to
     * connectionLayer.
     */
    protected Widget attachEdgeWidget(JunctionLink edge) {
          ConnectionWidget connection = new ConnectionWidget(this);
          connection.setTargetAnchorShape(AnchorShape.TRIANGLE_FILLED);
          connection.setEndPointShape(PointShape.SQUARE_FILLED_BIG);
          connection.getActions().addAction(createObjectHoverAction());
          connection.getActions().addAction(createSelectAction());
         connection.getActions().addAction(this.reconnectAction);
          return connection;
        
    }
    
    /**
     * GraphScene calls this when an edge's source is set, both in makeConnection and in reconnect.
     * The end is pinned to the new node's widget with a horizontal directional anchor, so the line
     * leaves from the widget's left or right side. The old node is not used.
     */
    protected void attachEdgeSourceAnchor(JunctionLink edge, JunctionObject oldJunctObj, JunctionObject JunctObj) {
        ConnectionWidget connection = (ConnectionWidget)this.scene.findWidget(edge);
        
            connection.setSourceAnchor(AnchorFactory.createDirectionalAnchor(this.scene.findWidget(JunctObj), 
                AnchorFactory.DirectionalAnchorKind.HORIZONTAL));
       
    }
    
    /**
     * Does the same for the target end, again pinning it with a horizontal directional anchor on
     * the new node's widget.
     */
    protected void attachEdgeTargetAnchor(JunctionLink edge, JunctionObject oldJunctObj, JunctionObject JunctObj) {
        ConnectionWidget connection = (ConnectionWidget)this.scene.findWidget(edge);
       
       
        connection.setTargetAnchor(AnchorFactory.createDirectionalAnchor(this.scene.findWidget(JunctObj), 
                AnchorFactory.DirectionalAnchorKind.HORIZONTAL));
    }
    
    /**
     * The action asks isSourceReconnectable or isTargetReconnectable first, and these record the
     * dragged edge and its current end in the fields below. Each later call reads the edge again
     * from the connection widget.
     */
    private class SceneReconnectProvider implements ReconnectProvider {
        JunctionLink edge;
        JunctionObject originalNode;
        JunctionObject replacementNode;
        
        public boolean isSourceReconnectable(ConnectionWidget connectionWidget) {
            Object object = findObject(connectionWidget);
            this.edge = isEdge(object) ? (JunctionLink) object : null;
            // An end is reconnectable only when the widget belongs to an edge and that end is set.
            this.originalNode = this.edge != null ? scene.getEdgeSource(this.edge) : null;
            return this.originalNode != null;
        }
        
        public boolean isTargetReconnectable(ConnectionWidget connectionWidget) {
            Object object = findObject(connectionWidget);
            this.edge = isEdge(object) ? (JunctionLink) object : null;
            this.originalNode = this.edge != null ? scene.getEdgeTarget(this.edge) : null;
            return this.originalNode != null;
        }
        
        /**
         * No work is needed before or after a drag; all changes happen in reconnect.
         */
        public void reconnectingStarted(ConnectionWidget connectionWidget, boolean reconnectingSource) {
        }
        
        public void reconnectingFinished(ConnectionWidget connectionWidget, boolean reconnectingSource) {
        }
        
        /**
         * Replacement is rejected only when moving the target end onto a node with the same layout
         * direction as the edge source, or onto a node that already has an incoming link. Moving
         * the source end accepts any node. A widget that is no scene object gives REJECT, so
         * widgets beneath are still tried.
         */
        public ConnectorState isReplacementWidget(ConnectionWidget connectionWidget, Widget replacementWidget, boolean reconnectingSource) {
            Object object = findObject(replacementWidget);
            this.replacementNode = scene.isNode(object) ? (JunctionObject) object : null;   
            Object obj = findObject(connectionWidget);
            this.edge =  isEdge(obj) ? (JunctionLink) obj : null;   
            // The layout of the edge's current source decides the outcome. For a link from a
            // left-to-right source node, moving its target onto another left-to-right node is
            // refused. Moving it onto a right-to-left node that has no incoming link is accepted.
            boolean left2right =this.edge.getSource().isLefttorightlayout();
            if (this.replacementNode != null)
                if ((!reconnectingSource) || (left2right != this.replacementNode.isLefttorightlayout()))
                    if ((left2right == this.replacementNode.isLefttorightlayout())
                            || (!reconnectingSource && !scene.findNodeEdges(this.replacementNode, false, true).isEmpty()))
                        this.replacementNode = null;
                        
            return this.replacementNode != null ? ConnectorState.ACCEPT : object != null ? ConnectorState.REJECT_AND_STOP : 
                ConnectorState.REJECT;
        }
        
        /**
         * No custom resolver is used, so the action itself finds the widget under the pointer.
         */
        public boolean hasCustomReplacementWidgetResolver(Scene scene) {
            return false;
        }
        
        public Widget resolveReplacementWidget(Scene scene, Point locationPoint) {
            return null;
        }
        
        public void reconnect(ConnectionWidget connectionWidget, Widget replacementWidget, boolean reconnectingSource) {
            Object object = findObject(replacementWidget);
            this.replacementNode = scene.isNode(object) ? (JunctionObject) object : null; 
            // The action also calls this after a drop on no accepted node; the link then stays.
            if (this.replacementNode == null)
                return;
            
            Object obj = findObject(connectionWidget);
            this.edge =  isEdge(obj) ? (JunctionLink) obj : null; 
            JunctionObject oldSource= edge.getSource();
            JunctionObject oldSink = edge.getSink();
            
            // Both the scene's mapping and the link's own field change. The scene call re-anchors
            // the drawn end through attachEdgeSourceAnchor or attachEdgeTargetAnchor. The field
            // keeps the links returned by getJunctionLinkList in step with what is drawn.
            if (reconnectingSource) {
                scene.setEdgeSource(this.edge, this.replacementNode);
                this.edge.setSource(this.replacementNode);
            } else {
                scene.setEdgeTarget(this.edge, this.replacementNode);
                this.edge.setSink(this.replacementNode);
            }
        }
       
    }
    
    
     
}
