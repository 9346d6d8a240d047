/*
 * Empty Serializable base class that SettingGuide extends, holding only the patch hook.
 */
package com.sankuai.meituan.keepalive.product;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class SerializableBase<T> implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
}
