/*
 * Returns a device identifier held in AppInfo.imei. When it is empty or equals the fixed string
 * checked below, it is filled from AppInfo.legacyToken, then from a locally cached UUID, and
 * finally by starting an asynchronous UUID request.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.base.AppInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.meituan.uuid.UUIDListener;

public class UuidProvider {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static String getUuid(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 8815518)) {
      return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 8815518);
    }
    if (context == null) {
      return "";
    }
    try {
      // Each fallback value is written into AppInfo.imei even when it is empty. The asynchronous
      // listener sets both imei and legacyToken later, so this call can still return an empty
      // value while later calls see the result. Any Throwable is swallowed and the current imei is
      // returned.
      if (TextUtils.isEmpty(AppInfo.imei) || TextUtils.equals("000000000000000", AppInfo.imei)) {
        String uuid = AppInfo.legacyToken;
        AppInfo.imei = uuid;
        if (TextUtils.isEmpty(uuid)) {
          uuid = GetUUID.getInstance()
              .loadUUIDFromSelfCache(context);
          AppInfo.imei = uuid;
          if (TextUtils.isEmpty(uuid)) {
            GetUUID.getInstance()
                .getUUID(context, new UUIDListener() {
                  @Override
                  public void notify(Context context, String uuid) {
                    AppInfo.imei = uuid;
                    AppInfo.legacyToken = uuid;
                  }
                });
          }
        }
      }
    } catch (Throwable e) {
    }

    return AppInfo.imei;
  }

}
