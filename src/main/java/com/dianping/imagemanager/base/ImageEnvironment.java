/*
 * Holds process-wide settings and runtime state for image loading in a singleton. The constructor
 * sets only defaults. init runs its body once, double-checked under the instance lock. It
 * initializes ImageCore and the cache layers, then overrides settings from a CIPStorageCenter
 * store named "dpimageview" and sizes the resource memory cache. It also starts max-texture-size
 * detection and optional monitoring. Last, it registers mediaReceiver, which keeps
 * externalStorageAvailable current and reports each change.
 */
package com.dianping.imagemanager.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Environment;

import com.dianping.gryphon.CacheManager;
import com.dianping.gryphon.v2.base.GryphonEnvironment;
import com.dianping.imagemanager.image.cache.DiskCacheManager;
import com.dianping.imagemanager.image.cache.memory.ResourceMemoryCache;
import com.dianping.imagemanager.utils.ImageListener;
import com.dianping.imagemanager.utils.ImageMonitor;
import com.dianping.imagemanager.utils.LogUtil;
import com.dianping.imagemanager.utils.Logger;
import com.dianping.imagemanager.utils.MaxTextureSizeDetector;
import com.dianping.imagemanager.utils.StatisticsReporter;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class ImageEnvironment {
    public BroadcastReceiver mediaReceiver;
    public Context appContext;
    /**
     * Becomes true only inside init's synchronized block, after caches and settings are loaded;
     * the double check in init relies on it.
     */
    public boolean initialized;
    public int jpegQuality;
    public boolean useWebp;
    public int downloadChannel;
    public boolean debugMode;
    public boolean networkDisabled;
    public int maxConcurrentRequests;
    public boolean autoRecycle;
    public int connectTimeout;
    public int readTimeout;
    public String userAgent;
    public boolean externalStorageAvailable;
    @Deprecated
    public boolean cacheEnabledByDefault;
    public boolean decodeGifByJni;
    /**
     * Static, so every ImageEnvironment shares one list; getInstanceList returns this list itself.
     */
    public static ArrayList<ImageListener> instanceList = new ArrayList<>();

    public CIPStorageCenter storage;

    public boolean isGlobalMemCacheEnabled() {
        return globalMemCacheEnabled;
    }

    /**
     * Stays false until init reads it from storage, where the default is true.
     */
    public boolean globalMemCacheEnabled;

    public ImageEnvironment() {
        // When PatchProxy reports support for this method id, the call is dispatched there and
        // none of the defaults below, nor the receiver, are set.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12944303)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12944303);
            return;
        }
        initialized = false;
        cacheEnabledByDefault = true;
        retryCount = 0;
        useWebp = false;
        debugMode = false;
        externalStorageAvailable = false;
        networkDisabled = false;
        // Used until the detector callback in init replaces it.
        maxTextureSize = 4096;
        // The same default init uses when storage has no "downloadChannel" entry.
        downloadChannel = 3;
        autoRecycle = true;
        jpegQuality = 100;
        maxConcurrentRequests = 10;
        connectTimeout = 15000;
        readTimeout = 15000;
        userAgent = "";
        decodeGifByJni = true;
        // Compares the current state against the cached flag and reports only on a change: 200
        // when storage becomes mounted, -1 when it stops being mounted. Exceptions are caught and
        // printed, so a failing state query does not escape onReceive.
        mediaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, android.content.Intent intent) {
                try {
                    LogUtil.debug("receive", intent.getAction());
                    boolean newState = Environment.getExternalStorageState().equals("mounted");
                    if (newState != externalStorageAvailable) {
                        ImageEnvironment.this.externalStorageAvailable = newState;
                        int status = 200;
                        if (!newState) {
                            status = -1;
                        }
                        StatisticsReporter.report("externalstorageavailable", status, 0, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // If the state query throws, the flag keeps the false set above.
        try {
            externalStorageAvailable = Environment.getExternalStorageState().equals("mounted");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static ArrayList<ImageListener> getInstanceList() {
        return instanceList;
    }

    public int retryCount;

    public int maxTextureSize;

    public static ImageEnvironment getInstance() {
        return ImageEnvironmentHolder.INSTANCE;
    }

    /**
     * Creates the store on first use, but only once appContext exists; before init it returns
     * null.
     */
    public CIPStorageCenter getStorage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5726954)) {
            return (CIPStorageCenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5726954);
        }
        if (ImageEnvironment.this.storage == null) {
            if (appContext != null) {
                ImageEnvironment.this.storage = CIPStorageCenter.instance(appContext, "dpimageview", 1);
            }
        }
        return storage;
    }

    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8771882)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8771882);
            return;
        }
        // Runs on every call, before the initialized check; ImageCore ignores repeated calls
        // itself.
        ImageCore.getInstance().init(context);
        // The unlocked check skips locking once initialized; the second check inside the lock
        // stops two threads from both running setup.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    if (context instanceof Application) {
                        appContext = context;
                    } else {
                        appContext = context.getApplicationContext();
                    }
                    // If there is no application context, initialized stays false, so a later init
                    // call tries again.
                    if (appContext != null) {
                        CacheManager.init(appContext);
                        GryphonEnvironment.getInstance().init(appContext);
                        DiskCacheManager.initDiskCaches(appContext);
                        // Each stored value overrides the constructor default; a missing key falls
                        // back to the second argument.
                        globalMemCacheEnabled = getStorage().getBoolean("globalMemCacheEnabled", true);
                        Logger.info(ImageEnvironment.class, "DPImageEnvironment globalMemCacheEnabled=" + globalMemCacheEnabled);
                        downloadChannel = getStorage().getInteger("downloadChannel", 3);
                        decodeGifByJni = getStorage().getBoolean("decodeGifByJNI", true);
                        // Read with default 32 and passed to the resource memory cache's init.
                        int denominator = getStorage().getInteger("lruSizeDenominator", 32);
                        ResourceMemoryCache.getInstance().init(appContext, denominator);
                        boolean monitorMaxTextureSize = getStorage().getBoolean("monitorMaxTextureSize", false);
                        boolean monitorExternalStorageAvailable = getStorage().getBoolean("monitorExternalStorageAvailable", false);
                        // Detection reports through a callback. Until it arrives, maxTextureSize
                        // keeps 4096. With the cap, a detected 16384 becomes 8192, while 4096
                        // stays 4096.
                        MaxTextureSizeDetector.detect(new MaxTextureSizeDetector.MaxTextureSizeListener() {
                            @Override
                            public void onMaxTextureSizeDetected(int maxTextureSize) {
                                // The detected size is capped at 8192.
                                ImageEnvironment.setMaxTextureSize(ImageEnvironment.this, Math.min(maxTextureSize, 8192));
                            }
                        });
                        // With both flags false no monitor is created and monitor stays null.
                        if (monitorMaxTextureSize || monitorExternalStorageAvailable) {
                            monitor = new ImageMonitor();
                            monitor.start(monitorMaxTextureSize, monitorExternalStorageAvailable);
                        }
                        // Set before the receiver is registered, so other callers skip setup from
                        // this point.
                        initialized = true;
                        IntentFilter iF = new IntentFilter();
                        iF.addAction(android.content.Intent.ACTION_MEDIA_BAD_REMOVAL);
                        iF.addAction(android.content.Intent.ACTION_MEDIA_EJECT);
                        iF.addAction(android.content.Intent.ACTION_MEDIA_MOUNTED);
                        iF.addAction(android.content.Intent.ACTION_MEDIA_REMOVED);
                        iF.addAction(android.content.Intent.ACTION_MEDIA_SHARED);
                        iF.addAction(android.content.Intent.ACTION_MEDIA_UNMOUNTED);
                        iF.addAction(android.content.Intent.ACTION_MEDIA_UNMOUNTABLE);
                        iF.addAction(android.content.Intent.ACTION_MEDIA_CHECKING);
                        iF.addAction(android.content.Intent.ACTION_MEDIA_NOFS);
                        iF.addAction(android.content.Intent.ACTION_MEDIA_BUTTON);
                        // Media broadcasts carry a file: URI for the mount point, so the filter
                        // needs this scheme to match them.
                        iF.addDataScheme("file");
                        appContext.registerReceiver(mediaReceiver, iF);
                    }
                }
            }
        }
    }

    public int getMaxTextureSize() {
        return this.maxTextureSize;
    }

    public ImageMonitor monitor;

    /**
     * Static and returns the size it stores, which lets the detector callback in init write the
     * capped value into this instance.
     */
    public static int setMaxTextureSize(ImageEnvironment environment, int size) {
        environment.maxTextureSize = size;
        return size;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The JVM creates INSTANCE, and so runs the constructor defaults, on first access to this
     * class.
     */
    public static class ImageEnvironmentHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final ImageEnvironment INSTANCE = new ImageEnvironment();
    }
}
