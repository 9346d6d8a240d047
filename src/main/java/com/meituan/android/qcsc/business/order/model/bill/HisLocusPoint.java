package com.meituan.android.qcsc.business.order.model.bill;

import android.support.annotation.Keep;

/**
 * A point of an order's driven track; no page reads its fields.
 */
@Keep
public class HisLocusPoint {
}
