package com.ibm.spinner;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class Spinner extends Panel implements ActionListener, Serializable
{  
	public static String RESNAME = "com.ibm.spinner.ResTable";

  /** The ActionButton alignment (Orientation) */
  public static int HORIZONTAL = 0;

  /** The ActionButton alignment (Orientation) */
  public static int VERTICAL = 1;

  /** The internal Spinner padding from top to GlueText **/
  protected static int TEXT_YPAD = 8;

  /** The internal Spinner padding from left and right to GlueText **/
  protected static int TEXT_XPAD = 12;

  /** The piece of real estate required on the right to display the arrow buttons**/
  protected static int BUTTON_WIDTH = 18;

  /** The default Spinner width **/
  protected static int WIDTH = 50;

  /** The default Spinner height **/
  protected static int HEIGHT = 20;

  /** The size ratio of entryField width to the spinner width **/
  protected static int TXT_WIDTH_RATIO = 3;

  /** The size ratio of entryField width to the spinner width **/
  protected static int DIRECT_WIDTH_RATIO = 2;

  /** The entry field **/
  protected SpinnerTextField entryField = new SpinnerTextField(this);

  protected OrientationButton upButton;

  protected OrientationButton downButton;

  /** Is current Spinner editable */
  protected boolean editable = true;

  /** arrowStyle */
  protected int arrowStyle;

  protected Color upArrowColor = Color.black;
  protected Color downArrowColor = Color.black;

  /** The font used by this Spinner **/
  protected Font font;

  /** enabled or disabled */
  protected boolean enabled = true;
  protected ActionListener actionListeners;

  protected PropertyChangeSupport support = new PropertyChangeSupport(this);

  protected Color background = Color.white;

  protected Color foreground = Color.black;

  protected Canvas fillTopCan = new Canvas();
  protected Canvas fillLeftCan = new Canvas();
  protected Canvas fillBottomCan = new Canvas();

  // The following are needed to get the shuffling done. When one swaps the
  // OrientationButtons dynamically, arrows do not stay in sync.
  protected OrientationButton leftButtonUnit = new OrientationButton(OrientationButton.LEFT);
  protected OrientationButton rightButtonUnit = new OrientationButton(OrientationButton.RIGHT);
  protected OrientationButton upButtonUnit = new OrientationButton(OrientationButton.UP);
  protected OrientationButton downButtonUnit = new OrientationButton(OrientationButton.DOWN);

  public Spinner()
  {
    this(VERTICAL);
  }

  /**
   * The constructor order matters: addComponents must pick the buttons before setFont, because
   * setFont calls sizeToFit and that reaches setBounds, which positions upButton and downButton.
   */
  public Spinner(final int arrowStyle)
  {
    setLayout(null);
    addComponents(arrowStyle);
    // The panel's own background is set through super so it stays separate from the background
    // field, which setBackground applies only to the entry field.
    super.setBackground(SystemColor.controlHighlight);
    setBackground(Color.white);
    setForeground(Color.black);
    fillTopCan.setBackground(SystemColor.controlDkShadow);
    fillLeftCan.setBackground(SystemColor.controlDkShadow);

    //Default font
    setFont(new Font("Dialog", Font.PLAIN, 12));
    // Since getPreferredSize measures the current text plus two spaces, the initial size depends
    // on the text present when construction ends.
    setSize(getPreferredSize());
  }

  /**
   * Any layout manager passed in is ignored, because setBounds places every child by absolute
   * coordinates.
   */
  public void setLayout(final LayoutManager manager) 
  {
	super.setLayout(null);
  }
  
  /**
   * The height argument is never used, so the spinner is always as tall as its preferred height.
   * The buttons take two thirds of that height; with a preferred height of 30, buttonsWidth is 20
   * and the entry field is width - 21 wide.
   */
  public void setBounds(int x, int y, int width, int height)
  {
  	// set the bounds for the spinner and the getPreferredSize for its 
  	// components
  	
    final Dimension ps = getPreferredSize();
    super.setBounds(x, y, width, ps.height);

    final int spinnerWidth = width;
    int buttonsWidth;
    
    buttonsWidth = ps.height * 2 / 3;
    
    entryField.setBounds(0, 0, width - buttonsWidth - 1, ps.height);

    // The button column starts 3 pixels in from the right edge and 2 pixels down from the top, and
    // is 4 pixels shorter than the spinner.
    x = width - buttonsWidth - 3;
    y = 2;
    width = buttonsWidth + 1;
    height = ps.height - 4;

    if (arrowStyle == HORIZONTAL)
    {
      downButton.setBounds(x, y, width / 2, height);
      upButton.setBounds(x + width / 2, y, width / 2, height);
    }
    else
    {
      upButton.setBounds(x, y, width, height / 2);
      // The extra pixel makes up for integer halving. With a height of 25, the up button gets 12
      // pixels and the down button gets 13.
      downButton.setBounds(x, y + height / 2, width, height / 2 + 1);
    }

    fillTopCan.setBounds(0, 0, spinnerWidth - 2, 2);
    fillLeftCan.setBounds(0, 0, 1, ps.height - 1);

    // Putting the text back and restoring the caret keeps the caret where it was after the field
    // is resized. Empty text skips this step, and any exception here is swallowed.
    String currText = entryField.getText();

    try
    {
      if (currText == null || currText.equals(""))
      {
        return;
      }

      int currPos = entryField.getCaretPosition();
      entryField.setText(currText);
      entryField.setCaretPosition(currPos);
    }

    catch (Exception ex)
    {
    }
  }

  public void paint(Graphics g)
  {
  	g.setColor(SystemColor.controlLtHighlight);
    g.fillRect(0, 0, getBounds().width + 1, getBounds().height + 1);
  }

  public Dimension getPreferredSize()
  {
    // Width is the text width plus two spaces, plus the height, plus 20. Height is max ascent plus
    // max descent plus TEXT_YPAD. The font field must be set first, and setFont calls this method
    // before it fills that field in the constructor.
    FontMetrics fm = getFontMetrics(font);
    int padding = fm.getMaxAscent() + fm.getMaxDescent() + TEXT_YPAD;
    int textWidth = fm.stringWidth(entryField.getText() + "  ");

    return new Dimension(textWidth + padding + 20, padding);
  }

  public Dimension preferredSize()
  {
    return getPreferredSize();
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public Dimension minimumSize()
  {
    return getMinimumSize();
  }

  public Dimension getMaximumSize()
  {
    // Only the height is fixed, so a layout can stretch the spinner as wide as it likes.
    return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);  
  }

  public Dimension maximumSize()
  {
    return getMaximumSize();
  }

  /**
  * Forward an arrow button action to the registered action listeners
  **/
  public void actionPerformed(ActionEvent e)
  {
    if (actionListeners != null)
    {
      actionListeners.actionPerformed(
	new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
    }
  }

  /**
   * When Enter is pressed, listeners get an action with the command "CurrentOK".
   */
  protected void handleEnterKey()
  {
    if (actionListeners != null)
    {
      actionListeners.actionPerformed(
	new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "CurrentOK"));
    }
  }

  protected abstract String parseToText();

  /**
   * Values above VERTICAL are clamped to VERTICAL and values below HORIZONTAL to HORIZONTAL.
   * HORIZONTAL uses the left button as down and the right button as up. Remove-then-add keeps this
   * spinner registered only once per button when this method is called again.
   */
  protected void addComponents(int arrowStyle)
  {
    removeAll();

    if (arrowStyle > VERTICAL)
    {
      this.arrowStyle = VERTICAL;
    }
    else if (arrowStyle < HORIZONTAL)
    {
      this.arrowStyle = HORIZONTAL;
    }
    else
    {
      this.arrowStyle = arrowStyle;
    }
    
    if (this.arrowStyle == HORIZONTAL)
    {
      downButton = leftButtonUnit;
      upButton = rightButtonUnit;
    }
    else
    {
      upButton = upButtonUnit; 
      downButton = downButtonUnit;
    }

    add(fillBottomCan);

    upButton.removeActionListener(this);
    upButton.addActionListener(this);
    downButton.removeActionListener(this);
    downButton.addActionListener(this);

    upButton.setEnabled(enabled);
    downButton.setEnabled(enabled);

    // Children are added in reverse order depending on the java.vendor property, which changes
    // their z-order. The property is assumed to be non-null.
    if (System.getProperty("java.vendor").equals("IBM"))
    {
      add(entryField);
      add(upButton);
      add(downButton);
      add(fillLeftCan);
      add(fillTopCan);
    }
    else
    {
      add(fillTopCan);
      add(fillLeftCan);
      add(downButton);
      add(upButton);
      add(entryField);
    }

  }

  /**
  * Gets the current Spinner mode.
  * 
  * @return current Spinner mode
  **/
  public boolean isEditable()
  {
    return editable;
  }

  /**
  * Alter the mode of the Spinner
  * @param editable new Spinner mode.
  * @see #isEditable
  **/
  public void setEditable(final boolean editable)
  {
    final boolean oldEditable = this.editable;
    this.editable = editable;
    entryField.setEditable(editable);

    if (!editable)
    {
      entryField.setBackground(Color.lightGray);
    }
    else
    {
      entryField.setBackground(background);
    }

    // A fresh Boolean is created every time, but PropertyChangeSupport fires nothing when the old
    // and new values are equal.
    support.firePropertyChange("editable", new Boolean(oldEditable), new Boolean(editable));
  }

  /**
  * returns the Spinner enabled flag 
  * @return true if the component is enabled, false otherwise
  */
  public boolean isEnabled()
  {
    return enabled;
  }

  /**
  * Set the Spinner enabled flag
  * @param enabled new enabled state
  */
  public void setEnabled(final boolean enabled)
  {
    final boolean oldEnabled = this.enabled;
    this.enabled = enabled;
    super.setEnabled(enabled);
    entryField.setEnabled(enabled);
    upButton.setEnabled(enabled);
    downButton.setEnabled(enabled);
    support.firePropertyChange("enabled", new Boolean(oldEnabled), new Boolean(enabled));
  }

  /**
  * Set the color of the up arrow
  * @param color The new arrow color
  */
  public void setUpArrowColor(final Color color)
  {
    final Color oldColor = upArrowColor;

    upArrowColor = color;
    // Both possible up units are coloured, not only the active one, so the colour survives a later
    // switch of arrow style.
    upButtonUnit.setArrowColor(color);
    rightButtonUnit.setArrowColor(color);
    upButton.setArrowColor(color);
    repaint();
    support.firePropertyChange("upArrowColor", oldColor, color);
  }

  /**
  * Returns the current color of the up arrow
  */
  public Color getUpArrowColor()
  {
    return upArrowColor;
  }

  /**
  * Set the color of the down arrow
  * @param color The new arrow color
  */
  public void setDownArrowColor(final Color color)
  {
    final Color oldColor = downArrowColor;
    downArrowColor = color;
    downButtonUnit.setArrowColor(color);
    // The left unit acts as the down button in horizontal style, so it gets the down colour too.
    leftButtonUnit.setArrowColor(color);
    downButton.setArrowColor(color);
    repaint();
    support.firePropertyChange("downArrowColor", oldColor, color);
  }

  /**
  * Returns the current color of the down arrow
  */
  public Color getDownArrowColor()
  {
    return downArrowColor;
  }

  /**
  * Sets the style of the arrows on the Spinner.
  * @param arrowStyle the new arrow style
  **/
  public void setArrowStyle(final int arrowStyle)
  {
    final Integer oldStyle = new Integer(this.arrowStyle);
    this.arrowStyle = arrowStyle;
    // The field is assigned before the change is clamped, and addComponents then overwrites it.
    // The event reports the unclamped argument.
    addComponents(arrowStyle);
    // Re-applying the current bounds positions the newly chosen buttons for the new style.
    setBounds(getBounds());
    support.firePropertyChange("arrowStyle", oldStyle, new Integer(arrowStyle));
  }

  /**
  * Gets the style of the arrows on the Spinner.
  * @return arrow Style
  **/
  public int getArrowStyle()
  {
    return arrowStyle;
  }

  public void setFont(final Font font)
  {
    final Font oldFont = this.font;
    this.font = font;
    // The result is not used here. sizeToFit below recomputes the height from the new font.
    getPreferredSize();
    entryField.setFont(font);
    support.firePropertyChange("font", oldFont, font);
    sizeToFit();
  }

  public Font getFont()
  {
    return font;
  }

  public void setBackground(final Color color)
  {
    final Color oldColor = background;
    background = color;
    entryField.setBackground(color);
    support.firePropertyChange("background", oldColor, background);
  }

  public Color getBackground()
  {
    return background;
  }

  public void setForeground(final Color color)
  {
    final Color oldColor = foreground;
    foreground = color;
    entryField.setForeground(color);
    support.firePropertyChange("foreground", oldColor, foreground);
  }

  public Color getForeground()
  {
    return foreground;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    support.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(final PropertyChangeListener listener)
  {
    support.removePropertyChangeListener(listener);
  }

  public void addActionListener(final ActionListener listener)
  {
    actionListeners = AWTEventMulticaster.add(actionListeners, listener);
  }

  public void removeActionListener(final ActionListener listener)
  {
    actionListeners = AWTEventMulticaster.remove(actionListeners, listener);
  }

  /**
  * Force an increment of the current value as though the IncrementButton has been clicked
  **/
  public void increment()
  {
    incrementValue(true);
  }

  /**
  * Force an decrement of the current value as though the DecrementButton has been clicked
  **/
  public void decrement()
  {
    incrementValue(false);
  }

  protected String processChar(int pos, char keyChar)
  {
    return null;
  }

  protected void parseCurrentValue()
  {
  }

  /**
   * In both styles upButton is the incrementing unit (the right one in horizontal style), so an
   * increment fires upButton and a decrement fires downButton.
   */
  protected void incrementValue(boolean isIncrement)
  {
    if (isIncrement)
    {
      upButton.sourceActionEvent();
    }
    else
    {
      downButton.sourceActionEvent();
    }
  }

  // Sets the size of the Spinner
  protected void sizeToFit()
  {
    // The width is kept and only the height follows the font. The parent, if there is one, is then
    // laid out again to take up the new size.
    setSize(getSize().width, getPreferredSize().height);
    final Component client = getParent();
    if (client != null)
    {
      client.invalidate();
      client.doLayout();
    }
  }

  /**
   * Both a missing bundle and a missing key fall back to the key itself, so the caller always gets
   * a non-null string.
   */
  protected static String getLocaleStr(String key) 
  {
    String s=null;
    try {
    	ResourceBundle labels = ResourceBundle.getBundle(RESNAME);
    	s = labels.getString(key);
    }
    catch(MissingResourceException e) {
		return key;
    }
    if (s==null) s = key;
    return s;
  }
  
	/**
	 * Events from the inner field or buttons are copied with this spinner as source and processed
	 * an extra time. When the event matches none of the listed types, ee stays null and is still
	 * passed to super.processEvent.
	 */
	protected void processEvent(AWTEvent e)
	{
		if (e.getSource() instanceof SpinnerTextField
			|| e.getSource() instanceof OrientationButton)
		{
			AWTEvent ee = null;
			// These checks are not exclusive. KeyEvent, FocusEvent, MouseEvent and ContainerEvent
			// are all ComponentEvents, so the last matching branch decides which copy is used.
			if (e instanceof ComponentEvent)
			{
				int id = e.getID();
				ee = new ComponentEvent(this, id);
			}
			if (e instanceof KeyEvent)
			{
				KeyEvent ke = (KeyEvent) e;
				int id = ke.getID();
				long when = ke.getWhen();
				int modifiers = ke.getModifiers();
				int keyCode = ke.getKeyCode();
				char keyChar = ke.getKeyChar();
				ee = new KeyEvent(this, id, when, modifiers, keyCode, keyChar);
			}
			if (e instanceof ActionEvent)
			{
				ActionEvent ae = (ActionEvent) e;
				int id = ae.getID();
				String actionCommand = ae.getActionCommand();
				int modifiers = ae.getModifiers();
				ee = new ActionEvent(this, id, actionCommand, modifiers);
			}
			if (e instanceof ContainerEvent)
			{
				ContainerEvent ce = (ContainerEvent) e;
				int id = ce.getID();
				Component child = ce.getChild();
				ee = new ContainerEvent(this, id, child);
			}
			if (e instanceof FocusEvent)
			{
				FocusEvent fe = (FocusEvent)e;
				int id = fe.getID();
				boolean temporary = fe.isTemporary();
				ee = new FocusEvent(this, id, temporary);
			}
			if (e instanceof MouseEvent)
			{
				MouseEvent me = (MouseEvent) e;
				int id = me.getID();
				long when = me.getWhen();
				int mod = me.getModifiers();
				int x = me.getX();
				int y = me.getY();
				int click = me.getClickCount();
				boolean popup = me.isPopupTrigger();
				ee = new MouseEvent( this, id, when, mod, x, y, click, popup );
			}
			 
			super.processEvent(ee);
		}
		super.processEvent(e);
	}

}
