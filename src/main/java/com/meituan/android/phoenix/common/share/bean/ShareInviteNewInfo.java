/*
 * Serializable data holder for an invite offer: the reward amount for the invitee and the URL the
 * inviter shares.
 */
package com.meituan.android.phoenix.common.share.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class ShareInviteNewInfo implements Serializable {

    public int inviteeRewardAmount;
    public String inviterShareUrl;
    public static ChangeQuickRedirect changeQuickRedirect;
}
