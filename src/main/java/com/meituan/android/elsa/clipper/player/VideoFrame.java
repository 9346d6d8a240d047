/*
 * Pairs a frame Bitmap with its integer index; both public fields start as null and zero.
 */
package com.meituan.android.elsa.clipper.player;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;

public class VideoFrame {

  public static ChangeQuickRedirect changeQuickRedirect;
  public Bitmap frame;
  public int index;
}
