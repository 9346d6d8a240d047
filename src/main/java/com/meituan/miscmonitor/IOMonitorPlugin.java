/*
 * Lazily created singleton that gates an IO-resource monitor. init picks a config, falling back to
 * DefaultCallback, and skips disabled configs and some device and OS combinations before asking
 * IOMonitorCore to initialize. start then passes the config's priority, limit, async flag and
 * ignored paths to the core. The initSuccess and started flags are shared state: start requires a
 * successful init, while getLongestOpenedIO and isRunning report data only when both flags are
 * set. Each public method first lets PatchProxy take over the call when it reports a redirect for
 * that method.
 */
package com.meituan.miscmonitor;

import android.os.Build;

import com.dianping.networklog.Logan;
import com.meituan.miscmonitor.callback.DefaultCallback;
import com.meituan.miscmonitor.callback.MonitorConfig;
import com.meituan.miscmonitor.monitor.IOMonitorCore;
import com.meituan.miscmonitor.monitor.IOMonitorOptions;
import com.meituan.miscmonitor.monitor.NativeHelper;
import com.meituan.miscmonitor.protocol.IOMeta;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * Description:
 *  <p> 用来辅助收集一些没有及时关闭的IO资源
 */
public class IOMonitorPlugin {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String[] TAGS = new String[] {"IO_MONITOR"};

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public volatile static IOMonitorPlugin instance;
    /**
     * Set only from IOMonitorCore's init result, and stays false when the config is disabled or
     * the device is excluded.
     */
    public boolean initSuccess;
    /**
     * Holds the config chosen in init; start and getLongestOpenedIO read it and rely on the flag
     * checks to know init has run.
     */
    public MonitorConfig callback;
    public boolean started;

    public static IOMonitorPlugin getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2438570)) {
            return (IOMonitorPlugin) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2438570);
        }
        if (instance == null) {
            synchronized (IOMonitorPlugin.class) {
                if (instance == null) {
                    instance = new IOMonitorPlugin();
                }
            }
        }
        return instance;
    }

    public ArrayList<IOMeta> getLongestOpenedIO() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15920868)) {
            return (ArrayList<IOMeta>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15920868);
        }
        // Before a successful init and a start, a fresh empty list is returned and native code is
        // not queried.
        if (!initSuccess || !started) {
            return new ArrayList<>();
        }
        // The threshold comes from the config; with DefaultCallback it is Integer.MAX_VALUE.
        return NativeHelper.getLongestOpened(callback.getThreshold());
    }

    /**
     * 初始化
     *
     * @param config 初始化参数回调
     */
    public void init(MonitorConfig config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, 4893470)) {
            PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, 4893470);
            return;
        }
        // A null config becomes a DefaultCallback, which enables monitoring with limit 100 and
        // priority 100.
        if (null == config) {
            config = new DefaultCallback();
        }
        // Stored before the enable check, so the config is kept even when monitoring ends up
        // disabled.
        this.callback = config;

        if (!callback.enable()) {
            Logan.w("[IOMonitorPlugin.init] Not Enable", 3, TAGS);
            return;
        }
        final String manufacturer = Build.MANUFACTURER;
        // Devices whose manufacturer or brand matches this string are skipped without a log,
        // leaving initSuccess false.
        if ("nubia".equalsIgnoreCase(manufacturer) || "nubia".equalsIgnoreCase(Build.BRAND)) {
            return;
        }
        // These manufacturers are skipped only on Android S (API 31); other API levels continue to
        // the core init.
        if (("huawei".equalsIgnoreCase(manufacturer) || "honor".equalsIgnoreCase(manufacturer)) && Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            return;
        }
        initSuccess = IOMonitorCore.getInstance().init(callback);
        Logan.w("[IOMonitorPlugin.init] Init Result: " + initSuccess, 3, TAGS);
    }

    /**
     * 启动IO监控
     */
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2707274)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2707274);
            return;
        }
        // This also stops start after a disabled or skipped init, because initSuccess stays false
        // in those cases.
        if (!initSuccess) {
            Logan.w("[IOMonitorPlugin.start] Please Init First", 3, TAGS);
            return;
        }

        // enable() is asked again here, so a config that reports false at start time keeps the
        // monitor from starting.
        if (!callback.enable()) {
            Logan.w("[IOMonitorPlugin.start] Not Enable, return", 3);
            return;
        }

        IOMonitorCore.getInstance().start(
                new IOMonitorOptions.Builder()
                        .setPriority(callback.getPriority())
                        .setLimit(callback.getLimit())
                        .setAsync(callback.isAsync())
                        .setIgnoredPaths(callback.getIgnoredPaths())
                        .build()
        );
        // Set only after IOMonitorCore.start returns; if that call throws, started stays false.
        started = true;
        Logan.w("[IOMonitorPlugin.start] Start End", 3);
    }

    public boolean isRunning() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8339185)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8339185);
        }
        // True only when init succeeded and start has completed.
        return initSuccess && started;
    }

}
