/*
 * Serializable user profile with name, avatar, mobile, certificate type and number, and
 * verification status. Every field is private, and the class declares no accessors.
 */
package com.meituan.phoenix.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class UserInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String avatarUrl;
    private String certificateNo;
    private int certificateType;
    private String mobile;
    private String realName;
    private long userId;
    private int verifyStatus;
}
