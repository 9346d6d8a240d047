/*
 * Payload of the certify-URL query: a link string and a numeric requestId, which stay null and 0
 * when unset.
 */
package com.meituan.android.mgc.feature.anti_addiction.net.entity.response.dto;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class AntiAddictionQueryCertifyUrlData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String link;
    public long requestId;
}
