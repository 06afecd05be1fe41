/*
 * Stand-in for com.ibm.ini.IniFile, which no registry serves: reads and rewrites a real INI
 * file of [section] headers and key=value lines. Only the members GlobalIni calls are here.
 */
package com.ibm.ini;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class IniFile {
  /** When false, sections are not looked for and keys are read from the top of the file. */
  private boolean sectionized = false;
  private String configurationFilePath;

  public void setSectionized(boolean sectionized) {
    this.sectionized = sectionized;
  }

  public void setConfigurationFilePath(String path) {
    configurationFilePath = path;
  }

  /**
   * Returns the value of the key in the section, or "" for a missing file, section or key.
   */
  public String getProperty(String key, String section) throws IOException {
    Path file = Paths.get(configurationFilePath);
    if (!Files.exists(file)) {
      return "";
    }
    List<String> lines = Files.readAllLines(file);
    int start = sectionStart(lines, section);
    if (start < 0) {
      return "";
    }
    int at = keyLine(lines, start, sectionEnd(lines, start), key);
    return at < 0 ? "" : lines.get(at).substring(lines.get(at).indexOf('=') + 1).trim();
  }

  /**
   * Replaces the key's line in its section, or adds the key at the end of that section, or
   * appends the section with the key; every other line is kept.
   */
  public void modifyProperty(String key, String value, String section) throws IOException {
    Path file = Paths.get(configurationFilePath);
    List<String> lines = Files.exists(file) ? Files.readAllLines(file) : new ArrayList<String>();
    int start = sectionStart(lines, section);
    if (start < 0) {
      lines.add("[" + section + "]");
      lines.add(key + "=" + value);
    } else {
      int end = sectionEnd(lines, start);
      int at = keyLine(lines, start, end, key);
      if (at < 0) {
        lines.add(end, key + "=" + value);
      } else {
        lines.set(at, key + "=" + value);
      }
    }
    Files.write(file, lines);
  }

  /** The index of the line after the section's header, 0 when unsectionized, -1 if missing. */
  private int sectionStart(List<String> lines, String section) {
    if (!sectionized) {
      return 0;
    }
    for (int i = 0; i < lines.size(); i++) {
      if (lines.get(i).trim().equals("[" + section + "]")) {
        return i + 1;
      }
    }
    return -1;
  }

  /** The index of the next section's header, or the end of the file. */
  private int sectionEnd(List<String> lines, int start) {
    int end = start;
    while (end < lines.size() && !lines.get(end).trim().startsWith("[")) {
      end++;
    }
    return end;
  }

  /** The index of the key's line from start up to end, or -1. */
  private int keyLine(List<String> lines, int start, int end, String key) {
    for (int i = start; i < end; i++) {
      int eq = lines.get(i).indexOf('=');
      if (eq > 0 && lines.get(i).substring(0, eq).trim().equals(key)) {
        return i;
      }
    }
    return -1;
  }
}
