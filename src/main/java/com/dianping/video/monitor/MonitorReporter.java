/*
 * Reports monitoring events through a network component found once, when the class loads. The
 * static initializer asks the service loader for INetFactory implementations and keeps the first
 * one's NetConfig. getInstance lazily builds one shared reporter, and reportEvent passes each
 * event to that NetConfig.
 */
package com.dianping.video.monitor;

import android.text.TextUtils;

import com.sankuai.meituan.kernel.net.INetFactory;
import com.sankuai.meituan.kernel.net.NetConfig;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.List;

public class MonitorReporter {
    public static volatile MonitorReporter instance;
    public static NetConfig netClient;

    static {
        // Any Throwable, including a failed service lookup, is caught and printed so class loading
        // still succeeds; netClient then stays null and every report is skipped.
        try {
            List<INetFactory> netWorks =
                    ServiceLoader.loadInstances(INetFactory.class, null);
            if (netWorks != null) {
                if (netWorks.size() > 0) {
                    INetFactory factory = netWorks.get(0);
                    if (factory != null) {
                        netClient = factory.getNetConfig();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static MonitorReporter getInstance() {
        if (instance == null) {
            synchronized (MonitorReporter.class) {
                // The second null check runs under the class lock so two threads that both saw
                // null cannot create two instances; volatile makes the finished object visible to
                // other threads.
                if (instance == null) {
                    instance = new MonitorReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 上报监控数据，path 为空或网络组件不可用时不上报
     */
    public void reportEvent(long action,String path,int code, int delay_min, int delay_99, int size){
        if(!TextUtils.isEmpty(path)&&netClient!=null){
            // Only action, path, code, the two delays and size come from the caller; the two
            // zeros, two nulls and 100 are the same for every event.
            netClient.report(
                    action,
                    path,
                    0,
                    0,
                    code,
                    delay_min,
                    delay_99,
                    size,
                    null,
                    null,
                    100);
        }
    }
}
