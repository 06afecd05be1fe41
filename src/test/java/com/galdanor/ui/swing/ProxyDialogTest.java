/*
 * Drives ProxyDialog by finding its children by name, clicking radio buttons and OK or Cancel and
 * typing into its fields, then checks the JVM proxy system properties and the proxy section of
 * galdanor_global.ini as GlobalIni reads it. The settings file goes under the dialog's codebase, a
 * path prefix that ends in a separator, or into the working directory when codebase is unset.
 * System properties outlive a test, so clearProperties runs after each one, removing every key the
 * dialog may set and deleting any settings file left in the working directory. The first test also
 * calls it part-way through, so the next dialog has only the file to read from.
 */
package com.galdanor.ui.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdanor.util.GlobalIni;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProxyDialogTest {
  /**
   * Lists the dialog's own galdanor keys and the standard proxy keys together, so clearProperties
   * can remove every value a test may have set.
   */
  private static final String[] PROPERTIES = {"galdanor.useProxy", "galdanor.proxyHost",
      "galdanor.proxyPort", "galdanor.proxyUsername", "galdanor.proxyPassword", "proxySet",
      "proxyHost", "proxyPort", "Proxy-Authorization"};

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @After
  public void clearProperties() {
    for (String key : PROPERTIES) {
      System.getProperties().remove(key);
    }
    // Removes the file left by the test that runs without a codebase.
    new File("galdanor_global.ini").delete();
  }

  /**
   * Searches the tree depth first, checking each child's name before descending into it, so a
   * match inside an earlier child wins over a later sibling; returns null when no component has
   * the name.
   */
  private static Component find(Container parent, String name) {
    for (Component child : parent.getComponents()) {
      if (name.equals(child.getName())) {
        return child;
      }
      if (child instanceof Container) {
        Component found = find((Container) child, name);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * The name must belong to a text component or the cast fails; an unknown name gives null.
   */
  private static JTextComponent field(ProxyDialog dialog, String name) {
    return (JTextComponent) find(dialog.getContentPane(), name);
  }

  /**
   * doClick fires the button's action listeners straight away on this thread, so the asserts after
   * it see their effects.
   */
  private static void click(ProxyDialog dialog, String name) {
    ((AbstractButton) find(dialog.getContentPane(), name)).doClick();
  }

  @Test
  public void okSavesProxySettingsAndNewDialogReadsThem() throws Exception {
    // The trailing separator is needed because the file name is joined straight onto codebase, as
    // the path on the ini line shows.
    String codebase = folder.getRoot().getPath() + File.separator;
    ProxyDialog dialog = new ProxyDialog();
    dialog.codebase = codebase;
    click(dialog, "UseProxyRadioButton");
    field(dialog, "HostField").setText("proxy.example");
    field(dialog, "PortField").setText("3128");
    field(dialog, "UsernameField").setText("bob");
    field(dialog, "PasswordField").setText("secret");
    click(dialog, "OKButton");

    assertEquals("proxy.example", System.getProperty("proxyHost"));
    assertEquals("3128", System.getProperty("proxyPort"));
    assertEquals("true", System.getProperty("proxySet"));
    // Proxy-Authorization is expected to hold "bob:secret", that is username, colon and password,
    // in Base64.
    assertEquals(Base64.getEncoder().encodeToString("bob:secret".getBytes()),
        System.getProperty("Proxy-Authorization"));
    String ini = codebase + "galdanor_global.ini";
    assertEquals("true", GlobalIni.readProperty(ini, "proxy", "useProxy"));
    assertEquals("proxy.example", GlobalIni.readProperty(ini, "proxy", "proxyHost"));
    assertEquals("3128", GlobalIni.readProperty(ini, "proxy", "proxyPort"));
    assertEquals("bob", GlobalIni.readProperty(ini, "proxy", "proxyUsername"));
    // The password must reach only the system property and never the settings file.
    assertFalse(new String(Files.readAllBytes(new File(ini).toPath())).contains("secret"));

    // Built while the properties are still set and with no codebase, so its fields can only come
    // from the system properties.
    ProxyDialog fromProperties = new ProxyDialog();
    assertEquals("proxy.example", field(fromProperties, "HostField").getText());
    assertTrue(field(fromProperties, "HostField").isEnabled());

    // With the properties gone, the file is the only source, and it is read by
    // initializeProxySettings once codebase is set.
    clearProperties();
    ProxyDialog fromFile = new ProxyDialog();
    fromFile.codebase = codebase;
    fromFile.initializeProxySettings();
    assertEquals("proxy.example", field(fromFile, "HostField").getText());
    assertEquals("3128", field(fromFile, "PortField").getText());
    assertEquals("bob", field(fromFile, "UsernameField").getText());
    // The password was never saved, so it comes back empty.
    assertEquals("", field(fromFile, "PasswordField").getText());
    assertTrue(((AbstractButton) find(fromFile.getContentPane(), "UseProxyRadioButton")).isSelected());
  }

  @Test
  public void noProxyClearsTheProxyAnEarlierOkSet() {
    ProxyDialog dialog = new ProxyDialog();
    dialog.codebase = folder.getRoot().getPath() + File.separator;
    click(dialog, "UseProxyRadioButton");
    field(dialog, "HostField").setText("proxy.example");
    click(dialog, "OKButton");
    assertEquals("proxy.example", System.getProperty("proxyHost"));

    // A second dialog that chooses No proxy must remove the keys the first OK set rather than
    // leave them in place.
    ProxyDialog again = new ProxyDialog();
    again.codebase = dialog.codebase;
    click(again, "NoProxyRadioButton");
    click(again, "OKButton");
    for (String key : new String[] {"proxySet", "proxyHost", "proxyPort", "Proxy-Authorization"}) {
      // The key is passed as the message, so a failure names the property that was left behind.
      assertEquals(key, null, System.getProperties().get(key));
    }
  }

  @Test
  public void withoutCodebaseSettingsFileIsInWorkingDirectory() {
    // With codebase unset, the file must land in the working directory under its plain name, not
    // under a literal "null" prefix, and with no proxy chosen useProxy is stored as "false".
    ProxyDialog dialog = new ProxyDialog();
    click(dialog, "OKButton");
    assertEquals("false", GlobalIni.readProperty("galdanor_global.ini", "proxy", "useProxy"));
    assertFalse(new File("nullgaldanor_global.ini").exists());
  }

  @Test
  public void cancelSavesNothingAndNoProxyDisablesFields() {
    ProxyDialog dialog = new ProxyDialog(new Frame(), "Proxy", false);
    dialog.codebase = folder.getRoot().getPath() + File.separator;
    click(dialog, "UseProxyRadioButton");
    assertTrue(field(dialog, "HostField").isEnabled());
    // No proxy disables the host and password fields; choosing Use proxy again re-enables them.
    click(dialog, "NoProxyRadioButton");
    assertFalse(field(dialog, "HostField").isEnabled());
    assertFalse(field(dialog, "PasswordField").isEnabled());

    click(dialog, "UseProxyRadioButton");
    field(dialog, "HostField").setText("proxy.example");
    // Cancel must write neither the settings file nor any proxy property, even after a host was
    // typed.
    click(dialog, "CancelButton");
    assertFalse(new File(folder.getRoot(), "galdanor_global.ini").exists());
    assertEquals(null, System.getProperty("proxyHost"));
  }
}
