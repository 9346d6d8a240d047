/*
 * One order row inside the list responses. It carries the order id, a user-facing status code and
 * message, the check-in and check-out dates as strings, the guest count, the user, and the flat
 * product. The status fields are plain ints with no meanings defined here. The private fields have
 * no accessors in this class, so only serialization-based code reaches them.
 */
package com.meituan.phoenix.order.tab.order.model;

import com.meituan.phoenix.journey.model.JourneyListItemBean;
import com.meituan.phoenix.user.model.BaseUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class OrderListItemInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long orderId;
    public int userStatus;
    /**
     * Display text that goes with userStatus.
     */
    public String userStatusMessage;
    private int paymentStatus;
    private int cancelStatus;
    private int orderStatus;
    private int checkinStatus;
    private int depositRefundStatus;
    private int type;

    private int aptStatus;
    /**
     * Dates are kept as strings, so no date parsing or validation happens in this class.
     */
    public String checkoutDate;
    public String checkinDate;
    /**
     * 入住人数
     */
    public int checkinGuests;
    private int refundApplyType;
    private int refundStatus;
    /**
     * 住几晚
     */
    private int roomNights;
    public BaseUserInfo userInfo;
    public JourneyListItemBean.ProductFlatBean productFlat;

    public OrderListItemInfo() {
    }
}
