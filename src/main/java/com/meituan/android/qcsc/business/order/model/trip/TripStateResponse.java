package com.meituan.android.qcsc.business.order.model.trip;

import android.support.annotation.Keep;

/**
 * The trip's state as its short polling gives it; no page reads its fields.
 */
@Keep
public class TripStateResponse {
}
