/*
 * Starts the server-config fetch and acts on its result or on a 90-second timeout, on the thread
 * that called start. start creates the environment and a Handler bound to that thread's Looper. It
 * also creates a daemon Timer that posts message 2 after 90 s, and a listener on the shared
 * Configuration that posts message 1 with the result. The handler cancels the timer on whichever
 * message arrives first. It then shuts down all services, or only the ones the config turns off.
 */
package com.meituan.android.common.performance.common;

import android.os.Handler;
import android.os.Message;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.cache.CacheManagerFactory;
import com.meituan.android.common.performance.serialize.DefaultEnvironment;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeStatisticsManager;
import com.meituan.android.common.performance.statistics.SystemStatusManagerFactory;
import com.meituan.android.common.performance.statistics.fps.FpsStatisticsManager;
import com.meituan.android.common.performance.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ConfigurationManager {
    private static Handler mHandler;
    private static Timer mTimer;
    private static DefaultEnvironment mEnvironment;
    /**
     * The listener writes the fetch result here on the fetch thread before posting message 1, and
     * the handler reads it on its own thread.
     */
    private static volatile boolean mIsSuccess;

    public static DefaultEnvironment getEnvironment() {
        return mEnvironment;
    }

    public ConfigurationManager() {
    }

    /**
     * Cancelling the timer stops a timeout message that has not yet been posted.
     */
    public static void release() {
        mEnvironment = null;
        mHandler = null;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public static void start(String token, String uuid) {
        mEnvironment = new DefaultEnvironment(PerformanceManager.getContext(), token, uuid);
        // The no-argument Handler binds to the calling thread's Looper, so start must run on a
        // thread that has one, such as the main thread.
        mHandler = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }

                // Message 1 means the fetch finished; its outcome is in mIsSuccess.
                if (msg.what == 1) {
                    if (mIsSuccess) {
                        LogUtil.d("PerformanceManager", "拉取配置成功");
                        if (!Configuration.getInstance().isSampleHit()) { //判断是否在采样之中
                            LogUtil.d("PerformanceManager", "isSampleHit==false 关闭所有服务");
                            PerformanceManager.release();
                        } else {
                            if (!Configuration.getInstance().getConfig().isFps()) {
                                LogUtil.d("PerformanceManager", "isFps==false 关闭fps服务");
                                FpsStatisticsManager.release();
                            }
                            if (!Configuration.getInstance().getConfig().isLoadTime()) {
                                LogUtil.d("PerformanceManager", "isLoadTime==false 关闭loadTime服务");
                                LoadingTimeStatisticsManager.release();
                            }
                            SystemStatusManagerFactory.getInstance().stopWithConfig();
                            CacheManagerFactory.getInstance().startCrashReport();
                        }
                    } else {
                        LogUtil.d("PerformanceManager", "拉取配置失败，关闭所有服务");
                        PerformanceManager.release();
                    }
                } else if (msg.what == 2) {
                    if (!Configuration.getInstance().getIsGetServerConfig()) {
                        LogUtil.d("PerformanceManager", "拉取配置超时，关闭所有服务");
                        PerformanceManager.release();
                    }
                }
            }
        };

        // A daemon timer does not keep the process alive; 90*1000 ms is 90 seconds.
        mTimer = new Timer(true);
        mTimer.schedule(new TimerTask() {
            @Override
            public final void run() {
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        }, 90*1000);
        Configuration configuration = Configuration.getInstance();
        configuration.setToken(token);
        configuration.setUUID(uuid);
        // Only the first start installs a listener. It reads the static mHandler each time it is
        // called, so it posts to the handler of the latest start.
        if (configuration.getConfigCallbackListener() == null) {
            configuration.setConfigCallbackListener(new Configuration.ConfigCallbackListener() {
                @Override
                public final void onCall(boolean state) {
                    mIsSuccess = state;
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            });
        }
        configuration.start();
    }
}
