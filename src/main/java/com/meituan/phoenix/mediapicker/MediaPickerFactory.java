/*
 * Static factory that returns a new MediaPicker for the given context on every call, handling an
 * Activity as the constructor does; the patch guard passes null because there is no instance.
 */
package com.meituan.phoenix.mediapicker;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MediaPickerFactory {
  /** PatchProxy SDK */
  public static ChangeQuickRedirect changeQuickRedirect;

public static MediaPicker create(@NonNull Context context) {
if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1477350)) {
    return (MediaPicker) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1477350);
  }
    return new MediaPicker(context);
  }
}
