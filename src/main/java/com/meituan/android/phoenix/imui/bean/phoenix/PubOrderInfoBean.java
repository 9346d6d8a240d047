/*
 * Serializable summary of an order: dates, guest count, title, remark, and type, source and status
 * codes, plus a nested user profile. The constructor sets category to 1.
 */
package com.meituan.android.phoenix.imui.bean.phoenix;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PubOrderInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int category;
    public String checkinDate;
    public int checkinGuests;
    public String checkoutDate;
    public long orderId;
    public String remark;
    public int sourceType;
    public String sourceTypeStr;
    public String title;
    public int type;
    public UserInfoBean userInfo;
    public int userStatus;
    public String userStatusMessage;

    @NoProguard
    public static class UserInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String avatarUrl;
        public String bio;
        public int commentCount;
        public int dayCount;
        public String mobile;
        public String nickName;
        public long userId;
        public int verifyStatus;
    }

    /**
     * category starts at 1 unless a registered patch handles the constructor and returns first,
     * which leaves the int default of 0.
     */
    public PubOrderInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7291330)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7291330);
            return;
        }
        this.category = 1;
    }
}
