/*
 * Carries one discount applied to an order as Serializable data: amount, description, id, name, a
 * type code and an optional market code drawn from the DISCOUNT_TYPE constants.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class DiscountInfo implements Serializable {
    /**
     * The type codes run from 1 to 4. OrderMarketType wraps 1, 3 and 4, and no constant carries
     * DISCOUNT_TYPE_PRIVILEGE (2).
     */
    public static final int DISCOUNT_TYPE_COUPON = 1;
    public static final int DISCOUNT_TYPE_HOST = 4;
    public static final int DISCOUNT_TYPE_PANDORA = 3;
    public static final int DISCOUNT_TYPE_PRIVILEGE = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Which market a discount comes from, by the discount type codes above; null when not said.
     */
    public Integer orderMarketType;
    /**
     * discount is a boxed Integer, so it can be null when no amount is given, and unboxing it then
     * would throw.
     */
    public Integer discount;
    public String discountDesc;
    public String discountId;
    public String discountName;
    private Integer promotionType;
    public int type;

    public DiscountInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "929e662a7c5eeeda2a5ba69ab6c59855", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "929e662a7c5eeeda2a5ba69ab6c59855", new Class[0], Void.TYPE);
        }
    }

    /** The markets of orderMarketType: platform coupons, platform promotions, host promotions. */
    public enum OrderMarketType {
        PLATFORM_COUPON(DISCOUNT_TYPE_COUPON),
        PLATFORM_PROMO(DISCOUNT_TYPE_PANDORA),
        HOST_PROMO(DISCOUNT_TYPE_HOST);

        /**
         * Holds the DISCOUNT_TYPE code for the market; for example, HOST_PROMO gives 4 and
         * PLATFORM_PROMO gives 3.
         */
        public final int value;

        OrderMarketType(int value) {
            this.value = value;
        }
    }
}
