/*
 * A location strategy that adopts any non-cached result, or a cached one obtained after the
 * strategy was built, but turns away LocationInfo results whose extras say they came from
 * "offline". The construction timestamp is the only state, and both adopt overloads compare
 * against it. goodEnough is true only for LocationInfo fixes whose provider is "mark".
 */
package com.meituan.android.common.locate.loader.strategy;

import android.os.Bundle;
import android.os.SystemClock;

import com.meituan.android.common.locate.LocationInfo;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.MtLocationInfo;
import com.meituan.android.common.locate.loader.BaseLocationStrategy;
import com.meituan.android.common.locate.util.LogUtils;

public class Refresh extends BaseLocationStrategy {
    /**
     * Milliseconds since boot from SystemClock.elapsedRealtime, captured once in the constructor.
     */
    private long createTime;//数据上不是请求时间 是策略进建立的时间

    public Refresh() {
        super(LocationLoaderFactory.LoadStrategy.refresh);
        createTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean adopt(LocationInfo location) {
        boolean adopt = false;
        LogUtils.d("Refresh isCachedLocation : " + location.isCachedLocation);
        LogUtils.d("Refresh locationGotTime : " + location.locationGotTime + " createTime : " + createTime);
        if (location.location != null) {
            Bundle extras = location.location.getExtras();
            //from为offline的结果不接受
            if (extras != null && "offline".equals(extras.getString("from"))) {
                // This check runs before the freshness test, so an offline result is refused even
                // when it is new.
                return adopt;
            }
        }
        //生命周期内的定位结果,无论什么条件都接受,非缓存的也就是生命周期内的
        //更好结果：策略没有对精度要进行比较处理,定位成功全要,等于最新的最好
        if (!location.isCachedLocation || location.locationGotTime > createTime) {
            // Example: with createTime 5000, a cached fix got at 4000 is refused, one got at 6000
            // is adopted.
            adopt = true;
        }
        return adopt;
    }

    @Override
    public boolean adopt(MtLocationInfo location) {
        boolean adopt = false;
        LogUtils.d("Refresh isCacheMtLocation : " + location.isCachedLocation);
        LogUtils.d("Refresh locationGotTime : " + location.locationGotTime + " createTime : " + createTime);
        //生命周期内的定位结果,无论什么条件都接受,非缓存的也就是生命周期内的
        //更好结果：策略没有对精度要进行比较处理,定位成功全要,等于最新的最好
        if (!location.isCachedLocation || location.locationGotTime > createTime) {
            // MtLocationInfo gets no offline check, so freshness alone decides.
            adopt = true;
        }
        return adopt;
    }

    @Override
    public boolean goodEnough(LocationInfo location) {
        // The constant comes first, so a null provider gives false.
        return "mark".equals(location.location.getProvider());
    }

    @Override
    public boolean goodEnough(MtLocationInfo location) {
        // Mt results are never reported good enough, whatever their source.
        return false;
    }

}
