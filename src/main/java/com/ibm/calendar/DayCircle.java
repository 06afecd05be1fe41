package com.ibm.calendar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * This class draws a circle for a day of the month where a given event
 * occurs.
 */
class DayCircle extends java.awt.Component {
  private Color circleColor = null;

  protected DayCircle(Color color) {
    super();
    circleColor = color;
  }

  public void paint(Graphics g) {
    Rectangle r = getBounds();
    setSize(r.width, r.height);

    g.setColor(circleColor);
    // drawOval covers width+1 by height+1 pixels, so subtracting one keeps the outline inside the
    // component's bounds.
    g.drawOval(0, 0, r.width - 1, r.height - 1);
  }
}
