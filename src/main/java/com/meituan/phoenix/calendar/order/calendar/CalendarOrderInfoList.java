/*
 * Response model for a list of orders; each OrderInfo carries an order id, status codes, check-in
 * and check-out dates as ints, and the related user's BaseUserInfo.
 */
package com.meituan.phoenix.calendar.order.calendar;

import com.meituan.phoenix.user.model.BaseUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class CalendarOrderInfoList {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NoProguard
    public static class OrderInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long orderId;
        private int orderStatus;
        public int userStatus;
        public int checkinDate;
        public int checkoutDate;
        public BaseUserInfo userInfo;
    }
    public List<OrderInfo> orderList;
}
