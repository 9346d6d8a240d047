/*
 * Declares one Retrofit GET call that fetches the holidays for a year, with the year in the path
 * and the user id as a query parameter. It returns an rx Observable of Holiday records, each with
 * a type code, a day string and a message.
 */
package com.meituan.phoenix.guest.product.calendar.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.model.NoProguard;

import java.util.List;

import rx.Observable;

/**
 * 单独查询节假日数据
 */

public interface HolidayService {
    /**
     * The year is a String placed in the path as given, with no formatting or checking here. The
     * userId is appended as the userid query parameter.
     */
    @GET("/api/v1/pms/api/order/holidays/{year}")
    Observable<List<Holiday>> getHolidayByYear(@Query(value = "userid") String userId,
                                              @Path("year") String year);

    @NoProguard
    class Holiday {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 类型，3:休假 ，1 工作日 ，2 调休
         */
        private int type;
        /**
         * 日期yyyy-mm-dd
         */
        private String day;
        /**
         * 描述，今日优惠等
         */
        private String message;

        /**
         * Holiday has only this constructor, which sets no fields, so type, day and message come
         * only from the response data.
         */
        public Holiday() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "63b9bb8d0be430dd5d06ed529ab70517", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "63b9bb8d0be430dd5d06ed529ab70517", new Class[0], void.class);
            }
        }
    }
}
