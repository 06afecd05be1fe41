/*
 * Reads a whole file into a String with the default charset; any failure returns an empty string.
 */
package com.galdanor.util;

import java.io.FileInputStream;

public class FileString {

  public static String getFileAsString(String path) {
    String out = "";

    try {
      FileInputStream is = new FileInputStream(path);
      byte[] buf = new byte[is.available()];

      is.read(buf);
      is.close();

      out = new String(buf);
    } catch (Throwable t) {
      // do nothing
    }

    return out;
  }

  /**
   * A failed read gives an empty buffer.
   */
  public static StringBuffer getFileAsStringBuffer(String path) {
    return new StringBuffer(getFileAsString(path));
  }

}
