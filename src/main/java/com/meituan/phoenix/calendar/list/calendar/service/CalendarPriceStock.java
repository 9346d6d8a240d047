/*
 * Serializable record of one calendar day for a product: its price, open status, inventory count,
 * market flag and remark, as delivered in CalendarService query responses.
 */
package com.meituan.phoenix.calendar.list.calendar.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CalendarPriceStock implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int date;
    public int productId;
    public int price;
    public int openStatus;
    /**
     * Starts at -1 rather than 0, so the value stays -1 when a response does not set it.
     */
    public int marketFlag = -1;
    public int inventoryNum;
    public String remark;
}
