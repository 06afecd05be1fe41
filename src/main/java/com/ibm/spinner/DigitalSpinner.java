package com.ibm.spinner;

import java.awt.event.ActionEvent;

/**
 * A spinner for integer values between a minimum and a maximum value. Only
 * digits, spaces and minus signs are accepted as typed characters.
 * <P>
 * Changes to the minimum, maximum, step and current values are reported
 * through the spinner's PropertyChangeSupport. Listeners for property
 * changes must implement the PropertyChangeListener interface.
 */
public class DigitalSpinner extends Spinner 
{
    protected static int RADIX 		= 10;
    
    /**
     * Only maxValue gets an initializer here, so minValue starts at 0 and the range begins as 0 to
     * 10.
     */
    protected int minValue, maxValue 	= 10;
    /**
     * This reads minValue while fields are being initialized, so it copies the starting 0 and will
     * not follow later setMin calls.
     */
    protected int currentValue 		= minValue;
    protected int stepValue		= 1;

    public DigitalSpinner()
    {	
	super();
	
	// This runs after the superclass constructor, which is expected to have created entryField; it
	// writes the starting value into the text field.
	setCurrent(minValue);
    }

    /**
     This sets the minimum value of the spinner.<p>
     @param b minValue
     */
    public void setMin(int b)
    {
        // A minimum above the maximum is ignored silently and no event fires, so the rule min <=
        // max always holds.
        if (b > maxValue)
            return;
       	int oldValue = minValue;
        minValue = b;
        support.firePropertyChange ("minValue", 
	    new Integer (oldValue), new Integer (minValue));
        // The current value is raised to the new minimum so it never falls below the range.
        if (b > currentValue) 
            setCurrent(b);
    }

    /**
     This gets the minimum value of the spinner.<p>
     @return minValue The minimum value of the spinner.
     */
    public int getMin() { return minValue; }

    /**
     This sets the maximum value of the spinner.<p>
     @param b maxValue
     */
    public void setMax(int b)
    {        
	// A maximum below the minimum is ignored with no event fired.
	if (b < minValue)
            return;
       	int oldValue = maxValue;
       	maxValue = b;
       	support.firePropertyChange ("maxValue", 
	          new Integer (oldValue), new Integer (maxValue));
        // The current value is pulled down to the new maximum so it never rises above the range.
        if (currentValue > b)
            setCurrent(b);
    }

    /**
     This gets the maximum value of the spinner.<p>
     @return maxValue The maximum value of the spinner.
     */
    public int getMax() { return maxValue; }

    /**
     This sets the step value of the spinner, this is the amount subtracted or 
     added when the spinner buttons are clicked.<p>
     @param b step
     */
    public void setStep(int b)
    {
        // The step must be smaller than the range: with min 0 and max 10, any step of 10 or more
        // is rejected.
        if (b >= (maxValue - minValue)) // Ensure b is less than max - min
            return;
        int oldValue = stepValue;
        stepValue = b;
        support.firePropertyChange ("stepValue", 
	   new Integer (oldValue), new Integer (stepValue));
    }

    /**
     This gets the step value for the spinner. This is the amount 
     subtracted or added when a spinner button is clicked.<p>
     @return stepValue The step value.
     */
    public int getStep() {return stepValue; }

    /**
     Sets the value of the spinner.<p>
     @param b The current value.
     */
    public void setCurrent(int b)
    {
	int old = 0, current = b;
	
	old = currentValue;
        // Values out of range are clamped, so setCurrent(15) with range 0..10 shows 10 and
        // setCurrent(-5) shows 0.
        if (b > maxValue)
            current = maxValue;
        else if (b < minValue)
            current = minValue;
            
	currentValue = current;
	entryField.setText(Integer.toString(current));
      
        support.firePropertyChange ("currentValue", 
	          new Integer (old), new Integer (currentValue));
    }

    /**
     Returns the current value of the spinner.<p>
     @return currentValue
     */
    public int getCurrent()
    {
        // Whatever was typed is read first, so the result reflects the field and not only the last
        // value set.
        parseCurrentValue();
    	return currentValue;    	
    }

    /**
     Steps the current value up or down when the increment or decrement 
     spinner button is clicked, wrapping around at the minimum and maximum 
     values.<p>
     @param event ActionEvent
     */
    public void actionPerformed(ActionEvent event)
    {
        int current = 0;
        boolean needsToBeChecked = false;
        
        // Typed text is applied before stepping, so the step starts from what the user sees.
        parseCurrentValue();
        
        if (event.getActionCommand().equals(OrientationButton.INCREMENT))
        {
     	    current = currentValue + stepValue;
     	    needsToBeChecked = true;
     	    
     	    super.actionPerformed(event);
    	}
    			
    	if (event.getActionCommand().equals(OrientationButton.DECREMENT))
    	{
     	    current = currentValue - stepValue;
     	    needsToBeChecked = true;
     	    
     	    super.actionPerformed(event);
    	}
	
	// Stepping wraps around: with range 0..10 and step 3, going up from 9 gives 12, which becomes
	// 0, and going down from 1 gives -2, which becomes 10.
	if (needsToBeChecked)
            if (current > maxValue)
    	        current = minValue;
	    else if (current < minValue)
    		current = maxValue;

	// This also runs for other commands, where current is still 0 and setCurrent clamps it into
	// the range like any other value.
	setCurrent(current);
    }

    protected void parseCurrentValue() 
    {
	int number = 0;
	
	String entryFieldValue = entryField.getText();
	
	// An empty field resets the value to the minimum without firing a property change.
	if (entryFieldValue == null || entryFieldValue.equals(""))
            currentValue = minValue;	
	else 
	try {
	    number = Integer.parseInt(entryFieldValue, RADIX);	    
    	    
	    // Only an in-range number is taken; out-of-range text is overwritten by the last good
	    // value.
	    if (number >= minValue && number <= maxValue)
	   	{
                int oldValue = currentValue;
	        currentValue = number;
	    
    		support.firePropertyChange ("currentValue", 
		    new Integer (oldValue), new Integer(currentValue));
	    }
	    else
		setCurrent(currentValue);
		
    	} catch (NumberFormatException e) {
	    // Text that is not a number is overwritten by the last good value too.
	    setCurrent(currentValue);
	}	
    }

    // overrides the spinner
    protected String processChar(int offset, char c) 
    {
        // Returning null accepts the character; returning text replaces the field with the current
        // value.
        String newString = parseToText();
        
        if (Character.isDigit(c) || c == ' ' || c == '-')
	    return null;
	else
	    return newString;
    }
    
    // overrides the spinner
    protected String parseToText() { return (new Integer(currentValue).toString()); }
}
