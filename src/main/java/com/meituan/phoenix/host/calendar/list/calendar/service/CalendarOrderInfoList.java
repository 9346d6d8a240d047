/*
 * Response listing the orders for the host calendar as OrderInfo entries. Each entry has an order
 * id, check-in and check-out dates as ints, order and user status codes, and a BaseUserInfo.
 */
package com.meituan.phoenix.host.calendar.list.calendar.service;

import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class CalendarOrderInfoList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<OrderInfo> orderList;

    public List<OrderInfo> getOrderList() {
        return orderList;
    }

    @NoProguard
    public static class OrderInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long orderId;
        public int checkinDate;
        public int checkoutDate;

        public int userStatus;
        public BaseUserInfo userInfo;
        /**
         * orderStatus has no getter and is read as a public field; it is a plain int with no
         * constants defined here.
         */
        public int orderStatus;

        public int getUserStatus() {
            return userStatus;
        }

        public BaseUserInfo getUserInfo() {
            return userInfo;
        }

        public long getOrderId() {
            return orderId;
        }

        public int getCheckinDate() {
            return checkinDate;
        }

        public int getCheckoutDate() {
            return checkoutDate;
        }
    }
}
