package com.galdanor.ui.swing;

import java.awt.Dimension;

/**
 * This class represents a ColorPicker.  A ColorPicker is typically used
 * for allowing a user to select a color from a list of colors.
 */
public class ColorPickerBean extends javax.swing.JPanel {

  /**
   * Each block is 10 by 10 pixels with a 2-pixel gap between blocks.
   */
  private int block_width = 10;
  private int block_height = 10;
  private int gap = 2;

  public ColorPickerBean() {
    super();
    initialize();
  }

  /**
   * Only the no-argument constructor runs initialize, so these constructors skip the name, the
   * null layout and the fixed sizes.
   */
  public ColorPickerBean(java.awt.LayoutManager manager) {
    super(manager);
  }

  public ColorPickerBean(java.awt.LayoutManager manager, boolean isDoubleBuffered) {
    super(manager, isDoubleBuffered);
  }

  public ColorPickerBean(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
  }

  /**
   * Returns the gap size.
   * @return int
   */
  public int getBlockGap() {

    return gap;
  }

  /**
   * Returns the height of the blocks.
   * @return int
   */
  public int getBlockHeight() {

    return block_height;
  }

  /**
   * Returns the width of the blocks.
   * @return int
   */
  public int getBlockWidth() {

    return block_width;
  }

  private static void getBuilderData() {
  }

  /**
   * Returns the minimum size of the desired widget
   */
  public Dimension getMinimumSize() {
    // 216 blocks in 16 columns need 14 rows, with no trailing gap; the defaults give 12*16-2 = 190
    // by 12*14-2 = 166, the size set in initialize.
    return new Dimension ( (block_width + gap) * 16 - gap, (block_height + gap) * 14 - gap);
  }

  /**
   * Returns the preferred size of the desired widget.
   */
  public Dimension getPreferredSize() {

    return new Dimension((block_width + gap) * 16 - gap, (block_height + gap) * 14 - gap);
  }

  /**
   * Handles exceptions that occurred within the bean.
   */
  private void handleException(java.lang.Throwable exception) {
  }

  /**
   * Called when bean is created.
   */
  private void initialize() {
    this.setName("ColorPickerBean");
    this.setPreferredSize(new java.awt.Dimension(190, 166));
    this.setLayout(null);
    this.setSize(190, 166);
    this.setMaximumSize(new java.awt.Dimension(190, 166));
    this.setMinimumSize(new java.awt.Dimension(190, 166));
  }

  /**
   * Starts the application; not required.
   */
  public static void main(String args[]) {
    try {
      java.awt.Frame frame;
      try {
        // Any failure loading or creating the test frame class falls back to a plain AWT frame.
        Class aFrameClass = Class.forName("com.ibm.uvm.abt.edit.TestFrame");
        frame = (java.awt.Frame)aFrameClass.newInstance();
      } catch (Throwable exc) {
        frame = new java.awt.Frame();
      }

      ColorPickerBean aCPBean;
      aCPBean = new ColorPickerBean();
      frame.add("Center", aCPBean);
      frame.setSize(aCPBean.getSize());
      frame.setVisible(true);
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of com.sun.java.swing.JPanel");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Called when need to redraw the bean.
   */
  public void paint(java.awt.Graphics g) {
    // Six levels per channel, 51 apart, span 0 to 255 and give 216 colors; counting down puts
    // white first and black last.
    for(int i = 5; i >= 0; i--) {
      for(int j = 5; j >= 0; j--) {
        for(int k = 5; k >= 0; k--) {
          g.setColor(new java.awt.Color(51 * i, 51 * j, 51 * k));
          // The index runs 0 to 215 and wraps every 16 blocks, so the last row holds only 8
          // blocks.
          g.fillRect((36 * (5 - i) + 6 * (5 - j) + (5 - k)) % 16 * (block_width + gap), (36 * (5 - i) + 6 * (5 - j) + (5 - k)) / 16 * (block_height + gap), block_width, block_height);
        }
      }
    }
  }
}
