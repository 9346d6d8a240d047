/*
 * Payload of the real-name check reply: three boolean flags, an intervalTime count and a
 * forbidReason text. Any field that is never assigned stays false, 0 or null.
 */
package com.meituan.android.mgc.feature.anti_addiction.net.entity.response.dto;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class AntiAddictionCheckRealNameData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean hasAuthLogin;
    public boolean hasRealName;
    public boolean hasUnderage;
    public int intervalTime;
    public String forbidReason;
}
