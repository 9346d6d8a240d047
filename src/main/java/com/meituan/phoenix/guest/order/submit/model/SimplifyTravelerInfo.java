/*
 * Serializable minimal traveller record of user id, user type and verification status, used as the
 * base of TravelerInfo. The fields are protected so the subclass can reach them, and getUserId and
 * three setters give access from outside. Of these accessors, only setUserId goes through the
 * PatchProxy check.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class SimplifyTravelerInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected long userId;
    protected int userType;
    protected int verifyStatus;

    public SimplifyTravelerInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af37d7d60b3b6a55c8da2dc43436438c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af37d7d60b3b6a55c8da2dc43436438c", new Class[0], Void.TYPE);
        }
    }

    public final long getUserId() {
        return this.userId;
    }

    // Sets the user type to the given value.
    public final void setUserType(int i) {
        this.userType = i;
    }

    public final void setUserId(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "72c9fd42c88e5b975fdd503649fdc186", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "72c9fd42c88e5b975fdd503649fdc186", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.userId = j;
        }
    }

    /**
     * There is no getter for verifyStatus or userType, so outside code can only write them, while
     * subclasses read the protected fields directly.
     */
    public final void setVerifyStatus(int i) {
        this.verifyStatus = i;
    }
}
