/*
 * Debug support for script bundles, shared through a lazily created singleton. fetchPicassoJs
 * downloads a script marked as debug through CdnModule and writes each downloaded result into
 * StorageModule. jsCache maps a script name to a "version;;content" string, which the getters
 * split. The flags decide whether debug, dev mode and live load are active.
 */
package com.dianping.picassoclient.debug;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dianping.picasso.PicassoEnvironment;
import com.dianping.picassocache.PicassoCacheEntry;
import com.dianping.picassoclient.model.LoadState;
import com.dianping.picassoclient.model.PicassoJS;
import com.dianping.picassoclient.module.CdnModule;
import com.dianping.picassoclient.module.StorageModule;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Action1;

public class PicassoDebugHelper {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile PicassoDebugHelper instance;
    public Context context = null;
    /**
     * Null until assigned elsewhere; the getters then return "".
     */
    public ConcurrentHashMap<String, String> jsCache = null;
    public DiagnosisController cacheListener = null;
    public boolean enabled = false;
    public boolean liveLoadEnabled = false;
    public boolean debugFlag = false;

    public static PicassoDebugHelper getInstance() {
        if (instance == null) {
            synchronized (PicassoDebugHelper.class) {
                if (instance == null) {
                    instance = new PicassoDebugHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The returned Observable is lazy in RxJava, so nothing downloads or caches until it is
     * subscribed.
     */
    public Observable<PicassoJS> fetchPicassoJs(@NotNull String picassoId, @NonNull String hashCode, @NonNull String jsUrl) {
        PicassoJS model = new PicassoJS(-1, "UNKNOWN");
        model.name = picassoId;
        model.divaBundleVersion = hashCode;
        model.picassoUrl = jsUrl;
        model.isDebug = true;
        model.state = LoadState.SUCCESS_QUERY_REMOTE;

        return CdnModule.Companion.getInstance().
                downloadPicassoJs(model).
                doOnNext(new Action1<PicassoJS>() {
                    @Override
                    public void call(PicassoJS picassoJS) {
                        // 下载成功后存储到本地缓存
                        PicassoCacheEntry en = new PicassoCacheEntry();
                        en.name = picassoJS.name;
                        en.hashcode = picassoJS.hashcode;
                        en.content = picassoJS.content;
                        // Records the download time in milliseconds as text, with cached set to
                        // false.
                        en.timestamp = String.valueOf(System.currentTimeMillis());
                        en.cached = false;
                        en.divaBundleName = picassoJS.divaBundleName;
                        en.divaBundleVersion = picassoJS.divaBundleVersion;

                        // Runs once per item the download emits, before the item reaches the
                        // subscriber.
                        StorageModule.Companion.getInstance().cacheModelIfDebug(en);
                    }
                });
    }

    /**
     * Returns the text after the first ";;", so "v1;;body;;x" gives "body;;x". An absent or null
     * entry gives "".
     */
    public String getBundleContent(@NotNull String pkgname) {
        if (jsCache != null && jsCache.containsKey(pkgname)) {
            String content = jsCache.get(pkgname);
            if (content != null) {
                return content.split(";;", 2)[1];
            }
        }
        return "";
    }

    /**
     * Returns the text before the first ";;", so "v1;;body" gives "v1".
     */
    public String getBundleVersion(@NotNull String pkgname) {
        if (jsCache != null && jsCache.containsKey(pkgname)) {
            String content = jsCache.get(pkgname);
            if (content != null) {
                return content.split(";;", 2)[0];
            }
        }
        return "";
    }

    public boolean isLiveLoadOnly(String name) {
        PicassoCacheEntry entry = StorageModule.Companion.getInstance().getCacheModel(name);
        // A cached entry whose hashcode is this marker counts as live-load only; a missing entry
        // gives false.
        return entry != null && "__for_live_load_only__".equals(entry.hashcode);
    }

    public boolean isEnabled() {
       return this.enabled;
    }

    public boolean isDevMode() {
        // Needs both the enabled flag and a non-production app, as judged from context.
        return isEnabled() && (!PicassoEnvironment.isProdApp(context));
    }

    public boolean isLiveLoadEnabled() {
        return liveLoadEnabled;
    }

    public boolean isDebugFlag() {
        return debugFlag;
    }

    /** Scripts whose id holds this name are served by the live-load debugger. */
    public static String projectName = "";

    public enum DebugMode {
        LIVE_LOAD_OFF,
        LIVE_LOAD_ON
    }

    public DebugMode getMode() {
        return liveLoadEnabled ? DebugMode.LIVE_LOAD_ON : DebugMode.LIVE_LOAD_OFF;
    }

    /** The version a script is locked to for debugging ("" when none). */
    public String getLockedJSVersion(@NotNull String picassoId) {
        return getBundleVersion(picassoId);
    }

    /** Where the locked version is fetched from: the second part of its locked entry. */
    public String getLockedJSCDNUrl(@NotNull String picassoId) {
        return getBundleContent(picassoId);
    }
}
