/*
 * Sends synthetic mouse events to OrientationButton and records the action commands it fires. A
 * press followed by a release fires "increment" for UP and RIGHT, and "decrement" for DOWN, LEFT
 * and out-of-range values. Leaving the button between press and release, or disabling it, fires
 * nothing.
 */
package com.ibm.spinner;

import static org.junit.Assert.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class OrientationButtonTest {
  /**
   * Also used by DigitalSpinnerTest. Each event is a left-button event at (2, 2) with a click
   * count of 1, sent through dispatchEvent so it reaches the button's own mouse handling; the
   * commands come back in the order they were fired.
   */
  static List<String> fire(OrientationButton button, int... ids) {
    List<String> commands = new ArrayList<>();
    button.addActionListener(event -> commands.add(event.getActionCommand()));
    for (int id : ids) {
      button.dispatchEvent(new MouseEvent(button, id, System.currentTimeMillis(),
          InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
    }
    return commands;
  }

  private static List<String> click(OrientationButton button) {
    return fire(button, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED);
  }

  @Test
  public void pressAndReleaseFiresCommandOfArrow() {
    assertEquals(List.of("increment"), click(new OrientationButton(OrientationButton.UP)));
    assertEquals(List.of("increment"), click(new OrientationButton(OrientationButton.RIGHT)));
    assertEquals(List.of("decrement"), click(new OrientationButton(OrientationButton.DOWN)));
    assertEquals(List.of("decrement"), click(new OrientationButton(OrientationButton.LEFT)));
    // out of range is drawn as DOWN, and so decrements
    assertEquals(List.of("decrement"), click(new OrientationButton(7)));
  }

  @Test
  public void exitOrDisabledFiresNothing() {
    // The exit between press and release cancels the click, so the release fires nothing.
    assertEquals(List.of(), fire(new OrientationButton(), MouseEvent.MOUSE_PRESSED,
        MouseEvent.MOUSE_EXITED, MouseEvent.MOUSE_RELEASED));
    OrientationButton disabled = new OrientationButton();
    disabled.setEnabled(false);
    assertEquals(List.of(), click(disabled));
  }
}
