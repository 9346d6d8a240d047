/*
 * Collects the tags and values for one FMP report and sends them two ways: every tag and value
 * goes to the MetricMonitor, while a filtered copy of the tags plus the parsed first-screen time
 * feeds a Babel log. Callers add tags and values first and call report() last, because the log is
 * built from whatever has been added by then.
 */
package com.meituan.android.fmp;

import android.text.TextUtils;

import com.dianping.monitor.impl.MetricMonitor;
import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FmpMetricsReport {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; the methods then skip the monitor, but report() still emits the Babel log.
     */
    public MetricMonitor monitor;
    public Map<String, Object> tags;
    public float fsTime;

    public FmpMetricsReport(MetricMonitor monitor) {
        // When PatchProxy reports support for this call, it is forwarded through accessDispatch
        // and the body is skipped; each method here opens with the same check.
        if (PatchProxy.isSupport(new Object[]{monitor}, this, changeQuickRedirect, 1448526)) {
            PatchProxy.accessDispatch(new Object[]{monitor}, this, changeQuickRedirect, 1448526);
            return;
        }
        this.tags = new HashMap<>();
        this.fsTime = 0;
        this.monitor = monitor;
    }

    /**
     * 方法功能：添加上报的tag
     */
    public void addTag(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 3763428)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 3763428);
            return;
        }
        if (key == null) {
            return;
        }

        if (monitor != null) {
            monitor.addTags(key, value);
        }
        // Only FSTime, keys starting with Custom_, and page are kept in the local map; a key such
        // as appVersion reaches the monitor only.
        if (TextUtils.equals(key, "FSTime")) {
            tags.put(key, value);
            try {
                // A value such as "1234.0" becomes 1234.0, the value of the log; an unparseable
                // value leaves fsTime at its previous value, 0 by default.
                fsTime = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (key.startsWith("Custom_") || TextUtils.equals(key, "page")) {
            tags.put(key, value);
        }
    }

    public void addValues(String key, List<Float> values) {
        if (PatchProxy.isSupport(new Object[]{key, values}, this, changeQuickRedirect, 10204717)) {
            PatchProxy.accessDispatch(new Object[]{key, values}, this, changeQuickRedirect, 10204717);
            return;
        }
        if (monitor != null) {
            monitor.addValues(key, values);
        }
    }

    /**
     * 方法功能：上报指标
     */
    public void report() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6865666)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6865666);
            return;
        }
        if (monitor != null) {
            monitor.send();
        }
        // The log is sent even when the monitor is null or no tags were added, carrying fsTime as
        // its value and the filtered map as optional data.
        com.meituan.android.common.babel.BabelManager.log(
                new Log.Builder("")
                .reportChannel("prism-report-fsp")
                .lv4LocalStatus(true)
                .newLogStatus(false)
                .optional(tags)
                .tag("FST_OLD.native")
                .value(fsTime)
                .build()
        );
    }
}
