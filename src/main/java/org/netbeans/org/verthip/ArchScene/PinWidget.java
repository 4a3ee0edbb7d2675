/*
 * Shows one terminal of a node in a graph pin scene as a name label next to an arrow icon, and
 * lets the user edit it through an in-place label editor and a right-click popup menu. The
 * constructor builds the label and icon but does not add them as children. Subclasses add them,
 * and the order they use decides which side the arrow sits on. Every menu choice arrives at
 * actionPerformed, which dispatches on the item's action command string and then validates the
 * scene. The widget also listens to its terminal, so the icon switches between a filled and an
 * empty arrow whenever the terminal reports a property change.
 */
package org.netbeans.org.verthip.ArchScene;

import DataStructure.Node.ArchNode.TerminalNode;
import DataStructure.Node.CompNode.CompTerminalNode;
import DataStructure.Node.Node;
import DataStructure.Terminal;
import DataStructure.Type.BasicType;
import DataStructure.Type.Type;

import VisualComponents.TypeEditor.typeEditorDialog;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.action.TextFieldInplaceEditor;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.graph.GraphPinScene;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.org.verthip.compNode.CompConnectScene;
import org.netbeans.org.verthip.compNode.CompScene;
import org.netbeans.org.verthip.util.ChangeNameDialog;
import org.netbeans.org.verthip.util.pinscorrectInterface;
import org.openide.util.Exceptions;
import org.openide.util.Utilities;

import calneTix.treeDialog;

public class PinWidget extends Widget implements ActionListener, PropertyChangeListener {

    protected WidgetAction editorAction;
    
    /**
     * The terminal this widget shows; its name and data type feed the label and the tooltip, and
     * the menu branches edit it.
     */
    protected Terminal pin;
    
    /**
     * Assigned at the end of the constructor and used only for the instanceof checks and pin-node
     * lookups in actionPerformed.
     */
    GraphPinScene scene;
    
    protected JPopupMenu popupMenu = new JPopupMenu();
    
    /**
     * Overwritten by the popup provider with the local point of each right-click.
     */
    protected Point popupMenuPostion = new Point(0,0);
    
    protected LabelWidget label;
    
    protected ImageWidget icon;
    
    /**
     * Created during field initialization so it already exists when the constructor's call to
     * setupPopupMenu attaches it.
     */
    protected WidgetAction popupMenuAction = ActionFactory.createPopupMenuAction(new pinPopupMenuProvider());
    
    /**
     * Resource path for the filled arrow, used while the terminal's type is valid.
     */
    final static String ARROW_PATH = "org/netbeans/org/verthip/ArchScene/arrow.gif";
    
     /** Resource path for image icon representing the empty arrow on pins. */
    final static String EMPTY_PATH = "org/netbeans/org/verthip/ArchScene/emptyarrow.gif";
    
    public PinWidget(GraphPinScene scene, Terminal Pin) {
        super(scene);
        pin=Pin;
        // The terminal now holds a reference to this widget and calls propertyChange on it
        // whenever it fires an event.
        pin.addPropertyChangeListener(this);
        setOpaque(false);

        setLayout (LayoutFactory.createHorizontalFlowLayout ());
        // Horizontal flow with justified alignment and a gap of 1 pixel between the icon and the
        // label that the subclasses add.
        setLayout (LayoutFactory.createHorizontalFlowLayout (LayoutFactory.SerialAlignment.JUSTIFY, 1));

        // The label is only created here; SinkPinWidget and SourcePinWidget add it and the icon as
        // children in their own order.
        label = new LabelWidget(scene,pin.getName());
        
        LabelTextFieldEditor editor = new LabelTextFieldEditor();
        // Editing the label in place goes through LabelTextFieldEditor, so the new text renames
        // the terminal as well as the label.
        editorAction = ActionFactory.createInplaceEditorAction(editor);
        label.getActions().addAction(editorAction);
        
        // The initial arrow follows the same type-validity test that propertyChange repeats later.
        if(pin.isTypeValid()){
            icon = new ImageWidget (scene, Utilities.loadImage (ARROW_PATH));
        }else{
            icon = new ImageWidget (scene, Utilities.loadImage (EMPTY_PATH));
        }
        
        

        setupPopupMenu();

         // The tooltip has the form name + " is type: " + data type; the editor and the menu
         // branches rebuild it in the same format after changes.
         setToolTipText(pin.getName() + " is type: " + pin.getDataType());

         this.scene=scene;
    }
    
    public Terminal getPin() {
        return pin;
    }

    /**
     * Only the reference changes; the label, icon, tooltip and listener registration still reflect
     * the terminal given to the constructor.
     */
    public void setPin(Terminal pin) {
        this.pin = pin;
    }
    
    /**
     * Each item routes to actionPerformed through this widget, with the action command string
     * selecting the branch there.
     */
    protected void setupPopupMenu() {
        JMenuItem menuItem1 = new JMenuItem("Name...");
        menuItem1.addActionListener(this);
        menuItem1.setActionCommand("name");
        popupMenu.add(menuItem1);

        JMenuItem menuItem2 = new JMenuItem("Type...");
        menuItem2.addActionListener(this);
        menuItem2.setActionCommand("type");
        popupMenu.add(menuItem2);
        
        JMenuItem menuItem6 = new JMenuItem("Type Interface...");
        menuItem6.addActionListener(this);
        menuItem6.setActionCommand("genderbender");
        popupMenu.add(menuItem6);
        
        popupMenu.addSeparator();

        JMenuItem menuItem3 = new JMenuItem("up");
        menuItem3.addActionListener(this);
        menuItem3.setActionCommand("up");
        // The up, down and swap I/O items are added disabled, so their branches in actionPerformed
        // cannot be reached from this menu.
        menuItem3.setEnabled(false);
        popupMenu.add(menuItem3);

        JMenuItem menuItem4 = new JMenuItem("down");
        menuItem4.addActionListener(this);
        menuItem4.setActionCommand("down");
        menuItem4.setEnabled(false);
        popupMenu.add(menuItem4);

        JMenuItem menuItem5 = new JMenuItem("swap I/O");
        menuItem5.addActionListener(this);
        menuItem5.setActionCommand("io");
        menuItem5.setEnabled(false);
        popupMenu.add(menuItem5);

        popupMenu.addSeparator();
        
        JMenuItem menuItem7 = new JMenuItem("Delete pin");
        menuItem7.addActionListener(this);
        menuItem7.setActionCommand("removepin");
        popupMenu.add(menuItem7);

        // Attaching the popup action to the widget makes a right-click anywhere on it open this
        // menu.
        getActions().addAction(popupMenuAction);
    }
    
    public void setName(String name) {
        //we need to check for name conflicts!!!
        label.setLabel (name);
        pin.setName(name);
        revalidate ();
    }
    
    public String getName() {
        return pin.getName();
    }
    
    /**
     * Always enabled; getText seeds the field with the current label, and setText writes the
     * result back to both the label and the terminal.
     */
    private class LabelTextFieldEditor implements TextFieldInplaceEditor {

        public boolean isEnabled(Widget widget) {
            return true;
        }

        public String getText(Widget widget) {
            return ((LabelWidget) widget).getLabel ();
        }

        public void setText(Widget widget, String text) {
            ((LabelWidget) widget).setLabel(text);
            pin.setName(text);

            PinWidget.this.setToolTipText(pin.getName() + " is type: " + pin.getDataType());
            // Validating the scene makes the new label text take effect in layout straight away.
            getScene().validate();

            
        }
    
    }
    
    /**
     * Measures the terminal name in the widget's font. The result is relative to the text
     * baseline, so its y is usually negative. A null name falls back to the widget's client area.
     */
    protected Rectangle getNameBounds () {
        if (pin.getName () == null ){
            return super.calculateClientArea ();
        }
        Graphics2D gr = getGraphics ();
        FontMetrics fontMetrics = gr.getFontMetrics (getFont ());
        Rectangle2D stringBounds = fontMetrics.getStringBounds (pin.getName(), gr);
        return stringBounds.getBounds ();
    }
    
     private class pinPopupMenuProvider implements PopupMenuProvider {

        /**
         * Hands out the one shared menu for every request, only recording where it was asked for.
         */
        public JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
            popupMenuPostion = localLocation;
            return popupMenu;
        }

    }

    public void actionPerformed(ActionEvent e) {



        if (e.getActionCommand().equals("name")){ // "Name..." is clicked
            System.out.println("name");
            
            // A throwaway frame owns the modal dialog, so setVisible blocks until the user closes
            // it; the frame is disposed afterwards whichever button was pressed.
            JFrame Frame=new JFrame();
        ChangeNameDialog dialog = new ChangeNameDialog(Frame, true,pin.getName());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        if (dialog.getReturnStatus() == ChangeNameDialog.RET_OK){
            pin.setName(dialog.getNewName());
            // pin.setName already ran, so this call mainly copies the name into the label and
            // revalidates.
            setName(pin.getName());
            setToolTipText(pin.getName() + " is type: " + pin.getDataType());
            getScene().validate();
        }
        Frame.dispose();
        }
        // bring up the type editor window
        else if (e.getActionCommand().equals("type")){ 
            System.out.println("type pin " + pin);
            System.out.println("type parent node " + pin.getParentNode());
            System.out.println("type the project " + (pin.getParentNode() != null ? pin.getParentNode().getTheProject() : null));
            // The list starts empty, so the editor still opens, with no global types offered, when
            // the chain to the project breaks.
            ArrayList<Type> typeList = new ArrayList<Type>();
                        // Falls back to an empty type list when any link from pin to the project's
                        // global types is missing.
                        if ((pin != null) && (pin.getParentNode() != null) && (pin.getParentNode().getTheProject() != null)
                                 && (pin.getParentNode().getTheProject().getGlobalTypes() != null)){
                 typeList=pin.getParentNode().getTheProject().getGlobalTypes();
                        } else {
                            System.err.println("possible error here");
                        }
                
                
                // The current look and feel is saved and Metal is installed only while the modal
                // type editor is built and shown. The original is restored after setVisible
                // returns. Components created before the switch keep their existing UI.
                LookAndFeel current = UIManager.getLookAndFeel();
             try {
                 UIManager.setLookAndFeel(new MetalLookAndFeel());

              } catch (UnsupportedLookAndFeelException ex) {
                  Exceptions.printStackTrace (ex);
              }
            JFrame Frame=new JFrame();
          typeEditorDialog dialog = new typeEditorDialog(Frame, true,typeList,pin);

        dialog.setLocationRelativeTo(null);
         dialog.setVisible(true);
             try {
                 UIManager.setLookAndFeel(current);

              } catch (UnsupportedLookAndFeelException ex) {
                  Exceptions.printStackTrace (ex);
              }
        // The data type changes only when the dialog reports OK; Cancel leaves the terminal
        // untouched apart from whatever the dialog itself did.
        if (dialog.getReturnStatus() == typeEditorDialog.RET_OK){
            pin.setDataType(dialog.getSelected_type());
            setToolTipText(pin.getName() + " is type: " + pin.getDataType());
        }
        Frame.dispose();
        
        }
        
        else if (e.getActionCommand().equals("up")){ 
            // Appends a fixed test terminal to the container junction box's source terminals; the
            // menu item for this command is disabled.
            Terminal temp=new Terminal(null,"added to test","sink");
            temp.setDataType(new BasicType(16,5));
            pin.getContainerJunctionBox().addSourceTerminals(temp);
            

        }else if (e.getActionCommand().equals("down")){ 
            System.out.println("down");

        }else if (e.getActionCommand().equals("io")){ 
            System.out.println("io");
        }else if (e.getActionCommand().equals("genderbender")){ // "Type Interface..." is clicked

            JFrame Frame=new JFrame();
            boolean inside=false;
            // inside is true when the pin belongs to a terminal node of the scene, in either kind
            // of connect scene, and is passed on to treeDialog.
            if((scene instanceof ConnectScene)&&(((ConnectScene)scene).getPinNode(pin) instanceof TerminalNode)){
                inside=true;
            }else if((scene instanceof CompConnectScene)&&(((CompConnectScene)scene).getPinNode(pin) instanceof CompTerminalNode)){
                inside=true;
            }
    treeDialog dialog2 = new treeDialog(Frame, true,pin, inside);
    // Title example: a parent named "cpu" gives "cpu " + getSourceOrSink() + " type interface";
    // without a parent the name part is omitted.
    dialog2.setTitle((pin.getParentNode() != null ? pin.getParentNode().getTheName() + " " : "") + pin.getSourceOrSink() + " type interface");
    dialog2.setSize(800,600);
    dialog2.setLocationRelativeTo(null);
    dialog2.setVisible(true);

    // do the correctpins check
    
     if(scene instanceof CompConnectScene){
            // After the interface dialog closes, the owning node's widget is asked to recheck its
            // pins when it implements pinscorrectInterface.
            Node node=((CompConnectScene)scene).getPinNode(pin);
            Widget widget=((CompConnectScene)scene).findWidget(node);
             if(widget instanceof pinscorrectInterface){
                 ((pinscorrectInterface)widget).PinsCorrect();
                 System.out.println("** comp widget pins correct");
             }
    
        }else if(scene instanceof ConnectScene){
            // Same recheck for the architecture connect scene.
            Node node=((ConnectScene)scene).getPinNode(pin);
            Widget widget=((ConnectScene)scene).findWidget(node);
             if(widget instanceof pinscorrectInterface){
                 ((pinscorrectInterface)widget).PinsCorrect();
             
             }
    
        }

        }// end of type interfaces
        else if (e.getActionCommand().equals("removepin")){ // remove the terminal from its parent node
            
            // A pin of an IO box is removed from that box's terminal list; otherwise a source pin
            // is removed from the source terminals and a sink pin from the sink terminals.
            if(scene.getPinNode(pin) instanceof TerminalNode){
                ((TerminalNode)scene.getPinNode(pin)).getTerminals().remove(pin);
            }else if(scene.getPinNode(pin) instanceof CompTerminalNode){
                ((CompTerminalNode)scene.getPinNode(pin)).getTerminals().remove(pin);
            }else if(pin.isSource()){
                // Pins owned directly by an ordinary node are removed from the list that matches
                // their direction.
                pin.getParentNode().removeSourceTerminals(pin);
            }else{
             pin.getParentNode().removeSinkTerminals(pin);
            }
            //now remove connecting edges and the pin from the scene
            if (getScene() instanceof ConnectScene) {
                        ((ConnectScene) getScene()).removePinWithEdges(pin);
                    } else if (getScene() instanceof CompScene) {
                        ((CompScene) getScene()).removePinWithEdges(pin);
                    }
            

        }
        
        // Runs after every command, including ones that match no branch.
        getScene().validate();
    }

    /**
     * Any property change of the terminal, whatever its name, reloads the icon from the current
     * type validity.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if(pin.isTypeValid()){
            icon.setImage(Utilities.loadImage(ARROW_PATH));
        }else{
            icon.setImage(Utilities.loadImage(EMPTY_PATH));
        }
    }
    
}
