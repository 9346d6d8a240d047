package com.meituan.android.phoenix.model.user.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * What the signed-in user may act as besides a guest (host/api/v1/host/getRole).
 */
@Keep
public class HostRoleInfo implements Serializable {
    public boolean isHost;
    public boolean isSteward;

    public boolean isHost() {
        return isHost;
    }

    public boolean isSteward() {
        return isSteward;
    }
}
