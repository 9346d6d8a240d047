/*
 * Accumulates the time the app spends in marked periods, using static state guarded by the class
 * lock. flagPeriodsTimeStart and flagPeriodsTimeEnd form a nesting counter: the earliest start is
 * kept, and when the counter returns to zero the span from that start to the last end is stored as
 * one period. countLoadTime closes any open span, sums the stored periods and then calls release.
 * release nulls the set, so later flag calls do nothing and countLoadTime returns 0. The startup
 * key, which defaults to homepage, names the measurement.
 */
package com.meituan.android.common.performance.statistics.LoadingTime;

import android.text.TextUtils;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;

public class PeriodsTimes {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static long mStartTime;
    private static long mEndTime;
    /**
     * Counts starts not yet matched by an end; a period is recorded when this drops back to zero.
     */
    private static long mPeriodsCount;
    /**
     * PeriodsTime does not override equals, so each recorded period is a separate entry even when
     * the times are equal.
     */
    private static Set<PeriodsTime> mPeriodsTimeSet = new HashSet<>();
    private static String mStartupKey;
    private static final String PERFORMANCE_HOMEPAGE = "homepage";

    private static class PeriodsTime{
        volatile long startTime;
        volatile long endTime;
    }
    
    /**
     * 清空并丢弃已记录的时间段，同时清除启动key
     */
    public static void release(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5262, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5262, new Class[0], Void.TYPE);
            return;
        }
        try {
            mPeriodsTimeSet.clear();
            // Setting the set to null turns off all later recording, because every synchronized
            // method returns early when it is null.
            mPeriodsTimeSet = null;
            mStartupKey = null;
        }catch (Throwable throwable){
            PerformanceManager.storeCrash(throwable,"perf",false);
        }
    }

    public static synchronized long countLoadTime(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5263, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5263, new Class[0], Long.TYPE)).longValue();
        }
        try {
            if(mPeriodsTimeSet == null){
                return 0;
            }
            //得到的加载时长一定要先结束计时
            if(mStartTime > 0){
                // Forcing the count to 1 makes the end call below close the span in one step,
                // however many starts are still unmatched; for example, start 100, start 150, then
                // countLoadTime at 400 records 100 to 400.
                mPeriodsCount = 1;
                flagPeriodsTimeEnd(System.currentTimeMillis());
            }

            long totalTime = 0;
            for (PeriodsTime period : mPeriodsTimeSet) {
                // Periods with a missing timestamp or a non-positive length are skipped rather
                // than added.
                if (period.endTime > 0 && period.startTime > 0) {
                    long times = period.endTime - period.startTime;
                    if (times > 0) {
                        totalTime = totalTime + times;
                    }
                }
            }

            release();
            return totalTime;
        }catch (Throwable throwable){
            PerformanceManager.storeCrash(throwable,"perf",false);
            return 0;
        }
    }

    public static synchronized void flagPeriodsTimeStart(long startTime){
        if (PatchProxy.isSupport(new Object[]{new Long(startTime)}, null, changeQuickRedirect, true, 5264, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTime)}, null, changeQuickRedirect, true, 5264, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        try {
            if(mPeriodsTimeSet == null){
                return;
            }
            // Non-positive timestamps are ignored and do not change the count.
            if(startTime > 0){
                mPeriodsCount = mPeriodsCount+1;
                if(mStartTime <= 0){
                    //保留第一个mStartTime的时间戳
                    mStartTime = startTime;
                }
            }
        }catch (Throwable throwable){
            PerformanceManager.storeCrash(throwable,"perf",false);
        }
    }

    public static synchronized void flagPeriodsTimeEnd(long endTime){
        if (PatchProxy.isSupport(new Object[]{new Long(endTime)}, null, changeQuickRedirect, true, 5265, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(endTime)}, null, changeQuickRedirect, true, 5265, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        try {
            if(mPeriodsTimeSet == null){
                return;
            }
            if(endTime > 0) {
                mPeriodsCount = mPeriodsCount - 1;
                mEndTime = endTime;
                // An end with no open start, such as an unmatched end that takes the count to -1,
                // resets everything, so stray ends cannot leave a negative count.
                if(mStartTime <= 0){
                    mStartTime = 0;
                    mEndTime = 0;
                    mPeriodsCount = 0;
                }else if(mPeriodsCount == 0){
                    PeriodsTime periodsTime = new PeriodsTime();
                    periodsTime.startTime = mStartTime;
                    periodsTime.endTime = mEndTime;
                    mPeriodsTimeSet.add(periodsTime);
                    mStartTime = 0;
                    mEndTime = 0;
                    mPeriodsCount = 0;
                }
            }
        }catch (Throwable throwable){
            PerformanceManager.storeCrash(throwable,"perf",false);
        }
    }

    public static String getStartupKey(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 5266, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 5266, new Class[0], String.class);
        }
        try {
            // Falls back to homepage when no key was set or after release cleared it; on error it
            // returns an empty string.
            return TextUtils.isEmpty(mStartupKey)?PERFORMANCE_HOMEPAGE:mStartupKey;
        }catch (Throwable throwable){
            PerformanceManager.storeCrash(throwable,"perf",false);
            return "";
        }
    }

    public static void setStartupKey(String startupKey){
        if (PatchProxy.isSupport(new Object[]{startupKey}, null, changeQuickRedirect, true, 5267, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{startupKey}, null, changeQuickRedirect, true, 5267, new Class[]{String.class}, Void.TYPE);
            return;
        }
        try {
            // Empty or null keys are ignored, so an earlier key stays in place.
            if (!TextUtils.isEmpty(startupKey)) {
                mStartupKey = startupKey;
            }
        }catch (Throwable throwable){
            PerformanceManager.storeCrash(throwable,"perf",false);
        }
    }

}
