/*
 * Mutable holder of width, height, type and label fields, with no methods.
 */
package com.meituan.android.elsa.clipper.config;

import com.meituan.robust.ChangeQuickRedirect;

public class ClipperConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  public int height;
  public String label;
  public int type;
  public int width;
}
