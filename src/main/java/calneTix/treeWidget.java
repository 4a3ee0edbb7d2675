/*
 * Builds a collapsible tree of widgets that mirrors a Type's structure for a terminal. Each node
 * has a bordered header with the optional terminal name, the type name and an expandWidget toggle,
 * plus a children column. The first child in that column is the node widget the TreeScene creates
 * for a new JunctionObject. After it comes a binaryWidget for each BasicType child and a nested
 * treeWidget, built recursively, for every other child. Clicking the toggle runs ClickonExpand,
 * which switches the owning tree between expanded and collapsed.
 */
package calneTix;

import DataStructure.JunctionObject;
import DataStructure.Terminal;
import DataStructure.Type.BasicType;
import DataStructure.Type.Type;

import VisualComponents.Colour.Colour;

import java.awt.Color;
import java.util.Iterator;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.layout.LayoutFactory;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * this is the tree structure showing how the data type is structured
 */
public class treeWidget extends Widget {

    private Widget headerWidget;
    private Widget childrenWidget;
    private LabelWidget labelWidget;
    private LabelWidget TermialLableWidget;
    private IndentWidget indentLabel;
    private expandWidget expand;
    public final static Color myBlue = Colour.myBlue;
    private boolean lefttorightlayout;
    private Type model;
    private Terminal terminal;

    public boolean isExpanded() {
        return expand.isExpanded();
    }

    /**
     * Keeps the toggle's label and the children's visibility in step; collapsed children stay in
     * the tree and are only hidden.
     */
    public void setExpanded(boolean expand) {

        this.expand.setExpanded(expand);
        childrenWidget.setVisible(expand);
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    /**
     * Builds a subtree for an explicit type; this is the form used for nested children.
     */
    public treeWidget(Scene scene, Terminal term, Type root, boolean lefttorightlayout) {
        super(scene);
        this.maketreeWidget(scene, term, root, lefttorightlayout,false);
    }

    /**
     * Uses the terminal's own data type as the root, so term must not be null here.
     */
    public treeWidget(Scene scene, Terminal term, boolean lefttorightlayout) {
        super(scene);
        this.maketreeWidget(scene, term, term.getDataType(), lefttorightlayout,true);
    }
    public treeWidget(Scene scene, Terminal term, boolean lefttorightlayout, boolean isRoot) {
        super(scene);
        this.maketreeWidget(scene, term, term.getDataType(), lefttorightlayout,isRoot);
    }

    /**
     * The scene must be a TreeScene, since it is cast to one below to register the junction node.
     */
    public void maketreeWidget(Scene scene, Terminal term, Type root, boolean lefttorightlayout,boolean isRoot) {
        model = root;
        this.lefttorightlayout = lefttorightlayout;
        setCheckClipping(true);
        setLayout(LayoutFactory.createHorizontalFlowLayout(LayoutFactory.SerialAlignment.JUSTIFY, 0));
        //Create Widgets Header
        headerWidget = new Widget(scene);
        headerWidget.setBorder(BorderFactory.createLineBorder());

        childrenWidget = new Widget(scene);

        //Terminal label if no terminal is passed then its just the generic type
        if(term!=null)
        {
            TermialLableWidget = new LabelWidget(scene, term.getName());
            headerWidget.setBorder(BorderFactory.createLineBorder());
            headerWidget.addChild(TermialLableWidget);
        }

        //type label
        labelWidget = new LabelWidget(scene, root.getTheActualType());  //basic or proided type

        expand = new expandWidget(scene, this);
        expand.getActions().addAction(new treeWidget.ClickonExpand());

        headerWidget.addChild(labelWidget);
        headerWidget.addChild(expand);

        // Add the widget in the correct order
        if(lefttorightlayout)
        {
            // Left-to-right puts the header first and aligns content to the top-left; otherwise
            // the children come first and align bottom-right, mirroring the tree for the other
            // side.
            headerWidget.setLayout(LayoutFactory.createVerticalFlowLayout(LayoutFactory.SerialAlignment.LEFT_TOP, 1));
            childrenWidget.setLayout(LayoutFactory.createVerticalFlowLayout(LayoutFactory.SerialAlignment.LEFT_TOP, 1));
            addChild(headerWidget);
            addChild(childrenWidget);
        }
        else
        {
            headerWidget.setLayout(LayoutFactory.createVerticalFlowLayout(LayoutFactory.SerialAlignment.RIGHT_BOTTOM, 1));
            childrenWidget.setLayout(LayoutFactory.createVerticalFlowLayout(LayoutFactory.SerialAlignment.RIGHT_BOTTOM, 1));
            addChild(childrenWidget);
            addChild(headerWidget);
        }
        // The junction node is always the first entry in the children column, added before any
        // subtypes.
        childrenWidget.addChild(((TreeScene) scene).addNode(new JunctionObject(term,model,lefttorightlayout)));

        // A type with no children yields a node with just its header and junction entry.
        if(root.getNumChildren()!=0)
        {
            Iterator<Type> child = root.getChildern().iterator();
            while(child.hasNext())
            {
                Type nextChild = child.next();

                if(nextChild instanceof BasicType)
                {
                    addleaf(new binaryWidget(getScene(), term,(BasicType)nextChild,lefttorightlayout));
                }
                else
                {
                    // The same terminal and layout direction are passed down, so every level of
                    // the subtree is labelled and aligned alike.
                    addleaf(new treeWidget(getScene(),term, nextChild,lefttorightlayout));
                }
            }
        }
    }
    public void addleaf(Widget leaf)
    {
        this.childrenWidget.addChild(leaf);
    }

    public static class ClickonExpand extends WidgetAction.Adapter {

        @Override
        public WidgetAction.State mouseClicked(Widget widget, WidgetAction.WidgetMouseEvent event) {
            // Only clicks on an expandWidget are handled; clicks on other widgets are ignored.
            if (widget instanceof expandWidget) {
                treeWidget myWidget = ((expandWidget) widget).getContoler();
                if (myWidget.isExpanded()) {
                    myWidget.collapse();
                } else {
                    myWidget.expand();
                }
            }
            // REJECTED leaves the click unconsumed, so other actions on the widget still receive
            // it.
            return WidgetAction.State.REJECTED;
        }
    }

}
