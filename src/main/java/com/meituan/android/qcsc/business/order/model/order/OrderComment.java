package com.meituan.android.qcsc.business.order.model.order;

/**
 * An order's rating as the ride server answers it (iapp/v1/comment/info; no caller reads it yet).
 */
public class OrderComment {
}
