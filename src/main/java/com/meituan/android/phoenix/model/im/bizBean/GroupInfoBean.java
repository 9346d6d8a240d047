/*
 * Holds one chat group's basic info: avatar URL, numeric gid, a group type code and a name. It is
 * Serializable, and every field except groupType has a getter.
 */
package com.meituan.android.phoenix.model.im.bizBean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * @Description: 群组基模型
 */
@NoProguard
public class GroupInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatarUrl;
    public long gid;
    public int groupType;
    public String name;

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public long getGid() {
        return this.gid;
    }

    public String getName() {
        return this.name;
    }
}
