/*
 * Serializable holder for a user's id, dxUid, nickname and avatar URL; it is a separate type from
 * the UserInfoBean nested in ImOrderInfoBean.
 */
package com.meituan.phoenix.messages.entities;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class UserInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatarUrl;
    public long dxUid;
    public String nickName;
    public long userId;
}
