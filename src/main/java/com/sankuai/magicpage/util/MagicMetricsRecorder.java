/*
 * Collects timing and business data for magic page and guide displays and reports it as one
 * metrics event. Static maps hold one PageLifeCycle per page string and one GuideLifeCycle per
 * Long key, and startLoad empties both while stamping the load start. A guide writes named
 * timestamps into its timeline map and page fields into its business map. report then adds load
 * and page times, serializes both maps to JSON, logs them under "sak_magic_layer" and clears the
 * timeline. Every method first asks PatchProxy whether a replacement is registered for its number
 * and, if so, returns that result instead of running its own body.
 */
package com.sankuai.magicpage.util;

import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.common.babel.MetricsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.magicpage.MagicPage;
import com.sankuai.magicpage.SuppressFBWarnings;
import com.sankuai.magicpage.api.MagicApi;
import com.sankuai.magicpage.model.PageInfo;
import com.sankuai.meituan.BuildConfigFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public final class MagicMetricsRecorder {

    /**
     * The only type that getMapByType maps to the stored timeline map.
     */
    public static final int LIFECYCLE = 0;

    /**
     * Equal to Integer.MAX_VALUE, so ANDing a long with it keeps the low 31 bits and yields a
     * non-negative int.
     */
    public static final int MASK = 2147483647;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page lifecycles keyed by page string; emptied by startLoad and filled lazily by
     * getPageLifeCycle.
     */
    public static Map<String, PageLifeCycle> pageLifeCycleMap = new ConcurrentHashMap<>();
    /**
     * Guide lifecycles keyed by Long; emptied by startLoad and filled lazily by getGuideLifeCycle.
     */
    public static Map<Long, GuideLifeCycle> guideLifeCycleMap = new ConcurrentHashMap<>();

    /**
     * -1 means no load has started; real times from currentTime are never negative, so they cannot
     * be confused with it.
     */
    public static int loadStart = -1;
    public static int loadEnd = -1;

    /**
     * Returns the stored lifecycle for the key, creating and storing an empty one on first
     * request, so callers never get null from the map path.
     */
    public static GuideLifeCycle getGuideLifeCycle(Long key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, 7559268)) {
            return (GuideLifeCycle) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, 7559268);
        }
        final GuideLifeCycle findLifeCycle = guideLifeCycleMap.get(key);
        if (findLifeCycle == null) {
            final GuideLifeCycle guideLifeCycle = new GuideLifeCycle();
            guideLifeCycleMap.put(key, guideLifeCycle);
            return guideLifeCycle;
        } else {
            return findLifeCycle;
        }
    }

    /**
     * Same lazy create-and-store lookup as getGuideLifeCycle, for pages.
     */
    public static PageLifeCycle getPageLifeCycle(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, 12719846)) {
            return (PageLifeCycle) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, 12719846);
        }
        PageLifeCycle findLifeCycle = pageLifeCycleMap.get(key);
        if (findLifeCycle == null) {
            PageLifeCycle pageLifeCycle = new PageLifeCycle();
            pageLifeCycleMap.put(key, pageLifeCycle);
            return pageLifeCycle;
        } else {
            return findLifeCycle;
        }
    }

    /**
     * Starts a new load: stamps loadStart and drops every page and guide lifecycle recorded so
     * far, so lifecycles fetched before this call are no longer in the maps.
     */
    public static synchronized void startLoad() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12055301)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12055301);
            return;
        }
        loadStart = currentTime();
        pageLifeCycleMap.clear();
        guideLifeCycleMap.clear();
    };

    /**
     * Stamps only loadEnd; the maps are left as they are.
     */
    public static synchronized void finishLoad() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7746922)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7746922);
            return;
        }
        loadEnd = currentTime();
    };

    // Elapsed realtime truncated to a non-negative int.
    private static int currentTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3469938)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3469938)).intValue();
        }
        // Example: an elapsedRealtime of 2147483653 (2^31 + 5) gives 5, so the value wraps to 0
        // after about 24.8 days of uptime.
        return (int) (MASK & SystemClock.elapsedRealtime());
    }

    /**
     * Ordered list of appearance times for one page; the first and last entries feed firstAppear
     * and endAppear.
     */
    public static class PageLifeCycle {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Integer> timestamps;

        public PageLifeCycle() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15693923)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15693923);
                return;
            }
            timestamps = new ArrayList<>();
        }

        /**
         * Newest appearance time, or -1 when the page has none.
         */
        public int getLastTime() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 513999)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 513999)).intValue();
            }
            if (timestamps.size() > 0) {
                return timestamps.get(timestamps.size() - 1);
            } else {
                return -1;
            }
        }

        /**
         * Oldest appearance time, or -1 when the page has none.
         */
        public int getFirstTime() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12285982)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12285982)).intValue();
            }
            if (timestamps.size() > 0) {
                return timestamps.get(0);
            } else {
                return -1;
            }
        }

        /**
         * Appends the current time; entries stay in call order, which getFirstTime and getLastTime
         * rely on.
         */
        public void addTime() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11955118)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11955118);
                return;
            }
            timestamps.add(currentTime());
        }

    }

    /**
     * Per-guide record of named timestamps (timeline) and descriptive fields (business) that is
     * sent as one JSON string.
     */
    public static class GuideLifeCycle {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Written by markTimeAt and putValue with LIFECYCLE and cleared after each report.
         */
        public ConcurrentHashMap<String, Object> timeline;
        public ConcurrentHashMap<String, Object> business;

        public GuideLifeCycle() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2246175)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2246175);
                return;
            }
            timeline = new ConcurrentHashMap<>();
            business = new ConcurrentHashMap<>();
        }

        /**
         * Empties only the timeline; business fields remain for the next report.
         */
        public synchronized void clearTimeline() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15829012)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15829012);
                return;
            }
            timeline.clear();
        }

        /**
         * The ReportInfo holds references to the live maps, so later writes to this guide show in
         * its JSON until toString runs.
         */
        @NonNull
        public final ReportInfo buildReportInfo() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8106522)) {
                return (ReportInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8106522);
            }
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.timeline = timeline;
            reportInfo.business = business;
            return reportInfo;
        }

        /**
         * Writes load and page times into the timeline, not into the returned map; the returned
         * map carries only the "lifecycle" key holding the JSON of timeline and business.
         */
        @NonNull
        public final Map<String, Object> buildLifeCycleMap(String page) {
            if (PatchProxy.isSupport(new Object[]{page}, this, changeQuickRedirect, 2116741)) {
                return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{page}, this, changeQuickRedirect, 2116741);
            }
            final Map<String, Object> values = new HashMap<>(2);
            // Example: with no startLoad call, load+ is stored as -1.
            putValue("load+", loadStart, MagicMetricsRecorder.LIFECYCLE);
            putValue("load-", loadEnd, MagicMetricsRecorder.LIFECYCLE);
            // Looking up the page here creates an empty page record if none exists, in which case
            // both appear times are -1.
            PageLifeCycle pageLifeCycle = getPageLifeCycle(page);
            if (pageLifeCycle != null) {
                putValue("firstAppear", pageLifeCycle.getFirstTime(), MagicMetricsRecorder.LIFECYCLE);
                putValue("endAppear", pageLifeCycle.getLastTime(), MagicMetricsRecorder.LIFECYCLE);
            }
            // Serialized after the puts above so the JSON includes load and page times.
            values.put("lifecycle", buildReportInfo().toString());
            return values;
        }

        public synchronized void markTime(String key) {
            if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 13678634)) {
                PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 13678634);
                return;
            }
            markTimeAt(key, LIFECYCLE);
        }

        /**
         * Stores the current time under the key, replacing any earlier mark with the same key.
         */
        public synchronized void markTimeAt(String key, int type) {
            if (PatchProxy.isSupport(new Object[]{key, Integer.valueOf(type)}, this, changeQuickRedirect, 11636238)) {
                PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(type)}, this, changeQuickRedirect, 11636238);
                return;
            }
            getMapByType(type).put(key, currentTime());
        }

        /**
         * The value is boxed as a Long, unlike markTimeAt, which stores an Integer.
         */
        public synchronized void putValue(String key, long value, int type) {
            if (PatchProxy.isSupport(new Object[]{key, Long.valueOf(value), Integer.valueOf(type)}, this, changeQuickRedirect, 5950119)) {
                PatchProxy.accessDispatch(new Object[]{key, Long.valueOf(value), Integer.valueOf(type)}, this, changeQuickRedirect, 5950119);
                return;
            }
            getMapByType(type).put(key, value);
        }

        /**
         * LIFECYCLE returns the shared timeline; any other type gets a new empty map on each call.
         */
        public final ConcurrentHashMap<String, Object> getMapByType(int type) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, 14447573)) {
                return (ConcurrentHashMap) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type)}, this, changeQuickRedirect, 14447573);
            }
            switch (type) {
                case LIFECYCLE:
                    return timeline;
                default:
                    return new ConcurrentHashMap<>();
            }
        }

        /**
         * Fills business only when both pageInfo and its reportInfo are non-null; otherwise
         * business is left unchanged.
         */
        public synchronized void fillBusiness(PageInfo pageInfo, boolean showSucc) {
            if (PatchProxy.isSupport(new Object[]{pageInfo, Byte.valueOf(showSucc ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3656316)) {
                PatchProxy.accessDispatch(new Object[]{pageInfo, Byte.valueOf(showSucc ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3656316);
                return;
            }
            if (pageInfo != null && pageInfo.reportInfo != null) {
                business.put("launchId", MagicPage.getInstance().getLaunchId());
                business.put("sessionId", MagicPage.getInstance().getSessionId());
                business.put("resourceId", String.valueOf(pageInfo.resourceId));
                // A failed show records "failed" in place of the page's own show type.
                business.put("showType", showSucc ? pageInfo.getShowType() : "failed");
                business.put("resourceName", pageInfo.resourceName);
                business.put("common", Boolean.TRUE);
                business.put("type", pageInfo.getType());
                // Extra report entries are copied last, so a key that matches one set above
                // overwrites it.
                if (pageInfo.reportInfo.babelReportData != null) {
                    for (Map.Entry<String, String> entry : pageInfo.reportInfo.babelReportData.entrySet()) {
                        business.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }

        /**
         * Builds the event, logs it, and then clears the timeline so the next report starts with
         * fresh marks.
         */
        public final synchronized void reportLifeCycle(String key) {
            if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 6230176)) {
                PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 6230176);
                return;
            }
            final Map<String, Object> values = buildLifeCycleMap(key);
            // Sends the map under the "sak_magic_layer" tag with an empty second argument.
            MetricsLogger.log("sak_magic_layer", "", values);
            // Also writes the values to the local log in debug builds or on the
            // "meituaninternaltest" channel.
            if (BuildConfigFlags.DEBUG || "meituaninternaltest".equals(AppBaseInfo.channel)) {
                MagicLogger.info("sak_magic_layer", "感知监控：values: " + values.toString());
            }
            // Runs after logging; clearing first would send an event without timeline marks.
            clearTimeline();
        }

        public synchronized void report(String key) {
            if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 15360317)) {
                PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 15360317);
                return;
            }
            // Reporting is moved off the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // On the main thread this call holds the lock only while queuing; the queued task
                // takes it again inside reportLifeCycle.
                MagicApi.getInstance().executor().execute(() -> runReport(this, key));
            } else {
                reportLifeCycle(key);
            }
        }

        /**
         * Static entry used by the executor task; it forwards to reportLifeCycle on the given
         * guide.
         */
        public static void runReport(GuideLifeCycle guideLifeCycle, String key) {
            if (PatchProxy.isSupport(new Object[]{guideLifeCycle, key}, null, changeQuickRedirect, 16418293)) {
                PatchProxy.accessDispatch(new Object[]{guideLifeCycle, key}, null, changeQuickRedirect, 16418293);
                return;
            }
            guideLifeCycle.reportLifeCycle(key);
        }
    }

    /**
     * Holder whose two public maps are turned into JSON by toString.
     */
    @Keep
    @SuppressFBWarnings("URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD")
    public static class ReportInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<String, Object> business;
        public Map<String, Object> timeline;

        @NonNull
        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11308371)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11308371);
            }
            // JsonUtils serializes this object, so the output is built from the business and
            // timeline fields.
            return JsonUtils.toJson(this);
        }
    }
}
