package com.galdanor.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 *
 * <p><b>Description:</b>
 * <br />This class is used for small debugging operations.  Frogger
 * allows you to log specific classes.
 *
 */
public class Frogger {

  /**
   * Maps a logger's class name to its open PrintWriter, so all instances of one class share a
   * single log.
   */
  protected static Hashtable logs = new Hashtable();

  public static void closeLog(Object logger) {
    String outputKey = logger.getClass().getName();
    if (logs.containsKey(outputKey)) {
      PrintWriter out = getPrintWriter(logger);
      try {
        out.close();
      } catch (Throwable t) {
        // do nothing
      } finally {
        // The entry is removed even if closing fails, so setLogFile can open a new file
        // afterwards.
        logs.remove(outputKey);
      }
    }
  }

  private static PrintWriter getPrintWriter(Object logger) {
    String outputKey = logger.getClass().getName();

    PrintWriter out = null;
    // See if we already have created this one.
    //
    if (logs.containsKey(outputKey)) {
      // YES, fetch the open log.
      //
      out = (PrintWriter)logs.get(outputKey);
      if (out == null) {
        return null;
      }
    } else {
      // NO, there is no log for this class.
      //
      return null;
    }

    // Return result
    return out;

  }

  /**
   * This method returns true if there is a log information
   * to be put out.
   */
  public static boolean haveLogOpen(Object logger) {
    // See if there was an output key
    //
    String outputKey = logger.getClass().getName();

    if (logs.containsKey(outputKey)) {
      return true;
    } else {
      return false;
    }
  }

  public static void log(Object logger, String message) {
    // See if there was an output key
    //
    String outputKey = logger.getClass().getName();

    // Nothing is written unless setLogFile succeeded for this class; messages go to both the file
    // and standard output.
    if (logs.containsKey(outputKey)) {
      PrintWriter out = getPrintWriter(logger);

      out.println(message);
      System.out.println(message);
      // Flushing after each message keeps the file current if closeLog is never called.
      out.flush();
    }

  }

  public static void logStackTrace (Object logger, Throwable t, String message) {
    // See if there was an output key
    //
    String outputKey = logger.getClass().getName();

    if (logs.containsKey(outputKey)) {
      PrintWriter out = getPrintWriter(logger);

      out.println(message);
      System.out.println(message);
      t.printStackTrace(out);
      t.printStackTrace(System.out);
      out.flush();

    }
  }

  public static void setLogFile(Object logger, String logFilePath) {
    String outputKey = logger.getClass().getName();
    // A second call for a class that already has a log keeps the first file; close it first to
    // switch files.
    if (!logs.containsKey(outputKey)) {
      PrintWriter out = null;
      try {
        // Opening truncates any existing file at this path.
        FileOutputStream fos = new FileOutputStream(new File(logFilePath));
        out = new PrintWriter(fos);

        out.println("\r\n\r\n** LOG FILE FOR CLASS: " + outputKey + " OPENED: " + new Date() + " **");

        out.println("");
        out.println("** JAVA SYSTEM SETTINGS:");
        out.println("");

        Properties p = System.getProperties();
        Enumeration e = p.propertyNames();
        while(e.hasMoreElements()) {
          String key = (String)e.nextElement();

          out.println("  " + key + " == " + p.getProperty(key));
        }
        out.println("");

        logs.put(outputKey, out);
      } catch (Exception e) {
        // On failure nothing is registered, so later log calls for this class write nothing.
        java.awt.Toolkit.getDefaultToolkit().beep();
      }
    }

  }
}
