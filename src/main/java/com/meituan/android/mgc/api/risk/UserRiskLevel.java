package com.meituan.android.mgc.api.risk;

import android.support.annotation.Keep;

/**
 * The data of a user risk level answer; MGCGetUserRiskLevelResponse only checks that it is there.
 */
@Keep
public class UserRiskLevel {
}
