/*
 * Holds a chat user's profile: avatar URL, nickname and prefix, and three numeric ids (dxUid,
 * pubId, userId). The constructor starts the three string fields as empty strings instead of null.
 * The dxUid, pubId and userId setters check PatchProxy before assigning, while the string setters
 * assign directly and accept null.
 */
package com.meituan.android.phoenix.model.im.bizBean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * @Description: 用户资料信息模型
 */
@NoProguard
public class UserInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatarUrl;
    public long dxUid;
    public String nickName;
    public String nickNamePrefix;
    public long pubId;
    public long userId;

    public UserInfoBean() {
        // If PatchProxy reports a redirect for this constructor, the redirected code runs and the
        // method returns early. In that case the empty-string defaults below are never assigned,
        // so the fields stay null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8461564)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8461564);
            return;
        }
        // These defaults mean getNickName and getAvatarUrl return a non-null value until a setter
        // stores null.
        this.nickName = "";
        this.nickNamePrefix = "";
        this.avatarUrl = "";
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public long getDxUid() {
        return this.dxUid;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDxUid(long dxUid) {
        // The long is boxed with new Long so it fits the Object[] passed to PatchProxy. When a
        // redirect is active, the field is not assigned here. The same pattern guards setPubId and
        // setUserId.
        if (PatchProxy.isSupport(new Object[]{new Long(dxUid)}, this, changeQuickRedirect, 4314007)) {
            PatchProxy.accessDispatch(new Object[]{new Long(dxUid)}, this, changeQuickRedirect, 4314007);
        } else {
            this.dxUid = dxUid;
        }
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPubId(long pubId) {
        if (PatchProxy.isSupport(new Object[]{new Long(pubId)}, this, changeQuickRedirect, 2740528)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pubId)}, this, changeQuickRedirect, 2740528);
        } else {
            this.pubId = pubId;
        }
    }

    public void setUserId(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, 2254868)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, 2254868);
        } else {
            this.userId = userId;
        }
    }
}
