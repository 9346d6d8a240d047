/*
 * Holds the business token that AlbumUtils.isWebp passes to the privacy content resolver.
 */
package com.meituan.android.elsa.album.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class ConfigKeys {

  public static   String businessToken   = "YOUR_PRIVACY_TOKEN";
  public static ChangeQuickRedirect changeQuickRedirect;
}
