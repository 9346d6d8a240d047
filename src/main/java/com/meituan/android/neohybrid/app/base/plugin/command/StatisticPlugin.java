/*
 * Reports timing and events for a Neo page to the framework's statistic service through two
 * callback objects. The container callbacks stamp when a preloaded container is first used, send
 * the init and create events, and keep the foreground flag "is_foreground" in the context extras.
 * The page callbacks record bundle-load durations on page start. On the first page finish they
 * read recce timestamps from the URL, tag the load as finished and send the page-finish event. The
 * show event is sent at once in the foreground; otherwise a Runnable stored in the extras is run
 * and removed by the container's onResume.
 */
package com.meituan.android.neohybrid.app.base.plugin.command;

import com.google.gson.JsonObject;
import com.meituan.android.neohybrid.framework.NeoFramework;
import com.meituan.android.neohybrid.protocol.context.PageContext;
import com.meituan.android.neohybrid.protocol.context.ProtocolContext;
import com.meituan.android.neohybrid.protocol.lifecycle.ContainerLifecycle;
import com.meituan.android.neohybrid.protocol.lifecycle.ContainerLifecycleAdapter;
import com.meituan.android.neohybrid.protocol.lifecycle.ExtraLifecycle;
import com.meituan.android.neohybrid.protocol.lifecycle.PageLifecycle;
import com.meituan.android.neohybrid.protocol.lifecycle.PageLifecycleCallbacks;
import com.meituan.android.neohybrid.protocol.plugin.NeoPlugin;
import com.meituan.android.neohybrid.protocol.services.NeoLogger;
import com.meituan.android.neohybrid.protocol.services.StatisticService;
import com.meituan.android.neohybrid.protocol.utils.GsonProvider;
import com.meituan.android.sakbus.utils.DurationTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Neo 通用耗时/事件监控插件
 */
public class StatisticPlugin implements NeoPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Extras key shared by the two callback objects: onPageFinished stores the deferred
     * show-report Runnable under it, and onResume runs it and then removes it.
     */
    public static final String RUNNABLE_REPORT_KEY = StatisticPlugin.class.getSimpleName() + "_runnable_report_show";

    public static String getRunnableReportKey() {
        return RUNNABLE_REPORT_KEY;
    }

    /**
     * 页面生命周期插件注册
     */
    @Override
    public PageLifecycle getPageLifecycle() {
        // When PatchProxy reports support for this method, the call is dispatched through
        // PatchProxy.accessDispatch and that result is returned instead of new callbacks.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1072126)) {
            return (PageLifecycle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1072126);
        }
        // A new callbacks object is built on each call, so pageFinishCount and the logger belong
        // to that object alone.
        return new PageLifecycleCallbacks() {

            // Counts onPageFinished calls on this object; only the first call reports anything.
            public int pageFinishCount = 0;

            public NeoLogger logger = NeoFramework.getInstance().getServiceManager().getLogger();

            @Override
            public void onPageStarted(PageContext pageContext) {
                super.onPageStarted(pageContext);
                // Marks loadBundleFinishTimestamp now, so the durations that end at that mark are
                // measured from page start.
                reportBundleDurations();
            }

            /**
             * 收银台异常上报
             * @param pageContext 上下文
             * @param code code
             * @param message 信息
             */
            @Override
            public void onReceivedError(PageContext pageContext, int code, String message) {
                ProtocolContext protocolContext = pageContext.getContainerContext();
                StatisticService statisticService = protocolContext.getFramework().getServiceManager().getStatisticService();
                JsonObject params = new JsonObject();
                params.addProperty("code", code);
                params.addProperty("message", message);
                // An error sends both an event and a neo_error metric, each carrying the same code
                // and message.
                statisticService.logEvent(protocolContext, "pay", null, "SC", "c_pay_neo", "b_pay_neo_error_sc", params, null);
                statisticService.logMetric(protocolContext, "neo_error", params, null);
            }

            @Override
            public void onPageFinished(PageContext pageContext, int code, String url) {
                logger.debug("onPageFinished");
                ++pageFinishCount;
                // Example: on the second finish the count becomes 2, and the method returns before
                // any report.
                if (pageFinishCount > 1) {
                    return;
                }
                ProtocolContext protocolContext = pageContext.getContainerContext();
                // The recce timestamps must reach DurationTracker before reportPageEvent, which
                // measures duration_recce_render from recce_get_props_timestamp.
                reportReccePropsDurations(url);
                protocolContext.getFramework().getServiceManager().getStatisticService().putTag(protocolContext, "load_finish", true);
                reportPageEvent(protocolContext, "b_pay_neo_page_finish_sc", "neo_page_finish", code, url);
                logger.log("NEO b_pay_neo_page_finish_sc reported", "COMMON");
                // The flag is set by the container's onResume and onPause; if it was never set
                // (not a Boolean), the page counts as background and the show report is deferred.
                if (protocolContext.getExtras().get("is_foreground") instanceof Boolean && (Boolean) protocolContext.getExtras().get("is_foreground")) {
                    logger.log("NEO b_pay_neo_show_sc reported", "COMMON");
                    reportPageEvent(protocolContext, "b_pay_neo_show_sc", "neo_show", code, url);
                } else {
                    logger.log("NEO from back put neo_show call runnable", "COMMON");
                    // 页面在后台时暂存上报任务，回到前台（onResume）后再执行
                    protocolContext.getExtras().set(getRunnableReportKey(), (Runnable) () -> reportNeoShow(protocolContext, code, url));
                }
            }

            // Milliseconds since the timestamp that onPreloadUsed stores, or 0 when it is missing
            // or not a Long. Example: stored 1000, now 1250, result 250.
            public final float getNeoContainerCreateDuration(ProtocolContext protocolContext) {
                Object object = protocolContext.getExtras().get("neo_container_create_timestamp");
                if (object instanceof Long) {
                    long containerCreateTime = System.currentTimeMillis() - ((Long) object).longValue();
                    return containerCreateTime;
                } else {
                    return 0F;
                }
            }

            /**
             * Mach 渲染成功至今的耗时，时间点取自 Sakbus 记录
             */
            public final float getMachRenderDuration() {
                Long machRenderSuccessTimestamp = DurationTracker.getTimestamp("mach_render_success_time");
                // Returns 0 when Sakbus holds no render timestamp or holds 0, rather than the
                // whole current time.
                if (machRenderSuccessTimestamp != null && machRenderSuccessTimestamp != 0L) {
                    return System.currentTimeMillis() - machRenderSuccessTimestamp;
                } else {
                    return 0;
                }
            }

            /**
             * 容器总创建耗时
             * @param protocolContext
             */
            public final float getTotalCreateDuration(ProtocolContext protocolContext) {
                // Milliseconds since the Long stored under neo_container_total_create_timestamp,
                // or 0 when that extra is missing or of another type.
                Object object = protocolContext.getExtras().get("neo_container_total_create_timestamp");
                if (object instanceof Long) {
                    long totalCreateDuration = System.currentTimeMillis() - ((Long) object).longValue();
                    return totalCreateDuration;
                } else {
                    return 0F;
                }
            }

            public final boolean isWasaiPrePaymentComponent(ProtocolContext protocolContext) {
                try {
                    // Any failure is swallowed and yields false. This covers bad JSON, as well as
                    // a missing componentName, where get returns null and getAsString throws.
                    JsonObject jsonObject = GsonProvider.getGson().fromJson(protocolContext.getConfigProvider().getConfig().getBusinessParams(), JsonObject.class);
                    if (jsonObject != null) {
                        String componentName = jsonObject.get("componentName").getAsString();
                        if ("wasai_pre_payment_component".equals(componentName)) {
                            return true;
                        }
                    }
                } catch (Exception exception) {
                }
                return false;
            }

            /**
             * 收银台事件上报
             *
             * @param protocolContext 上下文
             * @param eventKey 事件key
             * @param event    指标名
             * @param code      状态码
             * @param message  状态信息
             */
            public final void reportPageEvent(ProtocolContext protocolContext, String eventKey, String event, int code, String message) {
                // Runs on every report, the deferred show report included, so duration_total_page
                // ends at the moment of that report.
                DurationTracker.recordDurationToNow("duration_total_page", "networkStartTimestamp");
                StatisticService statisticService = protocolContext.getFramework().getServiceManager().getStatisticService();
                JsonObject params = new JsonObject();
                params.addProperty("code", code);
                params.addProperty("message", message);
                float show_duration = 0;
                // For the wasai component, duration is measured from the Mach render success and
                // total and neo durations are added. Otherwise, duration is the time since the
                // container was first used.
                if (isWasaiPrePaymentComponent(protocolContext)) {
                    show_duration = getMachRenderDuration();
                    params.addProperty("duration", show_duration);
                    params.addProperty("total_duration", getTotalCreateDuration(protocolContext));
                    params.addProperty("neo_duration", getNeoContainerCreateDuration(protocolContext));
                    DurationTracker.recordDurationToNow("duration_recce_render", "recce_get_props_timestamp");
                    DurationTracker.appendDurations(params);
                } else {
                    show_duration = getNeoContainerCreateDuration(protocolContext);
                    params.addProperty("duration", getNeoContainerCreateDuration(protocolContext));
                    DurationTracker.recordDurationToNow("duration_recce_render", "recce_get_props_timestamp");
                    DurationTracker.appendDurations(params);
                }

                // The same params go to both the event and the metric. The metric also gets
                // show_duration as its single value.
                statisticService.logEvent(protocolContext, "pay", null, "SC", "c_pay_neo", eventKey, params, null);
                statisticService.logMetric(protocolContext, event, params, Collections.singletonList(show_duration));
            }

            public final void reportBundleDurations() {
                // The finish mark is set first because the next two durations end at it.
                DurationTracker.markTimestamp("loadBundleFinishTimestamp");
                DurationTracker.recordDuration("duration_page_to_container", "networkStartTimestamp", "neo_container_total_create_timestamp");
                DurationTracker.recordDuration("duration_load_bundle", "loadBundleStartTimestamp", "loadBundleFinishTimestamp");
                DurationTracker.recordDuration("duration_container_create", "neo_container_total_create_timestamp", "loadBundleFinishTimestamp");
            }

            public final void reportReccePropsDurations(String url) {
                // A null URL or a missing key gives 0, and that 0 is still put as the timestamp.
                Long getPropsTimeStamp = extractTimestamp(url, "recce_get_props_timestamp");
                Long parsedPropsTimeStamp = extractTimestamp(url, "recce_parsed_props_timestamp");
                DurationTracker.putTimestamp("recce_get_props_timestamp", getPropsTimeStamp);
                DurationTracker.putTimestamp("recce_parsed_props_timestamp", parsedPropsTimeStamp);
                // Measured from setPropsToRecceTimestamp to the props timestamp read from the URL.
                DurationTracker.recordDuration("duration_recce_get_props", "setPropsToRecceTimestamp", "recce_get_props_timestamp");
                DurationTracker.recordDuration("duration_recce_parsed_props", "recce_get_props_timestamp", "recce_parsed_props_timestamp");
            }

            /**
             * 从URL中提取时间戳的方法
             * @param url 请求URL
             * @param key 需要提取的时间戳对应的键
             * @return 提取到的时间戳，若未找到则返回0
             */
            public final long extractTimestamp(String url, String key) {
                if (url == null) {
                    Long emptyTime = 0L;
                    return emptyTime;
                }
                // Matches "success_{", then lazily the first quoted key followed by a colon and
                // digits, up to the next "}". Example: success_{"recce_get_props_timestamp":1700}
                // gives group 1 = "1700", so 1700 is returned.
                String regex = "success_\\{.*?\"" + key + "\":(\\d+).*?\\}";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(url);
                if (matcher.find() && matcher.group(1) != null) {
                    try {
                        // Digits too long for a long throw NumberFormatException, which is
                        // printed; the method then falls through and returns 0.
                        return Long.parseLong(matcher.group(1)); // 将提取到的时间戳字符串转换为 Long
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                Long emptyTime = 0L;
                return emptyTime;
            }

            // Called from the deferred Runnable, so the show event uses the code and URL captured
            // when the page finished.
            private void reportNeoShow(ProtocolContext protocolContext, int code, String url) {
                reportPageEvent(protocolContext, "b_pay_neo_show_sc", "neo_show", code, url);
            }
        };
    }

    @Override
    public ContainerLifecycle getContainerLifecycle() {
        // As in getPageLifecycle, a supported PatchProxy dispatch replaces the callbacks built
        // below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13256349)) {
            return (ContainerLifecycle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13256349);
        }
        // Each call builds a new adapter, so createCount is per object.
        return new ContainerLifecycleAdapter() {
            public NeoLogger logger = NeoFramework.getInstance().getServiceManager().getLogger();

            public int createCount = 0;

            @Override
            public void onPreloadUsed(ProtocolContext protocolContext) {
                // Only the first onPreloadUsed stamps the creation time and sends the create
                // event; later calls return.
                ++createCount;
                if (createCount > 1) {
                    return;
                }
                logger.log("NEO onPreloadUsed", "COMMON");
                protocolContext.getExtras().set("neo_container_create_timestamp", System.currentTimeMillis());
                StatisticService statisticService = protocolContext.getFramework().getServiceManager().getStatisticService();
                statisticService.logEvent(protocolContext, "pay", null, "SC", "c_pay_neo", "b_pay_neo_create_sc", null, null);
                statisticService.logMetric(protocolContext, "neo_create", null, null);
            }

            @Override
            public void onResume(ProtocolContext context) {
                super.onResume(context);
                // The flag is set before any pending Runnable runs, so later page finishes report
                // the show event directly.
                context.getExtras().set("is_foreground", true);
                Object o = context.getExtras().get(getRunnableReportKey());
                logger.log("NEO onResume called KEY_IS_FOREGROUND is true", "COMMON");
                if (o instanceof Runnable) {
                    logger.log("NEO from back to front call neo_show runnable", "COMMON");
                    ((Runnable) o).run();
                    // Removed after running so that a later resume does not report the show event
                    // a second time.
                    context.getExtras().remove(getRunnableReportKey());
                }
            }

            /**
             * 收银台初始化上报
             *
             * @param protocolContext protocolContext
             */
            @Override
            public void onCreate(ProtocolContext protocolContext) {
                StatisticService statisticService = protocolContext.getFramework().getServiceManager().getStatisticService();
                protocolContext.getFramework().getServiceManager().getLogger().log("b_pay_neo_init_sc", "COMMON");
                statisticService.logMetric(protocolContext, "neo_init", null, null);
                // Containers that are not preloaded send the create event here. Preloaded ones
                // send it on first use in onPreloadUsed.
                if (!protocolContext.getConfigProvider().getConfig().isPreload()) {
                    statisticService.logEvent(protocolContext, "pay", null, "SC", "c_pay_neo", "b_pay_neo_create_sc", null, null);
                    statisticService.logMetric(protocolContext, "neo_create", null, null);
                }
            }

            @Override
            public void onPause(ProtocolContext protocolContext) {
                super.onPause(protocolContext);
                logger.log("NEO onPause called KEY_IS_FOREGROUND is false", "COMMON");
                // After a pause, a page that finishes stores its show report instead of sending
                // it.
                protocolContext.getExtras().set("is_foreground", false);
            }

            @Override
            public void onDestroy(ProtocolContext context) {
                super.onDestroy(context);
            }
        };
    }

    @Override
    public ExtraLifecycle getExtraLifecycle() {
        // This plugin registers no extra lifecycle.
        return null;
    }
}
