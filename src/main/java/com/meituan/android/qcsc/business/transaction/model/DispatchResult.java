package com.meituan.android.qcsc.business.transaction.model;

import android.support.annotation.Keep;

/**
 * The answer to a confirmed remote dispatch; no page reads its fields.
 */
@Keep
public class DispatchResult {
}
