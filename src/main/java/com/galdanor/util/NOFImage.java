/*
 * Loads an image file into a DImage and returns its size as a DSize.
 */
package com.galdanor.util;

import com.netobjects.nfc.api.DImage;
import com.netobjects.nfc.api.DSize;

public class NOFImage {
  public static DSize getImageSize(String path) {
    DImage image = new DImage();
    image.setImageFile(path);

    DSize size = image.getSize();
    image = null;

    return size;
  }
}
