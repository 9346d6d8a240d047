package com.meituan.android.phoenix.model.user.bean;

import android.support.annotation.Keep;

/**
 * A user's profile as the user services return it; the same fields as the product detail's
 * BaseUserInfo, under the name the user code uses.
 */
@Keep
public class BaseUserInfo extends com.meituan.android.phoenix.model.product.detail.BaseUserInfo {
}
