/*
 * Paints a red DayCircle into a 21 by 21 image and expects red at the middle of each edge, at rows
 * and columns 0 and 20, while the centre pixel (10, 10) stays black, so the circle is drawn as an
 * outline and not filled.
 */
package com.ibm.calendar;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class DayCircleTest {
  @Test
  public void drawsOutlineInsideBounds() {
    DayCircle circle = new DayCircle(Color.red);
    circle.setBounds(0, 0, 21, 21);
    BufferedImage image = new BufferedImage(21, 21, BufferedImage.TYPE_INT_RGB);
    circle.paint(image.getGraphics());

    int red = Color.red.getRGB() & 0xffffff;
    assertEquals(red, image.getRGB(10, 0) & 0xffffff);
    assertEquals(red, image.getRGB(0, 10) & 0xffffff);
    assertEquals(red, image.getRGB(20, 10) & 0xffffff);
    assertEquals(red, image.getRGB(10, 20) & 0xffffff);
    assertEquals(0, image.getRGB(10, 10) & 0xffffff);
  }
}
