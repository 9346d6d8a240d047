/*
 * Static entry point for the upload client. A static block prepares a main-thread Handler and a
 * single-thread executor. init stores a string resolver in the StsManager singleton, then builds
 * the network client from the application context. upload hands each request, together with that
 * client, to the UploadManager singleton. All state lives in public static fields shared by every
 * caller, so upload depends on init or initContext having run first; until then netClient holds
 * its default null.
 */
package com.meituan.android.mss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.meituan.android.mss.manager.StsManager;
import com.meituan.android.mss.net.MssRetrofit;
import com.meituan.android.mss.net.error.ErrorResult;
import com.meituan.android.mss.upload.UploadManager;
import com.meituan.android.mss.upload.UploadParams;
import com.meituan.android.mss.upload.UploadResponse;
import com.meituan.android.mss.utils.HostUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MssFacade {

    /**
     * Passed to PatchProxy.isSupport at the top of each method; when that returns true, the call
     * goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Context appContext;

    public static MssRetrofit netClient;

    public static Handler mainHandler;

    public static ExecutorService executor;

    public static String appName;
    public static String appVersion;
    public static String channel;

    static {
        // Bound to the main looper, so anything posted here runs on the UI thread whichever thread
        // first loads this class.
        mainHandler = new Handler(Looper.getMainLooper());
        // With a single worker thread, submitted tasks run one at a time in submission order.
        executor = Executors.newSingleThreadExecutor();
    }

    public static void init(@NonNull Context context, @NonNull StringResolver provider) {
        Object[] objArr = {context, provider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 6325955)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 6325955);
            return;
        }
        // These three strings are reset to empty on every init call.
        appName = "";
        appVersion = "";
        channel = "";
        // Registering the resolver also moves the StsManager status from -1 to 0.
        StsManager.getInstance().setProvider(provider);
        initContext(context);
    }


    public static void initContext(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 2453454)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 2453454);
            return;
        }
        /* 上下文统一用ApplicationContext */
        appContext = context.getApplicationContext();
        // Reassigned from MssRetrofit.getInstance each time initContext runs.
        netClient = MssRetrofit.getInstance(appContext);
    }

    public static void upload(@NonNull UploadParams uploadParams, @NonNull String cacheDir, @NonNull ResultCallback<UploadResponse, ErrorResult> resultCallback) {
        Object[] objArr = {uploadParams, cacheDir, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 8722129)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 8722129);
        } else {
            // netClient is read at call time, so it is whatever the latest initContext stored, or
            // null if none has run yet.
            UploadManager.getInstance().upload(uploadParams, cacheDir, resultCallback, netClient);
        }
    }

    public static void setLogEnabled(boolean logEnabled) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the dispatch argument
        // array.
        Object[] objArr = {new Byte(logEnabled ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 16627257)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 16627257);
        } else {
            // true maps to mode 1 and false to mode 0.
            HostUtils.setMode(logEnabled ? 1 : 0);
        }
    }
}
