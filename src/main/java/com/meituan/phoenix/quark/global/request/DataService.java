/*
 * Retrofit interface for shared reference data, each call an RxJava Observable. It fetches all
 * metadata, the type constants, A/B test values as a string map, a webp support flag, and holidays
 * for a year.
 */
package com.meituan.phoenix.quark.global.request;

import com.meituan.android.phoenix.atom.common.model.MetaData;
import com.meituan.android.phoenix.atom.common.model.TypeDataBean;
import com.meituan.phoenix.quark.global.model.Holiday;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.model.NoProguard;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface DataService {

    @GET("cprod/api/v1/meta/all")
    Observable<List<MetaData>> getAllMetaData();

    @GET("cprod/api/v1/meta/consts/all")
    Observable<TypeDataBean> getAllTypeData();

    @GET("homepage/api/v1/op/abTest ")
    Observable<HashMap<String,String>> getAbTest();

    // 判断图片是否支持webp格式
    @GET("cprod/api/v1/meta/isWebp")
    Observable<Boolean> isWebp();

    /**
     * The year string fills the {year} path segment, and the reply is read into the HolidayList
     * wrapper rather than a bare list.
     */
    @GET("cprod/api/v1/product/holidays/{year}")
    Observable<HolidayList> getHolidays(@Path("year") String year);

    /**
     * Wrapper whose holidayInfos field receives the holiday list from the response body.
     */
    @NoProguard
    final class HolidayList {
        public List<Holiday> holidayInfos;
    }
}
