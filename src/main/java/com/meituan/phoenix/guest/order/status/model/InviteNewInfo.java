/*
 * Holds the invite-reward response from InviteNewService.getInviteNewInfo: whether inviting is
 * open, the invitee's and inviter's reward amounts, and the inviter's share URL.
 */
package com.meituan.phoenix.guest.order.status.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class InviteNewInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These three private fields have no accessors in this class, so only reflection-based code
     * can set or read them.
     */
    private int inviteeNumber;
    private int inviterAmountObtained;
    private String group;
    public boolean inviteAvailable;
    public int inviteeRewardAmount;
    public int inviterRewardAmount;
    public String inviterShareUrl;

    public InviteNewInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c5b217ab2bfb93317ea5d007f7e328ad", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c5b217ab2bfb93317ea5d007f7e328ad", new Class[0], Void.TYPE);
        }
    }
}
