/*
 * Carries an ad entry's charge and feedback strings as plain fields, both null until set.
 */
package com.dianping.ad.commonsdk.model.models.cross;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class AdLog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String chargeInfo;
    public String feedback;

}
