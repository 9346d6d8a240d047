package com.meituan.android.qcsc.business.order.model.bill;

/**
 * What the ride API answers with here (the interface that returns it has no caller in the build,
 * so no field is read).
 */
public class OrderOtherInfo {
}
