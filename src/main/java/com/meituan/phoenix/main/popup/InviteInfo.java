/*
 * Serializable invite data: a nick name, avatar and user id, a flag for whether to display the
 * popup, a display count, and a pending flag.
 */
package com.meituan.phoenix.main.popup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class InviteInfo implements Serializable {
    public String nickName;
    private String avatar;
    private long userId;
    public boolean displayPopup;
    public int displayCount;
    public boolean invitePending;
    public static ChangeQuickRedirect changeQuickRedirect;
}
