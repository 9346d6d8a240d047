/*
 * Static entry point that starts and stops the performance statistics and routes each FPS,
 * loading-time and custom report to its statistics manager. start must be called on the main
 * thread with an Application and a non-empty token and uuid; it stores the application context and
 * then initialises the managers in a fixed order. release tears the managers down and clears the
 * context, so start can run again afterwards. The stored context works as the shared on/off
 * switch. Each reporting method checks getContext() and the target manager's isInit(), and
 * storeCrash checks getContext(), so reports made before start or after release are dropped
 * without error. Every method except storeCrash first lets PatchProxy run a registered
 * replacement.
 */
package com.meituan.android.common.performance;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.common.performance.common.ConfigurationManager;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeStatisticsManager;
import com.meituan.android.common.performance.statistics.SystemStatusManagerFactory;
import com.meituan.android.common.performance.statistics.crash.ExceptionHandler;
import com.meituan.android.common.performance.statistics.customize.CustomizeStatisticsManager;
import com.meituan.android.common.performance.statistics.fps.FpsStatisticsManager;
import com.meituan.android.common.performance.utils.ActivityUtil;
import com.meituan.android.common.performance.utils.HttpsUtil;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.android.common.performance.utils.ThreadPoolUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class PerformanceManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int FPS_INSPECT_30_SECOND = 30;
    public static final int FPS_INSPECT_3_SECOND = 3;
    public static final String LOG_TAG = "PerformanceManager";
    /**
     * Application context set by start and cleared by release; null means not started. It is
     * volatile so that reads on other threads see the latest value written by start or release on
     * the main thread.
     */
    private static volatile Context mContext;

    public PerformanceManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0edbfd800ab2115ac4b3b5d242f1839a", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0edbfd800ab2115ac4b3b5d242f1839a", new Class[0], Void.TYPE);
        }
    }

    public static void customizePerformancePost(String tag, Map<String, Object> radioData, Map<String, Object> maps) {
        if (PatchProxy.isSupport(new Object[]{tag, radioData, maps}, null, changeQuickRedirect, true, "4c070f012103a06240d4f3bab5c1d0f9", 6917529027641081856L, new Class[]{String.class, Map.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, radioData, maps}, null, changeQuickRedirect, true, "4c070f012103a06240d4f3bab5c1d0f9", new Class[]{String.class, Map.class, Map.class}, Void.TYPE);
        } else if (getContext() != null && CustomizeStatisticsManager.getInstance().isInit()) {
            CustomizeStatisticsManager.getInstance().post(tag, radioData, maps);
        }
    }

    public static void disableDebug() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c5e9fe0bb109c999ce86b153d0c9ea33", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c5e9fe0bb109c999ce86b153d0c9ea33", new Class[0], Void.TYPE);
            return;
        }
        // Logging and HTTPS debug mode are switched together, and there is no context check, so
        // this takes effect even before start.
        LogUtil.enable(false);
        HttpsUtil.setDebug(false);
    }

    public static void enableDebug() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "46aee4acfbeafea6460adc1089fea50d", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "46aee4acfbeafea6460adc1089fea50d", new Class[0], Void.TYPE);
            return;
        }
        LogUtil.enable(true);
        HttpsUtil.setDebug(true);
    }

    public static void fpsPerformanceEnd(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, changeQuickRedirect, true, "cef79d568d78b1d23d9a168dd486408f", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, null, changeQuickRedirect, true, "cef79d568d78b1d23d9a168dd486408f", new Class[]{String.class}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= 16 && getContext() != null && FpsStatisticsManager.getInstance().isInit()) {
            FpsStatisticsManager.getInstance().statisticsEnd(tag);
        }
    }

    public static void fpsPerformanceStart(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, changeQuickRedirect, true, "9ac0179bcaf73007d73f39174ae44b61", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, null, changeQuickRedirect, true, "9ac0179bcaf73007d73f39174ae44b61", new Class[]{String.class}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= 16 && getContext() != null && FpsStatisticsManager.getInstance().isInit()) {
            FpsStatisticsManager.getInstance().statisticsStart(tag);
        }
    }

    public static void fpsPerformanceStart(String tag, int times) {
        if (PatchProxy.isSupport(new Object[]{tag, new Integer(times)}, null, changeQuickRedirect, true, "bf42cf0d0bddad989611586ba4f0bf9a", 6917529027641081856L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, new Integer(times)}, null, changeQuickRedirect, true, "bf42cf0d0bddad989611586ba4f0bf9a", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= 16 && getContext() != null && FpsStatisticsManager.getInstance().isInit()) {
            // Same guards as the one-argument form; the only difference is the extra times value,
            // which is passed along unchanged.
            FpsStatisticsManager.getInstance().statisticsStart(tag, times);
        }
    }

    /**
     * Takes an error that the module caught in itself, so that it never reaches the app: it is
     * written to the module's log under the tag and, once start() has run, stored with the crashes
     * that the crash statistics report. Every caller passes false for the flag.
     */
    public static void storeCrash(Throwable throwable, String tag, boolean flag) {
        // There is no PatchProxy check here, so this body always runs, and the log line is written
        // before the context is even looked at.
        LogUtil.e(tag, "caught in the performance module", throwable);
        // After release the context is null again, so errors caught from then on are logged but
        // not stored.
        if (getContext() != null) {
            ExceptionHandler.getInstance().storeCaught(throwable);
        }
    }

    public static Context getContext() {
        // Returns the application context saved by start, not the Application itself. A dispatched
        // replacement may return a different Context. The reporting methods gate on this call,
        // while start and release read mContext directly.
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7381fa29df67810899ed2f004d641a13", 6917529027641081856L, new Class[0], Context.class) ? (Context) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7381fa29df67810899ed2f004d641a13", new Class[0], Context.class) : mContext;
    }

    public static void loadTimePerformanceEnd(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, changeQuickRedirect, true, "0b751735d6dc54417a0a4b11add3dcb6", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, null, changeQuickRedirect, true, "0b751735d6dc54417a0a4b11add3dcb6", new Class[]{String.class}, Void.TYPE);
        } else if (getContext() != null && LoadingTimeStatisticsManager.getInstance().isInit()) {
            LoadingTimeStatisticsManager.getInstance().statisticsEnd(tag);
        }
    }

    public static void loadTimePerformanceFlagGuiLoadTime(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, changeQuickRedirect, true, "cf257f46b47bbc80e1551325a9821268", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, null, changeQuickRedirect, true, "cf257f46b47bbc80e1551325a9821268", new Class[]{String.class}, Void.TYPE);
        } else if (getContext() != null && LoadingTimeStatisticsManager.getInstance().isInit()) {
            LoadingTimeStatisticsManager.getInstance().statisticsFlagGuiLoadTime(tag);
        }
    }

    public static void loadTimePerformanceFlagTotalLoadTime(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, changeQuickRedirect, true, "50b99e680c129210cf3055af00435eca", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, null, changeQuickRedirect, true, "50b99e680c129210cf3055af00435eca", new Class[]{String.class}, Void.TYPE);
        } else if (getContext() != null && LoadingTimeStatisticsManager.getInstance().isInit()) {
            LoadingTimeStatisticsManager.getInstance().statisticsFlagTotalLoadTime(tag);
        }
    }

    public static void loadTimePerformanceStart(String tag) {
        if (PatchProxy.isSupport(new Object[]{tag}, null, changeQuickRedirect, true, "d442cca33819e09d45de814539249ed2", 6917529027641081856L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag}, null, changeQuickRedirect, true, "d442cca33819e09d45de814539249ed2", new Class[]{String.class}, Void.TYPE);
        } else if (getContext() != null && LoadingTimeStatisticsManager.getInstance().isInit()) {
            LoadingTimeStatisticsManager.getInstance().statisticsStart(tag);
        }
    }

    public static void release() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "923cd8e17bb4aa8e3dc0469ccd53246e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "923cd8e17bb4aa8e3dc0469ccd53246e", new Class[0], Void.TYPE);
            return;
        }
        // Same main-thread rule as start, so start and release never race on mContext; a call from
        // any other thread throws IllegalStateException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("need main thread");
        }
        // Calling release before start, or a second time, does nothing, because mContext is
        // already null.
        if (mContext != null) {
            // Activity watching is stopped before any manager is released, mirroring start, where
            // watching begins before the managers are initialised.
            ActivityUtil.getInstance().stopWatchingActivities();
            LoadingTimeStatisticsManager.release();
            FpsStatisticsManager.release();
            CustomizeStatisticsManager.release();
            SystemStatusManagerFactory.release();
            ThreadPoolUtil.release();
            ActivityUtil.release();
            ConfigurationManager.release();
            // Cleared last, so getContext() stays non-null until every manager has been released;
            // a later start() then initialises everything again.
            mContext = null;
        }
    }

    public static void start(Application application, String token, String uuid) {
        if (PatchProxy.isSupport(new Object[]{application, token, uuid}, null, changeQuickRedirect, true, "89d224f8f19d72d1901fda266f333856", 6917529027641081856L, new Class[]{Application.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{application, token, uuid}, null, changeQuickRedirect, true, "89d224f8f19d72d1901fda266f333856", new Class[]{Application.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // All checks run before anything is stored, so a failed one throws IllegalStateException
        // and leaves the module unstarted. TextUtils.isEmpty treats both null and "" as missing
        // for token and uuid.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("need main thread");
        }
        if (application == null) {
            throw new IllegalStateException("application is empty");
        }
        if (TextUtils.isEmpty(token)) {
            throw new IllegalStateException("token is empty");
        }
        if (TextUtils.isEmpty(uuid)) {
            throw new IllegalStateException("uuid is empty");
        }
        // Initialise only once until release() clears the context
        if (mContext == null) {
            // A repeated start() while the module is running skips this block silently, so any new
            // token or uuid passed then is ignored. The context is stored before any manager is
            // initialised.
            mContext = application.getApplicationContext();
            // ActivityUtil receives the Application itself rather than the application context,
            // and watching starts only after that init.
            ActivityUtil.getInstance().init(application);
            ActivityUtil.getInstance().startWatchingActivities();
            FpsStatisticsManager.getInstance().init();
            LoadingTimeStatisticsManager.getInstance().init();
            CustomizeStatisticsManager.getInstance().init();
            // The system status factory is both initialised and started, whereas the three
            // statistics managers above only get init().
            SystemStatusManagerFactory.getInstance().init();
            SystemStatusManagerFactory.getInstance().start();
            // ConfigurationManager is the only component handed token and uuid, and it starts
            // last.
            ConfigurationManager.start(token, uuid);
        }
    }
}
