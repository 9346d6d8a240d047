/*
 * Declares two Retrofit POST calls that send a string-to-string map as the request body and return
 * an rx Observable of CalendarPriceStockList. That nested type holds the per-day price and stock
 * list plus booking limits and button text. The regular and market calendar queries share this one
 * response shape, so callers can handle both the same way.
 */
package com.meituan.phoenix.guest.product.calendar.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface CalendarService {
    @POST("/cprod/api/v1/calendar/query")
    Observable<CalendarPriceStockList> getCalendarPriceStock(@Body HashMap<String, String> body);


    /**
     * Takes the same body map and returns the same response type as the regular query; only the
     * endpoint differs.
     */
    @POST("/cprod/api/v1/calendar/queryMarket")
    Observable<CalendarPriceStockList> getMarketCalendarPriceStock(@Body HashMap<String, String> body);

    @NoProguard
    class CalendarPriceStockList implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         *  from 0 : 列表页搜索   1： 列表页不搜索 2 ：详情页 3：订单页
         */
        public int comeFrom;
        public List<CalendarPriceStock> dateInfos;

        public int clickableStartDate;
        /**
         * 最大预约天数
         */
        public int maxBookingDays;
        /**
         * 最小预约天数
         */
        public int minBookingDays;
        /**
         * 底部按钮文案
         */
        public String btnText;

        private List<String> holidays;

        /**
         * 当前日期是否可发布。如实时数据没问题，该字段不起作用
         */
        private boolean onSale;

        /**
         * Fields keep their Java defaults (0, null, false); when PatchProxy.isSupport is true, the
         * body is dispatched through accessDispatch instead.
         */
        public CalendarPriceStockList() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                    "e3e905c05cb274c3640f97a48f34fee3", 4611686018427387904L, new Class[0], void.class)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "e3e905c05cb274c3640f97a48f34fee3", new Class[0], void.class);
            }
        }
    }
}
