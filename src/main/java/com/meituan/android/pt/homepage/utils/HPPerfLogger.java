/*
 * Collects startup timestamps in one static T2TimeRecord and, when logging is on, prints the phase
 * durations derived from them as JSON. Callers write the record's public long fields. toTimingMap
 * subtracts pairs of them into named durations, and printT2TimeLog serializes that map with a
 * lazily built Gson and writes it to standard output after a fixed prefix. Logging is on for debug
 * builds or one named channel, decided when the class loads.
 */
package com.meituan.android.pt.homepage.utils;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.meituan.android.base.AppBaseInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.BuildConfigFlags;

import java.util.HashMap;
import java.util.Map;

@Keep
public class HPPerfLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Gson gson;

    public static final T2TimeRecord t2Log = new T2TimeRecord();
    /**
     * Public and non-final, and read on every printT2TimeLog call, so changing it at runtime takes
     * effect on the next print.
     */
    public static boolean enableLog = BuildConfigFlags.debugEnabled || "meituaninternaltest".equals(AppBaseInfo.channel);

    public static class T2TimeRecord {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long appCreateTime;
        public long mainActivityCreateStart;
        public long mainActivityCreateEnd;
        public long mainActivityStartStart;
        public long mainActivityStartEnd;
        public long mainActivityResumeStart;
        public long mainActivityResumeEnd;
        public long homepageFragmentResumeStart;
        public long homepageFragmentResumeEnd;
        public long viewRenderEnd;
        public long onInitDataStart;
        public long onInitDataEnd;

        /**
         * Each entry is an end minus a start. Fields never set stay 0, so a missing start yields
         * the raw end timestamp and a missing end yields a negative value. Example: appCreateTime
         * 1000 and mainActivityCreateStart 1300 give beforeMainActivityCreate 300.
         */
        public Map<String, Object> toTimingMap() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 10847263)) {
                return (Map) PatchProxy.accessDispatch(objArr, this, redirect, 10847263);
            }
            long beforeMainActivityCreate = this.mainActivityCreateStart - this.appCreateTime;
            long beforeFragment = this.homepageFragmentResumeEnd - this.homepageFragmentResumeStart;
            HashMap hashMap = new HashMap();
            hashMap.put("beforeMainActivityCreate", Long.valueOf(beforeMainActivityCreate));
            hashMap.put("mainActivityCreate", Long.valueOf(this.mainActivityCreateEnd - this.mainActivityCreateStart));
            hashMap.put("mainActivityStart", Long.valueOf(this.mainActivityStartEnd - this.mainActivityStartStart));
            hashMap.put("mainActivityResume", Long.valueOf(this.mainActivityResumeEnd - this.mainActivityResumeStart));
            hashMap.put("homepageMbcFragmentResume", Long.valueOf(beforeFragment));
            // viewRender and waitCacheData both count from homepageFragmentResumeEnd, while
            // t2Total spans appCreateTime to viewRenderEnd. waitCacheData goes negative if
            // onInitDataStart comes before the fragment finishes resuming.
            hashMap.put("viewRender", Long.valueOf(this.viewRenderEnd - this.homepageFragmentResumeEnd));
            hashMap.put("onInitData", Long.valueOf(this.onInitDataEnd - this.onInitDataStart));
            hashMap.put("waitCacheData", Long.valueOf(this.onInitDataStart - this.homepageFragmentResumeEnd));
            hashMap.put("t2Total", Long.valueOf(this.viewRenderEnd - this.appCreateTime));
            return hashMap;
        }
    }

    public static void printT2TimeLog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, redirect, 698718)) {
            PatchProxy.accessDispatch(objArr, (Object) null, redirect, 698718);
        } else if (enableLog) {
            // Gson is built on the first enabled print only, so while logging stays off it is
            // never created.
            if (gson == null) {
                gson = new Gson();
            }
            String json = gson.toJson(t2Log.toTimingMap());
            System.out.println("T2AllFuncTime:" + json);
        }
    }
}
