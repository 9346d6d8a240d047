/*
 * Lazily created singleton that controls a native socket and epoll monitor and lets callers list
 * the sockets and epoll instances still open. init stores the callback, skips disabled callbacks
 * and some device and OS combinations, and runs SockMonitorInitializer. start sends a SockConfig
 * built from the callback's retry count to native code and starts monitoring. The volatile
 * initialized and started flags carry state between these steps: start needs initialized, and both
 * query methods return empty lists unless both flags are set.
 */
package com.meituan.miscmonitor;

import android.os.Build;

import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.miscmonitor.callback.BaseSockCallback;
import com.meituan.miscmonitor.monitor.NativeHelper;
import com.meituan.miscmonitor.monitor.SockConfig;
import com.meituan.miscmonitor.protocol.EpollEntity;
import com.meituan.miscmonitor.protocol.SockEntity;
import com.meituan.miscmonitor.util.SockMonitorInitializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * Description: 该类用来获取仍处于打开状态的Socket,Epoll
 * 主要提供两个能力:
 * <p>1. 获取所有打开的Socket</p>
 * <p>2. 获取所有打开的Epoll</p>
 */
public class SockMonitorPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public volatile static SockMonitorPlugin instance;
    /**
     * Holds SockMonitorInitializer's result; stays false if init returned before reaching it.
     */
    public volatile boolean initialized;
    /**
     * Stored before the enable check; start and both query methods read it.
     */
    public BaseSockCallback callback;

    /**
     * Set only when both native start calls return without throwing.
     */
    public volatile boolean started;

    public static SockMonitorPlugin getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10259439)) {
            return (SockMonitorPlugin) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10259439);
        }
        if (instance == null) {
            synchronized (SockMonitorPlugin.class) {
                if (instance == null) {
                    instance = new SockMonitorPlugin();
                }
            }
        }
        return instance;
    }

    /**
     * 获取所有打开的Epoll
     * @return {@link ArrayList< EpollEntity >}
     */
    public ArrayList<EpollEntity> getOpenedEpoll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2716872)) {
            return (ArrayList<EpollEntity>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2716872);
        }
        // Before a successful init and start, an empty list is returned without touching native
        // code.
        if (!initialized || !started) {
            return new ArrayList<>();
        }
        // The callback's capacity is passed to native code; BaseSockCallback defaults it to 0.
        return NativeHelper.getOpenedEpoll(callback.getCapacity());
    }

    /**
     * 获取所有打开的Socket
     * @return {@link ArrayList< SockEntity >}
     */
    public ArrayList<SockEntity> getOpenedSocket() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7356638)) {
            return (ArrayList<SockEntity>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7356638);
        }
        if (!initialized || !started) {
            return new ArrayList<>();
        }
        return NativeHelper.getOpenedSocket(callback.getCapacity());
    }

    /**
     * 初始化
     * @param callback 外部回调
     */
    public void init(BaseSockCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 10674277)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 10674277);
            return;
        }
        // A null callback returns without replacing a previously stored callback or changing the
        // flags.
        if (callback == null) {
            return;
        }
        this.callback = callback;

        if (!callback.enable()) {
            Logger.info("Metrics.SockMonitor", "Not Enable, return");
            return;
        }
        final String manufacturer = Build.MANUFACTURER;
        // Devices whose manufacturer or brand matches this string are skipped, leaving initialized
        // false.
        if ("nubia".equalsIgnoreCase(manufacturer) || "nubia".equalsIgnoreCase(Build.BRAND)) {
            return;
        }
        // These manufacturers are skipped only on Android S (API 31).
        if (("huawei".equalsIgnoreCase(manufacturer) || "honor".equalsIgnoreCase(manufacturer)) && Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            return;
        }
        initialized = SockMonitorInitializer.init(callback);
        // Logged whatever SockMonitorInitializer returned; check initialized or isRunning for the
        // outcome.
        Logger.info("Metrics.SockMonitor", "Init Done");
    }

    /**
     * 启动Socket监控
     */
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14707314)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14707314);
            return;
        }
        if (!initialized) {
            Logger.info("Metrics.SockMonitor", "Not Init, Can't Start");
            return;
        }
        // Any Throwable from the native calls, including linkage errors, is logged and swallowed,
        // and started stays false.
        try {
            // 下发Socket监控配置
            NativeHelper.nativeSetSockConfig(new SockConfig(callback.getMaxRetries()).build());
            // The config is sent first; if sending it throws, the monitor is never started.
            NativeHelper.startSocketMonitor();
            Logger.info("Metrics.SockMonitor", "Start Socket Monitor");
            started = true;
        } catch (Throwable t) {
            Logger.e("Metrics.SockMonitor", "start", t);
        }

    }

    public boolean isRunning() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12002887)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12002887);
        }
        // True only when init succeeded and start has completed without throwing.
        return initialized && started;
    }
}
