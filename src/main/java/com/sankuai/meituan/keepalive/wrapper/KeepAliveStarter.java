/*
 * Static entry points that pass the host app's collaborators on to the KeepAliveManager singleton
 * and schedule polling through PollingJobManager. startDefault calls start with job ID 0, so both
 * end at the same init call. Each method first packs its arguments into an Object array for
 * PatchProxy. When PatchProxy.isSupport reports true, the call goes to accessDispatch and the
 * method returns without running its own body.
 */
package com.sankuai.meituan.keepalive.wrapper;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.keepalive.KeepAliveManager;
import com.sankuai.meituan.keepalive.polling.PollingJobManager;

/**
 * KeepAlive模块启动器
 */
public class KeepAliveStarter {
    /**
     * All three methods read this field and pass it to PatchProxy with their arguments; it is null
     * unless assigned from outside this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 启动KeepAlive模块
     * @param context 应用上下文
     * @param jobId KeepAlive服务的JobID
     * @param notificationConfig 通知配置
     * @param logger 日志接口
     * @param locationProvider 位置服务接口
     * @param appContext App上下文接口
     * @param pushConfig 推送配置
     */
    public static void start(Context context, int jobId, 
                             NotificationConfig notificationConfig, KeepAliveLogger logger, 
                             LocationProvider locationProvider,
                             AppContext appContext, PushConfig pushConfig) {
        // The array holds only objects, so jobId is boxed; the same number, 15362864, is passed to
        // both PatchProxy calls below.
        Object[] params = {context, new Integer(jobId), notificationConfig, logger, locationProvider, appContext, pushConfig};
        ChangeQuickRedirect redirect = KeepAliveStarter.changeQuickRedirect;
        // 存在补丁时交由补丁处理
        if (PatchProxy.isSupport(params, null, redirect, 15362864)) {
            PatchProxy.accessDispatch(params, null, redirect, 15362864);
            // Returning here skips init, so KeepAliveManager is not initialised by this call.
            return;
        }
        // Every argument reaches init unchanged, including a jobId of 0 when the call comes
        // through startDefault.
        KeepAliveManager.getInstance().init(
                context, jobId, notificationConfig, logger, locationProvider, appContext, pushConfig);
    }

    /**
     * 使用默认JobID启动KeepAlive模块
     * @param context 应用上下文
     * @param notificationConfig 通知配置
     * @param logger 日志接口
     * @param locationProvider 位置服务接口
     * @param appContext App上下文接口
     * @param pushConfig 推送配置
     */
    public static void startDefault(Context context,
                                    NotificationConfig notificationConfig, KeepAliveLogger logger, 
                                    LocationProvider locationProvider,
                                    AppContext appContext, PushConfig pushConfig) {
        Object[] params = {context, notificationConfig, logger, locationProvider, appContext, pushConfig};
        ChangeQuickRedirect redirect = KeepAliveStarter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 1430492)) {
            PatchProxy.accessDispatch(params, null, redirect, 1430492);
            return;
        }
        // Equivalent to start(context, 0, ...) with the remaining arguments in the same order, so
        // it passes through start's PatchProxy check as well.
        start(context, 0, notificationConfig, logger, locationProvider,
                appContext, pushConfig);
    }

    /**
     * 调度轮询任务
     * @param context 应用上下文
     * @param jobId 任务ID
     * @param intervalMs 轮询间隔
     */
    public static void schedulePolling(Context context, int jobId, long intervalMs) {
        Object[] params = {context, new Integer(jobId), new Long(intervalMs)};
        ChangeQuickRedirect redirect = KeepAliveStarter.changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 61896)) {
            PatchProxy.accessDispatch(params, null, redirect, 61896);
            return;
        }

        // intervalMs is not range-checked here, so a zero or negative interval reaches
        // PollingJobManager as given.
        PollingJobManager.startScheduleJob(context, jobId, intervalMs);
    }
}
