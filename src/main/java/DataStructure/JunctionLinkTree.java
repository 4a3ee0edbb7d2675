package DataStructure;

import DataStructure.Type.Type;
import DataStructure.Type.aBit;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

/**
 * Records one connection between terminals, with the type and optional bit used on each side.
 */
public class JunctionLinkTree implements Serializable {

    /**
     * Never assigned in this class, so registrations made with it pass null unless it is set
     * elsewhere.
     */
    PropertyChangeListener thePropertyChangeListener;

    /// the source terminal id this edge
    Terminal sourceTerminal;
    /// the sink terminal id this edge
    Terminal sinkTerminal;

    private Type sourceType;

    private Type sinkType;

    private aBit sourceBit;

    private aBit sinkBit;

    /**
     * Types and bits stay null as well, since the fields are not initialised.
     */
    public JunctionLinkTree() {
        this.sourceTerminal = null;
        this.sinkTerminal = null;
    }

    public JunctionLinkTree(Terminal source, Type sourceType, aBit sourceBit,Terminal sink,Type sinkType, aBit sinkbit) {
	makeConnection(source, sourceType, sourceBit, sink, sinkType, sinkbit);
    }
    public JunctionLinkTree(Terminal source, Type sourceType,Terminal sink,Type sinkType) {
	makeConnection(source, sourceType, sink, sinkType);
    }

      /**
       * Whole-type connection: both bit selectors are null.
       */
      public void makeConnection(Terminal source, Type sourceTyp,Terminal sink,Type sinkTyp){
          makeConnection(source,sourceTyp,null,sink,sinkTyp,null);
      }
      /**
       * Overwrites every end field at once; nothing is registered as a listener here.
       */
      public void makeConnection(Terminal source,Type sourceTyp,aBit sourbit, Terminal sink,Type sinkTyp, aBit sinkbit){
        this.sourceTerminal = source;
        this.sinkTerminal = sink;
	this.sourceType = sourceTyp;
	this.sinkType = sinkTyp;
	this.sourceBit =sourbit;
	this.sinkBit =sinkbit;
      }

    /**
     * @param sinkTerminal the sinkTerminal to set
     */
    public void setSinkTerminal(Terminal sinkTerminal) {
        this.sinkTerminal = sinkTerminal;
        // Requires a non-null terminal whose data type is set, or this throws.
        sinkTerminal.getDataType().addPropertyChangeListener(thePropertyChangeListener);
    }

    /**
     * @param sourceTerminal the sourceTerminal to set
     */
    public void setSourceTerminal(Terminal sourceTerminal) {
        this.sourceTerminal = sourceTerminal;
        // Requires a non-null terminal whose data type is set, or this throws.
        sourceTerminal.getDataType().addPropertyChangeListener(thePropertyChangeListener);
    }

    /**
     * @return the sinkTerminal
     */
    public Terminal getSinkTerminal() {
        return sinkTerminal;
    }

    /**
     * @return the sourceTerminal
     */
    public Terminal getSourceTerminal() {
        return sourceTerminal;
    }

    /**
     * @return the Type of the source
     */
    public Type getSourceType() {
        return sourceType;
    }

    /**
     * @param sourceType the sourceType to set
     */
    public void setSourceType(Type sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * @return the Type of the sink
     */
    public Type getSinkType() {
        return sinkType;
    }

    /**
     * @param sinkType the sinkType to set
     */
    public void setSinkType(Type sinkType) {
        this.sinkType = sinkType;
    }

    /**
     * @return the SourceBit
     */
    public aBit getSourceBit() {
        return sourceBit;
    }

    /**
     * @param SourceBit the SourceBit to set
     */
    public void setSourceBit(aBit SourceBit) {
        this.sourceBit = SourceBit;
    }

    /**
     * @return the SinkBit
     */
    public aBit getSinkBit() {
        return sinkBit;
    }

    /**
     * @param SinkBit the SinkBit to set
     */
    public void setSinkBit(aBit SinkBit) {
        this.sinkBit = SinkBit;
    }
}
