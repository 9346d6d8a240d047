/*
 * Carries per-date price and stock data for a calendar. Each CalendarPriceStock holds one date's
 * price, inventory, open status, market flag, product and remark. The nested
 * CalendarPriceStockList groups those entries with holidays, booking-day limits, a clickable start
 * date, an on-sale flag, a come-from value and button text. Both types are Serializable and marked
 * @Keep.
 */
package com.meituan.android.phoenix.model.calendar;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class CalendarPriceStock implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain int, like price and clickableStartDate; nothing here enforces a format or range.
     */
    public int date;
    public int inventoryNum;
    public int marketFlag;
    public int openStatus;
    public int price;
    public int productId;
    public String remark;

    /**
     * Only dateInfos, holidays, clickableStartDate and onSale have accessors; btnText, comeFrom
     * and the minimum and maximum booking days are read and written as public fields.
     */
    @Keep
    public static class CalendarPriceStockList implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String btnText;
        public int clickableStartDate;
        public int comeFrom;
        public List<CalendarPriceStock> dateInfos;
        public List<String> holidays;
        public int maxBookingDays;
        public int minBookingDays;
        public boolean onSale;

        public int getClickableStartDate() {
            return this.clickableStartDate;
        }

        public List<CalendarPriceStock> getDateInfos() {
            return this.dateInfos;
        }

        public List<String> getHolidays() {
            return this.holidays;
        }

        public boolean isOnSale() {
            return this.onSale;
        }

        public void setClickableStartDate(int clickableStartDate) {
            this.clickableStartDate = clickableStartDate;
        }

        public void setDateInfos(List<CalendarPriceStock> dateInfos) {
            this.dateInfos = dateInfos;
        }

        public void setHolidays(List<String> holidays) {
            this.holidays = holidays;
        }

        public void setOnSale(boolean onSale) {
            this.onSale = onSale;
        }
    }

    public CalendarPriceStock() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch handles construction, the method returns early, so marketFlag keeps Java's
        // default of 0 instead of -1.
        if (PatchProxy.isSupport(args, this, redirect, 13439052)) {
            PatchProxy.accessDispatch(args, this, redirect, 13439052);
            return;
        }
        // An instance whose flag is never assigned therefore reports -1, not 0, from
        // getMarketFlag.
        this.marketFlag = -1;
    }

    public int getDate() {
        return this.date;
    }

    public int getInventoryNum() {
        return this.inventoryNum;
    }

    public int getMarketFlag() {
        return this.marketFlag;
    }

    public int getOpenStatus() {
        return this.openStatus;
    }

    public int getPrice() {
        return this.price;
    }

    public int getProductId() {
        return this.productId;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setInventoryNum(int inventoryNum) {
        this.inventoryNum = inventoryNum;
    }

    public void setMarketFlag(int marketFlag) {
        this.marketFlag = marketFlag;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
