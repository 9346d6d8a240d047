/*
 * Declares a Retrofit call returning one year's holidays as an RxJava Observable list of Holiday
 * entries.
 */
package com.meituan.phoenix.product.calendar;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.model.NoProguard;

import java.util.List;

public interface HolidayService {

    /**
     * The year argument fills the {year} path segment, and userId is sent as the userid query
     * parameter.
     */
    @GET("/api/v1/pms/api/order/holidays/{year}")
    rx.Observable<List<Holiday>> getHolidayByYear(@Query("userid") String userId, @Path("year") String year);

    @NoProguard
    class Holiday {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String day;

        private int type;
        private String message;

    }


}
