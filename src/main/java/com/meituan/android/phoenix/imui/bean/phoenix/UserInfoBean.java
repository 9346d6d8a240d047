/*
 * Serializable user profile holding an id, display name, name prefix, avatar URL and two further
 * numeric ids. The constructor gives the three strings empty defaults, and two final setters write
 * userId and dxUid.
 */
package com.meituan.android.phoenix.imui.bean.phoenix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class UserInfoBean implements Serializable {


    public static ChangeQuickRedirect changeQuickRedirect;
    /** 用户id */
    public long userId;
    /** 用户名称 */
    public String nickName;
    /** 名称前缀 */
    public String nickNamePrefix;
    /** 用户头像地址 */
    public String avatarUrl;
    public long dxUid;
    /** 用户的mtuid */
    public long mtUid;

    public UserInfoBean() {
        // The empty-string defaults below apply only when no patch takes the call; on the
        // dispatched path this constructor leaves the three strings null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7266f1e932c173a9e58cc1efe55c758f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7266f1e932c173a9e58cc1efe55c758f", new Class[0], Void.TYPE);
        } else {
            // Empty strings let nickNamePrefix and nickName be joined or shown without null
            // checks; userId, dxUid and mtUid stay 0.
            this.nickName = "";
            this.nickNamePrefix = "";
            this.avatarUrl = "";
        }
    }

    /**
     * Final, so subclasses cannot override it, but the field is public, so direct assignments
     * bypass this setter.
     */
    public final void setUserId(long userId) {
        if (PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, false, "536758a6bad2fbcf96c85c3afa0b5284", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userId}, this, changeQuickRedirect, false, "536758a6bad2fbcf96c85c3afa0b5284", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.userId = userId;
        }
    }

    public final void setDxUid(long dxUid) {
        if (PatchProxy.isSupport(new Object[]{dxUid}, this, changeQuickRedirect, false, "1ed9c53e12a4c6a80a6f3b16b86e3af2", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dxUid}, this, changeQuickRedirect, false, "1ed9c53e12a4c6a80a6f3b16b86e3af2", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.dxUid = dxUid;
        }
    }
}
