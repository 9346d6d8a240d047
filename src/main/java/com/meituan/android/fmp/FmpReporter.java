/*
 * Keeps per-page FMP state in one lazily created shared instance and turns it into metric reports
 * when the page is destroyed. Lifecycle code fills pageBean through the setters, and init copies
 * device and app details from an FmpConfig. onPageDestroy first runs reportPageExit, which sends
 * the standard report and notifies listeners only when isReportable accepts the data. It then runs
 * reportException, which sends the status report whenever pageInfo is set, and finally marks
 * statusCode -1 so a repeated destroy sends nothing. Each report builds a fresh MetricMonitor and
 * FmpMetricsReport and fills it with the base tags before anything else.
 */
package com.meituan.android.fmp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dianping.monitor.impl.MetricMonitor;
import com.dianping.monitor.DeviceInfo;
import com.meituan.android.fmp.bean.FmpPageBean;
import com.meituan.android.fmp.horn.FmpHornConfig;
import com.meituan.android.fmp.open.FmpEventListener;
import com.meituan.android.fmp.utils.FmpUtils;
import com.meituan.metrics.util.TimeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class FmpReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String logTag = "d";
    /**
     * Created on the first getInstance call and reused afterward; setFmpTime writes its 302 status
     * through this instance rather than through this.
     */
    public static FmpReporter instance;

    /**
     * Static, so the last init decides for every instance whether metric names get the _TEST
     * suffix.
     */
    public static boolean isOnline = true;
    /**
     * Shared by all instances; notifyFmpReady walks it and hands each non-null listener the page
     * data.
     */
    public static List<FmpEventListener> listeners = new ArrayList<>();
    public FmpPageBean pageBean;
    /**
     * When true, the verification metric is sent and isReportable also requires
     * pageBean.isVerificationValid(); reset clears it.
     */
    public boolean verification;
    public FmpConfig pageInfo;
    public long processStartTime; // 进程开始时间
    /**
     * 0 and -1 count as unset in setStatusCode; onPageDestroy sets -1 after reporting so that a
     * second destroy sends nothing.
     */
    public int statusCode;
    public Context context;
    public int catId;
    public String appVersion;
    public String model;
    public String osVersion;
    public String locatedCityName;
    /**
     * Counts routes passed to addRouteHistory and is not cleared by reset; cold start is reported
     * only while it is below 5.
     */
    public int routeIndex;

    public FmpReporter() {
        // When PatchProxy reports support for this call, it is forwarded through accessDispatch
        // and the body below is skipped; most methods here open with the same check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8626159)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8626159);
            return;
        }
        processStartTime = 0;
        pageBean = new FmpPageBean();
        // Device strings start empty, so fillBaseTags has values even when init was skipped or
        // returned early.
        appVersion = "";
        model = "";
        osVersion = "";
        locatedCityName = "";
        verification = false;
    }

    public static FmpReporter getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15434783)) {
            return (FmpReporter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15434783);
        }
        if (instance == null) {
            instance = new FmpReporter();
        }
        return instance;
    }

    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12369913)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12369913);
            return;
        }
        // Clears only the page data and the verification flag; statusCode, routeIndex and the
        // device fields keep their values.
        if (pageBean != null) {
            pageBean.reset();
        }
        verification = false;
    }

    public void init(FmpConfig pageInfo) {
        if (PatchProxy.isSupport(new Object[]{pageInfo}, this, changeQuickRedirect, 907932)) {
            PatchProxy.accessDispatch(new Object[]{pageInfo}, this, changeQuickRedirect, 907932);
            return;
        }
        // A missing config or context leaves all earlier fields untouched, so an early return
        // keeps the previous page's settings.
        if (pageInfo == null || pageInfo.getContext() == null) {
            return;
        }
        this.pageInfo = pageInfo;
        // The application context is kept instead of the page's own, and both report methods build
        // their MetricMonitor with it.
        this.context = pageInfo.getContext().getApplicationContext();
        this.catId = pageInfo.getCatId();
        this.appVersion = DeviceInfo.getVersionCode(context) + "";
        if (!TextUtils.isEmpty(DeviceInfo.getModel())) {
            // Spaces become underscores, so a model such as "AB 12" is tagged as "AB_12".
            this.model = DeviceInfo.getModel().replace(' ', '_');
        }
        this.osVersion = DeviceInfo.getOsVersion(); // Android os version
        this.locatedCityName = pageInfo.getLocatedCityName();
        // Sets the static flag that the four metric-name getters read.
        isOnline = FmpUtils.isOnline(pageInfo);
    }

    /**
     * 方法功能：通知事件监听器FMP打点准备完成
     */
    public final void notifyFmpReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10644341)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10644341);
            return;
        }
        // Both FmpHornConfig checks must pass; when the config is not ready yet, nothing is sent
        // and nothing here retries.
        if (!(FmpHornConfig.isConfigReady() && FmpHornConfig.isNotifyEnabled())) {
            return;
        }
        Log.d(logTag, "notifyReadyToReportFmp() called");

        if (com.sankuai.common.utils.CollectionUtils.isEmpty(listeners) || pageBean == null) {
            return;
        }

        // The try wraps the whole loop, so an exception from one listener silently ends it and
        // later listeners are not called.
        try {
            String pageName = pageBean.pageName;
            float fmpTime = pageBean.fmpTime;
            long startTime = pageBean.startTime;
            for (FmpEventListener listener : listeners) {
                if (listener != null) {
                    // collectTags runs once per listener, so each one receives its own map of
                    // extraTags plus the current activity's custom tags.
                    listener.onFmpReady(pageName, fmpTime, startTime, statusCode, collectTags());
                }
            }
        } catch (Throwable e) {
            // do nothing
        }
    }

    /**
     * 标记FMP打点完成
     */
    public void setFmpTime(Activity activity, String terminateType, float fmpTime, long startTime) {
        if (PatchProxy.isSupport(new Object[]{activity, terminateType, new Float(fmpTime), new Long(startTime)}, this, changeQuickRedirect, 3415295)) {
            PatchProxy.accessDispatch(new Object[]{activity, terminateType, new Float(fmpTime), new Long(startTime)}, this, changeQuickRedirect, 3415295);
            return;
        }
        // Without an activity the call is dropped and the earlier FMP time stays.
        if (activity == null || pageBean == null) {
            return;
        }

        pageBean.terminateType = terminateType;
        pageBean.fmpTime = fmpTime;
        pageBean.startTime = startTime;
        Log.d("fmpTime", pageBean.pageName + ":" + fmpTime);

        // fmp 超过 8s 时, status code改为302
        if (fmpTime > 8 * 1000) {
            // This goes through the shared instance, and setStatusCode keeps an earlier non-zero
            // status: with status 200 already set, an FMP of 9500 leaves the code at 200.
            getInstance().setStatusCode(302);
        }
    }

    /**
     * 设置页面可交互时间
     */
    public void setInteractionTime(float interactionTime, float interactionNodeCount) {
        if (PatchProxy.isSupport(new Object[]{new Float(interactionTime), new Float(interactionNodeCount)}, this, changeQuickRedirect, 8254520)) {
            PatchProxy.accessDispatch(new Object[]{new Float(interactionTime), new Float(interactionNodeCount)}, this, changeQuickRedirect, 8254520);
            return;
        }
        if (pageBean == null) {
            return;
        }
        pageBean.interactionTime = interactionTime;
        pageBean.interactionNodeCount = interactionNodeCount;
    }

    /**
     * 设置页面首屏时间
     */
    public void setFirstScreenTime(float fsTime, float fmpNodeCount) {
        if (PatchProxy.isSupport(new Object[]{new Float(fsTime), new Float(fmpNodeCount)}, this, changeQuickRedirect, 3596687)) {
            PatchProxy.accessDispatch(new Object[]{new Float(fsTime), new Float(fmpNodeCount)}, this, changeQuickRedirect, 3596687);
            return;
        }
        if (pageBean == null) {
            return;
        }
        // fsTime later becomes the FSTime tag, which FmpMetricsReport parses back into the value
        // of its log.
        pageBean.fsTime = fsTime;
        pageBean.fmpNodeCount = fmpNodeCount;
    }

    /**
     * 设置页面 Performance 打点达到阶段
     */
    public void setReachFmpStage(String fmpStage) {
        if (PatchProxy.isSupport(new Object[]{fmpStage}, this, changeQuickRedirect, 1002113)) {
            PatchProxy.accessDispatch(new Object[]{fmpStage}, this, changeQuickRedirect, 1002113);
            return;
        }
        if (pageBean == null) {
            return;
        }
        pageBean.reachFmpStage = fmpStage;
    }

    /**
     * 设置不支持的 view class
     */
    public void setUnsupportedViewClasses(String unsupportedViewClasses) {
        if (PatchProxy.isSupport(new Object[]{unsupportedViewClasses}, this, changeQuickRedirect, 4212751)) {
            PatchProxy.accessDispatch(new Object[]{unsupportedViewClasses}, this, changeQuickRedirect, 4212751);
            return;
        }
        if (pageBean == null) {
            return;
        }
        // Stored for the exception report, which sends it as the unsupportedViewClasses tag.
        pageBean.unsupportedViewClasses = unsupportedViewClasses;
        if (com.meituan.hotel.android.hplus.diagnoseTool.picasso.b.d()) {
            com.meituan.hotel.android.hplus.diagnoseTool.picasso.b.c().h(unsupportedViewClasses);
        }
    }

    public void setPageInfo(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 5971391)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 5971391);
            return;
        }
        // Assumes a non-null activity and pageBean; the class name becomes the page name, from
        // which pageType is derived.
        pageBean.pageName = activity.getClass().getName();
        pageBean.networkType = FmpUtils.getNetworkType(activity);
        pageBean.pageType = FmpUtils.getPageType(pageBean.pageName);
        pageBean.urlScheme = getUrlScheme(activity);
    }

    public void setStatusCode(int statusCode) {
        if (PatchProxy.isSupport(new Object[]{statusCode}, this, changeQuickRedirect, 2989817)) {
            PatchProxy.accessDispatch(new Object[]{statusCode}, this, changeQuickRedirect, 2989817);
            return;
        }
        // A status is replaced only when the old or new code is 0 or -1: from 0, 302 is accepted;
        // from 302, 404 is ignored; a new 0 or -1 always overwrites.
        if ((this.statusCode == 0 || this.statusCode == -1) || (statusCode == 0 || statusCode == -1)) {
            this.statusCode = statusCode;
        }
    }

    public void addRouteHistory(String route) {
        if (PatchProxy.isSupport(new Object[]{route}, this, changeQuickRedirect, 1826656)) {
            PatchProxy.accessDispatch(new Object[]{route}, this, changeQuickRedirect, 1826656);
            return;
        }

        if (pageBean != null) {
            // routeIndex gives the position of the appended route, then grows by one per call.
            pageBean.historyRoutes = FmpUtils.appendRoute(pageBean.historyRoutes, routeIndex, route);
            routeIndex++;
        }
    }

    public void onPageStart() {
    }

    public void onFmpProgress(float time, long timeStamp) {
    }

    public void onPageDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3664191)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3664191);
            return;
        }
        // -1 marks this page as already reported, so repeated destroy calls do nothing until a new
        // status is set.
        if (this.statusCode != -1) {
            // Page exit goes first, so listeners hear about FMP before the exception report, and
            // both read statusCode before it becomes -1.
            reportPageExit();
            reportException();
            this.statusCode = -1;
        }
    }

    /**
     * 上报打点状态码及异常情况
     */
    public final void reportException() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7879493)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7879493);
            return;
        }
        // Without init there is no union id or context for a monitor, so nothing is sent.
        if (this.pageInfo == null) {
            return;
        }
        // A new monitor per report keeps one page's tags out of the next report.
        MetricMonitor monitor = new MetricMonitor(catId, context, pageInfo.getUnionId());
        FmpMetricsReport report = new FmpMetricsReport(monitor);
        fillBaseTags(report);
        report.addTag("platform", "android");
        report.addTag("FSStatusCode", statusCode + "");
        report.addTag("unsupportedViewClasses", pageBean != null ? pageBean.unsupportedViewClasses : "-");
        // Codes of 200 and above count as errors: 302 from a slow FMP gives 1, while 0 or -1 gives
        // 0.
        float value = isErrorStatus(statusCode) ? 1f : 0f;
        report.addValues("FMPExcpetion", new LinkedList<>(Collections.singleton(value)));
        // 上报
        report.report();
    }

    /**
     * 进行标准打点
     */
    public final void reportStandard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6905412)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6905412);
            return;
        }
        if (!FmpHornConfig.isReportEnabled()) {
            return;
        }
        // Relies on pageInfo being non-null, which reportPageExit checks through isReportable
        // before calling.
        MetricMonitor monitor = new MetricMonitor(catId, context, pageInfo.getUnionId());
        FmpMetricsReport report = new FmpMetricsReport(monitor);
        fillBaseTags(report);
        // All tags and values must be added before report() at the end, which sends what has been
        // added so far.
        reportMetrics(report);
        addColdStartTime(report);
        // 上报
        report.report();
    }

    /**
     * 上报FMP时间、达标率及校验数据
     */
    public final void reportMetrics(FmpMetricsReport report) {
        if (PatchProxy.isSupport(new Object[]{report}, this, changeQuickRedirect, 9549837)) {
            PatchProxy.accessDispatch(new Object[]{report}, this, changeQuickRedirect, 9549837);
            return;
        }
        // Each metric value is a one-element list; here it holds the page's FMP time.
        report.addValues(getFmpName(), new LinkedList<>(Collections.singleton(pageBean.fmpTime)));
        // The rate is 1 under 1000 and 0 otherwise: an FMP of 850 gives 1, 1200 gives 0.
        report.addValues(getRateName(), new LinkedList<>(Collections.singleton(pageBean.fmpTime < 1000 ? 1f : 0f)));
        if (verification) {
            report.addValues(getVerificationName(), new LinkedList<>(Collections.singleton(pageBean.verificationValue)));
        }
    }

    public final void addColdStartTime(FmpMetricsReport report) {
        if (PatchProxy.isSupport(new Object[]{report}, this, changeQuickRedirect, 4321531)) {
            PatchProxy.accessDispatch(new Object[]{report}, this, changeQuickRedirect, 4321531);
            return;
        }
        // Only cold starts within the first five recorded routes are measured; routes are counted
        // by addRouteHistory.
        if (routeIndex >= 5 || !ColdStartHelper.isColdStart()) {
            return;
        }
        // The process start time is read once and cached for later pages.
        if (processStartTime == 0) {
            processStartTime = TimeUtil.processStartElapsedTimeMillis();
        }
        report.addTag("historyRoutes", pageBean.historyRoutes);
        // Adds the page start to the FMP time and subtracts the process start: fmpTime 800,
        // pageStartTime 3000 and processStartTime 1000 give 2800.
        float colodStartTime = pageBean.fmpTime + FmpActivityMonitor.getInstance().pageStartTime - processStartTime;
        // Values outside the open range 0 to 20000 produce no metric, although the historyRoutes
        // tag has already been added.
        if (colodStartTime < 20 * 1000 && colodStartTime > 0) {
            Log.d("fmpColdStartTime", pageBean.historyRoutes + colodStartTime);
            report.addValues(getColdStartName(), new LinkedList<>(Collections.singleton(colodStartTime)));

            resetColdStart();
        }
    }

    public void onFrameTime(long frameStartTime, long duration) {
    }

    /** 添加当前页面设置的 tags */
    public final void addCustomTags(FmpMetricsReport report) {
        if (PatchProxy.isSupport(new Object[]{report}, this, changeQuickRedirect, 6204917)) {
            PatchProxy.accessDispatch(new Object[]{report}, this, changeQuickRedirect, 6204917);
            return;
        }
        // Without a current activity no custom tag can be matched, so none is added.
        WeakReference<Activity> activityRef = FmpActivityMonitor.getInstance().currentActivity;
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        Activity topActivity = activityRef.get();
        for (Map.Entry<String, String> tagEntry : pageBean.customTags.tags.entrySet()) {
            String tag = tagEntry.getKey();
            String value = tagEntry.getValue();
            WeakReference<Activity> tagActivityRef = pageBean.customTags.activities.get(tag);
            // A tag is sent only when the activity that set it is the one now on top; entries
            // whose activity has been collected are skipped.
            if (tagActivityRef != null && tagActivityRef.get() != null) {
                Activity tagActivity = tagActivityRef.get();
                if (tagActivity == topActivity) {
                    report.addTag(tag, value);
                }
            }
        }
    }

    public final void resetColdStart() {
    }

    public final HashMap<String, String> collectTags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13807382)) {
            return (HashMap<String, String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13807382);
        }
        HashMap<String, String> result = new HashMap<>();
        try {
            if (pageBean == null) {
                return result;
            }
            // extraTags are copied first, so a custom tag with the same key replaces the extra
            // one.
            Map<String, String> tags = pageBean.extraTags;
            if (tags != null) {
                for (Map.Entry<String, String> entry : tags.entrySet()) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }

            WeakReference<Activity> activityRef = FmpActivityMonitor.getInstance().currentActivity;
            // With no current activity, or no custom tags, only the extraTags are returned.
            if (activityRef == null || activityRef.get() == null) {
                return result;
            }
            if (pageBean.customTags == null || pageBean.customTags.tags == null) {
                return result;
            }
            Activity topActivity = activityRef.get();
            for (Map.Entry<String, String> tagEntry : pageBean.customTags.tags.entrySet()) {
                String tag = tagEntry.getKey();
                String value = tagEntry.getValue();
                WeakReference<Activity> tagActivityRef = pageBean.customTags.activities.get(tag);
                if (tagActivityRef != null && tagActivityRef.get() != null) {
                    Activity tagActivity = tagActivityRef.get();
                    if (tagActivity == topActivity) {
                        result.put(tag, value);
                    }
                }
            }
        } catch (Throwable tr) {
            // do nothing
        }

        return result;
    }

    public final String getUrlScheme(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 5954015)) {
            return (String) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 5954015);
        } else if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
            return activity.getIntent().getData().toString();
        } else {
            return "no urlscheme";
        }
    }

    public final void fillBaseTags(FmpMetricsReport report) {
        if (PatchProxy.isSupport(new Object[]{report}, this, changeQuickRedirect, 9269490)) {
            PatchProxy.accessDispatch(new Object[]{report}, this, changeQuickRedirect, 9269490);
            return;
        }
        // Tags are added in this order: base tags, then extraTags, then the top activity's custom
        // tags.
        report.addTag("appVersion", appVersion);
        report.addTag("model", model);
        report.addTag("osVersion", osVersion);
        report.addTag("page", pageBean.pageName);
        report.addTag("networkType", pageBean.networkType);
        report.addTag("FMPTestTerminateType", pageBean.terminateType);
        report.addTag("pageType", pageBean.pageType);
        report.addTag("locatedCityName", locatedCityName);
        report.addTag("URLScheme", pageBean.urlScheme);
        // Floats are tagged as text, such as "1234.0", which FmpMetricsReport parses back into its
        // log value.
        report.addTag("FSTime", String.valueOf(pageBean.fsTime));
        report.addTag("FMP_NODE_COUNT", String.valueOf(pageBean.fmpNodeCount));
        report.addTag("InteractionTime", String.valueOf(pageBean.interactionTime));
        report.addTag("INTERACTION_NODE_COUNT", String.valueOf(pageBean.interactionNodeCount));
        report.addTag("reachFmpStage", pageBean.reachFmpStage);

        for (Map.Entry<String, String> entry : pageBean.extraTags.entrySet()) {
            report.addTag(entry.getKey(), entry.getValue());
        }

        addCustomTags(report);
    }

    public final String getColdStartName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6512764)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6512764);
        }
        // Outside online mode each of the four metric names gets _TEST, such as
        // "ColdStart_Android_TEST", so test data lands in separate metrics.
        return "ColdStart_Android" + (isOnline ? "" : "_TEST");
    }

    public final String getRateName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6603241)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6603241);
        }
        return "FMP_Rate_Android" + (isOnline ? "" : "_TEST");
    }

    public final String getFmpName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2768623)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2768623);
        }
        return "FMP_Android" + (isOnline ? "" : "_TEST");
    }

    public final String getVerificationName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8741790)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8741790);
        }
        return "FMP_VERIFICATION_Android" + (isOnline ? "" : "_TEST");
    }

    public final boolean isReportable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8542854)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8542854);
        }
        // Needs init, a valid pageBean, a valid verification when verification is on, and an FMP
        // time strictly between 0 and 8000: 7999 passes, while 0 or 8000 fails.
        return this.pageInfo != null && pageBean != null && pageBean.isValid() && (pageBean.isVerificationValid() || !verification) && (pageBean.fmpTime < 1000 * 8 && pageBean.fmpTime > 0);
    }

    public final boolean isErrorStatus(int statusCode) {
        if (PatchProxy.isSupport(new Object[]{statusCode}, this, changeQuickRedirect, 10994471)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{statusCode}, this, changeQuickRedirect, 10994471);
        }
        // A 302 set by setFmpTime counts as an error here, as does any code from 200 up.
        return statusCode >= 200;
    }

    public final void reportPageExit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10181493)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10181493);
            return;
        }
        // Standard metrics and listener notification happen only for reportable data; the branch
        // below runs either way, using 0.0 when pageBean is null.
        if (isReportable()) {
            reportStandard();
            notifyFmpReady();
            com.meituan.hotel.android.hplus.fmplog.a.c(pageBean.pageName, pageBean.fmpTime, System.currentTimeMillis(), pageBean.urlScheme);
        }

        if (com.meituan.hotel.android.hplus.diagnoseTool.picasso.b.d()) {
            com.meituan.hotel.android.hplus.diagnoseTool.picasso.b.c().e("page_exit", pageBean != null ? pageBean.fmpTime : 0.0);
        }
    }
}
