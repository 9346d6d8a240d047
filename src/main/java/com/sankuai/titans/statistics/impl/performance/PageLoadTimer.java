/*
 * Times a web page load on two clocks and reports up to five performance records. Callers mark
 * phases (markLoadStart, markLoadEnd, markNativeTime, markCreate, markResume) into uptime fields.
 * startPage opens a PageSpan and arms the pending flags, and finishSpan closes it. The report
 * methods turn these marks into PerformanceRecord objects sent through
 * StatisticsManager.getPerformance(). Native, full-load and full-FSP reports stop after one send
 * through their own boolean flag, while page-load and FSP reports keep sending but carry status -5
 * or -6 after the first.
 */
package com.sankuai.titans.statistics.impl.performance;

import android.os.SystemClock;
import android.text.TextUtils;

import com.sankuai.titans.protocol.utils.UrlUtils;
import com.sankuai.titans.statistics.impl.StatisticsManager;
import com.sankuai.titans.statistics.impl.container.WebEvent;

public class PageLoadTimer {

    /**
     * Static, so one value is shared by every timer; it is added to loadTime, to the native total
     * and to fullTime, and resetTimeOffset clears it for all of them.
     */
    public static long timeOffset = 0;

    /**
     * Marks and durations in milliseconds on the SystemClock.uptimeMillis clock; each stays 0
     * until its mark or compute method runs.
     */
    public long loadTime;
    public long nativeTime;
    public long resumeTime;
    public long handleUrlTime;
    public long loadStartTime;
    public long stopTime;
    public long createTime;
    public long webViewTime;
    public long webViewEnvTime;
    public long loadEndTime;
    public String url;

    /**
     * Last totals sent: totalTime by the native report, fullTime by both full reports, fspTime by
     * both span reports.
     */
    public long totalTime;
    public long fullTime;
    public long fspTime;
    /**
     * reported guards reportNativeLoad, nativeReported guards reportFullPageLoad and
     * pageLoadReported guards reportFullPageLoadFsp; the two pending flags are re-armed by
     * startPage and cleared by the status methods.
     */
    public boolean reported;
    public boolean nativeReported;
    public boolean pageLoadReported;
    public boolean fullLoadPending;
    public boolean fspPending;

    public int titansInited;
    public String titansVersion;
    public String kernel;
    /**
     * Wall-clock time at construction, the start used by reportFullPageLoadFsp.
     */
    public long wallStartTime;
    public PageSpan span;

    /**
     * A span opened for one url that stamps its start on both the uptime and the wall clock;
     * finish adds the end stamp and the url the page reached.
     */
    public static class PageSpan {
        public long startTime;
        public long endTime;
        public long wallStartTime;

        public String name;
        public String url;

        public PageSpan(String name) {
            this.startTime = SystemClock.uptimeMillis();
            this.wallStartTime = System.currentTimeMillis();
            this.name = name;
        }

        // Negative results are error codes: -2 missing url, -1 no positive duration, -3 url mismatch.
        public long getDuration() {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
                return -2;
            }
            long duration = endTime - startTime;
            if (duration <= 0) {
                return -1;
            }
            // Checked after the duration test, so a span with a non-positive duration returns -1
            // even when its urls differ.
            if (!UrlUtils.normalizeUrl(name).equals(UrlUtils.normalizeUrl(url))) {
                return -3;
            }
            return duration;
        }

        /**
         * Calling it again moves the end stamp and replaces the url.
         */
        public void finish(String url) {
            endTime = SystemClock.uptimeMillis();
            this.url = url;
        }

        /**
         * These static readers dereference span directly, so a null span throws
         * NullPointerException.
         */
        public static long getStartTime(PageSpan span) {
            return span.startTime;
        }

        public static long getWallStartTime(PageSpan span) {
            return span.wallStartTime;
        }

        public static String getUrl(PageSpan span) {
            return span.url;
        }
    }

    public PageLoadTimer() {
        wallStartTime = System.currentTimeMillis();
    }

    /**
     * Replaces any earlier span, so a new page restarts its timing and lets the page-load and FSP
     * reports carry a real status again.
     */
    public void startPage(String url) {
        span = new PageSpan(url);
        fullLoadPending = true;
        fspPending = true;
        StatisticsManager.updateUrl(url);

        WebEvent event = WebEvent.createLoadUrl(titansVersion);
        StatisticsManager.getContainer().report(event);
    }

    /**
     * reportNativeLoad still needs setUrl to have stored the same normalized url, or it returns
     * without sending.
     */
    public void startPageAndReport(String url) {
        startPage(url);
        reportNativeLoad(url);

    }

    /**
     * Exceptions are swallowed, for example the NullPointerException from computeLoadStatus when
     * startPage has not run, so a failing page-load report also skips the full-load report.
     */
    public void reportAllLoads(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            reportPageLoad(url);
            reportFullPageLoad(url);
        } catch (Exception e) {
            // ignore;
        }
    }

    public void finishSpan(String url) {
        if (span != null) {
            span.finish(url);
        }
    }

    /**
     * Same pattern for the FSP pair; fsp is subtracted from wall-clock starts, so it must be an
     * epoch-millisecond time like System.currentTimeMillis.
     */
    public void reportLoadTiming(String url, long fsp) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            reportPageLoadFsp(url, fsp);
            reportFullPageLoadFsp(url, fsp);
        } catch (Exception e) {
            // ignore;
        }
    }

    public void markNativeTime() {
        stopTime = SystemClock.uptimeMillis();
        // Needs markLoadEnd first: with loadEndTime still 0 this becomes the raw uptime.
        nativeTime = stopTime - loadEndTime;
    }

    public void markLoadEnd() {
        // Reads the clock twice, so loadEndTime can be a millisecond later than the end used here.
        // Example: start 1000, now 1400, offset 50 gives loadTime 450.
        loadTime = SystemClock.uptimeMillis() - loadStartTime + timeOffset;
        loadEndTime = SystemClock.uptimeMillis();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitansVersion(String titansVersion) {
        this.titansVersion = titansVersion;
    }

    public void markLoadStart() {
        loadStartTime = SystemClock.uptimeMillis();
    }

    public void resetTimeOffset() {
        timeOffset = 0;
    }

    public void markResume() {
        resumeTime = SystemClock.uptimeMillis();
    }

    public void addWebViewTime(long delta) {
        webViewTime += delta;
    }

    public void computeWebViewTime() {
        // Measured from stopTime, so markNativeTime must run first.
        webViewTime = SystemClock.uptimeMillis() - stopTime;
    }

    public void computeWebViewEnvTime() {
        webViewEnvTime = SystemClock.uptimeMillis() - createTime;
    }

    public void computeWebViewEnvTimeExcluding(long nativeTime) {
        // Example: created at 2000, now 2600, nativeTime 150 gives webViewEnvTime 450.
        webViewEnvTime = SystemClock.uptimeMillis() - createTime - nativeTime;
    }

    public void markCreate() {
        createTime = SystemClock.uptimeMillis();
    }

    public void setTitansInited(int titansInited) {
        this.titansInited = titansInited;
    }

    public void setKernel(String kernel) {
        this.kernel = kernel;
    }

    public final void reportPageLoad(String url) {
        // Computed first so the pending flag is cleared even when no record is built below.
        long loadStatus = computeLoadStatus(url);
        long now = SystemClock.uptimeMillis();
        // Start is the span's uptime start, matching the uptime now; the difference becomes
        // fspTime, which is the value reported.
        PerformanceRecord record = buildSpanRecord(url, now, PageSpan.getStartTime(span), loadStatus);
        if (record == null) {
            return;
        }
        record = record.asPageLoad();
        StatisticsManager.getPerformance().report(fspTime, record);
    }

    public final long computeLoadStatus(String url) {
        long loadStatus = span.getDuration();
        // Example: span duration 300 with matching urls returns 300 on the first call after
        // startPage and -5 on the next; a different url returns -4 first, then -6. The -4 replaces
        // any code from getDuration.
        if (!UrlUtils.normalizeUrl(url).equals(UrlUtils.normalizeUrl(PageSpan.getUrl(span)))) {
            loadStatus = -4; // different url
        }
        // Only the first status after startPage is kept; later ones become -6 or -5.
        loadStatus = fullLoadPending ? loadStatus : (loadStatus == -4) ? -6 : -5;
        fullLoadPending = false;
        return loadStatus;
    }

    public final long computeFspStatus(String url) {
        long loadStatus = span.getDuration();
        if (!UrlUtils.normalizeUrl(url).equals(UrlUtils.normalizeUrl(PageSpan.getUrl(span)))) {
            loadStatus = -4; // different url
        }
        loadStatus = fspPending ? loadStatus : (loadStatus == -4) ? -6 : -5;
        fspPending = false;
        return loadStatus;
    }

    public final void reportPageLoadFsp(String url, long fsp) {
        long loadStatus = computeFspStatus(url);
        // Uses the span's wall-clock start because fsp is a wall-clock time.
        PerformanceRecord record = buildSpanRecord(url, fsp, PageSpan.getWallStartTime(span), loadStatus);
        if (record == null) {
            return;
        }
        record = record.asPageLoadFsp();
        StatisticsManager.getPerformance().report(fspTime, record);
    }

    public final void reportNativeLoad(String url) {
        try {
            if (reported) {
                return;
            }

            // Leaving without setting reported lets a later call with the matching url still send.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(this.url)) {
                return;
            }

            if (!UrlUtils.normalizeUrl(url).equals(UrlUtils.normalizeUrl(this.url))) {
                return;
            }

            long now = SystemClock.uptimeMillis();
            // handleUrlTime counts from markResume and totalTime from markLoadStart; e.g.
            // loadStartTime 1000, now 1800, timeOffset 50 sends 850.
            handleUrlTime = now - resumeTime;
            totalTime = now - loadStartTime;

            if (totalTime <= 0) {
                return;
            }
            totalTime += timeOffset;
            PerformanceRecord record = new PerformanceRecord()
                    .setTitansInited(titansInited)
                    .setTitansVersion(titansVersion)
                    .setKernel(kernel)
                    .setGlobalInitTime(loadTime)
                    .setNativeCreateTime(nativeTime)
                    .setWebViewCreateTime(webViewTime)
                    .setWebViewEnvInitTime(webViewEnvTime)
                    .setHandleUrlTime(handleUrlTime)
                    .asNativeLoadTime();
            StatisticsManager.getPerformance().report(totalTime, record);
            reported = true;
        } catch (Exception e) {
            //ignore
        }
    }

    public final void reportFullPageLoad(String url) {
        long now = SystemClock.uptimeMillis();

        if (nativeReported) {
            return;
        }

        // Start is markLoadStart's uptime stamp; buildRecord also requires the url to match the
        // one from setUrl.
        PerformanceRecord record = buildRecord(url, now, loadStartTime);

        if (record == null) {
            return;
        }

        record = record.asFullPageLoad();
        StatisticsManager.getPerformance().report(fullTime, record);
        nativeReported = true;
    }

    public final void reportFullPageLoadFsp(String url, long fsp) {
        if (pageLoadReported) {
            return;
        }

        // Start is the timer's own construction time on the wall clock, not the span's, so the
        // total counts from construction rather than from startPage.
        PerformanceRecord record = buildRecord(url, fsp, wallStartTime);

        if (record == null) {
            return;
        }

        record = record.asFullPageLoadFsp();
        StatisticsManager.getPerformance().report(fullTime, record);

        pageLoadReported = true;
    }

    public final PerformanceRecord buildSpanRecord(String reportUrl, long now, long wallStartTime, long loadStatus) {

        if (TextUtils.isEmpty(reportUrl)) {
            return null;
        }

        long totalTime;
        if (span == null) {
            return null;
        }

        // Only the span's presence is checked here, since url matching is already folded into
        // loadStatus; fspTime is set before returning so the caller reports this total.
        totalTime = now - wallStartTime;
        if (totalTime <= 0) {
            return null;
        }
        fspTime = totalTime;
        return new PerformanceRecord()
                .setTitansInited(titansInited)
                .setTitansVersion(titansVersion)
                .setNetLoad(loadStatus)
                .setKernel(kernel);
    }

    public final PerformanceRecord buildRecord(String requestUrl, long now, long startTime) {
        if (TextUtils.isEmpty(requestUrl) || TextUtils.isEmpty(url)) {
            return null;
        }

        if (!UrlUtils.normalizeUrl(requestUrl).equals(UrlUtils.normalizeUrl(url))) {
            return null;
        }

        long totalTime = now - startTime;

        if (totalTime <= 0) {
            return null;
        }
        // Example: now 5000, start 3000, offset 100 gives fullTime 2100.
        this.fullTime = totalTime + timeOffset;

        // netLoad carries the span duration or one of its negative codes, and 0 when no page was
        // started.
        long netLoad = span != null ? span.getDuration() : 0;
        return new PerformanceRecord()
                .setTitansInited(titansInited)
                .setTitansVersion(titansVersion)
                .setNetLoad(netLoad)
                .setKernel(kernel);
    }
}
