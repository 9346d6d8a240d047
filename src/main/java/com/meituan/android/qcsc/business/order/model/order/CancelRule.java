package com.meituan.android.qcsc.business.order.model.order;

import android.support.annotation.Keep;

/**
 * The cancel rules under an order's detail; no page reads its fields.
 */
@Keep
public class CancelRule {
}
