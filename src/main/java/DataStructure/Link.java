/*
 * A directed connection from a source Terminal to a sink Terminal that carries a Type and keeps a
 * status computed from them. Every constructor and setter ends with updateLinkStatus. The link
 * registers itself as a property change listener on each non-null terminal it is given and on any
 * type passed to setDataType, so a change fired there recomputes the status. storeState and
 * restoreState let the Swing undo framework capture and put back the type, both terminals and the
 * status.
 */
package DataStructure;

import DataStructure.Type.Type;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Hashtable;

import javax.swing.undo.StateEditable;

public class Link implements Serializable, PropertyChangeListener, StateEditable {

    public enum LinkStatus {

        ok, noDataType, notConnected, sourceSinkMismatch;
    }
    private Type theDataType;
    private Terminal theSourceTerminal;
    private Terminal theSinkTerminal;
    private LinkStatus theLinkStatus;
    private String LinkName;
    /**
     * The link itself listens to its terminals and its type, so a change there updates its status.
     */
    private PropertyChangeListener sourceTerminalListener = this;
    private PropertyChangeListener sinkTerminalListener = this;
    private PropertyChangeListener dataTypeListener = this;

    /**
     * @return the LinkName
     */
    public String getLinkName() {
        return LinkName;
    }

    /**
     * @param LinkName the LinkName to set
     */
    public void setLinkName(String LinkName) {
        this.LinkName = LinkName;
    }

    public void restoreState(Hashtable<?, ?> state) {
        // Each value was saved wrapped in a one-element Object array, so it is unwrapped with [0].
        // LinkName is not part of the saved state and keeps its current value.
        this.theDataType = (Type)((Object[]) state.get("theDataType"))[0];
        this.theSourceTerminal = (Terminal)((Object[]) state.get("theSourceTerminal"))[0];
        this.theSinkTerminal = (Terminal)((Object[]) state.get("theSinkTerminal"))[0];
        this.theLinkStatus = (LinkStatus)((Object[]) state.get("theLinkStatus"))[0];
    }

    public void storeState(Hashtable<Object, Object> state) {
        // Wrapping each value in an array lets a null field be stored, since Hashtable rejects
        // null values.
        state.put("theDataType", new Object[]{theDataType});
        state.put("theSourceTerminal", new Object[]{theSourceTerminal});
        state.put("theSinkTerminal", new Object[]{theSinkTerminal});
        state.put("theLinkStatus", new Object[]{theLinkStatus});
    }

    public Link() {
        super();
        theDataType = null;
        theSourceTerminal = null;
        theSinkTerminal = null;
        updateLinkStatus();

    }

    public Link(String linkName, Terminal source, Terminal sink) {
        super();
        this.LinkName = linkName;
        // The type is taken from the source before setSourceTerminal runs, so that setter's null
        // check leaves it alone. A null source throws here.
        theDataType = source.getDataType();
        setSourceTerminal(source);
        setSinkTerminal(sink);
        updateLinkStatus();
    }

    public Link(String linkName) {
        super();
        this.LinkName = linkName;
        theDataType = null;
        theSourceTerminal = null;
        theSinkTerminal = null;
        updateLinkStatus();
    }

    public void setSourceTerminal(Terminal sourceTerminal) {
        theSourceTerminal = sourceTerminal;
        //Set the Type of the link the same as the datatype of the source to
        //leave the possibility for directly linking terminals
        if (theDataType == null && sourceTerminal != null) {
            theDataType = sourceTerminal.getDataType();
        }
        // A null terminal just disconnects that end, and no listener is registered.
        if (theSourceTerminal != null) {
            theSourceTerminal.addPropertyChangeListener(sourceTerminalListener);
        }
        updateLinkStatus();
    }

    public void setSinkTerminal(Terminal sinkTerminal) {
        theSinkTerminal = sinkTerminal;
        if (theSinkTerminal != null) {
            theSinkTerminal.addPropertyChangeListener(sinkTerminalListener);
        }
        updateLinkStatus();
    }

    public void setDataType(Type dataType) {
        theDataType = dataType;
        // dataType must not be null, because the listener is added to it directly.
        theDataType.addPropertyChangeListener(dataTypeListener);
        updateLinkStatus();
    }

    public Terminal getSourceTerminal() {
        return theSourceTerminal;
    }

    public Terminal getSinkTerminal() {
        return theSinkTerminal;
    }

    public LinkStatus getLinkStatus() {
        return theLinkStatus;
    }

    public Type getDataType() {
        return theDataType;
    }

    public void propertyChange(PropertyChangeEvent e) {
        updateLinkStatus();
    }

    /**
     * Checks run in a fixed order: a missing terminal outranks everything, then the two terminals'
     * types are compared by reference, and only then is the link's own type tested. For example,
     * if both terminals return the same Type object but theDataType is null, the status is
     * noDataType. The link's own type is never compared with the terminals' types.
     */
    private void updateLinkStatus() {
        if (theSinkTerminal == null || theSourceTerminal == null) {
            theLinkStatus = LinkStatus.notConnected;
        } else if (theSinkTerminal.getDataType() != theSourceTerminal.getDataType()) {
            theLinkStatus = LinkStatus.sourceSinkMismatch;
        } else if (theDataType == null) {
            theLinkStatus = LinkStatus.noDataType;
        } else {
            theLinkStatus = LinkStatus.ok;
        }
    }
}
