package com.ibm.calendar.events;

import java.util.EventObject;

/**
 * Indicates that there was a problem initializing a plugin.
 **/

public class PluginInitializationError extends EventObject
{
   //----------------------------------------
   // Constructors
   //----------------------------------------

   public PluginInitializationError(Object source)
   {
	      // The error carries only its source, so listeners must ask the source what went wrong.
	      super(source);
   }
}
