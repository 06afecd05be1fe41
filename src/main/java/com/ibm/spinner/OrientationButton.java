package com.ibm.spinner;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * This class provides orientation button functionality for spinners. The
 * orientations can be left, right, up, or down. Left and down constitute
 * decrementing a value, while right and up incrementing a value.
 * 
 * <P>
 * Here is an example:
 * 
 * <pre>
 * OrientationButton orientationButton = new OrientationButton(OrientationButton.UP);
 * orientationButton.addActionListener(this);
 * </pre>
 */
public class OrientationButton extends Canvas 
{
    // ORIENTATIONS
	public static final int LEFT 	= 0;
	public static final int RIGHT 	= 1;
	public static final int UP 		= 2;
	public static final int DOWN 	= 3;

    // SIZE
	protected static int WIDTH 		= 40;
	/**
	 * These statics are not final, so changing them resizes every button.
	 */
	protected static int HEIGHT 	= 60;
	
    // INDENT
	protected static final int MIN_INDENT 	= 3;
	
    // ACTION COMMANDS
	protected static final String INCREMENT = "increment";
	/**
	 * The spinner compares these strings to tell its two buttons apart.
	 */
	protected static final String DECREMENT = "decrement";

	protected int orientation;
	protected boolean isEnabled 	= true;
	
    // COLORS
	protected Color fillColor 		= Color.lightGray;
	protected Color boderColor 		= Color.black;
	protected Color arrowColor 		= Color.black;

    // ARROW(S)
	protected int indent 			= MIN_INDENT;

    // ACTION LISTENER & EVENT
	protected ActionListener actionListener;
    
	/**
	 * Set on press and cleared on release or exit, so an action fires only if the mouse is
	 * released without leaving the button.
	 */
	protected boolean pressed 		= false;
	protected String actionCommand;
        
    // DOUBLE BUFFER IMAGE
        transient protected Image offScreenImage;
    transient protected Graphics offScreenGraphics;

    public static void main(String[] arg) {
	
	Frame f = new Frame();
	
	f.setLayout(new FlowLayout());
	
	OrientationButton obl = new OrientationButton(OrientationButton.LEFT);
	OrientationButton obr = new OrientationButton(OrientationButton.RIGHT);
	OrientationButton obu = new OrientationButton(OrientationButton.UP);
	OrientationButton obd = new OrientationButton(OrientationButton.DOWN);
	
	f.setSize(200,200);
	f.add(obl);
	f.add(obr);
	f.add(obu);
	f.add(obd);
	f.show();
    
    }
    
    /**
     * Creates an orientation button with its default orientation, up facing.
     */
    public OrientationButton() { this(UP); }

    /**
     * Creates an orientation button with the specified orientation.
     * 
     * @param position
     */
    public OrientationButton(int position) {

		// Validate parameter constraints
		//
		if (position > DOWN)
			orientation = DOWN;
		else if (position < LEFT)
			orientation = LEFT;
		else
			orientation = position;

		// The command follows the clamped orientation, so it matches the arrow that is drawn.
		if (orientation == LEFT || orientation == DOWN)
			actionCommand = DECREMENT;
		else
			actionCommand = INCREMENT;

		// Mouse events must be enabled for processMouseEvent to run, because no mouse listener is
		// added.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Paint the canvas
     * 
     * @param g The graphics context.
     */
    public synchronized void paint(Graphics g) {
		// The whole button is redrawn off screen on every paint and then copied in one step, which
		// avoids flicker.
		drawButton();
		
	g.drawImage(offScreenImage, 0, 0, this);
    }

    /**
     * Returns the preferred size of the orientation buttons
     * 
     * @return Dimension
     */
    public Dimension getPreferredSize() {
    	return new Dimension(WIDTH, HEIGHT); 
    }

    /** Deprecated */
    public Dimension preferredSize() {
    	return getPreferredSize(); 
    }

    /**
     * Returns the minimum size of the orientation buttons
     * 
     * @return Dimension
     */
    public Dimension getMinimumSize() {
    	return getPreferredSize(); 
    }

    /** Deprecated */
    public Dimension minimumSize() {
    	return getMinimumSize(); 
    }

    /**
     * Sets the enabled state
     * 
     * @param b -
     *                true to enable, false otherwise
     */
    public void setEnabled(boolean b) {
		super.setEnabled(b);
		// A local copy of the enabled state is kept, and isEnabled() below returns it.
		isEnabled = b;
		
		repaint();
    }

    /**
     * Gets the enable state of the orientation buttons
     * 
     * @return boolean - true if enabled, false otherwise
     */
    public boolean isEnabled() { return isEnabled; }

    /**
     * Sets the indentation space for the arrow.
     * 
     * @param indent
     */
    public void setIndent(int indent) { this.indent = indent; }

    /**
     * Returns the indentation for the arrow.
     * 
     * @return int
     */
    public int getIndent() { return indent; }

    /**
     * Returns the color of the arrow (triangle).
     * 
     * @return Color
     */
    public Color getArrowColor() { return this.arrowColor; }

    /**
     * Sets the arrow color
     * 
     * @param arrowColor
     */
    public void setArrowColor(Color arrowColor) {
		this.arrowColor = arrowColor;
		invalidate();
		repaint();
    }

    /**
     * Adds an action listener to the orientation button.
     * 
     * @param l - action listener.
     */
    public void addActionListener(ActionListener l) { actionListener = AWTEventMulticaster.add(actionListener, l); }

    /**
     * Removes an action listener from the orientation button.
     * 
     * @param l - action listener.
     */
    public void removeActionListener(ActionListener l) { actionListener = AWTEventMulticaster.remove(actionListener, l); }

    /**
     * Draws the button and its arrow into the off-screen image.
     */
    protected void drawButton() {

		// Cache widget dimensions
		//
		Dimension mySize = getSize();
		int w = mySize.width;
		int h = mySize.height;
		
	// First see if we need to recreate the image. 
        boolean recreateImage = false;
        // The buffer is rebuilt only when it is missing or the component's size has changed.
        if (offScreenImage != null) {
	   if (offScreenImage.getWidth(this) != w ||
               offScreenImage.getHeight(this) != h ) {
	      recreateImage = true;
           }
        } else {
	    recreateImage = true;
        }
        if (recreateImage) {
	    offScreenImage = createImage(w, h);
	    try {
               MediaTracker mt = new MediaTracker(this);
               mt.addImage(offScreenImage, 0);
               // Waiting makes sure the new image is ready before drawing into it; an interruption
               // is ignored.
               mt.waitForID(0);
	    } catch (InterruptedException e) {}
        }
 
        offScreenGraphics = offScreenImage.getGraphics();
        
        Color topLeftOuterEdge = null,topLeftInnerEdge = null;
        // The light and dark edges swap when the button is pressed, so it looks sunken.
        if (pressed == false)
        {
            topLeftOuterEdge = Color.lightGray;
            topLeftInnerEdge = Color.white;
        }
        else
        {
            topLeftOuterEdge = Color.black;
            topLeftInnerEdge = Color.black;
        }
        offScreenGraphics.setColor(topLeftOuterEdge);
	offScreenGraphics.drawLine(0,0,w,0);
        offScreenGraphics.drawLine(0,0,0,h);
	offScreenGraphics.setColor(topLeftInnerEdge);
	offScreenGraphics.drawLine(0,1,w,1);
        offScreenGraphics.drawLine(1,0,1,h);

        Color bottomRightOuterEdge = null, bottomRightInnerEdge = null;
        if (pressed == false)
        {
            bottomRightOuterEdge = Color.black;
            bottomRightInnerEdge = Color.black;
        }
        else
        {
            bottomRightOuterEdge = Color.lightGray;
            bottomRightInnerEdge = Color.white;
        }
        offScreenGraphics.setColor(bottomRightOuterEdge);
	offScreenGraphics.drawLine(0,h-1,w-1,h-1);
        offScreenGraphics.drawLine(w-1,h-1,w-1,0);
        offScreenGraphics.setColor(bottomRightInnerEdge);
        offScreenGraphics.drawLine(1,h-2,w-2,h-2);
        offScreenGraphics.drawLine(w-2,h-2,w-2,1);

        if (pressed == false)
           offScreenGraphics.setColor(fillColor);
        else
           offScreenGraphics.setColor(fillColor);
            
        // The fill lies inside the two-pixel border lines.
        offScreenGraphics.fillRect(2,2, w-4, h-4);

	// A disabled button draws its arrow in gray.
	if (isEnabled())
            offScreenGraphics.setColor(arrowColor);
	else
            offScreenGraphics.setColor(Color.gray);

	// Draw the arrow
	//
	drawTriangle(true); 
	offScreenGraphics.dispose();
    }

    /**
     * Draws a triangle on the graphics context.
     * 
     * @param draw
     */
    protected void drawTriangle(boolean draw) {

		// Cache widget dimensions
		//
		Dimension mySize = getSize();
		int w = mySize.width;
		int h = mySize.height;

		// Command.UP
		//
		if (orientation == UP) {
	
	    // Point at the top
	    //
	    int x1 = w / 2;			int y1 = indent;
	    // The indent keeps each corner of the triangle inside the button: at the default 40 by 60
	    // size with an indent of 3, the up arrow's corners are (20,3), (3,57) and (37,57).
	    int x2 = indent;		int y2 = h - indent;
	    int x3 = w - indent;	int y3 = h - indent;
	
	    offScreenGraphics.drawLine(x2, y2, x3, y3);
        offScreenGraphics.drawLine(x2, y2, x1, y1);
        offScreenGraphics.drawLine(x3, y3, x1, y1);

	    fillTriangle(x2, y2, x3, y3, x1, y1);
		}
	
		// Command.DOWN
		//
		if (orientation == DOWN) {
				
		    // Point at the bottom
		    //
		    int x1 = w / 2;			int y1 = h - indent;
		    int x2 = indent;		int y2 = indent;
		    int x3 = w - indent;	int y3 = indent;
	
        offScreenGraphics.drawLine(x2, y2, x3, y3);
        offScreenGraphics.drawLine(x2, y2, x1, y1);
        offScreenGraphics.drawLine(x3, y3, x1, y1);
	
		    fillTriangle(x2, y2, x3, y3, x1, y1);
		}
	
		// Command.Left
		//
		if (orientation == LEFT) {
			
	    // Point at the left
	    //
	    int x1 = indent;	int y1 = h / 2;
	    int x2 = w - indent;int y2 = indent;
	    int x3 = w - indent;int y3 = h - indent;

        offScreenGraphics.drawLine(x2, y2, x3, y3);
        offScreenGraphics.drawLine(x2, y2, x1, y1);
        offScreenGraphics.drawLine(x3, y3, x1, y1);
	
	    fillTriangle(x2, y2, x3, y3, x1, y1);
		}
	
		// Command.RIGHT
		//
		if (orientation == RIGHT) {
		
	    // Point at the right
	    //
	    int x1 = w - indent;
	    int y1 = h / 2;
	
	    int x2 = indent;
	    int y2 = indent;
	
	    int x3 = indent;
	    int y3 = h - indent;

        offScreenGraphics.drawLine(x2, y2, x3, y3);
        offScreenGraphics.drawLine(x2, y2, x1, y1);
        offScreenGraphics.drawLine(x3, y3, x1, y1);

	    fillTriangle(x2, y2, x3, y3, x1, y1);
		}
    }

    /**
     * Fills in the triangle.
     * 
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param x3
     * @param y3
     */
    protected void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {

		int fillX[] 	= new int[4];
		int fillY[] 	= new int[4];

		fillX[0] 		= x1;
		fillX[1] 		= x2;
		fillX[2] 		= x3;
		// The first point is repeated to close the polygon, so four points are passed for three
		// corners.
		fillX[3] 		= x1;
		
		fillY[0] 		= y1;
		fillY[1] 		= y2;
		fillY[2] 		= y3;
		fillY[3] 		= y1;
                
                offScreenGraphics.fillPolygon(fillX, fillY, 4);
    }

    /** Fire event to active listeners. */
    protected void sourceActionEvent() {
		if (actionListener != null)
			actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
    }

    /**
     * Passes events to the parent before this component processes them.
     * 
     * @param evt
     */
    protected void processEvent(AWTEvent evt) {
		// The parent sees each event before this button handles it. Mouse events are left out
		// here because processMouseEvent already sends the parent a copy.
		if (getParent() != null && !(evt instanceof MouseEvent))
			getParent().dispatchEvent(evt);
		
		super.processEvent(evt);
    }

    /**
     * Processes mouse events for this orientation button.
     * 
     * @param evt
     */
    protected void processMouseEvent(MouseEvent evt) 
    {
        // A disabled button swallows its mouse events and does not forward them to the parent.
        if (!isEnabled())
    	{ 
	    evt.consume(); 
	    return;
	}

	switch (evt.getID())
	{
	    case MouseEvent.MOUSE_PRESSED:
		pressed = true;
		repaint();
		break;
	    case MouseEvent.MOUSE_RELEASED:
		if (pressed)
		{ // mouse was up inside of button so fire the event
		    sourceActionEvent();
		}
		pressed = false;
		repaint();
		break;
	    case MouseEvent.MOUSE_EXITED:
		if (pressed)
	        { 
		    pressed = false; 
		    repaint(); 
		}
		break;
        }

		Component parent = getParent();
		// The event is copied with the parent as its source before it is sent on, but the x and y
		// values are still relative to this button.
		if (parent != null)
			parent.dispatchEvent(new MouseEvent(parent, evt.getID(), evt.getWhen(), evt.getModifiers(), evt.getX(), evt.getY(), evt.getClickCount(), evt.isPopupTrigger()));
    }
}
