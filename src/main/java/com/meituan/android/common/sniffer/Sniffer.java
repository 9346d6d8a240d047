package com.meituan.android.common.sniffer;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.meituan.android.common.metricx.helpers.MetricxHelper;
import com.meituan.android.common.sniffer.bean.Constants;

import java.util.Map;

/**
 * 这是Sniffer组件的主入口
 */
public final class Sniffer {

    //标记 init 方法是否已执行
    public static volatile boolean initStarted;
    //标记 init方法是否已执行完成
    public static volatile boolean initialized;
    //标记是否打开debug
    public static boolean debugEnabled;
    //初始化时传入的用户数据回调
    public static SnifferConfig listener;

    /**
     * Before init starts, or when no listener was given, a new default config is returned on every
     * call. Callers therefore never get null, and the ids they read are empty strings.
     */
    public static SnifferConfig getListener() {
        return initStarted && listener != null ? listener : new SnifferConfig() {
        };
    }

    /**
     * A null context returns without setting any flag. Once init has finished, later calls return
     * at once and the first listener is kept.
     */
    @WorkerThread
    public static void init(Context context, SnifferConfig newListener) {
        if (context == null) {
            return;
        }
        // This is the fast path without the lock. Because initialized is volatile, every thread
        // sees a finished init.
        if (initialized) {
            return;
        }
        synchronized (Sniffer.class) {
            // Inside the lock, initStarted can be true while initialized is false only if an
            // earlier call threw partway through. In that case this call stores its listener and
            // marks init done without repeating the setup steps.
            if (initStarted) {
                if (!initialized) {
                    listener = newListener;
                    initialized = true;
                }
                return;
            } else {
                initStarted = true;
            }
            // 初始化 ContextHolder
            ContextHolder.get().init(context);
            Context ctx = context.getApplicationContext();// 避免对 Activity 造成引用
            // The cast needs getApplicationContext to return an Application.
            MetricxHelper.getInstance().init((Application) ctx);

            Sniffer.listener = newListener;
            SnifferCache.init(context);// 初始化缓存
            SnifferSettings.init(context);// 初始化配置
            // Until this assignment runs, report calls go to whatever delegate SnifferDelegate
            // already holds, which starts as SnifferNoOp.
            SnifferDelegate.delegate = new SnifferReporter(ContextHolder.get().getContext());
            // This flag is set last, so the fast path above skips a call only after every step has
            // completed.
            initialized = true;
        }
    }

    public static Context getContext() {
        return ContextHolder.get().getContext();
    }

    public static boolean isInitStarted() {
        return initStarted;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * 埋点上报接口 快速上报模块
     *
     * @param business 业务线
     * @param module   模块名
     * @param type     大项
     */
    public static void reportSimple(@NonNull String business, @NonNull String module, String type) {
        // Weight defaults to 1 and no custom fields are sent.
        reportWithTag(business, module, type, null);
    }

    /**
     * 埋点上报接口 含 tag
     *
     * @param business 业务线
     * @param module   模块名
     * @param type     大项
     * @param tag      区分模块下的不同分支
     */
    public static void reportWithTag(@NonNull String business, @NonNull String module, String type, String tag) {
        reportWithWeight(business, module, type, tag, 1L, null);
    }

    /**
     * 埋点上报接口 含 tag、权重以及自定义字段
     *
     * @param business     业务线
     * @param module       模块名
     * @param type         大项
     * @param tag          区分模块下的不同分支
     * @param weight       权重
     * @param customFields 自定义字段
     */
    public static void reportWithWeight(@NonNull String business, @NonNull String module, String type, String tag, long weight,
                                        Map<String, String> customFields) {
        // The page name is sent as an empty string. This path reaches the reporter with
        // isNeedWrong false, so no trace time is taken.
        report(business, module, "", type, tag, weight, customFields);
    }

    /**
     * 埋点上报接口 含描述、tag、权重以及自定义字段
     *
     * @param business     业务线
     * @param module       模块名
     * @param type         大项
     * @param describe     描述
     * @param tag          区分模块下的不同分支，数据扩展的 Json 字符串
     * @param weight       权重
     * @param customFields 自定义字段
     */
    public static void reportWithExtraWeight(@NonNull String business, @NonNull String module, String type, String describe,
                                             String tag, long weight, Map<String, String> customFields) {
        // This path goes through reportWithExtra, which sets isNeedWrong true and records an SNTP
        // trace time.
        reportWithExtra(business, module, "", type, describe, tag, weight, customFields);
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        Sniffer.debugEnabled = debugEnabled;
    }

    /**
     * 埋点上报接口 完整
     *
     * @param business 业务线
     * @param module   模块名
     * @param type     大项
     * @param describe 描述
     * @param tag      区分模块下的不同分支
     */
    public static void reportWithDetail(@NonNull String business, @NonNull String module, String type, String describe, String tag) {
        // Weight defaults to 1.
        reportWithWeightDetail(business, module, type, describe, tag, 1L);
    }

    /**
     * 埋点上报接口 完整及权重
     *
     * @param business 业务线
     * @param module   模块名
     * @param type     大项
     * @param describe 描述
     * @param tag      区分模块下的不同分支
     * @param weight   权重
     */
    public static void reportWithWeightDetail(@NonNull String business, @NonNull String module, String type, String describe, String tag, long weight) {
        reportWithExtraWeight(business, module, type, describe, tag, weight, null);
    }

    /**
     * 埋点上报接口
     *
     * @param business     业务线
     * @param module       模块名
     * @param type         大项
     * @param describe     描述
     * @param tag          区分模块下的不同分支
     * @param customFields 自定义字段
     */
    public static void reportWithExtraMap(@NonNull String business, @NonNull String module, String type, String describe,
                                          String tag, Map<String, String> customFields) {
        reportWithExtraWeight(business, module, type, describe, tag, 1L, customFields);
    }

    /**
     * 埋点上报接口
     *
     * @param business     业务线
     * @param module       模块名
     * @param pageName     页面名
     * @param type         大项
     * @param tag          区分模块下的不同分支
     * @param weight       权重
     * @param customFields 自定义字段
     */
    public static void report(@NonNull String business, @NonNull String module, String pageName, String type, String tag,
                              long weight, Map<String, String> customFields) {
        // When the delegate is null, the report is dropped without any error.
        if (SnifferDelegate.delegate != null) {
            SnifferDelegate.delegate.reportWithExtraWeight(business, module, pageName, type, tag, weight, customFields);
        }
    }

    /**
     * 埋点上报接口
     *
     * @param business     业务线
     * @param module       模块名
     * @param pageName     页面名
     * @param type         大项
     * @param describe     描述
     * @param tag          区分模块下的不同分支
     * @param weight       权重
     * @param customFields 自定义字段
     */
    public static void reportWithExtra(@NonNull String business, @NonNull String module, String pageName, String type,
                                       String describe, String tag, long weight, Map<String, String> customFields) {
        if (SnifferDelegate.delegate != null) {
            SnifferDelegate.delegate.reportWithExtra(business, module, pageName, type, describe, tag, weight, customFields);
        }
    }

    /**
     * 废弃使用
     * 埋点上报接口
     *
     * @param module   模块名
     * @param type     大项
     * @param describe 描述
     * @param tag      区分模块下的不同分支
     * @param exts     扩展数据（不再上报）
     */
    @Deprecated
    public static void reportDeprecated(@NonNull String module, String type, String describe, String tag, Object... exts) {
        // The exts values are ignored, and the business is always Constants.DEFAULT_BUSINESS.
        if (SnifferDelegate.delegate != null) {
            SnifferDelegate.delegate.reportWithDetail(Constants.DEFAULT_BUSINESS, module, type, describe, tag);
        }
    }

    private Sniffer() {
    }
}
