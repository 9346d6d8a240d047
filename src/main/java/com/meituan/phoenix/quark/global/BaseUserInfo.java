/*
 * Holds fifty private instance fields as a Serializable record, with nothing but a constructor
 * that runs no code of its own beyond an optional PatchProxy redirect. The fields keep their Java
 * defaults after construction.
 */
package com.meituan.phoenix.quark.global;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class BaseUserInfo implements Serializable {
    /**
     * Static, so it is shared by every instance and left out of each object's serialized form; the
     * constructor reads it on every construction.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and adding,
     * removing or retyping any of these fields changes it for previously serialized data.
     */
    private String ageTag;
    private long lastLogin;
    private String nickName;
    private int cityId;
    private String avatarUrl;
    private String backupMobile;
    private int verifyStatus;
    private String bgImg;
    private boolean lockIdInfo;
    private String horoscopeTag;
    private boolean isInitHost;
    private String mobile;
    private int dxUid;
    private String provinceName;
    private int registerLatitude;
    private int collectCount;
    private String inviteCode;
    private int gender;
    private int birthdayMonth;
    private boolean isSelf;
    private String job;
    private float replyRate;
    private long income;
    private String registerIP;
    private int guestCount;
    private boolean zmxyAdmitted;
    private int mtUserId;
    private long regTime;
    private int birthdayYear;
    private String bio;
    private int registerLongitude;
    private String genderTag;
    private int travelCount;
    private long settleInTime;
    private int productCount;
    private String zmxyScore;
    private String school;
    private String districtName;
    private int districtId;
    private int replyTime;
    private int birthdayDay;
    private boolean isActive;
    private long userId;
    private boolean isHost;
    private int commentCount;
    private long invitedBy;
    private String email;
    private String cityName;
    private int provinceId;
    private int extCommentCount;

    public BaseUserInfo() {
        // PatchProxy is asked whether the redirect handles this no-argument constructor under this
        // string key; if so, accessDispatch runs in its place, otherwise nothing happens.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f40c940c9f73d4f09478129a8d662c4a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f40c940c9f73d4f09478129a8d662c4a", new Class[0], Void.TYPE);
        }
    }
}
