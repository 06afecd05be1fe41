/*
 * Writes GlobalIni properties to a temporary file and reads them back. A value is kept apart per
 * section, a second write to the same key replaces the first, and a missing file, section or key
 * reads as "".
 */
package com.galdanor.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GlobalIniTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void writtenPropertiesReadBackPerSection() throws Exception {
    String ini = new File(folder.getRoot(), "global.ini").getPath();
    GlobalIni.writeProperty(ini, "proxy", "proxyHost", "old.example");
    GlobalIni.writeProperty(ini, "proxy", "proxyPort", "8080");
    // The same key in another section must not overwrite the proxy section's value.
    GlobalIni.writeProperty(ini, "user", "proxyHost", "user.example");
    // Rewriting an existing key must replace its value rather than add a second line for it.
    GlobalIni.writeProperty(ini, "proxy", "proxyHost", "new.example");

    assertEquals("new.example", GlobalIni.readProperty(ini, "proxy", "proxyHost"));
    assertEquals("8080", GlobalIni.readProperty(ini, "proxy", "proxyPort"));
    assertEquals("user.example", GlobalIni.readProperty(ini, "user", "proxyHost"));
    assertEquals("", GlobalIni.readProperty(ini, "user", "proxyPort"));
    assertEquals("", GlobalIni.readProperty(ini, "other", "proxyHost"));
  }

  @Test
  public void missingFileReadsEmpty() {
    String ini = new File(folder.getRoot(), "missing.ini").getPath();
    assertEquals("", GlobalIni.readProperty(ini, "proxy", "proxyHost"));
  }
}
