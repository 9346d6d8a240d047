/*
 * Subclass of BaseUserInfo with no fields or methods of its own, only the static patch hook,
 * marked @NoProguard.
 */
package com.meituan.phoenix.user.model;

import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PhxGuestSelfUserInfo extends BaseUserInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

}
