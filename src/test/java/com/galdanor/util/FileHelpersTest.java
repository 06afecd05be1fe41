/*
 * Tests four helpers against files in a temporary folder. FileCopier.copy must return true and
 * reproduce every byte, or return false for a missing source. FileString.getFileAsString must
 * return the file's text, or "" for a missing file. NOFImage.getImageSize must read a PNG's width
 * and height. Frogger must write only between setLogFile and closeLog.
 */
package com.galdanor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netobjects.nfc.api.DSize;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileHelpersTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void copierCopiesEveryByte() throws Exception {
    byte[] data = new byte[3000];
    // (byte)(i * 7) wraps past 127, so the data includes negative bytes; for example i = 20 gives
    // 140, which is stored as -116.
    for (int i = 0; i < data.length; i++) {
      data[i] = (byte) (i * 7);
    }
    File src = folder.newFile("src.bin");
    Files.write(src.toPath(), data);
    File dest = new File(folder.getRoot(), "dest.bin");

    assertTrue(FileCopier.copy(src.getPath(), dest.getPath()));
    assertArrayEquals(data, Files.readAllBytes(dest.toPath()));
    // A missing source must give false rather than throw.
    assertFalse(FileCopier.copy(new File(folder.getRoot(), "none").getPath(), dest.getPath()));
  }

  @Test
  public void fileStringReadsFileOrEmpty() throws Exception {
    File file = folder.newFile("text.txt");
    // The newline between the two lines must survive the read unchanged.
    Files.write(file.toPath(), "line one\nline two".getBytes());

    assertEquals("line one\nline two", FileString.getFileAsString(file.getPath()));
    assertEquals("", FileString.getFileAsString(new File(folder.getRoot(), "none").getPath()));
  }

  @Test
  public void imageSizeIsReadFromFile() throws Exception {
    File png = new File(folder.getRoot(), "image.png");
    // ImageIO writes a real 7 by 5 PNG, so the size has to be read from the file itself.
    ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);

    DSize size = NOFImage.getImageSize(png.getPath());
    assertEquals(7, size.width);
    assertEquals(5, size.height);
  }

  @Test
  public void froggerLogsOnlyWhileOpen() throws Exception {
    File log = new File(folder.getRoot(), "frogger.log");
    // Logged before any log file is set, so the text must not appear in the file.
    Frogger.log(this, "before open");
    Frogger.setLogFile(this, log.getPath());
    Frogger.log(this, "while open");
    Frogger.closeLog(this);
    // Logged after closeLog, so it must not reach the file either.
    Frogger.log(this, "after close");

    String text = new String(Files.readAllBytes(log.toPath()));
    assertTrue(text.contains("while open"));
    assertFalse(text.contains("before open"));
    assertFalse(text.contains("after close"));
  }
}
