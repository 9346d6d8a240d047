/*
 * Holds a user's profile as a Serializable bean: identity, location, birthday, host status, reply
 * statistics and verification fields. Most fields are public and read or written directly, while
 * the five activity counts are private and exposed only through getters.
 */
package com.meituan.phoenix.user.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class BaseUserInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String ageTag;
    public String avatarUrl;
    public String bgImg;
    public String bio;
    /**
     * The birthday is kept as three separate integers, so an unset part reads as 0 rather than as
     * a missing date.
     */
    public int birthdayDay;
    public int birthdayMonth;
    public int birthdayYear;
    public int cityId;
    public String cityName;
    /**
     * 收藏数量
     */
    private int collectCount;
    /**
     * 评论数量
     */
    private int commentCount;
    private int districtId;
    private String districtName;
    public int dxUid;
    private String email;
    public int gender;
    public String genderTag;
    /**
     * 房客数量
     */
    private int guestCount;
    public String horoscopeTag;
    public long income;
    private String inviteCode;
    private long invitedBy;
    private boolean isActive;
    public boolean isHost;
    public boolean isInitHost;
    public boolean isSelf;
    public String job;
    private long lastLogin;
    private String mobile;
    private int mtUserId;
    public String nickName;
    /**
     * 房源数量
     */
    private int productCount;
    public int provinceId;
    public String provinceName;
    public long regTime;
    private String registerIP;
    private int registerLatitude;
    private int registerLongitude;
    public float replyRate;
    public int replyTime;
    public String school;
    public long settleInTime;
    /**
     * 出行数量
     */
    private int travelCount;
    public int userId;
    public int verifyStatus;
    private boolean zmxyAdmitted;
    public String zmxyScore;

    /**
     * The count getters have no matching setters, so outside reflection-based filling, such as
     * field-level deserialization, the private counts keep their default of 0.
     */
    public int getTravelCount() {
        return travelCount;
    }

    public int getProductCount() {
        return productCount;
    }

    public int getGuestCount() {
        return guestCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCollectCount() {
        return collectCount;
    }
}
