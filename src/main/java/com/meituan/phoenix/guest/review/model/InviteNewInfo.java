/*
 * Serializable data holder for invitation details: an availability flag, invitee count, reward
 * amounts, a share URL and a group string. It has public fields and no behavior.
 */
package com.meituan.phoenix.guest.review.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class InviteNewInfo implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean inviteAvailable;
    public int inviteeNumber;
    public int inviteeRewardAmount;
    public int inviterAmountObtained;
    public int inviterRewardAmount;
    public String inviterShareUrl;
    public String group;

}
