package com.meituan.android.qcsc.business.order.model.order;

/**
 * How an order was cancelled ("orderCancel" of the order); the module reads none of its values.
 */
public class OrderCancelInfo {
}
