package VisualComponents.MySlider;

import DataStructure.Type.BasicType;
import DataStructure.Type.undo.UndoableActualTypeEdit;
import DataStructure.Type.undo.UndoableBinaryPointEdit;
import DataStructure.Type.undo.UndoableSignEdit;
import DataStructure.Type.undo.UndoableWidthEdit;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoableEditSupport;

//purpose of BasicChrisSliderUI and ChrisSliderUI is to allow
//functionality and display to be accessible via other classes, while methods are
//provided.  Consequently, more than one UI could be used for displaying a model

public class ChrisSlider extends JComponent implements ChangeListener {

  private UndoableEditSupport support;
  private BasicType model;

  /**
   * default constructor.  basic type is set to default values.
   */
  public ChrisSlider() {
    init( new BasicType());
  }

  /**
   * sets the basic type
   *
   * @param   m, is the model
   */
  public ChrisSlider(BasicType m) {
    init(m);
  }

  /**
   * Used to create the ChrisSlider from a set of existing values
   *
   * @param   width,  is the size of the input,
   * @param   binarypoint, is the binary point
   * @param   issigned, true is a signed number and false if not signed
   */
  public ChrisSlider(int width, int binarypoint, boolean issigned) {
    init(new BasicType(width,binarypoint,issigned));
  }

  /**
   * initialises the class
   *
   * @param   m, is the model
   */
  protected void init(BasicType m) {
    setModel(m);
    support = new UndoableEditSupport(this);
    setPreferredSize(new Dimension(230, 60));
    setMinimumSize(new Dimension(230, 60));

    updateUI();
  }
public void setUI(ChrisSliderUI ui){
  super.setUI( ui);
}

  @Override
  public void updateUI() {
    setUI( (ChrisSliderUI) UIManager.getUI(this));
    invalidate();
  }

  @Override
  public String getUIClassID() {
    return "ChrisSliderUI";
  }

  //sets the model, or a default BasicType model if none is given
  public void setModel(BasicType m) {
    BasicType old = model;
    if (old != null) {
      old.removeChangeListener(this);
    }
    if (m == null) {
      model = new BasicType();
    }
    else {
      model = m;
    }
    model.addChangeListener(this);
    firePropertyChange("model", old, model);
  }

  /**
   * gets model
   */
  public BasicType getModel() {
    return model;
  }

  public void stateChanged(ChangeEvent e) {
    repaint();
  }

  /**
   * gets model width
   */
  public int getModelWidth() {
    return model.getWidth();
  }

  /**
   * Sets the model width and posts the change as a single undoable edit.
   * A binary point that sat at the old width, or lies beyond the new one, is moved to the new width.
   */
  public synchronized void setModelWidth(int m) {
    if (this.isEnabled()) {
      int old = model.getWidth();
      if (m != old) {
        // The width change and any binary point move are grouped so they undo together.
        support.beginUpdate();
        model.setWidth(m);
        //keep the binary point at the full width, and never beyond it
        if(model.getBinaryPoint()==old || model.getBinaryPoint()>m){
          setBinaryPoint(m);
        }

        support.postEdit(new UndoableWidthEdit(old, model));
        support.endUpdate();
        firePropertyChange("width", old, model.getWidth());
      }
    }
  }

  /**
   * starts grouping the following edits so they are seen as a single edit.
   */
  public void undoBeginUpdate() {
    support.beginUpdate();
  }

  /**
   * ends the grouping of edits started by undoBeginUpdate.
   */
  public void undoEndUpdate() {
    support.endUpdate();
  }

  /**
   * the binary point
   */
  public int getBinaryPoint() {
    return model.getBinaryPoint();
  }

  /**
   * changes the binary point and posts an undoable edit
   *
   * @param   v, is the value
   */
  public void setBinaryPoint(int v) {
    // A disabled slider ignores changes. Each change posts its own undoable edit unless an open
    // group collects it.
    if (this.isEnabled()) {
      int old = this.getBinaryPoint();
      if (v != old) {

        model.setBinaryPoint(v);
        support.postEdit(new UndoableBinaryPointEdit(old, model));
        firePropertyChange("Binary point", old, model.getBinaryPoint());
      }
    }

  }

  /**
   * whether signed or not
   */
  public void setSigned(boolean isSigned) {
    if (this.isEnabled()) {
      boolean old = this.isSigned();
      if (old != isSigned) {
        support.beginUpdate();
        // Turning signed on with the binary point at full width moves it down one bit, in the same
        // undo group as the sign change.
        if(isSigned && this.getBinaryPoint()==this.getModelWidth()){
         this.setBinaryPoint(this.getBinaryPoint()-1);
     }

        model.setSigned(isSigned);
        support.postEdit(new UndoableSignEdit(old, model));
        support.endUpdate();

        // The event reports the old and new sign values.
        firePropertyChange("signed", old, model.isSigned());
      }
    }
  }

  /**
   * the sign
   */
  public boolean isSigned() {
    return model.isSigned();
  }

  /**
   * sets the actual type
   */
  public void setTheActualType(String name) {
    String old = model.getTheActualType();
    // Throws if the model's current actual type is null.
    if (!old.equals(name)) {
      model.setTheActualType( name);
      support.postEdit( new UndoableActualTypeEdit( old, model));
      firePropertyChange("ActualType", old, model.getTheActualType());
    }
  }

  /**
   * gets actual type
   */
  public String getTheActualType() {
    return model.getTheActualType();
  }

  /**
   * adds an undoable edit listener
   */
  public void addUndoableEditListener(UndoableEditListener l) {
    support.addUndoableEditListener(l);
  }

  /**
   * removes an undoable edit listener
   */
  public void removeUndoableEditListener(UndoableEditListener l) {
    support.removeUndoableEditListener(l);
  }
}
