/*
 * Holds one user's profile as a serializable bean: identity numbers, contact and region fields,
 * counters, host flags, income figures and a list of UserTagBean tags, each reached through a
 * plain getter and setter. No method derives or checks a value; each getter returns its field as
 * stored and each setter overwrites it. The constructor and the setters that take a primitive long
 * first ask PatchProxy.isSupport whether changeQuickRedirect holds a replacement for that method.
 * They run their own body only when it does not; otherwise the call goes to
 * PatchProxy.accessDispatch. UserTagBean objects sit in the list referenced by userTags and use
 * the same constructor guard.
 */
package com.meituan.android.phoenix.model.product.detail;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class BaseUserInfo implements Serializable {
    /**
     * Static, so one value is shared by every instance; it is passed to each PatchProxy.isSupport
     * and accessDispatch call below, and nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A boxed Long, like income and pendingIncome, so it starts as null and its getter can return
     * null; unboxing that result into a long without a check throws NullPointerException.
     */
    private Long acceptOrderCount;
    private String ageTag;
    private String avatarUrl;
    private String backupMobile;
    private String bgImg;
    private String bio;
    /**
     * The birthday is kept as three separate ints with no cross-check, so any combination can be
     * stored, and each part reads 0 until set.
     */
    private int birthdayDay;
    private int birthdayMonth;
    private int birthdayYear;
    private int cityId;
    private String cityName;
    private int collectCount;
    private int commentCount;
    private int districtId;
    private String districtName;
    private long dxUid;
    private String email;
    private int extCommentCount;
    private int gender;
    private String genderTag;
    private int guestCount;
    private String horoscopeTag;
    private String hostBrief;
    private Long income;
    private String inviteCode;
    private long invitedBy;
    /**
     * For the four is-prefixed booleans, the getter keeps one is (isActive) and the setter drops
     * it (setActive, setHost, setInitHost, setSelf). The JavaBeans property names derived from the
     * accessors are therefore active, host, initHost and self, while the fields keep the is
     * prefix.
     */
    private boolean isActive;
    private boolean isHost;
    private boolean isInitHost;
    private boolean isSelf;
    /**
     * Declared as int despite the is prefix, so it is read through getIsSuperHost rather than an
     * isX method, and it can hold values other than 0 and 1.
     */
    private int isSuperHost;
    private String jdCreditScore;
    private String job;
    private long lastLogin;
    private boolean lockIdInfo;
    private String mobile;
    private int mtUserId;
    private String nickName;
    /**
     * The only field the constructor gives a value; see the constructor for the case where it
     * stays null.
     */
    private String nickNamePrefix;
    private Long pendingIncome;
    private int productCount;
    private int provinceId;
    private String provinceName;
    private long pubId;
    private long regTime;
    private String registerIP;
    /**
     * The register coordinates are stored as int; no scaling or range check is applied here, so
     * each holds exactly what its setter received.
     */
    private int registerLatitude;
    private int registerLongitude;
    private float replyRate;
    private int replyTime;
    private String school;
    private long settleInTime;
    private int travelCount;
    private long userId;
    /**
     * Starts null; getUserTags returns this same list object and setUserTags stores the caller's
     * reference, so changes made through either side are seen by the other.
     */
    private List<UserTagBean> userTags;
    private int verifyStatus;
    private boolean zmxyAdmitted;
    private String zmxyScore;

    /**
     * Tag entry made of three strings, kept inside userTags. Java serialization of a BaseUserInfo
     * writes each element of that list too, which needs every element to be Serializable, as this
     * class is.
     */
    @Keep
    public static class UserTagBean implements Serializable {
        /**
         * A static redirect separate from the outer class's field, consulted only by this class's
         * constructor.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String color;
        private String introduction;
        private String tagText;

        /**
         * Leaves color, introduction and tagText null; if PatchProxy.isSupport reports a redirect,
         * the dispatched code runs, and otherwise the constructor does nothing more.
         */
        public UserTagBean() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ba70dd097a45c4693e78f407fa7f217", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ba70dd097a45c4693e78f407fa7f217", new Class[0], Void.TYPE);
            }
        }

        public String getColor() {
            return this.color;
        }

        public String getIntroduction() {
            return this.introduction;
        }

        public String getTagText() {
            return this.tagText;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setTagText(String tagText) {
            this.tagText = tagText;
        }
    }

    /**
     * nickNamePrefix is set to the empty string only in the else branch. When isSupport reports a
     * redirect and accessDispatch runs instead, the field stays null unless the dispatched code
     * sets it, so getNickNamePrefix can still return null. Object[0] and Class[0] describe a call
     * with no arguments, and Void.TYPE describes a void result.
     */
    public BaseUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3224e1e6b64bd51c02b57007db84784", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3224e1e6b64bd51c02b57007db84784", new Class[0], Void.TYPE);
        } else {
            this.nickNamePrefix = "";
        }
    }

    public Long getAcceptOrderCount() {
        return this.acceptOrderCount;
    }

    public String getAgeTag() {
        return this.ageTag;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getBackupMobile() {
        return this.backupMobile;
    }

    public String getBgImg() {
        return this.bgImg;
    }

    public String getBio() {
        return this.bio;
    }

    public int getBirthdayDay() {
        return this.birthdayDay;
    }

    public int getBirthdayMonth() {
        return this.birthdayMonth;
    }

    public int getBirthdayYear() {
        return this.birthdayYear;
    }

    public int getCityId() {
        return this.cityId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public int getCollectCount() {
        return this.collectCount;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public int getDistrictId() {
        return this.districtId;
    }

    public String getDistrictName() {
        return this.districtName;
    }

    public long getDxUid() {
        return this.dxUid;
    }

    public String getEmail() {
        return this.email;
    }

    public int getExtCommentCount() {
        return this.extCommentCount;
    }

    public int getGender() {
        return this.gender;
    }

    public String getGenderTag() {
        return this.genderTag;
    }

    public int getGuestCount() {
        return this.guestCount;
    }

    public String getHoroscopeTag() {
        return this.horoscopeTag;
    }

    public String getHostBrief() {
        return this.hostBrief;
    }

    public Long getIncome() {
        return this.income;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public long getInvitedBy() {
        return this.invitedBy;
    }

    /**
     * Returns the raw int; callers that treat it as a flag must decide themselves how values other
     * than 0 and 1 are handled.
     */
    public int getIsSuperHost() {
        return this.isSuperHost;
    }

    public String getJdCreditScore() {
        return this.jdCreditScore;
    }

    public String getJob() {
        return this.job;
    }

    public long getLastLogin() {
        return this.lastLogin;
    }

    public String getMobile() {
        return this.mobile;
    }

    public int getMtUserId() {
        return this.mtUserId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getNickNamePrefix() {
        return this.nickNamePrefix;
    }

    public Long getPendingIncome() {
        return this.pendingIncome;
    }

    public int getProductCount() {
        return this.productCount;
    }

    public int getProvinceId() {
        return this.provinceId;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public long getPubId() {
        return this.pubId;
    }

    public long getRegTime() {
        return this.regTime;
    }

    public String getRegisterIP() {
        return this.registerIP;
    }

    public int getRegisterLatitude() {
        return this.registerLatitude;
    }

    public int getRegisterLongitude() {
        return this.registerLongitude;
    }

    public float getReplyRate() {
        return this.replyRate;
    }

    public int getReplyTime() {
        return this.replyTime;
    }

    public String getSchool() {
        return this.school;
    }

    public long getSettleInTime() {
        return this.settleInTime;
    }

    public int getTravelCount() {
        return this.travelCount;
    }

    public long getUserId() {
        return this.userId;
    }

    /**
     * Returns null when no tags were set, not an empty list.
     */
    public List<UserTagBean> getUserTags() {
        return this.userTags;
    }

    public int getVerifyStatus() {
        return this.verifyStatus;
    }

    public String getZmxyScore() {
        return this.zmxyScore;
    }

    public boolean isActive() {
        return this.isActive;
    }

    public boolean isHost() {
        return this.isHost;
    }

    public boolean isInitHost() {
        return this.isInitHost;
    }

    public boolean isLockIdInfo() {
        return this.lockIdInfo;
    }

    public boolean isSelf() {
        return this.isSelf;
    }

    public boolean isZmxyAdmitted() {
        return this.zmxyAdmitted;
    }

    /**
     * Unlike the primitive-long setters, this one, setIncome and setPendingIncome take a boxed
     * Long, skip the PatchProxy check and accept null.
     */
    public void setAcceptOrderCount(Long acceptOrderCount) {
        this.acceptOrderCount = acceptOrderCount;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setAgeTag(String ageTag) {
        this.ageTag = ageTag;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBackupMobile(String backupMobile) {
        this.backupMobile = backupMobile;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setBirthdayDay(int birthdayDay) {
        this.birthdayDay = birthdayDay;
    }

    public void setBirthdayMonth(int birthdayMonth) {
        this.birthdayMonth = birthdayMonth;
    }

    public void setBirthdayYear(int birthdayYear) {
        this.birthdayYear = birthdayYear;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * The argument is boxed with new Long so it fits the Object[] given to PatchProxy, while
     * Long.TYPE records that the declared parameter is a primitive long. If isSupport returns true
     * the assignment is skipped and accessDispatch receives the value instead; the same shape
     * recurs in every other primitive-long setter.
     */
    public void setDxUid(long dxUid) {
        if (PatchProxy.isSupport(new Object[]{new Long(dxUid)}, this, changeQuickRedirect, false, "b34d49cd9b3ccd9f99a06d55cc262de4", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(dxUid)}, this, changeQuickRedirect, false, "b34d49cd9b3ccd9f99a06d55cc262de4", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.dxUid = dxUid;
        }
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtCommentCount(int extCommentCount) {
        this.extCommentCount = extCommentCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGenderTag(String genderTag) {
        this.genderTag = genderTag;
    }

    public void setGuestCount(int guestCount) {
        this.guestCount = guestCount;
    }

    public void setHoroscopeTag(String horoscopeTag) {
        this.horoscopeTag = horoscopeTag;
    }

    public void setHost(boolean isHost) {
        this.isHost = isHost;
    }

    public void setHostBrief(String hostBrief) {
        this.hostBrief = hostBrief;
    }

    public void setIncome(Long income) {
        this.income = income;
    }

    public void setInitHost(boolean isInitHost) {
        this.isInitHost = isInitHost;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Same guard as setDxUid, with its own identifying string; invitedBy is written only on the
     * else path.
     */
    public void setInvitedBy(long invitedBy) {
        if (PatchProxy.isSupport(new Object[]{new Long(invitedBy)}, this, changeQuickRedirect, false, "ddcb0ddf80e366ec80c8d1e1417c5ea6", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(invitedBy)}, this, changeQuickRedirect, false, "ddcb0ddf80e366ec80c8d1e1417c5ea6", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.invitedBy = invitedBy;
        }
    }

    /**
     * Any int is accepted; nothing here limits it to 0 or 1.
     */
    public void setIsSuperHost(int isSuperHost) {
        this.isSuperHost = isSuperHost;
    }

    public void setJdCreditScore(String jdCreditScore) {
        this.jdCreditScore = jdCreditScore;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Same PatchProxy guard as setDxUid; a redirected call leaves lastLogin at its earlier value
     * unless the dispatched code sets it.
     */
    public void setLastLogin(long lastLogin) {
        if (PatchProxy.isSupport(new Object[]{new Long(lastLogin)}, this, changeQuickRedirect, false, "6f6b9f783285243f8edefa475e95f832", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(lastLogin)}, this, changeQuickRedirect, false, "6f6b9f783285243f8edefa475e95f832", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.lastLogin = lastLogin;
        }
    }

    public void setLockIdInfo(boolean lockIdInfo) {
        this.lockIdInfo = lockIdInfo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMtUserId(int mtUserId) {
        this.mtUserId = mtUserId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Accepts null, which replaces the empty-string default set by the constructor.
     */
    public void setNickNamePrefix(String nickNamePrefix) {
        this.nickNamePrefix = nickNamePrefix;
    }

    public void setPendingIncome(Long pendingIncome) {
        this.pendingIncome = pendingIncome;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Guarded like setDxUid; pubId changes only when no redirect is reported.
     */
    public void setPubId(long pubId) {
        if (PatchProxy.isSupport(new Object[]{new Long(pubId)}, this, changeQuickRedirect, false, "fe787f9a8cfede271ee231ff552b725b", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(pubId)}, this, changeQuickRedirect, false, "fe787f9a8cfede271ee231ff552b725b", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.pubId = pubId;
        }
    }

    /**
     * Guarded like setDxUid; regTime is stored as a raw long with no unit conversion here.
     */
    public void setRegTime(long regTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(regTime)}, this, changeQuickRedirect, false, "b2beed2fd37732c881383fe4fd93510a", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(regTime)}, this, changeQuickRedirect, false, "b2beed2fd37732c881383fe4fd93510a", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.regTime = regTime;
        }
    }

    public void setRegisterIP(String registerIP) {
        this.registerIP = registerIP;
    }

    public void setRegisterLatitude(int registerLatitude) {
        this.registerLatitude = registerLatitude;
    }

    public void setRegisterLongitude(int registerLongitude) {
        this.registerLongitude = registerLongitude;
    }

    public void setReplyRate(float replyRate) {
        this.replyRate = replyRate;
    }

    public void setReplyTime(int replyTime) {
        this.replyTime = replyTime;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    /**
     * Guarded like setDxUid; settleInTime is written only on the else path.
     */
    public void setSettleInTime(long settleInTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(settleInTime)}, this, changeQuickRedirect, false, "0a9b974f3da95da838dbb22be68ec02e", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(settleInTime)}, this, changeQuickRedirect, false, "0a9b974f3da95da838dbb22be68ec02e", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.settleInTime = settleInTime;
        }
    }

    public void setTravelCount(int travelCount) {
        this.travelCount = travelCount;
    }

    /**
     * Guarded like setDxUid, so a redirected call can leave userId at its earlier value, 0 for a
     * new object.
     */
    public void setUserId(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, "89a1c7e334e35a8ce9d1618ec9b0c638", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, "89a1c7e334e35a8ce9d1618ec9b0c638", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            this.userId = userId;
        }
    }

    public void setUserTags(List<UserTagBean> userTags) {
        this.userTags = userTags;
    }

    /**
     * Stores the int unchecked; this class enforces no set of allowed status codes.
     */
    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setZmxyAdmitted(boolean zmxyAdmitted) {
        this.zmxyAdmitted = zmxyAdmitted;
    }

    public void setZmxyScore(String zmxyScore) {
        this.zmxyScore = zmxyScore;
    }
}
