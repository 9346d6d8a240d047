package com.meituan.android.qcsc.business.order.model.order;

import android.support.annotation.Keep;

/**
 * The server's answer to whether an order is done; no page reads its fields.
 */
@Keep
public class UnfinishedOrderCheck {
}
