/*
 * Stand-in for com.netobjects.nfc.api.DSize, which no registry serves: the width and height
 * of an image, as NOFImage.getImageSize returns them.
 */
package com.netobjects.nfc.api;

public class DSize extends java.awt.Dimension {
  public DSize(int width, int height) {
    super(width, height);
  }
}
