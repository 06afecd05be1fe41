/*
 * Paints a ColorPickerBean over an image filled with red and checks three blocks of 12 pixels:
 * white at the first block, black at block 216, and the red fill still showing in the block after
 * it.
 */
package com.galdanor.ui.swing;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class ColorPickerBeanTest {
  @Test
  public void paintsWhiteFirstAndBlackLast() {
    ColorPickerBean bean = new ColorPickerBean();
    BufferedImage image = new BufferedImage(190, 166, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(java.awt.Color.red);
    // The red fill marks every pixel the bean leaves unpainted, so a block that is still red was
    // never drawn.
    g.fillRect(0, 0, 190, 166);
    bean.paint(g);

    // Masking with 0xffffff drops the alpha byte that getRGB returns, leaving only the RGB value
    // to compare.
    assertEquals(0xffffff, image.getRGB(5, 5) & 0xffffff);
    // block 216 is the 8th of row 14: 7 blocks of 12 pixels across and 13 down
    assertEquals(0x000000, image.getRGB(7 * 12 + 5, 13 * 12 + 5) & 0xffffff);
    // The block right after block 216 is expected to keep the red background.
    assertEquals(0xff0000, image.getRGB(8 * 12 + 5, 13 * 12 + 5) & 0xffffff);
  }
}
