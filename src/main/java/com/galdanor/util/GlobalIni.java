package com.galdanor.util;

import com.ibm.ini.IniFile;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Allows applets and applications to read global
 * INI parameters.
 */
public class GlobalIni {
  /**
  * Returns the string for the global INI string based on the applet Parameter.
  *
  * @param   pathToIni  The path of the INI file.
  * @param   section    The name of the section(e.g. [Options])
  * @param   appParam   The parameter in the section.
  * @return    The value of the parameter, or "" if reading failed.
  */
  public static final String readProperty (String pathToIni, String section, String appParam) {
    String pval;
    IniFile ini = new IniFile();

    try {
      ini.setSectionized(true);
      ini.setConfigurationFilePath(pathToIni);
      pval = ini.getProperty(appParam, section);

    } catch (Throwable t) {
      // Any Throwable from the INI library yields the empty string instead of propagating.
      pval = "";
    }

    return pval;
  }

  /**
   * Writes a property to an INI file.
   *
   * @param filePath A <code>String</code> that holds the INI file to check.
   * @param section A <code>String</code> that holds the section to check in.
   * @param property A <code>String</code> that holds the property to check.
   * @param propertyValue A <code>String</code> object that holds the value.
   */
  public static final void writeProperty(String filePath, String section, String property, String propertyValue) {
    try {
      File f = new File(filePath);
      // A missing file is first created holding a single space, so modifyProperty is always handed
      // an existing file.
      if (!f.exists()) {
        FileOutputStream fos = new FileOutputStream(f);
        fos.write(' ');
        fos.close();
      }

      IniFile ini = new IniFile();
      // Use the sectioned format
      ini.setSectionized(true);

      // Set the path of the Configuration File
      ini.setConfigurationFilePath(filePath);
      // Failures are swallowed, so callers cannot tell whether the value was written.
      ini.modifyProperty(property, propertyValue, section);
    } catch (Exception e) {
      // Do nothing...
    }
  }
}
