/*
 * Keep-annotated class holding only a public static ChangeQuickRedirect field.
 */
package com.meituan.android.qcsc.business.util.jump;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class IntentKey {
    public static ChangeQuickRedirect changeQuickRedirect;
}
