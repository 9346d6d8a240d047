/*
 * Declares HTTP GET endpoints, each returning an rx Observable of the decoded body: A/B test flags
 * as a string map, all metadata items, type constants as a TypeDataBean, a WebP flag, and one
 * year's holidays.
 */
package com.meituan.phoenix.global.request;

import com.meituan.phoenix.global.model.Holiday;
import com.meituan.phoenix.global.model.MetaData;
import com.meituan.phoenix.global.model.TypeDataBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.model.NoProguard;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface DataService {
    @GET("homepage/api/v1/op/abTest ")
    Observable<HashMap<String, String>> getAbTest();

    @GET("cprod/api/v1/meta/all")
    Observable<List<MetaData>> getAllMetaData();


    @GET("cprod/api/v1/meta/consts/all")
    Observable<TypeDataBean> getAllTypeData();

    @GET("cprod/api/v1/meta/isWebp")
    Observable<Boolean> isWebp();

    /**
     * The year string is put in place of the {year} segment of the path.
     */
    @GET("cprod/api/v1/product/holidays/{year}")
    Observable<HolidayList> getHolidays(@Path("year") String year);

    /**
     * Wrapper whose holidayInfos list carries the holidays in the response.
     */
    @NoProguard
    public static final class HolidayList {
        public List<Holiday> holidayInfos;
        public static ChangeQuickRedirect changeQuickRedirect;

    }
}
