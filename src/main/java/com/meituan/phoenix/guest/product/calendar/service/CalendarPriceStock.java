/*
 * Holds one day of a listing's calendar: the date, the price in fen, the stock, the sale status
 * and a market-day flag, all as public fields with no accessors. The no-arg constructor sets only
 * the market flag.
 */
package com.meituan.phoenix.guest.product.calendar.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CalendarPriceStock implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 日期
     */
    public int date;
    /**
     * 房源ID
     */
    public int productId;
    /**
     * 价格 （分）
     */
    public int price;
    /**
     * 库存
     */
    public int inventoryNum;
    /**
     * 售卖状态。1 开启售卖   0 关闭售卖
     * 可售状态：1 可售 0 不可售
     */
    public int openStatus;
    /**
     * 非市场日期
     */
    private String remark;
    /**
     * 市场日期ID
     */
    public int marketFlag;

    public CalendarPriceStock() {
        // When PatchProxy.isSupport reports a redirect for this constructor, accessDispatch runs
        // instead, and the else branch is skipped, including the marketFlag default of -1.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63f1eb20506de09bbae663bab134fb40",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "63f1eb20506de09bbae663bab134fb40", new Class[0], void.class);
        } else {
            marketFlag = -1;   // -1 为非市场日期
        }
    }
}
