package DataStructure.Type;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * Base of the type tree: a leaf by default, with a name, a communication kind, a buffer size and
 * operators. Name, communication, buffer size, root and parent changes go to
 * PropertyChangeListeners; ChangeListeners are fired separately through fireChange.
 */
public class Type implements Serializable,MyModelInterface{

    public static String REGISTER= "Register";
    public static String WIRE= "Wire";
    public static String CHANNEL= "Channel";


    private String comm_type;
    private int buffer_size=1;

    /*The name of this type.*/
    private String name;
    /*ArrayList of TypeOperators.*/
    private ArrayList<TypeOperator> theTypeOperators;
    /*holds the active state*/
    private boolean activated=false;
    /*A holder for all the listeners.*/
    protected PropertyChangeSupport propertyChanges ;

    /**
     *  Only one ChangeEvent is needed per model instance since the
     *  event's only state is the source property.  The source of events
     *  generated here is always "this".
     */
    protected transient ChangeEvent changeEvent = null;

    /**
     * Stores the ChangeListeners of the model
     */
    protected EventListenerList listenerList = new EventListenerList();

    protected boolean root = false;
    protected Type parent = null;

    /*constructor*/
    public Type(){
        // A new type starts as "undefined", REGISTER, with no operators and no parent.
        this.name="undefined";
        this.comm_type=REGISTER;
        this.theTypeOperators= new ArrayList <TypeOperator>();
        this.propertyChanges =new PropertyChangeSupport(this);
    }

    public void setTheActualType(String name){
        // The old name is copied so listeners get a distinct old value; setting a null name throws
        // here.
        Object old_name = new String(this.name);
        this.name=new String(name);
        propertyChanges.firePropertyChange("Name", old_name, this.name);
    }

    public void setTypeOperators(ArrayList<TypeOperator> theTypeOperators){
        this.theTypeOperators=theTypeOperators;
    }
	
	 public ArrayList<TypeOperator> getTypeOperators(){
		return this.theTypeOperators;
	 }

    public String getTheActualType(){
        return this.name;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener){
        this.propertyChanges.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener){
        this.propertyChanges.removePropertyChangeListener(listener);
    }

    public boolean isOperator(String operatorString){
        Iterator <TypeOperator> it=theTypeOperators.iterator();
        while(it.hasNext()){
            TypeOperator typeOperator= it.next();
            String operatorString2=typeOperator.getTheActualOperator();
            // The == test lets a null operator string match an operator whose text is null;
            // otherwise equals decides.
            if(operatorString==operatorString2
               || (operatorString!=null && operatorString.equals(operatorString2)))
                return true;
        }
        return false;
    }

    public void setCommunication(String com){
        // Throws if the current communication type is null; the new value may be null.
        Object old_com = new String(this.comm_type);
        this.comm_type=com;
        propertyChanges.firePropertyChange("Communication Type", old_com , this.comm_type);
    }

    public String getCommunication(){
        return this.comm_type;
    }

    public int getCommBufferSize(){
        return this.buffer_size;
    }

    public void setCommBufferSize(int buff){
        int temp_size= this.buffer_size;
        this.buffer_size=buff;
        // PropertyChangeSupport sends no event when old and new sizes are equal, for example 1 to
        // 1.
        this.propertyChanges.firePropertyChange("Buffer Size", temp_size , this.buffer_size);
    }

    /* implementation for compatibility with complex Type*/

    public void setRoot(boolean root){
        boolean old_root = this.root;
        this.root=root;
        propertyChanges.firePropertyChange("is Root set", old_root, this.root);
    }

    /**
     * Walks up through parents to the first node marked root, and returns null when the chain ends
     * without one. A node marked root must be a ComplexType or the cast fails.
     */
    public ComplexType getRoot(){
        if(isRoot())
            return (ComplexType)this;
        Type tocheck=this.getParent();
        if(tocheck==null)
            return null;

        while(!tocheck.isRoot()){
            tocheck=tocheck.getParent();
            if(tocheck==null)
                return null;
        }
        return (ComplexType)tocheck;
    }

    public boolean isRoot(){
        return this.root;
    }

    public void setParent(Type parent){
        Object old_parent = this.parent;
        this.parent=parent;
        propertyChanges.firePropertyChange("Parent", old_parent, this.parent);
    }

    /**
     * The stored parent must be a ComplexType, or this cast throws.
     */
    public ComplexType getParent(){
        return (ComplexType)this.parent;
    }

    public boolean isLeaf(){
        return true;
    }

    public int getNumChildren(){
        return 0;
    }

    public int getNumLeaf(){
        return 0;
    }

    public int getNumleaf(int leaf){
        return leaf;
    }

    /**
     * A node with no parent has depth 1; each level below adds one, so a child of a parentless
     * node is at depth 2.
     */
    public int getDepth(){
        if(this.getParent()==null)
            return 1;
        else
            return (this.getParent().getDepth() +1 );
    }

    /**
     * Prints the depth number, then one tab per level, then the name.
     */
    public void printName(int depth){
        System.out.print(depth);
        for(int i=0;i<depth;i++)
            System.out.print("\t");
        System.out.println(this.getTheActualType());
    }

    protected int getDepth(int depth,int max){

        if(isLeaf()){
            return depth;
        }
        return depth;

    }

    public ArrayList<Type> getChildern(){
        return null;
    }

    /**
     * A type without children has width 0, and a sum over leaves of this base class stays 0.
     */
    public int getWidth(){
        if(this.getChildern()==null)
            return 0;
        Iterator<Type> it=this.getChildern().iterator();
        int count=0;
        while(it.hasNext()){
            Type element=it.next();
            count+=element.getWidth();
        }

        return count;
    }

    public void listAll(){
        this.printName(0);
    }
	

    /*from Type Model Interface class*/

    public void addChangeListener(ChangeListener l)
    {
        listenerList.add(ChangeListener.class, l);
    }

    /**
     * Removes a ChangeListener from this model.
     *
     * @param l  the ChangeListener to remove
     *
     * @see EventListenerList
     */
    public void removeChangeListener(ChangeListener l)
    {
        listenerList.remove(ChangeListener.class, l);
    }

    /**
     * Returns an array of all the change listeners
     * registered on this <code>Type</code>.
     *
     * @return   all of this model's <code>ChangeListener</code>s
     *          or an empty
     *          array if no change listeners are currently registered
     *
     * @see #addChangeListener
     * @see #removeChangeListener
     *
     *
     */
    public ChangeListener[] getChangeListeners()
    {
        return listenerList.getListeners(ChangeListener.class);
    }

    /**
     * Runs each <code>ChangeListener</code>'s
     * <code>stateChanged</code> method.
     *
     * @see EventListenerList
     */
    protected void fireChange()
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ChangeListener.class) {
                // Lazily create the event:
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
            }
        }
    }

    public String toString(){
        return this.name;
    }

}
