/*
 * Reacts to a download-complete broadcast by installing the downloaded APK. It installs only when
 * the finished download has the id saved under "sp_key_download_id" in the
 * "phx_sp_update_data_file" storage and the silent flag stored beside it is not set. Both values
 * are read here but written elsewhere, so they must be stored before the download finishes for an
 * install to happen.
 */
package com.meituan.phoenix.construction.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.common.developer.util.ApkDownloader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *  监听下载完成广播，处理本应用记录的非静默下载
 */
public class ApkInstallReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ApkInstallReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b28202a3eca82c40b786d91e690a4cb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b28202a3eca82c40b786d91e690a4cb", new Class[0], Void.TYPE);
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // When PatchProxy reports a replacement for this method, the call goes to accessDispatch
        // and the normal body is skipped.
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "d0180aa1b1b3cde95ab2ee1165f826f6", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "d0180aa1b1b3cde95ab2ee1165f826f6", new Class[]{Context.class, Intent.class}, Void.TYPE);
            return;
        }
        String action = intent.getAction();
        if (action.equals("android.intent.action.DOWNLOAD_COMPLETE")) {
            long downloadId = intent.getLongExtra("extra_download_id", -1L);
            long savedDownloadId = PhxStorageUtils.getStorage(context, "phx_sp_update_data_file").getLong("sp_key_download_id", -1L);
            boolean isSilenceDownload = PhxStorageUtils.getStorage(context, "phx_sp_update_data_file").getBoolean("sp_key_is_silence_download", false);
            // Both ids default to -1, so the -1 test blocks an install when the broadcast has no
            // id and none was saved, where -1 == -1 would otherwise match.
            if (downloadId != -1 && downloadId == savedDownloadId && !isSilenceDownload) {
                ApkDownloader.installApk(context, downloadId);
            }
        }
    }
}
