package com.meituan.android.phoenix.model.user;

import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * The hosts that a steward invited, as the steward's invited-list endpoint returns them.
 */
@NoProguard
public class InvitedHostList implements Serializable {
    public List<Object> invitedHostModels;

    public List<Object> getInvitedHostModels() {
        return invitedHostModels;
    }
}
