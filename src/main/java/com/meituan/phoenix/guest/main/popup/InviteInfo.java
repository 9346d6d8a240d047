/*
 * Holds the invite details that MainDialogService.getInviteInfo delivers through an rx.Observable:
 * a user id, avatar and nickname strings, an invite-pending flag, a display count and a
 * display-popup flag. Each is read and written through plain accessors. Only the constructor and
 * setUserId check PatchProxy, which can send the call to a patch instead of running the body;
 * every other accessor works on its field directly.
 */
package com.meituan.phoenix.guest.main.popup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class InviteInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long userId;
    private String avatar;
    private String nickName;
    private boolean invitePending;
    private int displayCount;
    private boolean displayPopup;

    public InviteInfo() {
        // Without a patch the constructor runs no code of its own, so a new object starts at Java
        // defaults: userId 0, avatar and nickName null, both flags false and displayCount 0.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64819799d5d1658455931ea7df6ef462", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64819799d5d1658455931ea7df6ef462", new Class[0], Void.TYPE);
        }
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, "19392e11a95751d7f706977339d15b1f", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, "19392e11a95751d7f706977339d15b1f", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            // Reached only when no patch took the call; a patched call returns without this body
            // storing the new id.
            this.userId = userId;
        }
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getDisplayCount() {
        return this.displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public boolean isInvitePending() {
        return this.invitePending;
    }

    public void setInvitePending(boolean invitePending) {
        this.invitePending = invitePending;
    }

    public boolean isDisplayPopup() {
        return this.displayPopup;
    }

    public void setDisplayPopup(boolean displayPopup) {
        this.displayPopup = displayPopup;
    }
}
