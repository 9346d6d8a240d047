/*
 * Plain mutable holder for a frame's width and height; both default to zero.
 */
package com.meituan.android.elsa.clipper.player;

import com.meituan.robust.ChangeQuickRedirect;

public class FrameSize {

  public static ChangeQuickRedirect changeQuickRedirect;
  public int width;
  public int height;

  public FrameSize() {
  }
}
