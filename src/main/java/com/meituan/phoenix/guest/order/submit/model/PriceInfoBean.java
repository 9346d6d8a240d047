/*
 * Serializable price breakdown for an order. It holds int totals (selling price, payable amount,
 * original price, cleaning fee, deposit, extra-guest figures and discount) plus two lists.
 * priceListItems holds display rows whose amounts are strings, each with optional left and right
 * subtitle pairs. roomPriceItemList holds one selling amount per day. OrderDetailBean keeps one of
 * these as priceInfo.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * 价格信息
 */
@NoProguard
public class PriceInfoBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rows of PriceItemInfoBean, each of which can carry its own SubTitleItemBean list, so the
     * structure has two levels.
     */
    public List<PriceItemInfoBean> priceListItems;

    //售价
    public int sellingMoney;

    //用户应付金额
    public int userMoney;

    //商品原价
    public int originalUserMoney;

    //清洁费
    public int cleanMoney;

    //保证金
    public int deposit;

    //加人数
    public int additionalGuests;

    //加人费用
    public int additionalGuestMoney;

    //超出人数每人收费
    public int additionalChargePerGuest;

    //折扣
    public int discount;

    //活动减免
    private int bizReduction;

    //按天价格
    public List<RoomPriceItemListBean> roomPriceItemList;

    /**
     * A left and right text pair forming one subtitle line under a price row.
     */
    @NoProguard
    public static class SubTitleItemBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String left;

        public String right;

        public SubTitleItemBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a03e8135358c3ad5bdbd7323a3d36b4e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a03e8135358c3ad5bdbd7323a3d36b4e", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * One displayed price row. Unlike the top-level int totals, money and originMoney are strings,
     * so this class does no arithmetic on them. isRed is an int flag, not a boolean.
     */
    @NoProguard
    public static class PriceItemInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String title;

        private String subtitle;

        public String money;

        //原始价格
        public String originMoney;

        //是否降价
        public boolean reduced;

        //降价文案
        public String reducedDesc;

        /**
         * subtitle and type are private with no accessors here.
         */
        private int type;

        //是否标红
        public int isRed;

        /**
         * Stays null when no subtitle pairs were set.
         */
        public List<SubTitleItemBean> subTitleItems;

        public PriceItemInfoBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09307fa5cd8bfdf4259de2a34f50ca53", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "09307fa5cd8bfdf4259de2a34f50ca53", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * One day's entry: a private day value and selling amount, both ints with no accessors here.
     */
    @NoProguard
    public static class RoomPriceItemListBean implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        private int bizDay;

        private int sellingMoney;

        public RoomPriceItemListBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33a03c24a1ef99cefa9a02176dc26a69", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33a03c24a1ef99cefa9a02176dc26a69", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * The constructor only checks the patch hook. Both lists start null, so callers must
     * null-check them before iterating.
     */
    public PriceInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ff96f9d985f579f48f1d335fd0e3bfe", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ff96f9d985f579f48f1d335fd0e3bfe", new Class[0], Void.TYPE);
        }
    }
}
