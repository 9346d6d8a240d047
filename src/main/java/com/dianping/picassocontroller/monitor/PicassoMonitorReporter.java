/*
 * Turns monitoring data into CollectionEntry records and sends them to TosReporter. The entry
 * points are reportPicasso and reportFromJsi, which build events and dimensions and pass them to
 * report. report adds an environment tag, creates one entry per metric event, and then creates one
 * labelled base entry. Each entry goes through dispatchEvent, which chooses the reporter method by
 * category. Every method first checks the static changeQuickRedirect through PatchProxy, and when
 * PatchProxy supports the call it forwards it and skips the normal body.
 */
package com.dianping.picassocontroller.monitor;

import android.text.TextUtils;

import com.dianping.picasso.PicassoEnvironment;
import com.dianping.picassocontroller.jsi.JsiDimension;
import com.dianping.picassocontroller.jsi.JsiMetric;
import com.dianping.picassocontroller.jsi.JsiReportInfo;
import com.dianping.toscollection.CollectionEntry;
import com.dianping.toscollection.LogLevel;
import com.dianping.toscollection.SignalPath;
import com.dianping.toscollection.TosReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicassoMonitorReporter {

    /**
     * PatchProxy reads this redirect on every method of the outer class; when it reports support,
     * the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds one named metric with its float samples, and its source selects the Raptor signal path
     * in report.
     */
    public static class MonitorEvent {
        public MonitorEvent(String name, List<Float> values, PaasType source) {
            if (PatchProxy.isSupport(new Object[]{name, values, source}, this, changeQuickRedirect, 10956876)) {
                PatchProxy.accessDispatch(new Object[]{name, values, source}, this, changeQuickRedirect, 10956876);
                return;
            }
            this.name = name;
            this.values = values;
            this.source = source;
        }

        public String name;
        public List<Float> values;
        public PaasType source;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Sends the entry to the reporter method for the category "Picasso", "Business" or
     * "Component"; any other category, null included, is silently dropped.
     */
    public static void dispatchEvent(int logLevel, CollectionEntry entry, String category, String subCategory, String tosChannel, Map<String, Object> dimensions, int signalPath) {
        if (PatchProxy.isSupport(new Object[]{new Integer(logLevel), entry, category, subCategory, tosChannel, dimensions, new Integer(signalPath)}, null, changeQuickRedirect, 9984282)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(logLevel), entry, category, subCategory, tosChannel, dimensions, new Integer(signalPath)}, null, changeQuickRedirect, 9984282);
            return;
        }
        if (TextUtils.equals("Picasso", category)) {
            TosReporter.getInstance().reportPicasso(logLevel, entry, subCategory, tosChannel, dimensions, signalPath);
        } else if (TextUtils.equals("Business", category)) {
            TosReporter.getInstance().reportBusiness(logLevel, entry, subCategory, tosChannel, dimensions, signalPath);
        } else if (TextUtils.equals("Component", category)) {
            TosReporter.getInstance().reportComponent(logLevel, entry, subCategory, tosChannel, dimensions, signalPath);
        }
    }

    /**
     * Builds and sends the entries for one report, and the dimensions map it is given is filled in
     * place, so a caller's non-null map gains "env" and, for errors, "message" and "subcategory".
     */
    public static void report(int logLevel, String title, ArrayList<MonitorEvent> events, boolean isDebug, String category, String subCategory, Map<String, Object> dimensions) {
        if (PatchProxy.isSupport(new Object[]{new Integer(logLevel), title, events, new Byte(isDebug ? (byte) 1 : (byte) 0), category, subCategory, dimensions}, null, changeQuickRedirect, 11764014)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(logLevel), title, events, new Byte(isDebug ? (byte) 1 : (byte) 0), category, subCategory, dimensions}, null, changeQuickRedirect, 11764014);
            return;
        }
        // Debug reports are never sent in production, so this returns before any dimensions are
        // touched.
        if (isDebug && PicassoEnvironment.isProd(PicassoEnvironment.globalContext)) {
            return;
        }
        //init dimension
        Map<String, Object> dimensionMap = dimensions == null ? new HashMap<>() : dimensions;
        // Every entry sent by this call, debug ones included, carries "env" set to "prod" or
        // "test".
        if (PicassoEnvironment.isProd(PicassoEnvironment.globalContext)) {
            dimensionMap.put("env", "prod");
        } else {
            dimensionMap.put("env", "test");
        }
        // The base entry carries only the title as its label; metric events get their own entries
        // in the loop below.
        CollectionEntry baseEntry = new CollectionEntry();
        baseEntry.setLabel(title);
        // In debug mode only the base entry is sent, on the debug path, and the metric events are
        // ignored.
        if (isDebug) {
            dispatchEvent(logLevel, baseEntry, category, subCategory, "", dimensionMap, SignalPath.Path_Debug.getValue());
        } else {
            if (events != null && events.size() > 0) {
                for (MonitorEvent event : events) {
                    SignalPath signalPath;
                    // Only PaaS_Raptor_CMD takes the command path; every other source, null
                    // included, falls back to the hybrid path.
                    if (event.source == PaasType.PaaS_Raptor_CMD) {
                        signalPath = SignalPath.Path_Raptor_Command;
                    } else {
                        signalPath = SignalPath.Path_Raptor_Hybrid;
                    }
                    CollectionEntry entry = new CollectionEntry();
                    entry.setTitle(event.name);
                    entry.setValues(event.values);
                    entry.setLabel(title);
                    dispatchEvent(logLevel, entry, category, subCategory, "", dimensionMap, signalPath.getValue());
                }
            }
            // Error-level reports go to "p6" over two OR-combined signal paths, while other levels
            // go to Logan only.
            if (logLevel == LogLevel.Error.getValue()) {
                baseEntry.setTitle("PicassoErrorEvent");
                // p6 report
                String str = baseEntry.getLabel() != null && baseEntry.getLabel().length() > 64 ? baseEntry.getLabel().substring(0, 64) : baseEntry.getLabel();
                // The label is cut to its first 64 characters, so a 100-character title keeps
                // characters 0 to 63; a null or empty title becomes "".
                dimensionMap.put("message", TextUtils.isEmpty(str) ? "" : str);
                dimensionMap.put("subcategory", TextUtils.isEmpty(subCategory) ? "" : subCategory);
                // The two path values are merged with a bitwise OR into a single mask.
                dispatchEvent(logLevel, baseEntry, category, subCategory, "p6", dimensionMap, SignalPath.Path_Perf_Babel.getValue() | SignalPath.Path_Logan.getValue());
            } else {
                dispatchEvent(logLevel, baseEntry, category, subCategory, "", dimensionMap, SignalPath.Path_Logan.getValue());
            }
        }
    }

    /**
     * Wrapper that fixes the category to "Picasso" and turns the LogLevel enum into its int value.
     */
    public static void reportPicasso(LogLevel logLevel, String title, ArrayList<MonitorEvent> events, boolean isDebug, String subCategory, Map<String, Object> dimensions) {
        if (PatchProxy.isSupport(new Object[]{logLevel, title, events, new Byte(isDebug ? (byte) 1 : (byte) 0), subCategory, dimensions}, null, changeQuickRedirect, 13978329)) {
            PatchProxy.accessDispatch(new Object[]{logLevel, title, events, new Byte(isDebug ? (byte) 1 : (byte) 0), subCategory, dimensions}, null, changeQuickRedirect, 13978329);
            return;
        }
        report(logLevel.getValue(), title, events, isDebug, "Picasso", subCategory, dimensions);
    }

    /**
     * Converts JSI report data into a dimension map and MonitorEvents, then hands them to report;
     * a null jsiReportInfo yields an empty map and an empty event list.
     */
    public static void reportFromJsi(int logLevel, boolean isDebug, String category, String subCategory, String title, JsiReportInfo jsiReportInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(logLevel), new Byte(isDebug ? (byte) 1 : (byte) 0), category, subCategory, title, jsiReportInfo}, null, changeQuickRedirect, 1252887)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(logLevel), new Byte(isDebug ? (byte) 1 : (byte) 0), category, subCategory, title, jsiReportInfo}, null, changeQuickRedirect, 1252887);
            return;
        }
        // This repeats report's production debug check, so no conversion work is done for reports
        // that would be discarded.
        if (isDebug && PicassoEnvironment.isProd(PicassoEnvironment.globalContext)) {
            return;
        }
        HashMap<String, Object> dimension = new HashMap<>();
        ArrayList<MonitorEvent> monitorEvent = new ArrayList<>();
        if (jsiReportInfo != null) {
            JsiDimension[] dimensions = jsiReportInfo.dimensions;
            if (dimensions != null) {
                for (JsiDimension aDimension : dimensions) {
                    // When dimension keys repeat, the later value replaces the earlier one in the
                    // HashMap.
                    dimension.put(aDimension.key, aDimension.value);
                }
            }
            JsiMetric[] events = jsiReportInfo.metrics;
            if (events != null) {
                for (JsiMetric event : events) {
                    // Only the exact type string "Raptor_CMD" maps to the command source; anything
                    // else, null included, is treated as hybrid.
                    PaasType type = PaasType.PaaS_Raptor_Hybrid;
                    if (TextUtils.equals("Raptor_CMD", event.type)) {
                        type = PaasType.PaaS_Raptor_CMD;
                    }
                    List<Float> floatList = new ArrayList<>();
                    // Each double is narrowed to float, so precision past float range or digits is
                    // lost, e.g. 0.1 becomes 0.1f.
                    for (double d : event.values) {
                        floatList.add((float) d);
                    }
                    monitorEvent.add(new MonitorEvent(event.name, floatList, type));
                }
            }
        }
        // A fresh map is passed here, so report's added dimensions never reach the JSI data.
        report(logLevel, title, monitorEvent, isDebug, category, subCategory, dimension);
    }
}
