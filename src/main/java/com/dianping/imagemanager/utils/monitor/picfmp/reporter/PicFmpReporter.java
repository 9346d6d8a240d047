/*
 * Singleton that turns a finished ImageFmpRecord into metrics sent through MetricMonitor. init
 * must supply a Context first. report is the entry point: it sends the FMP time and fast-rate
 * values when the record has an FMP time, and it sends the exception-rate value whenever a context
 * is set. It then marks the record so that later calls do nothing. The static online flag, set in
 * init, chooses between the plain metric names and the _TEST ones.
 */
package com.dianping.imagemanager.utils.monitor.picfmp.reporter;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.imagemanager.utils.LogUtil;
import com.dianping.imagemanager.utils.monitor.picfmp.bean.ImageFmpRecord;
import com.dianping.imagemanager.utils.monitor.picfmp.utils.PageKeys;
import com.dianping.monitor.impl.MetricMonitor;
import com.dianping.monitor.DeviceInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

public final class PicFmpReporter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * true selects the plain metric names and false appends _TEST; init overwrites it from
     * PageKeys.isOnline.
     */
    public static boolean online = true;

    public String appName;
    public String appVersion;
    public Context context;
    public int businessId;

    //单例
    public static PicFmpReporter instance;

    public PicFmpReporter() {
        // Each method in this class first asks PatchProxy whether a replacement is installed and,
        // if so, returns that result instead of running the body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4117269)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4117269);
            return;
        }
        this.appVersion = "";
    }

    public static PicFmpReporter getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10172460)) {
            return (PicFmpReporter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10172460);
        }
        // Created lazily on the first call; context stays null until init runs.
        if (instance == null) {
            instance = new PicFmpReporter();
        }
        return instance;
    }

    public void init(Context context, String appName, int businessId) {
        if (PatchProxy.isSupport(new Object[]{context, appName, new Integer(businessId)}, this, changeQuickRedirect, 14405180)) {
            PatchProxy.accessDispatch(new Object[]{context, appName, new Integer(businessId)}, this, changeQuickRedirect, 14405180);
            return;
        }
        // A null context leaves every field unchanged, so reportRate and shouldReport go on
        // skipping.
        if (context == null) {
            return;
        }
        this.context = context;
        this.businessId = businessId;
        this.appName = appName;
        this.appVersion = DeviceInfo.getVersionCode(context) + "";
        // replace swaps each occurrence of the last character for '0', so a version code of 10024
        // becomes 10020. The emptiness check matters because charAt(length - 1) would throw on an
        // empty string.
        if (!TextUtils.isEmpty(this.appVersion)) {
            this.appVersion = this.appVersion.replace(this.appVersion.charAt(this.appVersion.length() - 1), '0');
        }
        online = PageKeys.isOnline(context);
    }

    public final void reportIfNeeded(ImageFmpRecord fmpRecord) {
        if (PatchProxy.isSupport(new Object[]{fmpRecord}, this, changeQuickRedirect, 8860097)) {
            PatchProxy.accessDispatch(new Object[]{fmpRecord}, this, changeQuickRedirect, 8860097);
            return;
        }
        if (shouldReport(fmpRecord)) {
            reportFmp(fmpRecord);
        }
    }

    public void report(ImageFmpRecord imageFmpRecord) {
        if (PatchProxy.isSupport(new Object[]{imageFmpRecord}, this, changeQuickRedirect, 359112)) {
            PatchProxy.accessDispatch(new Object[]{imageFmpRecord}, this, changeQuickRedirect, 359112);
            return;
        }
        //只允许上报一次
        if(!imageFmpRecord.reported){
            reportIfNeeded(imageFmpRecord);
            reportRate(imageFmpRecord);
            // Set even when nothing was sent, for example before init gave a context, so this
            // record is never sent later.
            imageFmpRecord.reported = true;
        }
    }

    //上报fmp异常率
    public final void reportRate(ImageFmpRecord imageFmpRecord) {
        if (PatchProxy.isSupport(new Object[]{imageFmpRecord}, this, changeQuickRedirect, 3274452)) {
            PatchProxy.accessDispatch(new Object[]{imageFmpRecord}, this, changeQuickRedirect, 3274452);
            return;
        }
        // Sent only after init supplied a context. Unlike the FMP time, this value goes out
        // whether or not the record has an FMP time.
        if (context != null) {
            MetricMonitor s = new MetricMonitor(businessId, context, appName);
            addCommonTags(s, imageFmpRecord);
            s.addTags("PicStatusCode", imageFmpRecord.getStatusCode() + "");
            // Integer addition happens before string concatenation, so 37 pictures give the tag
            // 2037, not 372000.
            s.addTags("FMPStatusCode", imageFmpRecord.picCount + 2000 + "");
            s.addTags("page",imageFmpRecord.page);
            float rate = 0;
            // The value is 1 when the record has 200 or more pictures or a status code other than
            // 1000, and 0 otherwise.
            if (isFmpError(imageFmpRecord)) {
                rate = 1;
            }
            LinkedList<Float> kpiValue = new LinkedList(Collections.singleton(rate));
            s.addValues("PicFmpException", kpiValue);
            s.send();
        }
    }

    //上报图片fmp时间
    public final void reportFmp(ImageFmpRecord imageFmpRecord) {
        if (PatchProxy.isSupport(new Object[]{imageFmpRecord}, this, changeQuickRedirect, 1440952)) {
            PatchProxy.accessDispatch(new Object[]{imageFmpRecord}, this, changeQuickRedirect, 1440952);
            return;
        }
        // isPageFmp is 1 when the offset is below 1000, matching the tag added in addCommonTags.
        logDebug("appVersion = " + this.appVersion +
                " page = " + imageFmpRecord.page +
                " networkType = " + imageFmpRecord.networkType +
                " isPageFmp = " + (imageFmpRecord.offset < 1000.0F ? 1 : 0) +
                getFmpMetricName() + " = " +
                imageFmpRecord.getFmpTime());
        MetricMonitor s = new MetricMonitor(businessId, context, appName);
        addCommonTags(s, imageFmpRecord);
        addMetrics(s, imageFmpRecord);
        s.send();
    }

    //添加上报内容
    public final void addMetrics(MetricMonitor s, ImageFmpRecord imageFmpRecord) {
        if (PatchProxy.isSupport(new Object[]{s, imageFmpRecord}, this, changeQuickRedirect, 14307929)) {
            PatchProxy.accessDispatch(new Object[]{s, imageFmpRecord}, this, changeQuickRedirect, 14307929);
            return;
        }
        // Once a nonzero FMP time has been computed, getFmpTime returns the cached value, so both
        // values below come from the same number.
        LinkedList<Float> valuesFmp = new LinkedList(Collections.singleton(imageFmpRecord.getFmpTime()));
        s.addValues(getFmpMetricName(), valuesFmp);
        // The rate value is 1 for an FMP time under 1000 and 0 otherwise: 850 gives 1, and 1200
        // gives 0.
        float fmpValueFmp = imageFmpRecord.getFmpTime() < 1000.0F ? 1 : 0;
        LinkedList<Float> valuesFmpRate = new LinkedList(Collections.singleton(fmpValueFmp));
        s.addValues(getRateMetricName(), valuesFmpRate);
    }

    //添加共同上报的数据
    public final void addCommonTags(MetricMonitor s, ImageFmpRecord imageFmpRecord) {
        if (PatchProxy.isSupport(new Object[]{s, imageFmpRecord}, this, changeQuickRedirect, 14519139)) {
            PatchProxy.accessDispatch(new Object[]{s, imageFmpRecord}, this, changeQuickRedirect, 14519139);
            return;
        }
        s.addTags("appVersion", this.appVersion);
        s.addTags("page", imageFmpRecord.page);
        s.addTags("networkType", imageFmpRecord.networkType);
        s.addTags("isPageFmp", (imageFmpRecord.offset < 1000.0F ? 1 : 0) + "");
        // Custom tags are added after the fixed ones, so a custom key that matches a fixed tag
        // name is passed to addTags a second time.
        for (Map.Entry<String , String > entry: imageFmpRecord.customTags.entrySet()) {
            LogUtil.d("PicFmpMonitorReporter", "正在上报自定义指标 key = " + entry.getKey() + " value= " + entry.getValue());
            s.addTags(entry.getKey(), entry.getValue());
        }
    }

    public final boolean shouldReport(ImageFmpRecord imageFmpRecord) {
        if (PatchProxy.isSupport(new Object[]{imageFmpRecord}, this, changeQuickRedirect, 3121661)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{imageFmpRecord}, this, changeQuickRedirect, 3121661);
        }
        // Short-circuit order checks the context and null before calling into the record.
        // hasFmpTime is nonzero only when both offset and endTime are set.
        return context != null &&
                imageFmpRecord != null
                && imageFmpRecord.hasFmpTime()
                && imageFmpRecord.hasOffset();
    }

    public final void logDebug(String logInfo) {
        if (PatchProxy.isSupport(new Object[]{logInfo}, this, changeQuickRedirect, 11568156)) {
            PatchProxy.accessDispatch(new Object[]{logInfo}, this, changeQuickRedirect, 11568156);
            return;
        }
        com.dianping.codelog.CodeLog.warn(PicFmpReporter.class, logInfo);
    }

    public final String getRateMetricName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 384899)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 384899);
        }
        return "PIC_FMP_Rate_Android" + (online ? "" : "_TEST");
    }

    public final String getFmpMetricName(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5360212)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5360212);
        }
        return "PIC_FMP_Android" + (online ? "" : "_TEST");
    }

    public final boolean isFmpError(ImageFmpRecord fmpRecord){
        if (PatchProxy.isSupport(new Object[]{fmpRecord}, this, changeQuickRedirect, 10785292)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{fmpRecord}, this, changeQuickRedirect, 10785292);
        }
        // Any record with 200 or more pictures or an abnormal status code counts as an error, for
        // example one loaded from cache (status 1010).
        return !(fmpRecord.isWithinLimit() && fmpRecord.isNormalStatus());
    }
}
