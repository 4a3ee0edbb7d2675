package DataStructure;

/**
 * Directed connection from one JunctionObject to another; either end may be null.
 */
public class JunctionLink {

    JunctionObject source;
    JunctionObject sink;

    public JunctionLink() {
	this.source = null;
	this.sink = null;
    }

    /**
     * Either end may be a constant JunctionObject as well as a terminal end.
     */
    public JunctionLink(JunctionObject source, JunctionObject sink) {
	this.source = source;
	this.sink = sink;
    }

    
    /**
     * @return the sink
     */
    public JunctionObject getSink() {
        return sink;
    }

    /**
     * @param sink the sink to set
     */
    public void setSink(JunctionObject sink) {
        this.sink = sink;
    }

    /**
     * @return the source
     */
    public JunctionObject getSource() {
        return source;
    }

    /**
     * @param source the source to set
     */
    public void setSource(JunctionObject source) {
        this.source = source;
    }
}
