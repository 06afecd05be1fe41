package com.ibm.spinner;

import java.awt.AWTEvent;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;

public class SpinnerTextField extends TextField
{
  private Spinner spinInstance;
  private int[] posArray;		// array of invalid input positions
  private int validLength = Integer.MAX_VALUE; // the valid input length
  protected int prevPos;

  /**
  * Constructor for the SpinnerTextField
  * We have to set a flag so that AWTEvents can be handled first by this class
  * and then by the Spinner.
  **/
  public SpinnerTextField(final Spinner spinInstance)
  {
    this.spinInstance = spinInstance;

    // Listen only for the following events.
    enableEvents( FocusEvent.FOCUS_EVENT_MASK
      | MouseEvent.MOUSE_EVENT_MASK
      | KeyEvent.KEY_EVENT_MASK
      | TextEvent.TEXT_EVENT_MASK);
  }
  
  /**
   * The array is copied, so later changes to the caller's array do not affect which positions are
   * refused. A null argument throws.
   */
  public void setInvalidInputPos(int invalidInputPos[])
  { 
    posArray = new int[invalidInputPos.length];
    for (int i = 0; i < invalidInputPos.length; i++)
      posArray[i] = invalidInputPos[i]; 				
  }

  /**
   * Key and mouse events are left out here because processKeyEvent and processMouseEvent already
   * forward them to the spinner.
   */
  protected void processEvent(AWTEvent e)
  {
    // Everything except key and mouse events is passed on to the owning spinner.
    if (!((e instanceof KeyEvent) || (e instanceof MouseEvent)))
    {
      spinInstance.dispatchEvent(e);
    }

    //pick up the event ourselves too!
    super.processEvent(e);
  }  

  protected void processFocusEvent(FocusEvent e)
  {
    spinInstance.parseCurrentValue();
    prevPos = getCaretPosition();
    super.processFocusEvent(e);
  }

  /**
   * super is not called, so the field's own mouse listeners never receive these events. Only the
   * spinner gets a copy.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    spinInstance.dispatchEvent(new MouseEvent(spinInstance, e.getID(), e.getWhen(), e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger()));
    if (e.isPopupTrigger())
    {
      e.consume();
    }

    prevPos = getCaretPosition();
  }

  /**
   * The field tracks the caret itself in prevPos, because the caret has already moved by the time
   * this handler decides what to do.
   */
  protected void processKeyEvent(KeyEvent e)
  {
    char keyChar = e.getKeyChar();
    int keyCode  = e.getKeyCode();
    String errText;
    boolean insert = false;


    // Enter notifies listeners first, then falls to the rejection branch below, which resets the
    // text.
    if (keyCode == KeyEvent.VK_ENTER)
    {
      spinInstance.handleEnterKey();
    }

    //dispatch to Spinner first to give it first opportunity to handle the event!
    spinInstance.processEvent(e);

    switch (e.getID())
    {
    case KeyEvent.KEY_PRESSED:

      // Keys accepted here are digits, action keys, Delete, Backspace, and '-' only for a
      // DigitalSpinner. Every other key resets the text to the parsed value and is consumed.
      if (((e.getKeyChar() == '-') && (spinInstance instanceof DigitalSpinner))
	|| (e.isActionKey())
	|| (Character.isDigit(e.getKeyChar())) 
	|| (keyCode == KeyEvent.VK_DELETE) || (keyCode == KeyEvent.VK_BACK_SPACE))
      {
		if (keyCode == KeyEvent.VK_UP)
		{
	  	  spinInstance.incrementValue(true);
	  	  setCaretPosition(prevPos);
	 	  e.consume();
		  return;
		}

		if (keyCode == KeyEvent.VK_DOWN)
		{
	  	  spinInstance.incrementValue(false);
	  	  setCaretPosition(prevPos);
	  	  e.consume();
	  	  return;
		}
		
		if (e.isActionKey()) return;
		
		
		if (!isEditable())
		{
	  	  setText(spinInstance.parseToText());
	  	  return;
		}

		switch (keyCode)
		{
	    // Backspace moves the position back one and then falls through into Delete, so both check
	    // validity and blank the character with ' '.
	    case java.awt.event.KeyEvent.VK_BACK_SPACE:
		{
	  	  if (prevPos > 0) prevPos--;
	    }
	    
	    case java.awt.event.KeyEvent.VK_DELETE:
		{
	    
	  	  if (!isValidPos(prevPos)) {
	  	    setText(spinInstance.parseToText());
	  	    setCaretPosition(prevPos);
	  	    e.consume();
	  	    return;
	  	  }                                                    	  
		  keyChar = ' ';	// replace whatever it was with ' ';
		  break;	
	    }
	    default:
		{
	  	  if (!isValidPos(prevPos)) {
	  	    setText(spinInstance.parseToText());
	  	    setCaretPosition(prevPos);
	  	    e.consume();
	  	    return;
	  	  }
	  	  else
	  	  {
	  	    insert = true;
	  	  }
	    }
	    
		}
	
		// A null result means the spinner did not change the text, so the caret is left alone.
		// Otherwise the caret moves past an inserted character or stays for a deletion.
		errText = spinInstance.processChar(prevPos, keyChar);
		
		if (errText != null)
		{
	  	  setText(errText);
		} 
		else {
	  	  break;				// nothing to be done
		}
	
		if (insert)
		{
	  	  setCaretPosition(prevPos + 1);
	  	  prevPos++;
		}
		else
		{
	  	  setCaretPosition(prevPos);
		}
	
		e.consume();
      }
      else
      {
		setText(spinInstance.parseToText());
		setCaretPosition(prevPos);
		e.consume();
		return;
      }
      
      // KEY_PRESSED falls through to this case, so arrow-key presses that return early skip it.
      // Left, right, Home and End are resynced on release.
      case KeyEvent.KEY_RELEASED:
		
      // Track the caret after moving it with the left or right arrow key, Home or End
      if (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT
	|| keyCode == KeyEvent.VK_HOME || keyCode == KeyEvent.VK_END)
      {
		prevPos = getCaretPosition ();
      }
    }
  }

  protected void processTextEvent(TextEvent e)
  {
    int eventId = e.getID();

    if (eventId == TextEvent.TEXT_VALUE_CHANGED)
    {
      // For a DigitalSpinner, text that does not parse or falls outside getMin..getMax is replaced
      // by the parsed current value. An accepted new value is stored and re-rendered.
      int currCaretPos = getCaretPosition() ;

      if (this.spinInstance instanceof DigitalSpinner)
      {
		DigitalSpinner digSpin = (DigitalSpinner)this.spinInstance;
		String currText = getText();

		try
		{
	  	  int newValue = Integer.parseInt(currText);

	  	  if ((newValue < digSpin.getMin()) || (newValue > digSpin.getMax()))
	  	  {
	    	setText(spinInstance.parseToText());
	    	setCaretPosition(currCaretPos);
	  	  }
	  	  else if (newValue != digSpin.getCurrent())
	  	  {
	    	digSpin.setCurrent(newValue);
	    	setText(spinInstance.parseToText());
	    	setCaretPosition(currCaretPos);
	  	  }
	  	  else
	  	  {
	    	// This return skips super.processTextEvent, so text listeners are not told about a
	    	// value that did not change.
	    	return;
	  	  }
		}
		catch (Exception except)
		{
	  	  setText(spinInstance.parseToText());
	  	  setCaretPosition(currCaretPos);
		}
      }
    }
    super.processTextEvent(e);
  }

  /**
   * A position is refused when it is listed in posArray or is at or beyond validLength. With no
   * array set, every position is accepted.
   */
  private boolean isValidPos(int pos) {
    if (posArray == null)
      return true;					

    if (posArray != null)
      if (posArray.length > 0) {
				
	for (int i = 0; i < posArray.length; i++) {
	  if (posArray[i] == pos)							// not a valid char
	    return false;
	}

      }	

    if (pos >= validLength)							// not a valid char
      return false;

    return true;
  }

  protected void setValidLength(int s) {
    validLength = s;
  }
}
