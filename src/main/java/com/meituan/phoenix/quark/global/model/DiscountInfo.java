/*
 * Serializable discount record with an id, name, boxed amount that may be null, description and
 * int type; the four constants name the type values 1 to 4.
 */
package com.meituan.phoenix.quark.global.model;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class DiscountInfo implements Serializable {
    public static final int DISCOUNT_TYPE_COUPON = 1;
    public static final int DISCOUNT_TYPE_PRIVILEGE = 2;
    public static final int DISCOUNT_TYPE_PANDORA = 3;
    public static final int DISCOUNT_TYPE_HOST = 4;

    public String discountId; // 优惠券id
    public String discountName; // 优惠券名称
    public Integer discount;
    private Integer promotionType; // 优惠券类型
    public int type;
    public String discountDesc; // 文案
}
