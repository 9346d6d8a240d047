/*
 * Retrofit interface for the calendar price and stock endpoints; every call is a POST whose result
 * arrives as an RxJava Observable of the parsed response body. The three query calls take a string
 * map as the request body and share the CalendarPriceStockList response type. The update call
 * sends an UpdateParams body, and it and the iCal sync call return an untyped Object.
 */
package com.meituan.phoenix.calendar.list.calendar.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface CalendarService {
    @POST("/cprod/api/v1/calendar/query")
    Observable<CalendarPriceStockList> getCalendarPriceStock(@Body HashMap<String, String> params);

    @POST("/cprod/api/v1/calendar/queryMarket")
    Observable<CalendarPriceStockList> getMarketCalendarPriceStock(@Body HashMap<String, String> params);

    @POST("/product/api/v1/calendar/manage/query")
    Observable<CalendarPriceStockList> getBCalendarPriceStock(@Body HashMap<String, String> params);

    @POST("/product/api/v1/calendar/manage/operate")
    Observable<Object> updateCalendarPriceStock(@Body UpdateParams params);

    @POST("/product/api/v1/icalendar/synICal")
    Observable<Object> synICal(@Body HashMap<String, String> params);

    @NoProguard
    class UpdateParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<Integer> dateList;
        public Integer price;
        public Integer openStatus;
        public long productId;
        public String remark;
    }

    @NoProguard
    class CalendarPriceStockList implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int comeFrom;
        public List<CalendarPriceStock> dateInfos;
        public List<String> holidays;
        public String btnText;
        public int clickableStartDate;
        public int maxBookingDays;
        public int minBookingDays;
        public boolean onSale;
    }
}
