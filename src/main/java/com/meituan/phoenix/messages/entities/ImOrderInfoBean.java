/*
 * Serializable summary of one order, with a nested holder for the user on that order. Apart from
 * plain getters, it builds a one-line stay text from the check-in and check-out dates and the
 * guest count. It also maps the raw user status code to a CommentStatus.
 */
package com.meituan.phoenix.messages.entities;

import android.text.TextUtils;

import com.meituan.phoenix.journey.detail.CommentStatus;
import com.meituan.phoenix.utils.DateUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class ImOrderInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String checkinDate;
    private int checkinGuests;
    private String checkoutDate;
    public long orderId;
    public String remark;
    private int sourceType;
    public String sourceTypeStr;
    public String title;
    private int type;
    public UserInfoBean userInfo;
    private int userStatus;
    public String userStatusMessage;

    @NoProguard
    public static class UserInfoBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String avatarUrl;
        private String bio;
        private int commentCount;
        private int dayCount;
        public String mobile;
        public String nickName;
        public long userId;
        private int verifyStatus;

        public final String getNickName() {
            return this.nickName;
        }

        public final String getMobile() {
            return this.mobile;
        }
    }

    public final String getSourceTypeStr() {
        return this.sourceTypeStr;
    }

    public final UserInfoBean getUserInfo() {
        return this.userInfo;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns "checkin-checkout | N人". Dates go through DateUtils2.formatDate. If either call
     * throws or yields an empty string, both raw strings are used, so the two halves always come
     * from the same source. Example: unformattable dates "a" and "b" with 2 guests give "a-b |
     * 2人". A null raw date shows as the text null.
     */
    public final String getStayDescription() {
        String checkin;
        String checkout;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24194, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24194, new Class[0], String.class);
        }
        try {
            checkin = DateUtils2.formatDate(this.checkinDate);
            checkout = DateUtils2.formatDate(this.checkoutDate);
        } catch (Exception e) {
            // A failure on either date blanks both values, which forces the raw-date fallback
            // below.
            checkin = "";
            checkout = "";
        }
        // Fall back to the raw dates when they could not be formatted
        if (TextUtils.isEmpty(checkin) || TextUtils.isEmpty(checkout)) {
            checkin = this.checkinDate;
            checkout = this.checkoutDate;
        }
        return checkin + "-" + checkout + " | " + this.checkinGuests + "人";
    }

    /**
     * Converts userStatus with CommentStatus.fromCode; what an unknown code becomes is decided
     * there.
     */
    public final CommentStatus getUserStatusType() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24195, new Class[0], CommentStatus.class) ? (CommentStatus) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24195, new Class[0], CommentStatus.class) : CommentStatus.fromCode(this.userStatus);
    }
}
