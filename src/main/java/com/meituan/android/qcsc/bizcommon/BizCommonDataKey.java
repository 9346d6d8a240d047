/*
 * String constants used as shared keys for common ride data: one namespace key, plus keys for the
 * departure, destination and city values stored under it.
 */
package com.meituan.android.qcsc.bizcommon;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class BizCommonDataKey {
    public static final String QCS_BIZ_COMMON = "qcs_biz_common";
    public static final String QCS_BIZ_COMMON_KEY_DEPARTURE = "qcs_biz_common_key_departure";
    public static final String QCS_BIZ_COMMON_KEY_DESTINATION = "qcs_biz_common_key_destination";
    public static final String QCS_BIZ_COMMON_KEY_CITY = "qcs_biz_common_key_city";
    public static ChangeQuickRedirect changeQuickRedirect;
}
