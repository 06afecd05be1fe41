package com.ibm.calendar.events;

import java.util.EventObject;

/**
 * The DateSelectedEvent indicates that a new date has been selected. The
 * event happens in response to changes to the value of the
 * <code>selectedDate</code> property.<p>
 *
 * Code that receives this event may query the event source to find out
 * what date, if any, is now selected.<p>
 *
 **/
public class DateSelectedEvent extends EventObject
{
   //----------------------------------------
   // Constructors
   //----------------------------------------
   
   //------------------------------
   // Construct a new <code>DateSelectedEvent</code> that wraps the given
   // <code>Object</code>.
   //
   // source: the object associated with the event, ideally the
   //   <code>Calendar</code> whose selected date changed.
   // ------------------------------
   
   public DateSelectedEvent(Object source)
   {
	      // The source is handed to EventObject unchanged, and getSource() later returns it;
	      // EventObject rejects a null source, so a Calendar must pass itself.
	      super(source);

   }
}
