/*
 * Exposes to React Native, under the name PHXRNFileManager, a call that queues a file download
 * with the Android system DownloadManager. downloadFile checks the URL and name, then asks
 * downLoadMangerIsEnable whether the system download provider package is enabled. It then enqueues
 * a request that saves into the public Downloads folder and shows a notification when the download
 * completes. The JS promise resolves as soon as the request is queued, carrying the download id,
 * not when the file has arrived.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PHXRNFileManagerModule extends ReactContextBaseJavaModule {
    public ReactApplicationContext reactContext;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PHXRNFileManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 8447158)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 8447158);
            return;
        }
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13737247)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13737247);
        }
        return "PHXRNFileManager";
    }

    @ReactMethod
    public void downloadFile(ReadableMap map, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 16004149)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 16004149);
            return;
        }
        // Absent keys read as null. The checks below treat null and empty strings alike and reject
        // before any system call, naming the first missing field.
        String fileUrl = map.hasKey("fileUrl") ? map.getString("fileUrl") : null;
        String fileName = map.hasKey("fileName") ? map.getString("fileName") : null;
        String fileType = map.hasKey("fileType") ? map.getString("fileType") : null;
        if (TextUtils.isEmpty(fileUrl)) {
            promise.reject(new Exception("fileUrl Empty"));
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            promise.reject(new Exception("fileName Empty"));
            return;
        }
        // Rejects when the download provider is disabled, because DownloadManager is backed by
        // that system component.
        if (!downLoadMangerIsEnable(reactContext)) {
            promise.reject(new Exception("下载被禁止"));
            return;
        }

        //构建下载请求
        long downloadID;
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl));//下载地址
            // The current millis is prefixed to the saved file name, so repeated downloads of
            // report.pdf become distinct files such as 12345_report.pdf. The notification title
            // stays the bare fileName.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DateUtils.getNowMillis() + "_" + fileName);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(fileName);
            // The MIME type is guessed from the URL's extension, so a URL ending in .pdf yields
            // application/pdf; an unknown or absent extension gives null.
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUrl));
            request.setMimeType(mime);

            DownloadManager dManager = (DownloadManager) reactContext.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadID = dManager.enqueue(request);
        } catch (Exception e) {
            // Any exception while building or enqueuing the request is handed to JS as the reject
            // reason, and nothing is resolved.
            promise.reject(e);
            return;
        }
        LogUtils2.logDebug(getName(), "downloadId:" + downloadID);

        WritableMap m = Arguments.createMap();
        // The id is sent as a string, which keeps the full long value exact on the JS side, where
        // numbers are doubles.
        m.putString("downloadId", String.valueOf(downloadID));
        promise.resolve(m);
    }

    /**
     * Reads the enabled setting of the system download provider package. Any of the three disabled
     * states gives false, while the default and explicitly enabled states give true.
     */
    public static boolean downLoadMangerIsEnable(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 2561709)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 2561709);
        }
        boolean isDownLoadManageEnable = true;
        final int DownLoadState = context.getApplicationContext().getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        if ((DownLoadState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) || (DownLoadState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) || (DownLoadState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED)) {
            isDownLoadManageEnable = false;
        }
        return isDownLoadManageEnable;
    }
}
