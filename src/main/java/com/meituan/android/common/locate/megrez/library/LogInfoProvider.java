/*
 * Passes log lines from the native engine to Java listeners. Callers register LogListener
 * instances in a static list with addListener and removeListener, and notify first mirrors each
 * message to NativeLogger with the TAG prefix, then calls onLog on each registered listener in the
 * order they were added.
 */
package com.meituan.android.common.locate.megrez.library;

import com.meituan.android.common.locate.megrez.library.utils.NativeLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 日志信息提供类
 */
public class LogInfoProvider {

    public static final String TAG = "LogInfoProvider ";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A plain ArrayList accepts duplicates: a listener added twice gets each message twice, and
     * one remove call drops only its first occurrence.
     */
    public static ArrayList<LogListener> listeners = new ArrayList<>();

    /**
     * 增加日志监听器
     */
    public static void addListener(LogListener listener) {

        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, "7e765736a1968bd7d338ceba9f9b6305", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, "7e765736a1968bd7d338ceba9f9b6305");
            return;
        }

        listeners.add(listener);
    }

    /**
     * 删除监听器
     */
    public static void removeListener(LogListener listener) {

        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, "adc394be428ceda647c1cb1f169805ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, "adc394be428ceda647c1cb1f169805ea");
            return;
        }

        listeners.remove(listener);
    }

    /**
     * 将从native层拿到的日志，通知给监听器
     */
    public static void notify(String message) {

        if (PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, "a6edefe3bd746382fe7bd38015373a6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, "a6edefe3bd746382fe7bd38015373a6b");
            return;
        }

        // The message is written to NativeLogger before any listener sees it, so it is logged even
        // when no listener is registered.
        NativeLogger.log(TAG + "native notify log from native:" + message);

        // Listeners run one after another on the caller's thread, so a slow onLog delays the ones
        // after it.
        Iterator<LogListener> iter = listeners.iterator();
        while (iter.hasNext()) {
            iter.next().onLog(message);
        }
    }

    public interface LogListener {

        /**
         * 日志回调
         */
        void onLog(String message);
    }
}
