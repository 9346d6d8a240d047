/*
 * Lazily builds one shared report proxy factory and, from it, proxy-backed reporters for bridge,
 * container and performance statistics. Each is created at most once, using a double-checked null
 * test under the class lock. The factory carries an interceptor that stamps each report it handles
 * with the page context held in static fields: page and query (set together by updateUrl), scheme,
 * a 1/0 new-frame flag and the container name. The interceptor reads these fields when it runs, so
 * setter calls made before a report shape that report.
 */
package com.sankuai.titans.statistics.impl;

import com.sankuai.titans.protocol.bean.report.Report;
import com.sankuai.titans.protocol.utils.UrlUtils;
import com.sankuai.titans.statistics.base.ReportInterceptor;
import com.sankuai.titans.statistics.base.ReportProxyFactory;
import com.sankuai.titans.statistics.impl.bridge.BridgeStatistics;
import com.sankuai.titans.statistics.impl.container.StatisticsReporter;
import com.sankuai.titans.statistics.impl.performance.PerformanceStatistics;

import java.util.HashMap;
import java.util.Map;

public class StatisticsManager {
    /**
     * Volatile so the unlocked null test in each getter sees a fully built instance published by
     * another thread.
     */
    public static volatile ReportProxyFactory statisticsService;
    public static volatile StatisticsReporter containerStatistics;
    public static volatile BridgeStatistics bridgeStatistics;
    public static volatile PerformanceStatistics performanceStatistics;

    /**
     * The context fields are plain statics, not volatile, and start as empty strings until a
     * setter or updateUrl runs.
     */
    public static String page = "";
    public static String query = "";
    public static String scheme = "";
    /**
     * Kept as an int so reports carry 1 or 0 rather than a boolean.
     */
    public static int newFrame = 1;
    public static String containerName = "";


    public static BridgeStatistics getBridge() {
        if (bridgeStatistics == null) {
            synchronized (StatisticsManager.class) {
                if (bridgeStatistics == null) {
                    // The first bridge request also builds the factory through getService, which
                    // takes the same class lock again; this is allowed because Java monitors are
                    // reentrant.
                    bridgeStatistics = getService().create(BridgeStatistics.class);
                }
            }
        }

        return bridgeStatistics;
    }

    public static StatisticsReporter getContainer() {
        if (containerStatistics == null) {
            synchronized (StatisticsManager.class) {
                if (containerStatistics == null) {
                    containerStatistics = getService().create(StatisticsReporter.class);
                }
            }
        }

        return containerStatistics;
    }

    public static PerformanceStatistics getPerformance() {
        if (performanceStatistics == null) {
            synchronized (StatisticsManager.class) {
                if (performanceStatistics == null) {
                    performanceStatistics = getService().create(PerformanceStatistics.class);
                }
            }
        }

        return performanceStatistics;
    }

    public static ReportProxyFactory getService() {
        if (statisticsService == null) {
            synchronized (StatisticsManager.class) {
                if (statisticsService == null) {
                    statisticsService = new ReportProxyFactory.FactoryBuilder()
                            // Attaches the current page context to every report.
                            .addInterceptor(new ReportInterceptor() {
                                @Override
                                public Report intercept(Report report) {
                                    // A report with no value map gets a new HashMap. An existing
                                    // map is changed in place, and the five context keys overwrite
                                    // any same-named entries already in it.
                                    Map<String, Object> map = report.getValueMap();
                                    if (map == null) {
                                        map = new HashMap<>();
                                    }
                                    map.put("page", getPage());
                                    map.put("scheme", getScheme());
                                    map.put("query", getQuery());
                                    map.put("isNewFrame", getNewFrame());
                                    map.put("containerName", getContainerName());

                                    // The report is rebuilt so the returned copy holds the map,
                                    // which matters when the map was newly created above.
                                    report = report.toBuilder().valueMap(map).build();
                                    return report;
                                }
                            })
                            .build();
                }
            }
        }

        return statisticsService;
    }

    public static void updateUrl(String url) {
        // Page and query both come from the same url, while scheme and containerName stay as they
        // were.
        page = UrlUtils.getPage(url);
        query = UrlUtils.getQuery(url);
    }

    public static String getPage() {
        return page;
    }

    public static String getScheme() {
        return scheme;
    }


    public static String getQuery() {
        return query;
    }

    public static int getNewFrame() {
        return newFrame;
    }

    public static String getContainerName() {
        return containerName;
    }

    public static void setNewFrame(boolean newFrame) {
        // For example, true is stored as 1 and false as 0.
        StatisticsManager.newFrame = newFrame ? 1 : 0;
    }

    public static void setContainerName(String name) {
        containerName = name;
    }

    public static void setScheme(String name) {
        scheme = name;
    }
}
