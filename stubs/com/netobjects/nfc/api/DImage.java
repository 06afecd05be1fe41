/*
 * Stand-in for com.netobjects.nfc.api.DImage, which no registry serves: holds an image file's
 * path and reads the file's real width and height with javax.imageio. Only the members
 * NOFImage calls are here.
 */
package com.netobjects.nfc.api;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

public class DImage {
  private String imageFile;

  public void setImageFile(String path) {
    imageFile = path;
  }

  /**
   * Returns the size of the image file, or null when it can't be read as an image.
   */
  public DSize getSize() {
    try {
      BufferedImage image = ImageIO.read(new File(imageFile));
      return image == null ? null : new DSize(image.getWidth(), image.getHeight());
    } catch (IOException e) {
      return null;
    }
  }
}
