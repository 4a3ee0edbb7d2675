package org.netbeans.org.verthip;

import DataStructure.Node.ArchNode.ArchCont;
import DataStructure.Node.ArchNode.ArchNode;
import DataStructure.Project;

import java.io.Serializable;
import java.util.logging.Logger;

import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.netbeans.org.verthip.ArchScene.ConnectScene;
import org.openide.util.Utilities;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays the architecture scene of a project.
 */
public final class ArchSceneTopComponent extends TopComponent {

    private static ArchSceneTopComponent instance;
    /**
     * Path to the icon used by the component and its open action
     */
    static final String ICON_PATH = "org/netbeans/org/verthip/mini.GIF";
    private static final String PREFERRED_ID = "ArchSceneTopComponent";
    private ArchCont archNode;
    private ConnectScene connectScene;
    private ArchNode parent;
    private JScrollPane jScrollPane1;
    private static int tabcount = 0;

    /**
     * Builds no form and no scene, so jScrollPane1, archNode and connectScene stay null.
     * getDefault, and with it findInstance's fallback, returns an instance made this way.
     */
    public ArchSceneTopComponent() {
    }

    /**
     * Root scene for a project, which must be non-null. initComponents runs first because it
     * creates jScrollPane1, which receives the scene view.
     */
    public ArchSceneTopComponent(String name, Project project) {
        initComponents();
        setName(name);
        setToolTipText(name);
        setIcon(Utilities.loadImage(ICON_PATH, true));
        archNode = new ArchCont();
        archNode.setTheName(name);
        archNode.setTheProject(project);
        // The new container becomes the project's current arch node before its scene is built.
        project.setTheCurrentArchNodeObject(archNode);
        connectScene = new ConnectScene(archNode);
        jScrollPane1.setViewportView(connectScene.createView());
    }

    /**
     * With new_cont true, creates a container under parent with the parent's junction boxes and
     * installs it as the parent's child. With false, reuses parent.getChild(), which must be an
     * ArchCont or the cast throws ClassCastException.
     */
    public ArchSceneTopComponent(String name, ArchNode parent, boolean new_cont) {
        initComponents();
        setName(name);
        setToolTipText(name);
        setIcon(Utilities.loadImage(ICON_PATH, true));

        if (new_cont) {

            archNode = new ArchCont();
            archNode.setTheName(name);
            archNode.setTheParent(parent);
            archNode.setInputJunctionBox(parent.getInputJunctionBox());
            archNode.setOutputJunctionBox(parent.getOutputJunctionBox());

            parent.setChild(archNode);
        } else {
            archNode = (ArchCont) parent.getChild();
        }

        connectScene = new ConnectScene(archNode);
        jScrollPane1.setViewportView(connectScene.createView());
    }

    /**
     * Matches on the container's parent, not the container itself; node must be non-null. The
     * default instance has no container and matches no node.
     */
    public boolean isSameNode(ArchNode node) {
        if (archNode != null && node.equals(archNode.getTheParent())) {

            return true;
        }
        return false;
    }

    public void save() {

        // Null only on an instance from the no-argument constructor.
        if (archNode != null) {
            archNode.getTheProject().saveProject();
        }


    }

    @Override
    public void requestActive() {
        super.requestActive();
    }

    /**
     * Rebuilds the scene from archNode on every activation and copies the edge, node and pin
     * counters into the new scene, so they continue from the old scene's values. The null check
     * covers the default instance, which has no scene.
     */
    @Override
    protected void componentActivated() {
        super.componentActivated();
        if (connectScene == null) {
            return;
        }
        long edge = connectScene.getEdgeCounter();
        long node = connectScene.getNodeCounter();
        long pin = connectScene.getPinCounter();
        connectScene = null;
        connectScene = new ConnectScene(archNode);
        jScrollPane1.setViewportView(connectScene.createView());
        // Uses the root pane's size, not this component's, and runs after the new view is
        // installed.
        connectScene.setIOpos(this.getRootPane().getSize());
        connectScene.setEdgeCounter(edge);
        connectScene.setNodeCounter(node);
        connectScene.setPinCounter(pin);

    }

    @Override
    protected void componentShowing() {
        super.componentShowing();

    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        jScrollPane1 = new JScrollPane();

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only,
     * i.e. deserialization routines; otherwise you could get a non-deserialized instance.
     * To obtain the singleton instance, use {@link #findInstance}.
     */
    public static synchronized ArchSceneTopComponent getDefault() {
        if (instance == null) {
            instance = new ArchSceneTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the ArchSceneTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized ArchSceneTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(ArchSceneTopComponent.class.getName()).warning(
                    "Cannot find ArchSceneTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof ArchSceneTopComponent) {
            return (ArchSceneTopComponent) win;
        }
        Logger.getLogger(ArchSceneTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID
                + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    /** Replaces this in object stream. */
    @Override
    public Object writeReplace() {
        // Serialization writes a helper that resolves to getDefault, so a restored component has
        // no project or scene.
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    final static class ResolvableHelper implements Serializable {

        private static final long serialVersionUID = 1L;

        public Object readResolve() {
            return ArchSceneTopComponent.getDefault();
        }
    }
}
