/*
 * Serializable pair of a string discount id and an Integer discount, which, being boxed, can be
 * null.
 */
package com.meituan.phoenix.global.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class DiscountInfo implements Serializable{
    
    public Integer discount;
    public String discountId;
    public static ChangeQuickRedirect changeQuickRedirect;
}
