/*
 * Reply wrapper that pairs an integer code and a message with an AntiAddictionReportData payload.
 */
package com.meituan.android.mgc.feature.anti_addiction.net.entity.response;

import android.support.annotation.Keep;

import com.meituan.android.mgc.feature.anti_addiction.net.entity.response.dto.AntiAddictionReportData;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class AntiAddictionReportResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String message;
    public AntiAddictionReportData data;
    /**
     * True only when code is 0 and data is non-null, so code 0 without a payload still counts as
     * failure.
     */
    public boolean isSuccess() {
        return this.code == 0 && this.data != null;
    }
}
