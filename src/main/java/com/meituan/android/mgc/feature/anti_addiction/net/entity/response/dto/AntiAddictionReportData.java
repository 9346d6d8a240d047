/*
 * Payload of the report reply: an auth-login flag and a forbidReason text, which default to false
 * and null.
 */
package com.meituan.android.mgc.feature.anti_addiction.net.entity.response.dto;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class AntiAddictionReportData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean hasAuthLogin;
    public String forbidReason;
}
