/*
 * Describes a public account: avatar, name, description, numeric id and whether it accepts
 * replies. Only the avatar and the name have getters, so the other fields are read directly.
 */
package com.meituan.android.phoenix.model.im.bizBean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PubInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String pubAvatarUrl;
    public String pubName;
    public String pubDescription;
    public long pubId;
    public boolean acceptReply;

    public String getPubAvatarUrl() {
        return pubAvatarUrl;
    }

    public String getPubName() {
        return pubName;
    }
}
