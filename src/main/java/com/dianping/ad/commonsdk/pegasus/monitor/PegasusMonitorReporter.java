/*
 * Reports metrics for one ad slot and view type. Each report builds a fresh MetricMonitor carrying
 * the same set of tags, adds one value and sends it. Error and total counts send a value of 1 per
 * call. The two timings depend on call order: markRenderStart must come before reportRenderTime
 * and markLoadStart before reportLoadCost, with the start times kept in instance fields between
 * the calls. The three shop-event methods pass one fixed event name to PicassoMonitor.
 */
package com.dianping.ad.commonsdk.pegasus.monitor;

import android.content.Context;

import com.dianping.ad.util.AdUtils;
import com.dianping.ad.util.RenderMonitorHornConfig;
import com.dianping.monitor.impl.MetricMonitor;
import com.dianping.picassocontroller.monitor.PicassoMonitor;
import com.dianping.util.LogUtil;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;

public class PegasusMonitorReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Set by markLoadStart and read only by reportLoadCost; it stays 0 until markLoadStart is
     * called.
     */
    public long loadStartTime;
    /**
     * Holds -1 until markRenderStart runs; reportRenderTime treats any value that is not positive
     * as not started.
     */
    public long renderStartTime;
    public String slotId;
    public String viewType;

    public PegasusMonitorReporter(Context context2, String slotId2, String viewType2) {
        Object[] objArr = {context2, slotId2, viewType2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 168772)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 168772);
            return;
        }
        // The -1 sentinel makes reportRenderTime send 0.0 instead of a duration measured from the
        // epoch when markRenderStart was never called.
        this.renderStartTime = -1L;
        this.slotId = slotId2;
        this.context = context2;
        this.viewType = viewType2;
    }

    public MetricMonitor buildMonitor() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 13198262)) {
            return (MetricMonitor) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 13198262);
        }
        // A new monitor is built for each report, so tags added by one report, such as errorType,
        // never carry over to the next. The appVersion tag is always the fixed string shown, not a
        // value read from the app.
        MetricMonitor monitor = new MetricMonitor(10, this.context);
        monitor.addTags("viewType", this.viewType);
        monitor.addTags("platform", "android");
        monitor.addTags("env", AdUtils.getBuildType(this.context));
        monitor.addTags("appVersion", "unknow");
        monitor.addTags("slotId", this.slotId);
        monitor.addTags("moduleName", "AdPegasusModule");
        return monitor;
    }

    /**
     * Sends a count of 1 under ADPegasusErrorCount, with the code as a decimal string tag; for
     * example, errorCode 3 gives errorType "3".
     */
    public void reportError(int errorCode) {
        Object[] objArr = {Integer.valueOf(errorCode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7072370)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7072370);
            return;
        }
        MetricMonitor monitor = buildMonitor();
        monitor.addTags("errorType", String.valueOf(errorCode));
        monitor.addValues("ADPegasusErrorCount", Collections.singletonList(Float.valueOf(1.0f)));
        monitor.send();
    }

    /**
     * Differs from reportError only in the metric name, ADPegasusCodeErrorCount, so the two kinds
     * of error are counted separately.
     */
    public void reportErrorCode(int errorCode) {
        Object[] objArr = {Integer.valueOf(errorCode)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1719943)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1719943);
            return;
        }
        MetricMonitor monitor = buildMonitor();
        monitor.addTags("errorType", String.valueOf(errorCode));
        monitor.addValues("ADPegasusCodeErrorCount", Collections.singletonList(Float.valueOf(1.0f)));
        monitor.send();
    }

    /**
     * Sends a count of 1 with only the base tags, one per call.
     */
    public void reportTotalCount() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 13301571)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 13301571);
            return;
        }
        MetricMonitor monitor = buildMonitor();
        monitor.addValues("ADPegasusTotalCount", Collections.singletonList(Float.valueOf(1.0f)));
        monitor.send();
    }

    public void reportRenderTime() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 14495995)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 14495995);
            return;
        }
        MetricMonitor monitor = buildMonitor();
        float costTime = 0.0f;
        // Worked case: with renderStartTime 1000 and a clock reading of 1350, costTime is 350.0;
        // with the -1 sentinel the value stays 0.0.
        if (this.renderStartTime > 0) {
            costTime = (float) (SntpClock.currentTimeMillis() - this.renderStartTime);
        }
        LogUtil.d("PegasusMonitor", this.slotId + "-RenderTime:" + costTime);
        monitor.addValues("ADPegasusRenderTime", Collections.singletonList(Float.valueOf(costTime)));
        monitor.send();
    }

    // Reports the time elapsed since markLoadStart(), only when render monitoring is enabled.
    public void reportLoadCost(Context context2, int code, String source) {
        Object[] objArr = {context2, Integer.valueOf(code), source};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8453525)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8453525);
        } else if (RenderMonitorHornConfig.renderMonitorSwitch) {
            // The millisecond difference is cast to int; for example, a start of 5000 and a clock
            // reading of 5120 reports 120 along with the given source and code. The PicassoMonitor
            // instance comes from the context argument, not from the stored context.
            int cost = (int) (SntpClock.currentTimeMillis() - this.loadStartTime);
            PicassoMonitor.getInstance(context2).reportCost(source, cost, code);
        }
    }

    public void markLoadStart() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 4417239)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 4417239);
        } else {
            // Each call overwrites the previous start, so the cost is always measured from the
            // latest mark.
            this.loadStartTime = SntpClock.currentTimeMillis();
        }
    }

    public void markRenderStart() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 3647568)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 3647568);
        } else {
            // Repeated calls move the start forward, so the render time runs from the most recent
            // mark.
            this.renderStartTime = SntpClock.currentTimeMillis();
        }
    }

    public void startShopEvent() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 16019702)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 16019702);
        } else {
            // startEvent, addEvent and sendEvent all use this same event name, so the three
            // shop-event methods refer to one event in PicassoMonitor; nothing in this class
            // enforces the order in which they are called.
            PicassoMonitor.getInstance(this.context).startEvent("MTAdPegasusShopModule");
        }
    }

    public void addShopEvent(int event) {
        Object[] objArr = {Integer.valueOf(event)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5283653)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5283653);
        } else {
            // The integer event is passed through unchanged under the shared shop event name.
            PicassoMonitor.getInstance(this.context).addEvent("MTAdPegasusShopModule", event);
        }
    }

    public void sendShopEvent() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 12746759)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 12746759);
        } else {
            // Sends under the same name used by startShopEvent and addShopEvent, using the stored
            // context, as those two methods do.
            PicassoMonitor.getInstance(this.context).sendEvent("MTAdPegasusShopModule");
        }
    }
}
