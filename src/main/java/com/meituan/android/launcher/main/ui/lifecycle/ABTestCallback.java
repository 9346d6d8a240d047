/*
 * Keeps A/B test strategies fresh while the app is in the foreground, driven by activity lifecycle
 * callbacks, a connectivity broadcast receiver and a scheduled executor. onActivityResumed calls
 * scheduleRefresh, which loads strategies right away, or after 5 seconds on the first resume, when
 * a city id and uuid are available; on a first resume without them it marks a pending refresh
 * instead. scheduleRefresh then tries to start a 30-minute periodic task, which only starts once
 * registerNetworkReceiver has set periodicEnabled on the main thread, and onActivityPaused cancels
 * it. The volatile fields state, pending and initialDelay are shared between the main thread and
 * the executor's tasks.
 */
package com.meituan.android.launcher.main.ui.lifecycle;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.base.CityController;
import com.meituan.android.base.analyse.ActivityLifecycleListener;
import com.meituan.android.singleton.CityControllerSingleton;
import com.meituan.android.singleton.ConfigCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.meituan.abtestv2.AbTestManager;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * AB测试回调类
 * <p>
 * 该类负责在应用前台期间定期刷新AB测试配置，支持以下功能：
 * 1. 应用前台时定期刷新AB测试配置
 * 2. 网络连接变化时自动刷新
 * 3. 处理初始延迟和待处理刷新
 */
public class ABTestCallback implements ActivityLifecycleListener {
    /**
     * PatchProxy checks this field in every method and, when a patch is registered under the
     * method's numeric key, dispatches to it and skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final int STATUS_FOREGROUND = 0x01; //应用在前台
    private static final int STATUS_BACKGROUND = 0x02; //应用在后台
    /**
     * Holds STATUS_FOREGROUND or STATUS_BACKGROUND; the receiver's executor task reads it, so it
     * is volatile.
     */
    public volatile int state;

    public Context context;
    /**
     * Set only by scheduleRefresh on the first resume when the city or uuid is not ready; the
     * receiver's first connectivity task refreshes only if this is true.
     */
    public volatile boolean pending;
    /**
     * True until the first onActivityResumed finishes; it selects the 5 second delayed first load
     * and whether a not-ready resume sets pending.
     */
    public volatile boolean initialDelay;
    /**
     * Gate for schedulePeriodic; false until the task posted by registerNetworkReceiver runs, so
     * resumes before that start no periodic task.
     */
    public volatile boolean periodicEnabled;
    /**
     * Non-null means a periodic task is scheduled; schedulePeriodic checks it to avoid starting a
     * second one, and cancelPeriodic resets it to null.
     */
    public ScheduledFuture refreshTask; //周期刷新任务的handle，用于cancel
    /**
     * Runs every refresh, the periodic task and the receiver's work off the calling thread.
     */
    public ScheduledExecutorService executor;
    public static ABTestCallback instance;

    /**
     * Creates the shared instance lazily with double-checked locking; only the context from the
     * first call is kept, later arguments are ignored.
     */
    public static ABTestCallback getInstance(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16343713)) {
            return (ABTestCallback) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16343713);
        }
        if (instance == null) {
            synchronized (ABTestCallback.class) {
                if (instance == null) {
                    instance = new ABTestCallback(context);
                }
            }
        }
        return instance;
    }

    /**
     * Starts in the background state with the first-resume delay armed and periodic refresh off
     * until registerNetworkReceiver runs.
     */
    public ABTestCallback(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15377167)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15377167);
            return;
        }
        state = STATUS_BACKGROUND;
        pending = false;
        initialDelay = true;
        executor = Jarvis.newSingleThreadScheduledExecutor("abtestSched");
        periodicEnabled = false;
        this.context = context;
    }

    /**
     * Every pause cancels the periodic task; the next resume starts it again through
     * scheduleRefresh.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13142864)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13142864);
            return;
        }
        // 应用不在前台时就不需要刷新了。定时任务由onActivityResumed/registerNetworkReceiver统一启动
        stopRefreshSafely();
        state = STATUS_BACKGROUND;
    }

    /**
     * Each resume requests a load and tries to start the periodic task; state is set to foreground
     * only after scheduling.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7706864)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7706864);
            return;
        }
        // 应用回到前台时初始化刷新
        scheduleRefresh(activity);
        state = STATUS_FOREGROUND;
        // 首次之后回到前台时不再延迟刷新
        initialDelay = false;
    }

    /**
     * Called from executor tasks; loads "group" strategies for the current uuid and city id
     * through the okhttp call factory, and does nothing when the city controller is null or the
     * city id is -1.
     */
    public final void refreshAbTest() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10861609)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10861609);
            return;
        }
        CityController locatedCity = CityControllerSingleton.getInstance();
        if (locatedCity != null) {
            long cityId = locatedCity.getCityId();
            // A city id of -1 counts as not ready, the same check scheduleRefresh uses.
            if (cityId != -1) {
                RawCall.Factory config = ConfigCenter.getCallFactory("okhttp");
                AbTestManager.getInstance(context.getApplicationContext())
                        .setCallFactory(config).loadStrategies("group",
                                AppBaseInfo.uuid, String.valueOf(cityId));
            }
        }
    }

    public final void scheduleRefresh(Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3770111)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3770111);
            return;
        }
        // Exceptions from the city lookup or the executor, such as a rejected task, are swallowed
        // so the resume callback never throws.
        try {
            // 检查是否就绪
            CityController locatedCity = CityControllerSingleton.getInstance();
            boolean ready = locatedCity != null && locatedCity.getCityId() != -1
                    && !TextUtils.isEmpty(AppBaseInfo.uuid);
            // Example: a first resume with city 1 and a uuid schedules one load 5 s later; a later
            // resume runs it at once; a first resume without a city only sets pending.
            if (ready) {
                if (initialDelay) {
                    executor.schedule(new Runnable() {
                        @Override
                        public void run() {
                            refreshAbTest();
                        }
                    }, 5L, TimeUnit.SECONDS);
                } else {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            refreshAbTest();
                        }
                    });
                }
            } else {
                if (initialDelay) {
                    // 标记待刷新，由首次网络变化广播补发请求
                    pending = true;
                }
                // 未就绪时不立即请求，交由周期任务与网络变化触发
            }
            // 独立启动周期任务，保证无论是否就绪都按30分钟拉取
            schedulePeriodic();
        } catch (Throwable e) {
            // 任何异常都不影响主线程
        }
    }

    /**
     * 启动周期刷新任务（不影响定位与首刷策略）
     */
    public final void schedulePeriodic() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3355282)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3355282);
            return;
        }
        // 仅当周期任务已开启时才启动
        if (!periodicEnabled) {
            return;
        }
        // A non-null refreshTask means a task is already scheduled, so repeated resumes and the
        // registration path start at most one.
        if (executor == null || refreshTask != null) {
            return;
        }
        // 1800000 ms is 30 minutes; the first run comes 30 minutes after scheduling, not
        // immediately.
        refreshTask = executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                refreshAbTest();
            }
        }, 1800000L, 1800000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Inner receiver that reads the outer state, pending and executor; created and registered by
     * registerNetworkReceiver.
     */
    public class NetworkStateReceiver extends BroadcastReceiver {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * True until the first broadcast's task finishes; after construction only executor tasks
         * write it.
         */
        public boolean firstReceive;

        public NetworkStateReceiver() {
            Object[] args = {ABTestCallback.this};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13954451)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13954451);
                return;
            }
            firstReceive = true;
        }

        @Override
        public void onReceive(final Context context, Intent intent) {
            Object[] args = {context, intent};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12865207)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12865207);
                return;
            }
            // The connectivity check and refresh run as an executor task, not in onReceive itself.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                executor.submit(new Runnable() {
                    public void run() {
                        // 网络可用时，检查应用是否在前台，在前台才触发刷新
                        if (NetworkUtils.isConnected(context) && state == STATUS_FOREGROUND) {
                            if (firstReceive) {
                                // 首次收到广播时，仅在有待刷新标记时刷新
                                if (pending) {
                                    refreshAbTest();
                                }
                            } else {
                                // 后续网络切换直接刷新
                                refreshAbTest();
                            }
                        }
                        // Cleared after every task, whether or not it refreshed, so only the first
                        // broadcast is gated by pending.
                        firstReceive = false;
                    }
                });
            }
        }
    }

    /**
     * 在主线程开启周期刷新并注册网络变化广播
     */
    public void registerNetworkReceiver() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6531689)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6531689);
            return;
        }
        // Posting to the main looper makes periodicEnabled and state get checked on the main
        // thread, the same thread that delivers activity lifecycle callbacks.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                // 启用周期任务；周期启动依赖应用是否在前台
                periodicEnabled = true;
                // 若当前在前台，立即启动周期任务
                if (state == STATUS_FOREGROUND) {
                    schedulePeriodic();
                }
                NetworkStateReceiver receiver = new NetworkStateReceiver();
                IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
                // Registering on the application context ties the receiver to the application
                // rather than to any activity.
                context.getApplicationContext().registerReceiver(receiver, filter);
            }
        });
    }

    /**
     * 取消周期任务（不影响定位与首刷策略）
     */
    public final void cancelPeriodic() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4659760)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4659760);
            return;
        }
        // cancel(true) may interrupt a refresh already running on the executor; clearing the field
        // lets schedulePeriodic start a new task later.
        if (refreshTask != null) {
            refreshTask.cancel(true);
            refreshTask = null;
        }
    }

    /**
     * 停止周期刷新任务，忽略异常
     */
    public final void stopRefreshSafely() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14700588)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14700588);
            return;
        }
        // Any throwable from cancelling is swallowed so onActivityPaused always goes on to set the
        // background state.
        try {
            cancelPeriodic();
        } catch (Throwable e) {
            // 忽略所有异常，不影响主线程
        }
    }
}
