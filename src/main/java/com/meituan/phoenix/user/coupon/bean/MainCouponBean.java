/*
 * Empty Serializable class; it declares no fields or methods.
 */
package com.meituan.phoenix.user.coupon.bean;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class MainCouponBean implements Serializable{
}
