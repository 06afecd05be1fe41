/*
 * Builds a DigitalSpinner in a Frame with a range of 0 to 20 and a step of 5, then drives it
 * through its arrow buttons, its entry field's text and keys, and its setters, reading the current
 * value after each step. The range setters are expected to refuse a min above max or a step that
 * is too large, and to clamp the current value into range. Stepping wraps from max to min and
 * back. upButton, downButton and entryField are read directly, so the test has to sit in the
 * spinner's package.
 */
package com.ibm.spinner;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Each step runs on the event thread, as in a program, and waits for the text events it posts. */
public class DigitalSpinnerTest {
  /**
   * Created fresh before each test and disposed after it.
   */
  private Frame frame;
  private DigitalSpinner spinner;

  @Before
  public void openFrame() throws Exception {
    step(() -> {
      frame = new Frame();
      spinner = new DigitalSpinner();
      frame.add(spinner);
      frame.pack();
      spinner.setMax(20);
      spinner.setStep(5);
    });
  }

  @After
  public void closeFrame() throws Exception {
    step(() -> frame.dispose());
  }

  private int step(Runnable action) throws Exception {
    // Runs the action on the event thread and waits for it to finish.
    EventQueue.invokeAndWait(action);
    // An empty task queued behind any text events the action posted; waiting for it means those
    // events are handled before the value is read.
    EventQueue.invokeAndWait(() -> { });
    return spinner.getCurrent();
  }

  private static void click(OrientationButton button) {
    OrientationButtonTest.fire(button, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED);
  }

  /**
   * Feeds a key press straight to the field's key handling, without the focus or visibility that
   * normal dispatch needs.
   */
  private void key(int keyCode, char keyChar) {
    spinner.entryField.processKeyEvent(new KeyEvent(spinner.entryField, KeyEvent.KEY_PRESSED,
        System.currentTimeMillis(), 0, keyCode, keyChar));
  }

  @Test
  public void arrowButtonsStepAndWrap() throws Exception {
    // Steps through 0 to 20 by 5: up from 0 gives 5, down gives 0, down again wraps to 20, and up
    // from 20 wraps to 0.
    assertEquals(5, step(() -> click(spinner.upButton)));
    assertEquals(0, step(() -> click(spinner.downButton)));
    assertEquals(20, step(() -> click(spinner.downButton)));
    assertEquals(0, step(() -> click(spinner.upButton)));
  }

  @Test
  public void rangeSettersKeepTheRule() throws Exception {
    // A min of 30, above max 20, is refused, so min stays 0.
    step(() -> spinner.setMin(30));
    assertEquals(0, spinner.getMin());
    // A step of 20 is refused, so the step stays 5.
    step(() -> spinner.setStep(20));
    assertEquals(5, spinner.getStep());
    step(() -> spinner.setCurrent(15));
    // Lowering max to 12 below the current 15 pulls the value down to 12; after that, 99 clamps to
    // max and -4 clamps to min 0.
    assertEquals(12, step(() -> spinner.setMax(12)));
    assertEquals(12, step(() -> spinner.setCurrent(99)));
    assertEquals(0, step(() -> spinner.setCurrent(-4)));
  }

  @Test
  public void typedTextInRangeBecomesTheValue() throws Exception {
    assertEquals(7, step(() -> spinner.entryField.setText("7")));
    // 50 is out of range, so the value stays 7 and the field's text is put back to "7".
    assertEquals(7, step(() -> spinner.entryField.setText("50")));
    assertEquals("7", spinner.entryField.getText());
  }

  @Test
  public void enterSendsCurrentOk() throws Exception {
    List<String> commands = new ArrayList<>();
    spinner.addActionListener(event -> commands.add(event.getActionCommand()));
    // Enter must fire exactly one action, with the command "CurrentOK".
    step(() -> key(KeyEvent.VK_ENTER, '\n'));
    assertEquals(List.of("CurrentOK"), commands);
  }

  @Test
  public void arrowsAndKeysStepTheRightWayInBothStyles() throws Exception {
    // Both arrow styles must step the same way for calls and for the Up and Down keys; after
    // HORIZONTAL the up button is expected to point RIGHT.
    for (int style : new int[] {Spinner.VERTICAL, Spinner.HORIZONTAL}) {
      step(() -> spinner.setArrowStyle(style));
      assertEquals(10, step(() -> {
        spinner.setCurrent(5);
        spinner.increment();
      }));
      assertEquals(5, step(() -> spinner.decrement()));
      assertEquals(10, step(() -> key(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED)));
      assertEquals(5, step(() -> key(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
    }
    assertEquals(OrientationButton.RIGHT, spinner.upButton.orientation);
  }

  /**
   * Sends both press and release through dispatchEvent, the normal route, so the field moves its
   * caret as it would for a real key.
   */
  private void moveCaret(int keyCode) throws Exception {
    for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
      step(() -> spinner.entryField.dispatchEvent(new KeyEvent(spinner.entryField, id,
          System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
    }
  }

  @Test
  public void arrowKeysKeepTheCaretThatEndOrHomeMoved() throws Exception {
    step(() -> {
      frame.setVisible(true); // the field gets key events only while it is showing
      spinner.setCurrent(15);
    });
    // From 15 with the caret at the end, Up gives 20 and the caret stays at the end, index 2 of
    // "20"; after Home, Down gives 15 and the caret stays at 0.
    moveCaret(KeyEvent.VK_END);
    assertEquals(20, step(() -> key(KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED)));
    assertEquals(2, spinner.entryField.getCaretPosition());
    moveCaret(KeyEvent.VK_HOME);
    assertEquals(15, step(() -> key(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)));
    assertEquals(0, spinner.entryField.getCaretPosition());
  }

  @Test
  public void setEnabledFiresOnce() throws Exception {
    List<Object> events = new ArrayList<>();
    spinner.addPropertyChangeListener(event -> {
      if (event.getPropertyName().equals("enabled")) {
        events.add(event.getNewValue());
      }
    });
    // Disabling must fire exactly one "enabled" change, with the value false.
    step(() -> spinner.setEnabled(false));
    assertEquals(List.of(Boolean.FALSE), events);
  }
}
