package DataStructure;

import org.netbeans.api.visual.widget.Widget;

/**
 * Pairs the source and sink widgets that are drawn for one junction connection.
 */
public class JunctionWidgetList {

    Widget Source;
    Widget Sink;

    /**
     * @return the Sink
     */
    public Widget getSink() {
        return Sink;
    }

    /**
     * @param Sink the Sink to set
     */
    public void setSink(Widget Sink) {
        this.Sink = Sink;
    }

    /**
     * @return the Source
     */
    public Widget getSource() {
        return Source;
    }

    /**
     * @param Source the Source to set
     */
    public void setSource(Widget Source) {
        this.Source = Source;
    }

    /**
     * Package-private constructors, so only code in DataStructure can create these.
     */
    JunctionWidgetList() {
    }

    JunctionWidgetList(Widget source, Widget sink) {
	this.Sink = sink;
	this.Source = source;
    }
}
