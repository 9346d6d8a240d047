/*
 * Serializable data holder for a name and mobile number, returned by the host bdinfo endpoint in
 * CommonUserService, with plain getters.
 */
package com.meituan.android.phoenix.common.user.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class BDInfoBean implements Serializable {
    public String mobile;
    public String name;
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getMobile() {
        return this.mobile;
    }

    public String getName() {
        return this.name;
    }
}
