/*
 * Serializable record of a login result holding a user id, token, nickname, avatar URL and a
 * first-login flag, all private and with no accessors in this class.
 */
package com.meituan.android.phoenix.model.product.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxUserSSOLoginInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String avatarUrl;
    /**
     * firstLogin and userId are primitives, so they read false and 0 until set, while the strings
     * start null.
     */
    private boolean firstLogin;
    private String nickName;
    private String token;
    private long userId;

    public PhxUserSSOLoginInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "955d06544a45d2cab12e4a71f06842a7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "955d06544a45d2cab12e4a71f06842a7", new Class[0], Void.TYPE);
        }
    }
}
