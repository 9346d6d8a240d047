package com.meituan.android.barcodecashier.push.entity;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One entry of a pushed order's detail (its amounts, pay type and discounts). Nothing reads its
 * members, so it holds none.
 */
@JsonBean
public class OrderItem implements Serializable {
}
