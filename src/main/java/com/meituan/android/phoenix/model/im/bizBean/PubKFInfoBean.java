/*
 * Holds one entry returned by IMService.queryPubKFInfo. It has an id, an int type code and two
 * profiles: hostPub as a UserInfoBean and systemPub as a PubInfoBean. The getters return the
 * stored objects directly, so either profile may be null.
 */
package com.meituan.android.phoenix.model.im.bizBean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PubKFInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long pubId;
    public int  pubType;
    public UserInfoBean hostPub;
    public PubInfoBean systemPub;

    public UserInfoBean getHostPub() {
        return this.hostPub;
    }

    public long getPubId() {
        return this.pubId;
    }

    public int getPubType() {
        return this.pubType;
    }

    public PubInfoBean getSystemPub() {
        return this.systemPub;
    }
}
