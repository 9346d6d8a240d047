/*
 * Models the push payload that ReachBannerManager parses with Gson. The top-level flags decide
 * whether a banner is shown and whether the raw text is forwarded, and BizData.BannerInfo carries
 * what the banner displays. The classes are Serializable so that BannerInfo can travel in a
 * fragment's argument Bundle. @Keep preserves the field names that Gson's name-based mapping
 * relies on.
 */
package com.meituan.android.phoenix.common.reach;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class SharkPushBean implements Serializable {

    /**
     * When true, no banner is shown even if the message carries banner data. Keys missing from the
     * JSON leave these flags false.
     */
    public boolean forbidNative;
    /**
     * When true, the raw payload is not forwarded to web pages or broadcast receivers.
     */
    public boolean forbidBroadcast;
    /**
     * Lets the banner appear over any top activity, instead of only over pages that isAllowedUri
     * accepts.
     */
    public boolean enableGlobal;
    /**
     * Only 1 leads to a banner; a missing key leaves 0.
     */
    public int bizType;
    public BizData bizData;

    public boolean isForbidNative() {
        return forbidNative;
    }

    public void setForbidNative(boolean forbidNative) {
        this.forbidNative = forbidNative;
    }

    public boolean isForbidBroadcast() {
        return forbidBroadcast;
    }

    public void setForbidBroadcast(boolean forbidBroadcast) {
        this.forbidBroadcast = forbidBroadcast;
    }

    public boolean isEnableGlobal() {
        return enableGlobal;
    }

    public void setEnableGlobal(boolean enableGlobal) {
        this.enableGlobal = enableGlobal;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public BizData getBizData() {
        return bizData;
    }

    public void setBizData(BizData bizData) {
        this.bizData = bizData;
    }

    @Keep
    public static class BizData implements Serializable {
        /**
         * Null when the payload has no banner, in which case no banner is shown.
         */
        public BannerInfo bannerInfo;

        public BannerInfo getBannerInfo() {
            return bannerInfo;
        }

        public void setBannerInfo(BannerInfo bannerInfo) {
            this.bannerInfo = bannerInfo;
        }
    }

    @Keep
    public static class BannerInfo implements Serializable {
        public String title;
        public String subtitle;
        public String imageUrl;
        public String jumpUrl;
        public String btnText;
        /**
         * Value 1 makes the banner dismiss itself after duration; any other value leaves it open.
         */
        public int showType;
        /**
         * Delay in milliseconds, used only for showType 1; 0 or a negative value means 5000.
         */
        public long duration;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }

}
