/*
 * Holds a user's profile as a serializable value: avatar URL, certificate number and type, mobile,
 * real name, user id and verification status. The no-argument constructor sets no field itself, so
 * each one keeps its default of null or zero.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class UserInfoBean implements Serializable {
    /**
     * Static hook passed to PatchProxy.isSupport; when that check succeeds, the constructor call
     * goes to PatchProxy.accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String avatarUrl;
    private String certificateNo;
    private int certificateType;
    private String mobile;
    private String realName;
    private long userId;
    private int verifyStatus;

    public UserInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac935732f572f3ad23a8a7361b58d95f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac935732f572f3ad23a8a7361b58d95f", new Class[0], Void.TYPE);
        }
    }
}
