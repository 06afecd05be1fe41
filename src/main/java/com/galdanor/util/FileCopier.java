package com.galdanor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * <p><b>Description:</b>
 * <br />This class is used for making a copy of a file to disk
 *
 */
public class FileCopier {
  /**
   * <p><b>Description:</b>
   * <br />Copy the source file given to the destination file given 
   * <p><b>Pre-Conditions:</b>
   * <br />None.
   * <p><b>Post-Conditions:</b>
   * <br />If the code returns <code>true</code>, then copy succeeded, if 
   * not, then it failed.
   * @param   srcFilePath  A <code>String</code> which is the source file path.
   * @param   destFilePath  A <code>String</code> which is the destination file path.
   * @return  <b><code>boolean</code></b> - <code>true</code> when the method succeeds, 
   * <code>false</code> otherwise.
   */
  public static boolean copy(String srcFilePath,
                             String destFilePath) {
    try {
      File src = new File(srcFilePath);
      File dest = new File(destFilePath);

      // Both streams are closed when the copy ends, whether it succeeds or fails.
      try (FileInputStream is = new FileInputStream(src);
           // An existing destination file is overwritten from the start.
           FileOutputStream os = new FileOutputStream(dest)) {

        byte buf[] = new byte[1024];
        int read = -1;

        while ((read = is.read(buf)) != -1) {
          // Only the bytes just read are written; the last chunk is usually shorter than 1024.
          os.write(buf, 0, read);
        }
      }

      return true;
    } catch (Throwable t) {
      // Any failure, such as a missing source or an unwritable destination, is reported as false
      // rather than thrown.
      return false;
    }
  }
}
