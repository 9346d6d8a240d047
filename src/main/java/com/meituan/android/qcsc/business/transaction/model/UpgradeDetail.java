package com.meituan.android.qcsc.business.transaction.model;

import android.support.annotation.Keep;

/**
 * An order's class upgrade; no page reads its fields.
 */
@Keep
public class UpgradeDetail {
}
