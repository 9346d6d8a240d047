/*
 * Sums the byte counts of picture loads into one running total, and separately reports any single
 * picture larger than 1 MB as a "large_picture" log. postTraffic is the entry point. It sends the
 * large-picture report on the caller's thread, then posts the byte count to a handler on the main
 * looper, which adds it to the shared total. getPictureTraffic returns that total, and
 * TrafficStatistics reads it to subtract picture bytes from its own counts. One instance is shared
 * through getInstance.
 */
package com.meituan.android.common.performance.statistics.traffic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.android.common.babel.BabelReporter;
import com.meituan.android.common.babel.EnvTracker;
import com.meituan.android.common.babel.Log;
import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.serialize.Environment;
import com.meituan.android.common.performance.utils.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class TrafficPictureCalculator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance does not hand out a reference
     * before the constructor has finished.
     */
    private static volatile TrafficPictureCalculator instance;
    /**
     * 1024 * 1024 = 1,048,576 bytes; postTraffic reports only counts strictly above this.
     */
    private static final int MB = 1024 * 1024;
    /**
     * Running picture byte total, starting at 0. It is only written inside handleMessage, so every
     * update happens on the main thread.
     */
    private long traffic;

    /**
     * Routing each count through the main looper makes the += updates run one after another on one
     * thread, which is why no lock guards traffic.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            // When PatchProxy has a replacement registered for this method, the call is handed to
            // accessDispatch and the body below is skipped. The same guard opens getInstance,
            // postTraffic, getPictureTraffic, largePicReport and the tracker callbacks.
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 5211, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 5211, new Class[]{Message.class}, Void.TYPE);
                return;
            }
            try {
                // msg.what carries the byte count: once posts of 300 and 2,000,000 have both been
                // handled, traffic has grown by 2,000,300.
                traffic += msg.what;
            } catch (Throwable throwable) {
                PerformanceManager.storeCrash(throwable, "perf", false);
            }
        }
    };

    TrafficPictureCalculator() {
    }

    /**
     * 多线程单例
     */
    public static TrafficPictureCalculator getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5207, new Class[0], TrafficPictureCalculator.class)) {
            return (TrafficPictureCalculator) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5207, new Class[0], TrafficPictureCalculator.class);
        } else {
            // The first check avoids taking the lock once the instance exists; the second, inside
            // the lock, stops two threads that both saw null from each building an instance.
            if (instance == null) {
                synchronized (TrafficPictureCalculator.class) {
                    if (instance == null) {
                        instance = new TrafficPictureCalculator();
                    }
                }
            }
            return instance;
        }

    }

    public void postTraffic(String url, int traffic, String page) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(traffic), page}, this, changeQuickRedirect, false, 5208, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(traffic), page}, this, changeQuickRedirect, false, 5208, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        try {
            // A count of 1,048,576 is not reported, while 1,048,577 with a non-empty url is;
            // either way the count is still added to the total below.
            if (traffic > MB && !TextUtils.isEmpty(url)) {
                largePicReport(url, traffic, page);
            }
            if (handler != null) {
                Message message = new Message();
                message.what = traffic;
                // The addition happens later on the main thread, so a getPictureTraffic call made
                // right after this may not include this count yet.
                handler.sendMessage(message);
            }
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
        }

    }

    /**
     * 返回总数
     */
    public long getPictureTraffic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5209, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5209, new Class[0], Long.TYPE)).longValue();
        }
        try {
            return traffic;
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
            return 0L;
        }
    }

    /**
     * Builds a log entry of type "large_picture" holding the url, the byte count, the page and the
     * activity actions. It sends the entry through a BabelReporter whose EnvTracker supplies the
     * token and device id from the current Environment.
     */
    private void largePicReport(final String url, final int traffic, String page) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(traffic), page}, this, changeQuickRedirect, false, 5210, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(traffic), page}, this, changeQuickRedirect, false, 5210, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        try {
            final Context context = PerformanceManager.getContext();
            final Environment environment = PerformanceManager.getEnvironment();
            // The context is needed to build the reporter and the environment for the tracker
            // callbacks, so without either one the report is dropped without a trace.
            if (context == null || environment == null) {
                return;
            }
            Log.Builder lBuilder = new Log.Builder();
            lBuilder.type("large_picture");
            lBuilder.ts(System.currentTimeMillis());
            Map<String, Object> userMap = new HashMap<>();
            userMap.put("url", url);
            userMap.put("traffic", traffic);
            // Page falls back from the given name to the current activity name; if both are empty,
            // the entry has no page key.
            if (!TextUtils.isEmpty(page)) {
                userMap.put("page", page);
            } else if (!TextUtils.isEmpty(ActivityUtil._currentAcitivity)) {
                userMap.put("page", ActivityUtil._currentAcitivity);
            }
            userMap.put("c_activity_name", ActivityUtil.getActions());
            lBuilder.optional(userMap);
            new BabelReporter.Builder(context)
                    .envTracker(new EnvTracker() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public String obtainToken() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5229, new Class[0], String.class)) {
                                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5229, new Class[0], String.class);
                            }
                            try {
                                // environment is the one captured when the report was built. A
                                // throw here is stored as a crash, and an empty token is returned
                                // instead.
                                return environment.getToken();
                            } catch (Throwable throwable) {
                                PerformanceManager.storeCrash(throwable, "perf", false);
                                return "";
                            }
                        }

                        @Override
                        public String obtainDeviceId() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5230, new Class[0], String.class)) {
                                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5230, new Class[0], String.class);
                            }
                            try {
                                return environment.getUuid();
                            } catch (Throwable throwable) {
                                PerformanceManager.storeCrash(throwable, "perf", false);
                                return "";
                            }
                        }
                    })
                    .type("large_picture")
                    .build()
                    .report(lBuilder.build(), null);
        } catch (Throwable throwable) {
            PerformanceManager.storeCrash(throwable, "perf", false);
        }
    }

}
