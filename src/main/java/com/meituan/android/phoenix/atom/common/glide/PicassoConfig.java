/*
 * Wires the ForkPicasso image loader to an OkHttp network stack and to crash and image-load
 * reporting. initPicasso initializes ForkPicasso with the application context, and initDownloader
 * installs a LazyDownloaderFactory as its URL loader without building any network client yet. On
 * the first getResourceFetcher call the factory builds one PicassoDownloader, whose constructor
 * creates an OkHttpClient with a chain of interceptors, stores it on the shared ForkPicasso
 * instance and registers a global load listener. That listener passes each exception it receives
 * to CrashReporter and, for models whose text contains http, closes the matching AnalyticsHelper
 * download record and reports the outcome. Fetchers then reuse the stored client unless the image
 * model carries its own.
 */
package com.meituan.android.phoenix.atom.common.glide;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.android.base.AppInfo;
import com.meituan.android.common.babel.BabelManager;
import com.meituan.android.phoenix.atom.net.okhttp.DnsInterceptor;
import com.meituan.android.phoenix.atom.net.okhttp.MonitorInterceptor;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.singleton.module.NetworkModule;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.metrics.traffic.reflection.OkHttpClientHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.ForkLoadListener;
import com.squareup.picasso.ForkPicasso;
import com.squareup.picasso.ForkBitmapResource;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class PicassoConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static helpers behind the listener's onException: reportCrash turns an already summarized
     * exception, the model and the first-resource flag into a three-key map and logs it through
     * BabelManager under picasso_crash_info.
     */
    public static final class CrashReporter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Returns the stack trace of the exception cut right after the first "Exception".
         */
        public static String summarizeException(@Nullable Exception exception) {
            // When PatchProxy reports support for this method, the call is handed to
            // accessDispatch and the body below is skipped; every method in these files opens with
            // the same check.
            if (PatchProxy.isSupport(new Object[]{exception}, null, changeQuickRedirect, 2080430)) {
                return (String) PatchProxy.accessDispatch(new Object[]{exception}, null, changeQuickRedirect, 2080430);
            } else if (exception == null) {
                return "";
            } else {
                // str stays empty if printing the trace throws, so the catch returns "". If
                // "Exception" is missing or sits at index 0, the full trace is returned. For a
                // trace starting "java.lang.IllegalStateException: boom", indexOf finds 22 and the
                // result is the first 31 characters, "java.lang.IllegalStateException".
                String str = "";
                try {
                    StringWriter stringWriter = new StringWriter();
                    exception.printStackTrace(new PrintWriter(stringWriter));
                    str = stringWriter.toString();
                    String str2 = "Exception";
                    int indexOf = str.indexOf(str2);
                    if (indexOf > 0) {
                        return str.substring(0, indexOf + str2.length());
                    }
                } catch (Exception ignored) {
                }
                return str;
            }
        }

        public static void reportCrashInfo(@Nullable Map<String, Object> map) {
            if (!PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, 5741040)) {
                // The entries go into a fresh HashMap, so a null argument still logs an empty map
                // rather than null.
                Map hashMap = new HashMap();
                if (map != null) {
                    hashMap.putAll(map);
                }
                BabelManager.log("picasso_crash_info", "picasso_crash_info", hashMap);
            } else {
                PatchProxy.accessDispatch(new Object[]{map}, null, changeQuickRedirect, 5741040);
            }
        }

        public static Map<String, Object> buildCrashInfo(String exception, @Nullable Object model, boolean isFirstResource) {
            // The boolean is boxed as a Byte of 1 or 0 only for the PatchProxy argument array; the
            // map itself stores a Boolean.
            Object[] objArr = {exception, model, new Byte(isFirstResource ? (byte) 1 : (byte) 0)};
            ChangeQuickRedirect changeQuickRedirect = CrashReporter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11448518)) {
                return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11448518);
            }
            Map<String, Object> hashMap = new HashMap();
            hashMap.put("exception", exception);
            hashMap.put("model", model);
            hashMap.put("isFirstResource", Boolean.valueOf(isFirstResource));
            return hashMap;
        }

        public static void reportCrash(String exception, Object model, boolean isFirstResource, String token) {
            if (!PatchProxy.isSupport(new Object[]{exception, model, new Byte(isFirstResource ? (byte) 1 : (byte) 0), token}, null, changeQuickRedirect, 9513289)) {
                // The token argument is not placed in the reported map; only exception, model and
                // isFirstResource are sent.
                reportCrashInfo(buildCrashInfo(exception, model, isFirstResource));
            } else {
                PatchProxy.accessDispatch(new Object[]{exception, model, new Byte(isFirstResource ? (byte) 1 : (byte) 0), token}, null, changeQuickRedirect, 9513289);
            }
        }
    }

    /**
     * Passes null to super. The OkHttpClient built here is handed to ForkPicasso through setClient.
     */
    public static class PicassoDownloader extends com.squareup.picasso.integration.okhttp.OkHttpUrlLoader {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PicassoDownloader(Context context) {
            // The parent gets null; the client this class actually uses is the one built below and
            // stored on ForkPicasso.
            super(null);
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6676522)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6676522);
                return;
            }
            // The hook is applied before any interceptor is added. Interceptors run in the order
            // added: monitoring first, then large-image handling, DNS, user agent, and progress
            // last.
            OkHttpClient okHttpClient = new OkHttpClient();
            OkHttpClientHook.hook(okHttpClient);
            okHttpClient.interceptors().add(new MonitorInterceptor(context.getApplicationContext()));
            okHttpClient.interceptors().add(new LargeImageInterceptor(context));
            okHttpClient.interceptors().add(new DnsInterceptor(context.getApplicationContext()));
            okHttpClient.interceptors().add(new UserAgentInterceptor(NetworkModule.getUserAgent()));
            okHttpClient.interceptors().add(new ProgressInterceptor());
            // The client is set on the instance that ForkPicasso.with returns for the application
            // context, which is where getResourceFetcher later looks it up.
            ForkPicasso picasso = ForkPicasso.with(context.getApplicationContext());
            picasso.setClient(okHttpClient);
            picasso.setRequestTransformer(new ForkPicasso.RequestTransformer() {
            });
            // The listener is global, so it sees loads from every request, and it is registered
            // again each time a PicassoDownloader is constructed.
            ForkPicasso.setGlobalListener(new ForkLoadListener() {
                @Override
                public void onException(Exception exception, Object model, View view, String detail, boolean isFirstResource) {
                    // The summary is computed once and reused for both the crash report and the
                    // image failure report.
                    String summary = CrashReporter.summarizeException(exception);
                    CrashReporter.reportCrash(summary, model, isFirstResource, AppInfo.legacyToken);
                    // The crash report is already sent at this point; the timing path only runs
                    // for models whose text contains http and that still have an open download
                    // record, which takeDownloadRecord hands out.
                    if (model != null && model.toString().contains("http")) {
                        TimingRecord takeDownloadRecord = AnalyticsHelper.takeDownloadRecord(model.toString(), false);
                        if (takeDownloadRecord == null) {
                            return;
                        }
                        takeDownloadRecord.setFinishTime(SystemClock.elapsedRealtime());
                        // This failure path passes true and the exception summary, whereas the
                        // failure branch in onResourceReady passes false and null.
                        AnalyticsHelper.reportImageFailure(model, true, summary);
                    }
                }

                @Override
                public void onResourceReady(Object resource, Object model, View view, boolean isFromMemory, boolean isFirstResource) {
                    LogUtils2.logDebug("onResourceReady", String.format("first:%s,  memory:%s,  url:%s", new Object[]{Boolean.valueOf(isFirstResource), Boolean.valueOf(isFromMemory), model}));
                    // A ForkBitmapResource result is unwrapped with get(), and a plain Bitmap is used as is. Anything
                    // else gives null and is reported as a failure below.
                    Bitmap bitmap = resource instanceof ForkBitmapResource ? ((ForkBitmapResource) resource).get() : resource instanceof Bitmap ? (Bitmap) resource : null;
                    if (model != null && model.toString().contains("http")) {
                        TimingRecord takeDownloadRecord = AnalyticsHelper.takeDownloadRecord(model.toString(), false);
                        if (takeDownloadRecord == null) {
                            return;
                        }
                        takeDownloadRecord.setFinishTime(SystemClock.elapsedRealtime());
                        if (bitmap != null) {
                            // A decoded bitmap reports its byte count and pixel size; for example
                            // a 100 by 50 ARGB_8888 bitmap gives 20000 bytes.
                            AnalyticsHelper.reportImageLoad(model, false, bitmap.getByteCount(), null, bitmap.getWidth(), bitmap.getHeight());
                        } else {
                            AnalyticsHelper.reportImageFailure(model, false, null);
                        }
                    }
                }
            });
        }

        @Override
        public com.squareup.picasso.load.data.DataFetcher<InputStream> getResourceFetcher(com.squareup.picasso.model.ImageUrl model, int width, int height) {
            if (PatchProxy.isSupport(new Object[]{model, new Integer(width), new Integer(height)}, this, changeQuickRedirect, 6004195)) {
                return (com.squareup.picasso.load.data.DataFetcher) PatchProxy.accessDispatch(new Object[]{model, new Integer(width), new Integer(height)}, this, changeQuickRedirect, 6004195);
            }
            // A client carried by the model wins. Otherwise getClient() on ForkPicasso.with is used, which needs a
            // non-null PhoenixAtom instance and must return an OkHttpClient for the cast to hold.
            Object rawClient = model.getClient();
            OkHttpClient okHttpClient = null;
            if (rawClient != null && (rawClient instanceof OkHttpClient)) {
                okHttpClient = (OkHttpClient) rawClient;
            }
            if (okHttpClient == null) {
                okHttpClient = (OkHttpClient) ForkPicasso.with(PhoenixAtom.peekInstance().getContext()).getClient();
            }
            // The anonymous fetcher uses whichever client was chosen above and only changes how
            // loadData decides whether to hit the network.
            return new com.squareup.picasso.integration.okhttp.OkHttpStreamFetcher(okHttpClient, model) {
                @Override
                public InputStream loadData() throws Exception {
                    // When the model is non-null and accepted by isCached, the stream is null instead of
                    // fetched. Callers must handle a null InputStream.
                    if (model == null || !ForkPicasso.with(PhoenixAtom.peekInstance().getContext()).isCached(model.toStringUrl())) {
                        return super.loadData();
                    }
                    return null;
                }
            };
        }
    }

    /**
     * Defers building the PicassoDownloader, its OkHttpClient and the callback registration until
     * the first getResourceFetcher() call.
     */
    public static class LazyDownloaderFactory implements com.squareup.picasso.load.data.UrlLoader {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stored as given; the downloader it later builds reads the application context from it.
         */
        public Context context;
        @Nullable
        public PicassoDownloader downloader;

        public LazyDownloaderFactory(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14146900)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14146900);
                return;
            }
            this.context = context;
        }

        @Override
        public com.squareup.picasso.load.data.DataFetcher<InputStream> getResourceFetcher(com.squareup.picasso.model.ImageUrl model, int width, int height) {
            if (PatchProxy.isSupport(new Object[]{model, new Integer(width), new Integer(height)}, this, changeQuickRedirect, 651117)) {
                return (com.squareup.picasso.load.data.DataFetcher) PatchProxy.accessDispatch(new Object[]{model, new Integer(width), new Integer(height)}, this, changeQuickRedirect, 651117);
            }
            // ensureDownloader runs first, so downloader is non-null when the call is delegated.
            ensureDownloader();
            return this.downloader.getResourceFetcher(model, width, height);
        }

        public final void ensureDownloader() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5865656)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5865656);
                return;
            }
            // The null check is repeated inside the lock, so only one PicassoDownloader is built
            // even when several threads make the first call together.
            if (this.downloader == null) {
                synchronized (this) {
                    if (this.downloader == null) {
                        this.downloader = new PicassoDownloader(this.context);
                    }
                }
            }
        }
    }

    public static void initPicasso(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, 10895182)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, 10895182);
        } else {
            // Only the application context is passed on, so an Activity is never held by
            // ForkPicasso.
            ForkPicasso.init(application.getApplicationContext());
        }
    }

    public static void initDownloader(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, 13582711)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, 13582711);
        } else {
            // Installs the lazy factory only; the OkHttpClient and the global listener are created
            // on the first image fetch.
            ForkPicasso.setUrlLoader(new LazyDownloaderFactory(application.getApplicationContext()));
        }
    }
}
