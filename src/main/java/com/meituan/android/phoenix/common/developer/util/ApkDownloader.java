/*
 * Downloads a developer-build APK through the system DownloadManager and then starts the package
 * installer on it. downloadApk is the entry point. It first checks that the system download
 * provider is enabled, then reads the id of the previous download stored under
 * SP_KEY_DOWNLOAD_ID_DEV. If that download finished and its file parses as an APK, it installs it
 * at once. Otherwise it removes the old entry, asks for storage write permission and enqueues a
 * new download whose id replaces the stored one, and ApkInstallReceiver reads that stored id back
 * when a download completes.
 */
package com.meituan.android.phoenix.common.developer.util;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.developer.bean.ApkInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

public class ApkDownloader {

    /**
     * Patch hook checked by every method. When PatchProxy.isSupport accepts the call, it is
     * forwarded to PatchProxy.accessDispatch and the method body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The context must be an Activity, because it is cast to one for the RxPermissions request. No
     * download is enqueued before this returns: that only happens later, in the permission
     * callback.
     */
    public static void downloadApk(final Context context, final ApkInfoBean apkInfoBean) {
        Object[] objArr = {context, apkInfoBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12735743)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12735743);
            return;
        }

        // If the download provider is disabled, nothing could be enqueued, so a toast is shown and
        // the provider's settings page is opened for the user.
        if (!isDownloadEnabled(context)) {
            ToastUtils.showShortToast(context, "\u4e0b\u8f7d\u670d\u52a1\u7981\u7528,\u8bf7\u60a8\u542f\u7528");
            openDownloadSettings(context);
            return;
        }

        // -1 means "no download". It is the default here and also what startDownloadIfGranted
        // stores when enqueuing fails.
        long downloadedId = PhxStorageUtils.getLongWithDefault(
                context, "SP_KEY_DOWNLOAD_ID_DEV", -1);

        if (isDownloadedApkReady(context, downloadedId)) {
            ApkDownloader.installApk(context, downloadedId);
        } else {
            // An entry that exists but is not ready is dropped from DownloadManager before a new
            // one is queued. Not ready means unfinished, failed, file missing, or not parseable as
            // an APK.
            if (downloadedId != -1) {
                ApkDownloader.removeDownloads(context, downloadedId);
            }

            new RxPermissions((Activity) context)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(
                            granted -> startDownloadIfGranted(context, apkInfoBean, granted),
                            throwable -> handlePermissionError(throwable)
                    );
        }

    }

    /**
     * Called with the permission result. When granted is false nothing is enqueued and the stored
     * id is left as it was.
     */
    public static void startDownloadIfGranted(Context context, ApkInfoBean apkInfoBean, Boolean granted) {
        Object[] objArr = {context, apkInfoBean, granted};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10578670)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10578670);
        } else if (granted) {
            long newDownloadId = ApkDownloader.enqueueDownload(context,
                    apkInfoBean.getUrl(),
                    apkInfoBean.getAppChineseName(),
                    "\u4e0b\u8f7d\u5b8c\u6210\u540e\u70b9\u51fb\u6253\u5f00",
                    apkInfoBean.getFileName());

            // enqueueDownload returns -1 when enqueuing throws, so only a positive id counts as a
            // started download.
            if (newDownloadId > 0) {
                ToastUtils.showShortToast(context, "\u5f00\u59cb\u4e0b\u8f7d");
            } else {
                ToastUtils.showShortToast(context, "\u4e0b\u8f7d\u5931\u8d25");
            }
            // The id is stored even on failure. A stored -1 makes the next downloadApk skip both
            // the install check and the removal step.
            PhxStorageUtils.putLong(context, "SP_KEY_DOWNLOAD_ID_DEV", newDownloadId);
        }
    }

    public static void handlePermissionError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5548685)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5548685);
        }
    }

    /**
     * Looks up the finished file for the download id and starts the installer on it. If the
     * download is not successful, getDownloadedFilePath gives null, getApkUri then gives null, and
     * no activity starts. Any exception ends the call without starting one.
     */
    public static void installApk(Context context, long downloadId) {
        Object[] objArr = {context, new Long(downloadId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4480938)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4480938);
            return;
        }

        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            String filePath = getDownloadedFilePath(context, downloadId);
            Uri uri = getApkUri(context, filePath);
            if (uri != null) {
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                // From API 24 the installer receives a content URI, so it needs an explicit read
                // grant on that URI.
                if (Build.VERSION.SDK_INT > 23) {
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // Needed because the context need not be an Activity; ApkInstallReceiver calls
                // this with a receiver context.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        } catch (Exception e) {
        }

    }

    /**
     * True only if four things hold: an id is stored, DownloadManager reports that download
     * successful with a local path, the package manager parses the file as an APK, and the file
     * exists. Every other case, including an exception, gives false.
     */
    public static boolean isDownloadedApkReady(Context context, long downloadedId) {
        Object[] objArr = {context, new Long(downloadedId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7792942)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7792942);
        } else if (downloadedId != -1) {
            try {
                String path = getDownloadedFilePath(context, downloadedId);
                if (!TextUtils.isEmpty(path)) {
                    return getApkPackageInfo(context, path) != null && new File(path).exists();
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public static String getDownloadedFilePath(Context context, long downloadId) {
        Object[] objArr = {context, new Long(downloadId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13490720)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13490720);
        }

        // The query matches only this id in STATUS_SUCCESSFUL, so a pending, paused, failed or
        // removed download yields null.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadId != -1) {
            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                Cursor c = downloadManager.query(query);
                if (c != null) {
                    if (c.moveToFirst()) {
                        int fileUriIdx = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        String fileUri = c.getString(fileUriIdx);
                        if (!TextUtils.isEmpty(fileUri)) {
                            Uri parse = Uri.parse(fileUri);
                            String filePath = parse.getPath();
                            // The cursor is closed here before the early return and again below on
                            // the path that finds no usable row.
                            c.close();
                            return filePath;
                        }
                    }
                    c.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Uri getApkUri(Context context, String filePath) {
        Object[] objArr = {context, filePath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4247116)) {
            return (Uri) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4247116);
        } else if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        return Build.VERSION.SDK_INT > 23
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file)
                : Uri.fromFile(file);
    }

    /**
     * Reads the enabled state of the system download provider package. The default and enabled
     * states count as enabled; the three disabled states do not. If the lookup throws, for
     * instance because the package is absent, it reports disabled.
     */
    public static boolean isDownloadEnabled(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2072881)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2072881);
        }
        int enabledSetting = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            enabledSetting = packageManager
                    .getApplicationEnabledSetting("com.android.providers.downloads");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED &&
                enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED &&
                enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
    }

    /**
     * Opens the system app-details page of the download provider. The intent is started only when
     * some activity resolves it, so a device without that page does nothing instead of throwing
     * ActivityNotFoundException.
     */
    public static void openDownloadSettings(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5781298)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5781298);
            return;
        }
        String DOWNLOAD_PACKAGE_NAME = "com.android.providers.downloads";
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + DOWNLOAD_PACKAGE_NAME));
        if (isIntentResolvable(context, intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * MATCH_DEFAULT_ONLY limits the check to activities accepting the DEFAULT category, which is
     * what startActivity needs for an implicit intent.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        Object[] objArr = {context, intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8413435) ?
                (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8413435) :
                context.getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Builds and enqueues a DownloadManager request and returns its id, or -1 when enqueuing
     * throws. The file is saved under fileName in the public Downloads directory. Wi-Fi, mobile
     * and roaming networks are all allowed, and the notification stays visible during and after
     * the download.
     */
    public static long enqueueDownload(Context context, String url, String title, String description, String fileName) {
        Object[] objArr = {context, url, title, description, fileName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12937398)) {
            return (Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12937398);
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(title);
        request.setDescription(description);
        request.setAllowedOverRoaming(true);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setMimeType("application/vnd.android.package-archive");
        try {
            return ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * Removes the given downloads from DownloadManager and returns how many were removed.
     * DownloadManager also deletes their downloaded files.
     */
    public static int removeDownloads(Context context, long... ids) {
        Object[] objArr = {context, ids};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13078324) ?
                (Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13078324) :
                ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).remove(ids);
    }

    /**
     * Parses the archive at path without installing it; null means the file could not be read as
     * an APK. Callers here use the result only as a non-null check.
     */
    public static PackageInfo getApkPackageInfo(Context context, String path) {
        Object[] objArr = {context, path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6778824)) {
            return (PackageInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6778824);
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo apkInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (apkInfo != null) {
            return apkInfo;
        }
        return null;
    }
}
