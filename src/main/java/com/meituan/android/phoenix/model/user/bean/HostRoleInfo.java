package com.meituan.android.phoenix.model.user.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * What the signed-in user may act as besides a guest (host/api/v1/host/getRole).
 */
@Keep
public class HostRoleInfo implements Serializable {
    public boolean isHost;
    public boolean isSteward;
    /** The ids of the hosts this user keeps houses for as a steward, of the user as a steward, and the hosts' public ids. */
    public List<Long> stewardHostIds;
    public List<Long> stewardIds;
    public List<Long> stewardHostPubIds;

    public boolean isHost() {
        return isHost;
    }

    public boolean isSteward() {
        return isSteward;
    }

    public List<Long> getStewardHostIds() {
        return stewardHostIds;
    }

    public List<Long> getStewardIds() {
        return stewardIds;
    }

    public List<Long> getStewardHostPubIds() {
        return stewardHostPubIds;
    }
}
