/*
 * Turns report calls into Message objects and saves them to SnifferCache on the SnifferHandler
 * thread. Every public overload fills defaults (weight 1, empty pageName, null describe or
 * customFields) and ends in reportInternal. Paths through reportWithExtra set isNeedWrong to true,
 * and paths through reportWithExtraWeight set it to false. reportInternal runs cheap checks on the
 * caller's thread, then posts the filtering, tag parsing and message assembly to the handler. The
 * constructor registers a background listener that flushes the cache and the task manager when the
 * app goes to the background.
 */
package com.meituan.android.common.sniffer;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.android.common.babel.BabelManager;
import com.meituan.android.common.metricx.helpers.MetricxHelper;
import com.meituan.android.common.sniffer.bean.ExcludeConfig;
import com.meituan.android.common.sniffer.bean.Message;
import com.meituan.android.common.sniffer.handler.SnifferHandler;
import com.meituan.android.common.sniffer.report.SnifferReportLogger;
import com.meituan.android.common.sniffer.util.GsonUtil;
import com.meituan.android.common.sniffer.util.SnifferTaskManager;
import com.meituan.metrics.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;

public final class SnifferReporter implements SnifferApi {

    public SnifferReporter(Context context) {
        // Registered once for each reporter instance, so creating several reporters would register
        // several listeners.
        registerBackgroundListener();// 后台事件加入队列
    }

    /**
     * 实现数据上报的访问最先执行的代码
     */
    public final void reportInternal(final boolean isNeedWrong, final String business, final String module, final String pageName,
                                     final String type, final String describe, final String tag, final long weight,
                                     final Map<String, String> customFields) {
        // These checks run on the calling thread. A report made before Sniffer.init starts, while
        // settings are disabled, or with an empty module is dropped without posting any task.
        if (!Sniffer.isInitStarted()) {
            return;
        }
        if (!SnifferSettings.isEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(module)) {
            return;
        }
        SnifferHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Drops the handler thread to background priority each time a report task
                    // runs.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    final Map<String, ExcludeConfig> excludeList = SnifferSettings.getExcludeConfigs();
                    // An excluded module with an empty type suppresses every report for that
                    // module. Otherwise only the matching type is dropped: with pay mapped to type
                    // net, (pay, net) is discarded and (pay, ui) is kept.
                    if (excludeList != null && excludeList.containsKey(module)) {
                        final ExcludeConfig config = excludeList.get(module);
                        if (TextUtils.isEmpty(config.type)) {
                            return;
                        }
                        if (config.type.equals(type)) {
                            return;
                        }
                    }
                    // traceTime stays 0 for reportWithExtraWeight paths. Only isNeedWrong reports
                    // get a timestamp from TimeUtil.currentTimeMillisSNTP.
                    long traceTime = 0;
                    if (isNeedWrong) {
                        traceTime = TimeUtil.currentTimeMillisSNTP();
                    }
                    Map<String, Object> exts = null;
                    // An empty tag leaves exts null. Otherwise the tag is stored under extra, as a
                    // parsed JsonObject when parsing succeeds and as the raw string when it
                    // throws.
                    if (!TextUtils.isEmpty(tag)) {
                        exts = new HashMap<>();
                        boolean success = true;
                        try {
                            exts.put("extra", GsonUtil.getGson().fromJson(tag, JsonObject.class));
                        } catch (Exception e) {
                            // 非 Json 格式时按原字符串存入
                            success = false;
                        }
                        if (!success) {
                            exts.put("extra", tag);
                        }
                    }
                    final Message message = new Message();
                    message.setWrong(isNeedWrong);
                    message.setTraceTime(traceTime);
                    message.setBusiness(business);
                    message.setPageName(pageName);
                    message.setModule(module);
                    message.setType(type);
                    message.setDescribe(describe);
                    message.setExts(exts);
                    message.setWeight(weight);

                    // Uses -1 when no BabelManager instance exists.
                    String appVersion = "-1";
                    if (null != BabelManager.getInstance()) {
                        appVersion = BabelManager.getInstance().getVersion();
                    }

                    // Copies the caller's map so that adding appVersion never changes the caller's
                    // map, even a read-only one. A null map becomes a new empty map.
                    Map<String, String> customMap = customFields == null ? null : new HashMap<String, String>(customFields);
                    if (customMap == null) {
                        customMap = new HashMap<>();
                    }
                    customMap.put("appVersion", appVersion);
                    message.setCustomFieldMap(customMap);
                    // Saving to SnifferCache is the last step. Any exception before it discards
                    // the report.
                    SnifferCache.save(message);
                } catch (Throwable t) {
                    SnifferReportLogger.error("sniffer_error", "report", t);
                }
            }
        });
    }

    @Override
    public void reportSimple(String business, String module, String type) {
        // Defaults to no tag and weight 1, which leads to reportInternal with isNeedWrong false.
        reportWithWeight(business, module, type, null, 1);
    }

    @Override
    public void reportWithExtra(String business, String module, String pageName, String type, String describe, String tag, long weight, Map<String, String> customFields) {
        // Marks this path as isNeedWrong, which adds a traceTime.
        reportInternal(true, business, module, pageName, type, describe, tag, weight, customFields);
    }

    @Override
    public void reportWithExtraWeight(String business, String module, String pageName, String type, String tag, long weight, Map<String, String> customFields) {
        // Drops describe, so messages on this path always carry a null describe.
        reportInternal(false, business, module, pageName, type, null, tag, weight, customFields);
    }

    @Override
    public void reportWithTag(String business, String module, String type, String tag) {
        reportWithWeight(business, module, type, tag, 1);
    }

    @Override
    public void reportWithDetail(String business, String module, String type, String describe, String tag) {
        // Defaults the weight to 1.
        reportWithDetail(business, module, type, describe, tag, 1);
    }

    /**
     * 完整上报，含权重
     *
     * @param business 业务线
     * @param module   模块名
     * @param type     大项
     * @param describe 描述
     * @param tag      区分模块下的不同分支
     * @param weight   权重
     */
    public void reportWithDetail(String business, String module, String type, String describe, String tag, long weight) {
        // Passes no custom fields.
        reportWithDetailMap(business, module, type, describe, tag, weight, null);
    }

    /**
     * 完整上报，含权重及自定义字段
     *
     * @param business     业务线
     * @param module       模块名
     * @param type         大项
     * @param describe     描述
     * @param tag          区分模块下的不同分支
     * @param weight       权重
     * @param customFields 自定义字段
     */
    public void reportWithDetailMap(String business, String module, String type, String describe, String tag, long weight, Map<String, String> customFields) {
        // Supplies an empty pageName and goes on to the isNeedWrong path.
        reportWithExtra(business, module, "", type, describe, tag, weight, customFields);
    }

    public void reportWithWeight(String business, String module, String type, String tag, long weight) {
        // Passes no custom fields.
        reportWithExtraMap(business, module, type, tag, weight, null);
    }

    public void reportWithExtraMap(String business, String module, String type, String tag, long weight, Map<String, String> customFields) {
        // Supplies an empty pageName and goes on to the path without describe.
        reportWithExtraWeight(business, module, "", type, tag, weight, customFields);
    }

    public final void registerBackgroundListener() {
        MetricxHelper.getInstance().addBackgroundListener(new MetricxHelper.BackgroundListener() {
            @Override
            public void onBackground() {
                // SnifferCache is flushed on the thread that delivers the background callback. The
                // task manager flush is posted to the same handler that runs report tasks.
                SnifferCache.flush();
                SnifferHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        SnifferTaskManager.getInstance().flush();
                    }
                });
            }
        }, false);
    }
}
