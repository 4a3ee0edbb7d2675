/*
 * Models one connection point of a node: its name, direction, data type, links, enclosing junction
 * box and communication settings, with most setters firing bean change events to registered
 * listeners. Every constructor runs init first so all fields get defaults, then overwrites the
 * ones it was given. Channel length can only be set while the communication method is channel, and
 * reads as -1 otherwise, so the method must be set first.
 */
package DataStructure;

import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Node.CompNode.CompNode;
import DataStructure.Node.Node;
import DataStructure.Type.Type;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;

public class Terminal implements Serializable {
    public final static String SOURCE = "source";
    public final static String SINK = "sink";
    public final static String UNDEFINED = "undefined";

    public final static String WIRE = "wire";
    public final static String REGISTER = "register";
    public final static String CHANNEL = "channel";

    private String name;
    private Node parentNode;       // linking Terminal to Node
    private Data data;
    private String isSourceOrSink; // source or sink?
    private ArrayList<Link> associatedLinks;
    private JunctionBox containerJunctionBox;
    private String theCommunicationMethod;
    private int channelLength;
    private int commBufferSize;
    private PropertyChangeSupport propertySupport;


    public Node getParentNode() {
        return parentNode;
    }

    public void setParentNode(ArchNode parentNode) {
        this.parentNode = parentNode;
    }

    public void setParentNode(CompNode parentNode) {
        this.parentNode = parentNode;
    }

    public void setName(String name) {
        if (!name.equals(this.name)) {
            // The old value is read before the assignment inside the argument list runs, so
            // listeners receive both the old and new names; an unchanged name fires nothing.
            propertySupport.firePropertyChange("Name", this.name, (this.name = name));
        }
    }

    public String getName() {
        return name;
    }


    /**
     * Placeholder terminal that keeps init's defaults apart from name and direction; since "temp"
     * is neither source nor sink, both isSource and isSink return false.
     */
    public Terminal() {
        super();
        init();
        this.name = new String("temp");
        this.isSourceOrSink = new String("temp");
    }

    public Terminal(Node parentNode, String name, String sourceOrsink) {
        super();
        // init must come first, or it would overwrite the assignments below.
        init();
        this.parentNode = parentNode;
        this.name = name;
        this.isSourceOrSink = sourceOrsink;
        // A null parent leaves parentNode null but keeps the junction box that init built from its
        // placeholder ArchNode. Otherwise a source is placed in the parent's input box and
        // anything else in the output box.
        if (parentNode != null) {
            if (isSource())
                this.containerJunctionBox = parentNode.getInputJunctionBox();
            else
                this.containerJunctionBox = parentNode.getOutputJunctionBox();
        }
    }

    /**
     * Same as the three-argument constructor but with the boxes swapped: a source goes to the
     * parent's output box, anything else to its input box; the boolean's value is never read.
     */
    public Terminal(Node parentNode, String name, String sourceOrsink, boolean IO) {
        super();
        init();
        this.parentNode = parentNode;
        this.name = name;
        this.isSourceOrSink = sourceOrsink;
        if (parentNode != null) {
            if (isSource())
                this.containerJunctionBox = parentNode.getOutputJunctionBox();
            else
                this.containerJunctionBox = parentNode.getInputJunctionBox();
        }
    }

    private void init() {
        this.name = new String("init");
        this.parentNode = new ArchNode();
        this.data = new Data();
        this.isSourceOrSink = new String(UNDEFINED);
        this.associatedLinks = new ArrayList<Link>();
        // Built from the placeholder ArchNode set just above, so the order of steps in init
        // matters.
        this.containerJunctionBox = new JunctionBox(getParentNode());
        this.theCommunicationMethod = new String("undefined");
        this.channelLength = 0;
        this.commBufferSize = 0;
        this.propertySupport = new PropertyChangeSupport(this);
    }


    public void setSourceOrSink(String isSourceOrSink) {
        this.isSourceOrSink = isSourceOrSink;
    }

    public String getSourceOrSink() {
        return isSourceOrSink;
    }

    public boolean isSink() {
        // Case-insensitive, so "SINK" also matches; "undefined" or "temp" match neither this nor
        // isSource.
        return isSourceOrSink.equalsIgnoreCase("sink");
    }

    public boolean isSource() {
        return isSourceOrSink.equalsIgnoreCase("source");
    }


    public void setContainerJunctionBox(JunctionBox containerJunctionBox) {
        Object oldVal = this.containerJunctionBox;
        this.containerJunctionBox = containerJunctionBox;
        propertySupport.firePropertyChange("ContainerJunctionBox", oldVal, this.containerJunctionBox);
    }

    public JunctionBox getContainerJunctionBox() {
        return containerJunctionBox;
    }

    public void setTheCommunicationMethod(String theCommunicationMethod) {
        Object oldVal = this.theCommunicationMethod;
        this.theCommunicationMethod = theCommunicationMethod;
        // Switching to channel zeroes the buffer size without a CommBufferSize event; any stored
        // channel length is kept.
        if (theCommunicationMethod.equalsIgnoreCase("channel"))
            this.commBufferSize = 0;
        propertySupport.firePropertyChange("CommunicationMethod", oldVal, this.theCommunicationMethod);

    }

    public String getTheCommunicationMethod() {
        return theCommunicationMethod;
    }

    public void setChannelLength(int channelLength) throws Exception {
        Object oldVal = this.channelLength;
        // Only a channel terminal accepts a length; with method "wire", for example, this throws
        // and the old length stays.
        if (theCommunicationMethod.equalsIgnoreCase("channel")) {
            this.channelLength = channelLength;
            propertySupport.firePropertyChange("ChannelLength", oldVal, this.channelLength);
        } else
            throw new Exception();
    }

    public void setCommBufferSize(int commBufferSize) {
        Object oldVal = this.commBufferSize;
        this.commBufferSize = commBufferSize;
        propertySupport.firePropertyChange("CommBufferSize", oldVal, this.commBufferSize);
    }

    public int getChannelLength() {
        // -1 marks a non-channel terminal; a length stored earlier is hidden here but kept.
        if (theCommunicationMethod.equalsIgnoreCase("channel"))
            return channelLength;
        else
            return -1;
    }

    public int getCommBufferSize() {
        return commBufferSize;
    }


    public void setAssociatedLinks(ArrayList<Link> associatedLinks) {
        Object oldVal = this.associatedLinks;
        this.associatedLinks = associatedLinks;
        propertySupport.firePropertyChange("AssociatedLinks", oldVal, this.associatedLinks);
    }

    public ArrayList<Link> getAssociatedLinks() {
        return associatedLinks;
    }

    public void addToAssociatedLinks(Link theLink) {
        // Adds without a duplicate check or event; Network.associatedNodeWithLink attaches links
        // through this.
        this.associatedLinks.add(theLink);
    }

    public void removeFromAssociatedLinks(Link theLink) {
        this.associatedLinks.remove(theLink);
    }


    public Data getData() {
        return data;
    }

    public Type getDataType() {
        // Returns null when no Data is set, which setData allows.
        if (data == null) return null;
        return data.getType();
    }

    public boolean isTypeValid() {
        return data.isTypeValid();
    }


    public void setData(Data data) {
        Object oldVal = this.data;
        this.data = data;
        propertySupport.firePropertyChange("Data", oldVal, this.data);
    }

    public void setDataType(Type type) {
        // Changes the type on the current Data object in place rather than replacing it; the old
        // type is read first so the event carries both values.
        Object oldVal = this.data.getType();
        this.data.setType(type);
        propertySupport.firePropertyChange("DataType", oldVal, this.data.getType());
    }


    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.removePropertyChangeListener(listener);
    }
}
