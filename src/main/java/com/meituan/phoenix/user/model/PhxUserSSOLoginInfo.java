/*
 * Holds login data: user id, token, nickname, avatar URL and a first-login flag, all private with
 * no accessors in this class. The constructor defers to a Robust patch when one is installed and
 * otherwise leaves the defaults, so userId starts at 0 and firstLogin false.
 */
package com.meituan.phoenix.user.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxUserSSOLoginInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String avatarUrl;
    private boolean firstLogin;
    private String nickName;
    private String token;
    private long userId;

    public PhxUserSSOLoginInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a654992cd31ea1e5a337e0f57768344", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a654992cd31ea1e5a337e0f57768344", new Class[0], Void.TYPE);
        }
    }
}
