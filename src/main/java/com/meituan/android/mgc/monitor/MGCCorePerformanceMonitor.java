/*
 * Keeps a process-wide static map of performance entries, one per fixed key. The three record
 * methods each build a PerformanceData and put it under their own key. Two of them also notify
 * PerformanceRecorder. getPerformanceDataList later copies the stored values out for reporting.
 * Because the keys are fixed, a repeated record call replaces the earlier entry of the same kind
 * instead of adding another.
 */
package com.meituan.android.mgc.monitor;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.meituan.android.mgc.api.performance.PerformanceRecorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MGCCorePerformanceMonitor {

    /**
     * One timing entry. name and entryType are set from constants by the record methods below, and
     * any field a method does not set keeps its Java default of 0.
     */
    @Keep
    public static class PerformanceData {

        public String name;

        /**
         * 条目类型：render、resource 或 navigation
         */
        public String entryType;

        public long startTime;

        public long duration;

        /**
         * 单位为 kb
         */
        public float transferSize;

    }

    /**
     * Stays null until getPerformanceMap creates it lazily. Each record method goes through that
     * getter, so the map exists after the first record.
     */
    public static Map<String, PerformanceData> dataMap ;

    public static Map<String, PerformanceData> getPerformanceMap() {
        if (dataMap == null) {
            dataMap = new HashMap<>();
        }
        return dataMap;
    }

    @Nullable
    public static List<PerformanceData> getPerformanceDataList() {

        // Reads the field directly, so an uncreated map is not created here. The method returns
        // null, not an empty list, when nothing has been recorded.
        if (dataMap == null || dataMap.isEmpty()) {
            return null;
        }

        Set<Map.Entry<String, PerformanceData>> datas = dataMap.entrySet();

        if (datas == null || datas.isEmpty()) {
            return null;
        }

        List<PerformanceData> processDatas = new ArrayList<>();

        // The list follows HashMap iteration order, not the order in which entries were recorded.
        for (Map.Entry<String, PerformanceData> data : datas) {
            if (data != null && data.getValue() != null) {
                processDatas.add(data.getValue());
            }
        }

        return processDatas;
    }

    public static void recordDownloadPackage(float size, long duration) {
        Map<String, PerformanceData> dataMap = getPerformanceMap();
        PerformanceData data = new PerformanceData();
        data.name = "downLoadPackage";
        data.entryType = "resource";
        // startTime is the moment of recording, not the start of the download. The caller supplies
        // duration separately.
        data.startTime = System.currentTimeMillis();
        data.duration = duration;
        // With transferSize in kb, size is treated as bytes: a size of 2048 becomes 2.0.
        data.transferSize = size / 1024f;
        dataMap.put("downLoadPackage", data);
    }

    public static void recordFirstRender(long s) {
        // The same timestamp s goes both to PerformanceRecorder and into the map entry's
        // startTime. duration and transferSize stay 0.
        PerformanceRecorder.getInstance().onFirstRender(s);
        Map<String, PerformanceData> dataMap = getPerformanceMap();
        PerformanceData data = new PerformanceData();
        data.name = "firstRender";
        data.entryType = "render";
        data.startTime = s;
        dataMap.put("firstRender", data);

    }

    public static void recordAppLaunchStart() {
        // One timestamp is taken and shared, so the recorder and the map entry report the same
        // start value.
        long s = System.currentTimeMillis();
        PerformanceRecorder.getInstance().onAppLaunchStart(s);
        Map<String, PerformanceData> dataMap = getPerformanceMap();
        PerformanceData data = new PerformanceData();
        data.name = "appLaunchStart";
        data.entryType = "navigation";
        data.startTime = s;
        dataMap.put("appLaunchStart", data);

    }

}
