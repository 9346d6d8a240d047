/*
 * Holds process-wide debug state behind a lazily created singleton and decides whether debug
 * features may run. initAsync schedules checkOfflineDebug on the IO thread, which sets
 * offlineDebug from whether a marker file exists in external storage and marks the manager
 * initialized. On debuggable builds it also posts WebViewDebugTask to the main thread.
 * isDebugEnabled and isDebugAllowed combine that flag with the Horn switch and build
 * debuggability, and setAbBucket accepts an override only while debugging is allowed. getAbBucket
 * returns that override or a stable per-device bucket derived from the UUID.
 */
package com.sankuai.ehcore.debug;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.tools.EHReport;
import com.sankuai.ehcore.util.EhUtils;
import com.sankuai.ehcore.util.thread.SafeRunnable;
import com.sankuai.ehcore.util.thread.ThreadManager;

import java.io.File;

public class DebugManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DebugManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean offlineDebug;
    public boolean debugForced;
    public boolean initialized;
    /**
     * A value of -1 means no override, and getAbBucket then derives the bucket from the UUID.
     */
    public int abBucket;

    public static class InstanceHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public static DebugManager INSTANCE = new DebugManager();

    }

    public DebugManager() {
        // Each PatchProxy check in this class follows the same pattern: when a redirect is
        // registered for the method's id, the call goes through accessDispatch and the body below
        // is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14526455)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14526455);
            return;
        }
        initialized = false;
        abBucket = -1;
    }

    public void initAsync(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4672051)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4672051);
            return;
        }
        if (isInitialized()) {
            return;
        }
        // The marker-file check is disk I/O, so it runs on the IO executor instead of the calling
        // thread.
        ThreadManager.getInstance().executeIo(new SafeRunnable(DebugOpenTask.create(this)));
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public boolean setAbBucket(int abBucket) {
        if (PatchProxy.isSupport(new Object[] {abBucket}, this, changeQuickRedirect, 10347627)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] {abBucket}, this, changeQuickRedirect, 10347627);
        }
        if (isDebugAllowed()) {
            // There is no range check, so any int is stored, including values outside 0-99;
            // storing -1 sends getAbBucket back to the UUID-derived bucket.
            this.abBucket = abBucket;
            return true;
        }
        return false;
    }

    public int getAbBucket() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9371055)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9371055);
        }
        if (abBucket != -1) {
            return abBucket;
        }
        int uuidValue = EhUtils.getUuid().hashCode();
        // Masking the sign bit keeps the hash non-negative before the modulo, so the result is
        // 0-99; e.g. a hash of -5 becomes 2147483643, which gives bucket 43.
        return (uuidValue & Integer.MAX_VALUE) % 100;
    }

    public boolean isDebugEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16041309)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16041309);
        }
        // The Horn switch overrides both local flags.
        if (HornConfig.isDebugDisabled()) {
            return false;
        }
        return offlineDebug || debugForced;
    }

    public boolean isDebugAllowed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5037170)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5037170);
        }
        // Build debuggability is checked outside isDebugEnabled, so a debuggable build is allowed
        // even when Horn disables debugging.
        return isDebugEnabled() || EhUtils.isDebuggable();
    }

    public boolean isOfflineDebug() {
        return this.offlineDebug;
    }

    public static void checkOfflineDebug(DebugManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, null, changeQuickRedirect, 3400426)) {
            PatchProxy.accessDispatch(new Object[]{manager}, null, changeQuickRedirect, 3400426);
            return;
        }
        try {
            manager.offlineDebug = new File(Environment.getExternalStorageDirectory().getPath(), "ehdebug666888").exists();
            // This is set only after the file check returns, so an exception from that check
            // leaves the manager uninitialized and a later initAsync schedules the check again.
            manager.initialized = true;
            if (manager.offlineDebug && EhUtils.isDebuggable()) {
                // The task is posted to the main looper so the WebView call runs on the main
                // thread, not on the IO thread that initAsync uses.
                new Handler(Looper.getMainLooper()).post(WebViewDebugTask.getInstance());
            }
            EHReport.log("eh offline debug open");
        } catch (Exception e) {
            // Any failure here, including one after initialized was set, leaves offline debugging
            // off.
            manager.offlineDebug = false;
            EHReport.logException(e);
        }
    }

    /**
     * 用于开启 WebView 远程调试
     */
    public static void enableWebViewDebugging() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8890275)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8890275);
            return;
        }
        WebView.setWebContentsDebuggingEnabled(true);
    }

}
