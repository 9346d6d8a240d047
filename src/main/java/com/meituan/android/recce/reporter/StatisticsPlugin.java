/*
 * Tracks one page's load timeline and reports it as stage events, durations and a final run-end
 * metric. onRootViewInit sets startTime, onBundleInitFinished sets beforeRunAppTime and onPageShow
 * sets showTime. Later callbacks measure elapsed time from those marks, so the numbers only mean
 * something when the hooks fire in that order. onRenderFinished turns the marks into a total
 * duration and an on-show duration and passes them to dispatchReport, which moves the work off the
 * main thread. reportRunEnd builds one tag map from a timestamp, a status and both durations, and
 * sends it as an event, as metrics and as a trace.
 */
package com.meituan.android.recce.reporter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.recce.RecceReporter;
import com.meituan.android.recce.context.BusinessContext;
import com.meituan.android.recce.context.BundleInfo;
import com.meituan.android.recce.plugin.RecceBasePlugin;
import com.meituan.android.recce.utils.ExecutorHolder;
import com.meituan.android.recce.utils.RecceLog;
import com.meituan.android.recce.utils.ThreadUtils;
import com.meituan.android.recce.views.base.root.RecceRootView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  data report
 *
 */
public class StatisticsPlugin extends RecceBasePlugin {
    /**
     * Checked at the top of many methods: when it is set and reports support for the given
     * arguments and numeric key, the call is handed to it and the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onRootViewInit. It is the base for the foundation, destroy and total-run durations.
     */
    public long startTime;
    /**
     * Set in onBundleInitFinished. It is the base for the biz-wasm and biz-end durations.
     */
    public long beforeRunAppTime;
    public long showTime;
    private static final String TAG = "StatisticsPlugin";

    public StatisticsPlugin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6429570)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6429570);
            return;
        }
        // Until onPageShow replaces this, now minus Long.MAX_VALUE is hugely negative (for example
        // 1000 - Long.MAX_VALUE). So showValue stays at or below zero, and reportRunEnd leaves out
        // the on-show metric.
        showTime = Long.MAX_VALUE;
    }

    @Override
    public boolean canSupportContainer(String container) {
        // Answers true for every container name, including null.
        return true;
    }

    @Override
    public String[] getSupportedContainers() {
        return new String[0];
    }

    @Override
    public String getPluginName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4693456)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4693456);
        }
        return TAG;
    }

    @Override
    public String getPluginVersion() {
        // No version is reported; callers get null.
        return null;
    }

    @Override
    public void onLoadUrl(BusinessContext recceBusinessContext, String url) {
        if (PatchProxy.isSupport(new Object[]{recceBusinessContext, url}, this, changeQuickRedirect, 9539443)) {
            PatchProxy.accessDispatch(new Object[]{recceBusinessContext, url}, this, changeQuickRedirect, 9539443);
            return;
        }
        super.onLoadUrl(recceBusinessContext, url);
    }

    @Override
    public void onResourceReady(BusinessContext recceBusinessContext, String bundleUrl, String data) {
        if (PatchProxy.isSupport(new Object[]{recceBusinessContext, bundleUrl, data}, this, changeQuickRedirect, 7630568)) {
            PatchProxy.accessDispatch(new Object[]{recceBusinessContext, bundleUrl, data}, this, changeQuickRedirect, 7630568);
            return;
        }
        super.onResourceReady(recceBusinessContext, bundleUrl, data);

    }

    @Override
    public void onSoReady(BusinessContext recceBusinessContext) {
        if (PatchProxy.isSupport(new Object[]{recceBusinessContext}, this, changeQuickRedirect, 14067938)) {
            PatchProxy.accessDispatch(new Object[]{recceBusinessContext}, this, changeQuickRedirect, 14067938);
            return;
        }
        super.onSoReady(recceBusinessContext);
    }

    @Override
    public void onBundleInitFinished(BusinessContext recceBusinessContext) {
        if (PatchProxy.isSupport(new Object[]{recceBusinessContext}, this, changeQuickRedirect, 4521833)) {
            PatchProxy.accessDispatch(new Object[]{recceBusinessContext}, this, changeQuickRedirect, 4521833);
            return;
        }
        super.onBundleInitFinished(recceBusinessContext);
        // Set before the reports below, so the biz-wasm and biz-end durations measure from this
        // point.
        beforeRunAppTime = ReportUtils.currentTime();

        // The same map goes to both stage reports below. An entry is added only when its source
        // context, reporter or bundle info is non-null.
        HashMap<String, Object> tags = new HashMap<>();
        RecceReporter reporter = null;
        if (recceBusinessContext != null) {
            reporter = recceBusinessContext.getRecceReporter();
        }
        if (reporter != null) {
            tags.put("process_status", reporter.getProcessStatus());
        }
        if (recceBusinessContext != null && recceBusinessContext.getBundleInfo() != null) {
            tags.put("wasm_version", recceBusinessContext.getBundleInfo().getWasmVersion());
        }
        ReportUtils.reportStage(recceBusinessContext, "recce_run_biz_start", tags);
        RecceLog.log(TAG, "onPageStarted");

        // The foundation phase spans from the root-view start mark to bundle init.
        ReportUtils.reportDuration(recceBusinessContext, "recce_run_foundation_end", ReportUtils.elapsedSince(startTime));
        RecceLog.debug("tti: onPageStarted startTime: " + ReportUtils.elapsedSince(startTime));

        ReportUtils.reportStage(recceBusinessContext, "recce_run_biz_wasm_start", tags);
    }

    @Override
    public void onBundleMainFinished(BusinessContext recceBusinessContext) {
        if (PatchProxy.isSupport(new Object[]{recceBusinessContext}, this, changeQuickRedirect, 2444237)) {
            PatchProxy.accessDispatch(new Object[]{recceBusinessContext}, this, changeQuickRedirect, 2444237);
            return;
        }
        super.onBundleMainFinished(recceBusinessContext);
        // Measured from beforeRunAppTime, so it is meaningful only if onBundleInitFinished already
        // ran on this plugin instance.
        ReportUtils.reportDuration(recceBusinessContext, "recce_run_biz_wasm_end", ReportUtils.elapsedSince(beforeRunAppTime));
    }

    @Override
    public void onDestroy(BusinessContext recceBusinessContext) {
        if (PatchProxy.isSupport(new Object[]{recceBusinessContext}, this, changeQuickRedirect, 15885228)) {
            PatchProxy.accessDispatch(new Object[]{recceBusinessContext}, this, changeQuickRedirect, 15885228);
            return;
        }
        super.onDestroy(recceBusinessContext);
        RecceReporter reporter = null;
        if (recceBusinessContext != null) {
            reporter = recceBusinessContext.getRecceReporter();
        }
        if (reporter != null) {
            // The destroy status is recorded before the destroy duration is sent.
            reporter.updateProcessStatus(RecceReporter.RecceEvent.RECCE_RUN_DESTROY, RecceReporter.RecceStatus.SUCCESS);
        }
        // Total lifetime from root-view init to destroy.
        ReportUtils.reportDuration(recceBusinessContext, "recce_run_destroy", ReportUtils.elapsedSince(startTime));
    }

    @Override
    public void onRootViewInit(RecceRootView rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, 6010419)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, changeQuickRedirect, 6010419);
            return;
        }
        super.onRootViewInit(rootView);
        // Start mark for every later duration measured from startTime.
        startTime = ReportUtils.currentTime();

        // rootView is dereferenced directly. The context it returns may be null, and the code
        // below guards against that.
        BusinessContext businessContext = rootView.getRecceBusinessContext();
        RecceReporter reporter = null;
        if (businessContext != null) {
            reporter = businessContext.getRecceReporter();
        }

        HashMap<String, Object> tags = new HashMap<>();
        BundleInfo bundleInfo = businessContext != null ? businessContext.getBundleInfo() : null;
        // Empty strings are dropped. Container is read only inside this block, so a context
        // without bundle info yields no container tag even if it has one.
        if (bundleInfo != null) {
            if (!TextUtils.isEmpty(bundleInfo.getBundleName())) {
                tags.put("bundle_name", bundleInfo.getBundleName());
            }
            if (!TextUtils.isEmpty(bundleInfo.getWasmVersion())) {
                tags.put("wasm_version", bundleInfo.getWasmVersion());
            }
            if (businessContext != null && !TextUtils.isEmpty(businessContext.getContainer())) {
                tags.put("container", businessContext.getContainer());
            }
        }

        // Stored as the string "false", not a Boolean.
        tags.put("isTTI", "false");
        if (reporter != null) {
            tags.put("process_status", reporter.getProcessStatus());
        }
        ReportUtils.reportStage(businessContext, "recce_run_start", tags);

        RecceLog.log(TAG, "RecceRootView init");
        // Reuses the map already passed to recce_run_start, so both stages carry identical tags.
        ReportUtils.reportStage(businessContext, "recce_run_foundation_start", tags);
    }

    @Override
    public void onPageShow(BusinessContext recceBusinessContext) {
        if (PatchProxy.isSupport(new Object[]{recceBusinessContext}, this, changeQuickRedirect, 701301)) {
            PatchProxy.accessDispatch(new Object[]{recceBusinessContext}, this, changeQuickRedirect, 701301);
            return;
        }
        super.onPageShow(recceBusinessContext);
        // Replaces the Long.MAX_VALUE default, so onRenderFinished can produce a positive on-show
        // duration.
        showTime = ReportUtils.currentTime();
        if (recceBusinessContext != null) {
            recceBusinessContext.setPageShown(true);
        }
        RecceReporter reporter = null;
        if (recceBusinessContext != null) {
            reporter = recceBusinessContext.getRecceReporter();
        }
        if (reporter != null) {
            reporter.updateProcessStatus(RecceReporter.RecceEvent.RECCE_SHOW, RecceReporter.RecceStatus.SUCCESS);
        }
        // Sent with no tag map.
        ReportUtils.reportStage(recceBusinessContext, "recce_show", null);
    }

    @Override
    public void onRenderFinished(BusinessContext recceBusinessContext, String errMsg) {
        if (PatchProxy.isSupport(new Object[]{recceBusinessContext, errMsg}, this, changeQuickRedirect, 12007025)) {
            PatchProxy.accessDispatch(new Object[]{recceBusinessContext, errMsg}, this, changeQuickRedirect, 12007025);
            return;
        }
        super.onRenderFinished(recceBusinessContext, errMsg);
        // errMsg, which may be null, is passed along as the tag on the biz-end duration.
        ReportUtils.reportDurationWithTag(recceBusinessContext, "recce_run_biz_end", ReportUtils.elapsedSince(beforeRunAppTime), errMsg);
        RecceLog.debug("tti: onPageFinished startTime: " + ReportUtils.elapsedSince(startTime) + " beforeRunApp: " + ReportUtils.elapsedSince(beforeRunAppTime));


        // One clock reading serves both durations. For example, startTime 100, showTime 400 and
        // now 1000 give value 900 and showValue 600. If the page was never shown, showValue is
        // negative. Each long difference is widened to float.
        final long now = ReportUtils.currentTime();
        final float value = now - startTime;
        final float showValue = now - showTime;
        dispatchReport(recceBusinessContext, value, showValue, errMsg);
    }

    /*
     * 数据上报
     */
    public final void dispatchReport(final BusinessContext recceBusinessContext, final float value, float showValue, final @Nullable String errMsg) {
        if (PatchProxy.isSupport(new Object[]{recceBusinessContext, new Float(value), new Float(showValue), errMsg}, this, changeQuickRedirect, 14683768)) {
            PatchProxy.accessDispatch(new Object[]{recceBusinessContext, new Float(value), new Float(showValue), errMsg}, this, changeQuickRedirect, 14683768);
            return;
        }

        // Taken here on the calling thread, so it marks dispatch time even when the report runs
        // later on the executor.
        final long recceTimestamp = System.currentTimeMillis();
        // With a null context the status falls back to an empty string.
        final String processStatus = recceBusinessContext != null ? recceBusinessContext.getRecceReporter().getProcessStatus() : "";

        // Every value the report needs is captured now, so the runnable does not read this
        // plugin's fields later.
        Runnable report = StatisticsRunnableFactory.create(recceTimestamp, processStatus, value, showValue, errMsg, recceBusinessContext);

        // On the main thread the report is queued on the report executor. On any other thread it
        // runs synchronously on the caller.
        if (ThreadUtils.isMainThread()) {
            ExecutorHolder.getReportExecutor().execute(report);
        } else {
            report.run();
        }
    }

    /*
     *
     * 数据上报
     */
    public static void reportRunEnd(long recceTimestamp, String processStatus, float value, float showValue, String extraTag, BusinessContext recceBusinessContext) {
        if (PatchProxy.isSupport(new Object[]{new Long(recceTimestamp), processStatus, new Float(value), new Float(showValue), extraTag, recceBusinessContext}, null, changeQuickRedirect, 13946638)) {
            PatchProxy.accessDispatch(new Object[]{new Long(recceTimestamp), processStatus, new Float(value), new Float(showValue), extraTag, recceBusinessContext}, null, changeQuickRedirect, 13946638);
            return;
        }
        HashMap<String, Object> tags = new HashMap<>();
        // These keys can be overwritten by getCommonTags below, because putAll runs after them.
        tags.put("recce_timestamp", recceTimestamp);
        tags.put("process_status", processStatus);
        // status is always success here; a render error appears only as extraTag.
        tags.put("status", "success");
        tags.put("value", value);
        // Values at or below zero, such as the negative showValue of a page that was never shown,
        // are left out.
        if (showValue > 0) {
            tags.put("show_value", showValue);
        }
        if (extraTag != null) {
            tags.put("extraTag", extraTag);
        }
        tags.putAll(BusinessContext.getCommonTags(recceBusinessContext));
        // The same map goes to the event, to the metrics calls and to the trace, so show_value
        // appears in all of them when present.
        ReportUtils.reportEvent(recceBusinessContext, "recce_run_end", tags);
        ArrayList<Float> values = new ArrayList<>();
        values.add(value);
        ReportUtils.reportMetrics(recceBusinessContext, "recce_run_end", tags, values);

        // Same guard as above: the separate recce_show_end metric is sent only when showValue is
        // positive.
        if (showValue > 0) {
            ArrayList<Float> showValues = new ArrayList<>();
            showValues.add(showValue);
            ReportUtils.reportMetrics(recceBusinessContext, "recce_show_end", tags, showValues);
        }

        // Human-readable summary of both durations for the trace entry.
        String desc = "duration form start: " + value + "\n" + "duration form onShow: " + showValue;
        ReportUtils.logTrace(recceTimestamp, "recce_run_end", desc, tags);
    }
}
