/*
 * Keeps one process-wide ImageCore, created lazily by the holder class on the first getInstance
 * call, that stores the application context and a StorageHelper built from it. Only the first init
 * call with a non-null context sets appContext, storage and ready. Every later call leaves them
 * unchanged.
 */
package com.dianping.imagemanager.base;

import android.app.Application;
import android.content.Context;

import com.dianping.imagemanager.utils.StorageHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageCore {

    /**
     * False until init has stored a context and created storage; nothing in this class sets it
     * back to false.
     */
    public boolean ready;

    /**
     * Captured once, when the ImageCore class is first initialized.
     */
    public static final long startTimeMillis = System.currentTimeMillis();
    public static boolean debugEnabled = false;
    public Context appContext;
    public StorageHelper storage;
    public ImageSettings settings;
    public ImageLogger logger;

    public ImageCore() {
        // When PatchProxy reports support for this method id, the call goes to
        // PatchProxy.accessDispatch and the body is skipped, so ready is not set here.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7767605)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7767605);
            return;
        }
        ready = false;
    }

    public static ImageCore getInstance() {
        return ImageCoreHolder.INSTANCE;
    }

    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8562116)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8562116);
            return;
        }
        // A null context sets nothing and leaves ready false, so a later call can still
        // initialize.
        if (appContext == null && context != null) {
            // Keeping the application context means the singleton never holds a shorter-lived
            // context such as an Activity.
            if (context instanceof Application) {
                appContext = context;
            } else {
                appContext = context.getApplicationContext();
            }
            storage = new StorageHelper(appContext);
            ready = true;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The JVM initializes this class only on first access to INSTANCE, which makes creation lazy
     * and happen once.
     */
    public static class ImageCoreHolder {
        public static final ImageCore INSTANCE = new ImageCore();
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
