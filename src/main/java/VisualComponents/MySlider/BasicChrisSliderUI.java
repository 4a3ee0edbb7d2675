package VisualComponents.MySlider;

import VisualComponents.Colour.Colour;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

//purpose of BasicChrisSliderUI and ChrisSliderUI is to allow
//functionality and display to be accessible via other classes, while methods are
//provided.  Consequently, more than one UI could be used for displaying a model
//

/**
 * this class provides the UI for the custom ChrisSlider
 *
 * <p>Overview: </p>
 *
 * <p>here we bring together model and 2D visuals
 *
 * @see	  BasicType
 *
 */
public class BasicChrisSliderUI
    extends ChrisSliderUI
    implements MouseListener, MouseMotionListener {

  //CONSTANT FOR THUMB SIZE
  public static final int BALLSIZE = 12;
  /**
   * Extra slots beyond the model width, so the arrow thumb has room to be dragged past the last
   * bit.
   */
  private static final int OFFSET = 10;

  //TICK SIZES
  private int TICKHEIGHT = BALLSIZE;
  private int width;
  private int height;
  private int w2;
  private int h2;
  private int maxx;

  //positions
  private int ballHeight;

  private int slider2tick;
  private int slider2width;

  //size of the digits in display
  private int tick = 10;
  private int arrowTick = tick;
  private int yoffset = 0;
  private int xoffsetleft = 0;
  //in thumb status
  private boolean inThumb = false;
  private boolean inArrow = false;
  private boolean runonce = true;

  //bounding rectangles
  private Rectangle thumbRect = new Rectangle();
  private Rectangle ArrowRect = new Rectangle();
  private Rectangle SignRect = new Rectangle();

  //information to paint the picture
  protected static Icon horizThumbIcon;
  protected static Icon vertThumbIcon;
  private static Icon SAFE_HORIZ_THUMB_ICON;
  private static Icon SAFE_VERT_THUMB_ICON;


  // ****************************************************************************
  // methods to set the sliders

  private static Icon getHorizThumbIcon() {
    // When a security manager is present the SAFE_ icons are used; installUI sets both copies to
    // the same icon.
    return (System.getSecurityManager() != null) ? SAFE_HORIZ_THUMB_ICON :
        horizThumbIcon;
  }

  private static Icon getVertThumbIcon() {
    return (System.getSecurityManager() != null) ? SAFE_VERT_THUMB_ICON :
        vertThumbIcon;
  }

  public static ComponentUI createUI(JComponent c) {
    return new BasicChrisSliderUI();
  }

  @Override
  public void installUI(JComponent c) {

        ChrisSlider shuttle = (ChrisSlider) c;
        // The icons are static, so installing the UI on any slider replaces them for every slider.
        horizThumbIcon = SAFE_HORIZ_THUMB_ICON = UIManager.getIcon("Slider.horizontalThumbIcon");
        vertThumbIcon = SAFE_VERT_THUMB_ICON = UIManager.getIcon("Slider.verticalThumbIcon");
        shuttle.addMouseListener(this);
        shuttle.addMouseMotionListener(this);

  }

  @Override
  public void uninstallUI(JComponent c) {
    ChrisSlider shuttle = (ChrisSlider) c;
    shuttle.removeMouseListener(this);
    shuttle.removeMouseMotionListener(this);

  }

  //****************************************************************************
  @Override
  public void paint(Graphics g, JComponent c) {
    // Drawing is shifted by the insets, so every coordinate below is relative to the inner area.
    Insets insets = c.getInsets();
    g.translate(insets.left, insets.top);

    //work out the dimensions
    width = c.getWidth() - insets.left - insets.right - BALLSIZE;
    height = c.getHeight() - insets.top - insets.bottom;
    xoffsetleft = insets.left + BALLSIZE/2;
    yoffset = 2;
    w2 = width / 2;
    h2 = height / 2;
    // TICKHEIGHT and ballHeight depend on ArrowRect.width, which is only set once an arrow icon
    // has been painted, so the first paint lays out with width zero.
    TICKHEIGHT = height-3*ArrowRect.width;
    ballHeight = ArrowRect.width+TICKHEIGHT+yoffset;

    int ARROWSIZE = 0;
    if (getHorizThumbIcon() != null) {
      ARROWSIZE = getHorizThumbIcon().getIconHeight();
    }
    else {
      ARROWSIZE = BALLSIZE;
    }

    //a width of zero is treated as one to avoid dividing by zero
    int modelwidth = ( (ChrisSlider) c).getModelWidth()==0?1:((ChrisSlider)c).getModelWidth();

    // Integer division: a 200-pixel width over 16 bits gives tick 12 and arrowTick 200/26 = 7.
    tick = width / (modelwidth);
    arrowTick = width / (modelwidth+OFFSET);

    // While the arrow is dragged the arrow scale is frozen, so the width it maps to does not shift
    // under the mouse.
    if (!inArrow) {
      slider2tick = width / (modelwidth + OFFSET);
      slider2width = modelwidth + OFFSET;
     }

    // On the first paint the arrow is put at the end of the bits and a repaint is requested, so
    // the layout gets redone with the icon size known.
    if(runonce ){
      ArrowRect.x = slider2tick * modelwidth;
      runonce=false;
      c.repaint();
    }

    if (!( (ChrisSlider) c).isSigned()) {
      SignRect= new Rectangle(xoffsetleft, 0, xoffsetleft + OFFSET, ArrowRect.width + yoffset);
    }

    // Ticks must come first: they set maxx and SignRect, which the mouse handlers use.
    paintTicks(g, c);
    paintThumb(g, c);
    paintArrowThumb(g, c);
  }

  /**
   * Draws one box per bit with its bit-position label; bits to the right of the binary point are
   * filled.
   */
  public void paintTicks(Graphics g, JComponent c) {
    ChrisSlider m = (ChrisSlider) c;
    int binaryPos=0;
    int mod=1;

    if(inThumb){
      //work out thumb position; a zero tick is taken as one, as in the mouse handlers
      binaryPos = (m.getModelWidth() -((m.getModelWidth()-(thumbRect.x/(tick == 0 ? 1 : tick))))  ) * tick+xoffsetleft;
      }
    else{
      //work out model position
      binaryPos = (m.getModelWidth() - m.getBinaryPoint() ) * tick+xoffsetleft;
    }

    if (m.getModelWidth()==0)
      mod=1;
    else {
      // Labels every mod-th bit, where mod is log2 of the width rounded; widths below about 11
      // label every bit. Example: width 32 gives mod 5.
      long themod=Math.round(Math.log(m.getModelWidth())/Math.log(2));
      if ((themod-2)<2)
        mod=1;
      else
        mod=(int)themod;
    }

    for (int i = 0; i < m.getModelWidth(); i++) {

      int pos = i * tick+xoffsetleft;
     if(pos>=binaryPos){
        if (!c.isEnabled()) {
          g.setColor(Color.GRAY);
        }
        else {
          g.setColor(Colour.myBlue);
        }
        g.fillRect(pos + 1, ArrowRect.width + yoffset+1, tick - 1, TICKHEIGHT-1);

        g.setColor(Color.BLACK);

        if(i%mod==0)
          g.drawString("" + (m.getModelWidth() - i -m.getBinaryPoint()-1), pos+tick/2, ballHeight+ArrowRect.width);

     }
        else{
          // draw the text only
          if(i%mod==0)
            g.drawString("" + (m.getModelWidth() - i -m.getBinaryPoint()-1), pos+tick/2, ballHeight+ArrowRect.width);
        }

        //the draw the sign
        if (!c.isEnabled()) {
          g.setColor(new Color(102, 102, 102));
        }
          else {
            g.setColor(Color.black);
        }

        if(m.isSigned()){
          int textHeight = g.getFontMetrics().getHeight();
          int signpos = TICKHEIGHT/2+(ArrowRect.width + yoffset);
          // Character 177 is the plus-minus sign, drawn in the first box when signed and at the
          // top otherwise.
          g.drawString("" + (char)177, xoffsetleft + 1, signpos+textHeight/4);
          // When signed, the sign click area covers the whole tick height.
          SignRect= new Rectangle(xoffsetleft, 0, xoffsetleft + OFFSET, TICKHEIGHT + ArrowRect.width + yoffset);
        }
        else{
          g.drawString("" + (char)177, xoffsetleft + 1, 12);
        }

        g.setColor(Color.BLACK);

          g.drawRect(pos, ArrowRect.width + yoffset, tick, TICKHEIGHT);

        // maxx ends as the left edge of the last bit, which bounds thumb dragging.
        maxx = i * tick + xoffsetleft;

      }//end of forloop

  }

  public void paintArrowThumb(Graphics g, JComponent c) {
    int x = ArrowRect.x;
    int y = ArrowRect.y;
    int h = ArrowRect.height;
    int w = ArrowRect.width;

    if (inArrow) {
      //left alone
      backupdraw(g, x, y);
      if (getHorizThumbIcon() != null) {
        getHorizThumbIcon().paintIcon(c, g, x, y);
      }

      //update the BasicChrisSliderUI
      ArrowRect.setBounds(x, y, arrowWidth(), arrowHeight());
    }
    else {
      updateArrowThumb(g, c);
    }
  }

  public void updateArrowThumb(Graphics g, JComponent c) {
    ChrisSlider theShuttle = (ChrisSlider) c;

    // the old x position
    int old_pos = ArrowRect.x;

    //adjust the relative horizontal position of the thumb
    int i = theShuttle.getModelWidth() * slider2tick;
    ArrowRect.setLocation(i, ArrowRect.y);

    //get the necessary variables
    int x = ArrowRect.x;
    int y = ArrowRect.y;
    int h = ArrowRect.height;
    int w = ArrowRect.width;

    backupdraw(g, x, y);
    if (getHorizThumbIcon() != null) {
      getHorizThumbIcon().paintIcon(c, g, x, y);
    }

    //update the BasicChrisSliderUI
    ArrowRect.setBounds(x, y, arrowWidth(), arrowHeight());
  }

  /**
   * The arrow thumb's size: the icon's, or BALLSIZE when the look and feel has no icon.
   */
  private static int arrowWidth() {
    return (getHorizThumbIcon() != null) ? getHorizThumbIcon().getIconWidth() : BALLSIZE;
  }

  private static int arrowHeight() {
    return (getHorizThumbIcon() != null) ? getHorizThumbIcon().getIconHeight() : BALLSIZE;
  }

  /**
   * Draws a triangle outline of the arrow thumb beneath the icon, so the arrow stays visible if
   * the icon is faint or missing.
   */
  public void backupdraw(Graphics g, int x, int y) {
    //outline of the arrow thumb
    int[] px = {
        x + 2, x + arrowWidth() - 2,
        x + 1 + arrowWidth() / 2};
    int[] py = {
        y, y, y + arrowHeight() - 2};

    g.drawPolygon(px, py, 3);
  }

  //****************************************************************************

  /**
   * paints the binary point thumb
   * @param g is the graphics context
   * @param c is the slider
   */
  public void paintThumb(Graphics g, JComponent c) {
    int x = thumbRect.x;

    thumbRect.setBounds(x, ballHeight, BALLSIZE, BALLSIZE);
    if (!inThumb) {
      updateThumbfromModel(g, c);
    }

    else {
      thumbRect.setBounds(x, ballHeight, BALLSIZE, BALLSIZE);
      g.fillOval(x, ballHeight, BALLSIZE, BALLSIZE);
    }

  }

  /**
   * figures what has been pressed
   *
   * @param e is the input event
   *
   */
  public void whatpressed(MouseEvent e) {
    ChrisSlider theShuttle = (ChrisSlider) e.getComponent();
    // Each grab starts an undo group, closed in mouseReleased, so a whole drag undoes in one step.
    if (thumbRect.contains(e.getPoint())) {
      inThumb = true;
       //group the drag edits so one can undo 1x for drag
      theShuttle.undoBeginUpdate();
    }
    else {
      inThumb = false;
    }
    if (ArrowRect.contains(e.getPoint())) {
      inArrow = true;
       //group the drag edits so one can undo 1x for drag
      theShuttle.undoBeginUpdate();
    }
    else {
      inArrow = false;
    }

    // A click on the sign area toggles the sign unless it started on the arrow; otherwise a click
    // on the bits moves the binary point one step towards the click.
    if(SignRect.contains(e.getPoint()) && !inArrow){
          //toggle the sign
      theShuttle.setSigned(!theShuttle.isSigned());
      if (theShuttle.getBinaryPoint() == theShuttle.getModelWidth()) {
      }

  }
else{
  if (new Rectangle(xoffsetleft+tick,ArrowRect.width,(maxx + tick),TICKHEIGHT).contains(e.getPoint())) {
    if (e.getX() < thumbRect.x) {
      theShuttle.setBinaryPoint(theShuttle.getBinaryPoint() + 1);
    }
    else if (e.getX() > thumbRect.x) {
      theShuttle.setBinaryPoint(theShuttle.getBinaryPoint() - 1);
    }
  }
}

  }

  public void updateThumbfromModel(Graphics g, JComponent c) {
    ChrisSlider theShuttle = (ChrisSlider) c;

    // the old x position
    int old_pos = thumbRect.x;
    //adjust the relative horizontal position of the thumb

//illegal bit
if(theShuttle.isSigned() && theShuttle.getBinaryPoint()==theShuttle.getModelWidth()){
      theShuttle.setBinaryPoint(theShuttle.getModelWidth()-1);
      }

    // Thumb x is (width - binary point) ticks from the left: with width 8, binary point 3 and tick
    // 10, it lands 50 pixels in.
    int i = (theShuttle.getModelWidth()-theShuttle.getBinaryPoint()) * tick+xoffsetleft;
    thumbRect.setLocation(i - BALLSIZE/2, ballHeight);

    if (!theShuttle.isEnabled()) {
      g.drawOval(i - BALLSIZE/2, ballHeight, BALLSIZE, BALLSIZE);
    }
    else {
      g.fillOval(i - BALLSIZE/2, ballHeight, BALLSIZE, BALLSIZE);
    }
       // A move is drawn again at once, so the fill and the thumb stay in step.
       if (old_pos != (i - BALLSIZE/2)) {
      theShuttle.repaint();
    }

  }

  //**************************************************************************
  // these are the mouse commands
public void mouseClicked(MouseEvent e) {
}

public void mouseMoved(MouseEvent e) {
    if (ArrowRect.contains(e.getPoint())) {
      ( (ChrisSlider) e.getComponent()).setToolTipText("Adjust the total number of bits");
    }
    else if (thumbRect.contains(e.getPoint())) {
      ( (ChrisSlider) e.getComponent()).setToolTipText("Adjust the binary point");
    }
    else {
      ( (ChrisSlider) e.getComponent()).setToolTipText(null);
    }
  }


  /**
   * mousebuttons pressed
   * @param e, is the mouse event
   */
  public void mousePressed(MouseEvent e) {
    if (e.getComponent().isEnabled()) {
      whatpressed(e);
    }
  }

  /**
   * undo the press
   * @param e, is the mouse event
   */
  public void mouseReleased(MouseEvent e) {
    ChrisSlider theShuttle = (ChrisSlider) e.getComponent();

    // Only a dragged thumb sets the binary point; after an arrow drag or a click the thumb may not
    // have been repainted yet, and its old position would undo the change.
    if (inThumb) {
      //adjust the relative horizontal position of the thumb
      int tick_not0 = (tick == 0 ? 1 : tick);
      int div2 = thumbRect.x / tick_not0;
      //adjust the binary position of the model
      theShuttle.setBinaryPoint(theShuttle.getModelWidth() - div2);
    }

    theShuttle.repaint();

    // Only a grab opened an undo group, so only then is it closed.
    if (inArrow || inThumb) {
      //close the grouped edit so it can be undone in one step
      theShuttle.undoEndUpdate();
    }
    inThumb = false;
    inArrow = false;

  }

  /**
   * check the position of the mouse with mouse button still depressed and see what is selected
   * @param e, is the mouse event
   */
  public void mouseDragged(MouseEvent e) {

    ChrisSlider theShuttle = (ChrisSlider) e.getComponent();

    if (inThumb) {

      // The thumb is clamped between the left edge and one tick past the last bit.
      if (e.getX() >= maxx + tick) {
        thumbRect.setLocation(maxx + tick - BALLSIZE/2, thumbRect.y);
      }

      else if (e.getX() <= xoffsetleft - BALLSIZE/2) {
        thumbRect.setLocation(xoffsetleft - BALLSIZE/2, thumbRect.y);
      }

      else {
        thumbRect.setLocation(e.getX() - thumbRect.width / 2, thumbRect.y);

        //adjust the relative horizontal position of the thumb
        int tick_not0 = (tick == 0 ? 1 : tick);
        int div2 = thumbRect.x / tick_not0;

        //adjust the binary position model
        theShuttle.setBinaryPoint(theShuttle.getModelWidth() - div2);
      }
      // repaint the component since the binary point has been changed.
      theShuttle.repaint();
    }
    if (inArrow) {
      if (e.getX() >= maxx + tick - ArrowRect.width/2) {
        ArrowRect.setLocation(maxx + tick - ArrowRect.width, ArrowRect.y);
        // Dragging past the end grows the width by one per drag event; dragging to the left edge
        // sets it to zero.
        theShuttle.setModelWidth(theShuttle.getModelWidth() + 1);
      }
      else if (e.getX() <= 0) {
        ArrowRect.setLocation(0, ArrowRect.y);
        theShuttle.setModelWidth(0);
      }
      else {
        ArrowRect.setLocation(e.getX() - ArrowRect.width / 2, ArrowRect.y);

//adjust the relative horizontal position of the thumb
        int slider2tick_not0 = (slider2tick == 0 ? 1 : slider2tick);
        theShuttle.setModelWidth(ArrowRect.x / slider2tick_not0);
      }
      theShuttle.repaint();
    }
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {

  }

}//end of class
