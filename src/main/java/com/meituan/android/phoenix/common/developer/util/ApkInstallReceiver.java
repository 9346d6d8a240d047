/*
 * Installs the developer APK once the system reports that its download finished. In debug mode, on
 * a DOWNLOAD_COMPLETE broadcast, it compares the broadcast's download id with the one
 * ApkDownloader stored under SP_KEY_DOWNLOAD_ID_DEV. Only on a match does it call
 * ApkDownloader.installApk, so completions of any other download are ignored.
 */
package com.meituan.android.phoenix.common.developer.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApkInstallReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13787257)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13787257);
        } else if (DebugUtils.isDebugMode()) {
            if ("android.intent.action.DOWNLOAD_COMPLETE".equals(intent.getAction())) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Both lookups default to -1. If both the extra and the stored id were missing,
                // they would compare equal, so the explicit -1 check prevents an install attempt
                // in that case.
                if (downloadId != -1 && downloadId == PhxStorageUtils.getLongWithDefault(
                        context, "SP_KEY_DOWNLOAD_ID_DEV", -1)) {
                    ApkDownloader.installApk(context, downloadId);
                }
            }

        }
    }
}
