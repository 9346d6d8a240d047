/*
 * One calendar day's price and stock figures for a product, delivered as the elements of
 * BCalendarPriceStockList.dateInfos. All fields are primitives, so any value missing from a
 * response reads as 0 or false rather than null.
 */
package com.meituan.phoenix.host.calendar.list.calendar.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class BCalendarPriceStock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int date;
    public boolean openStatus;
    public int orderCount;
    public int restNum;
    public int totalNum;
    public int price;
    /**
     * marketFlag and productId have no getter and can only be reached as public fields.
     */
    public int marketFlag;
    public long productId;
    public int suggestPrice;
    public int discountPrice;

    public int getDate() {
        return date;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getRestNum() {
        return restNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getPrice() {
        return price;
    }

    public int getSuggestPrice() {
        return suggestPrice;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }
}
