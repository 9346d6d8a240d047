/*
 * Describes one launch splash, either a still ad image or a Lottie animation, chosen for the next
 * app start. fromPlanResult turns a resource-slot plan into an instance. It fills in the active
 * time window from the rule info, the jump URL, the display time, the image or animation address
 * chosen by screen ratio, the jump-button image and the delivery ID. LaunchSplashManager checks
 * the window, downloads the asset and stores the instance as Gson JSON, so the field names make up
 * the stored format.
 */
package com.meituan.phoenix.guide.launch;

import android.text.TextUtils;

import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.model.main.MainService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class LaunchSplashItemInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int id;

    public String url;

    /**
     * startTime and endTime are compared with DateUtils.getNowMillis in LaunchSplashManager as
     * start <= now < end. Both stay 0 unless the plan gives Double values, and at 0 the item is
     * never active.
     */
    public long startTime;

    public long endTime;

    /**
     * interval and count take their values only from the constructor defaults of 600 and 100;
     * fromPlanResult leaves them unchanged.
     */
    public long interval;

    public int count;

    /**
     * Rounded from the material's showTime. It stays 0 when that value is missing, not positive or
     * not a Double.
     */
    public int showTime;  //开屏展示时间

    public String imageUrl;    //开屏广告包状态下时。此字段默认为 16:9
                        //开屏动画包状态下，此字段为开屏动画的地址

    public String cacheFilePath;   //开屏广告包图片在本地的缓存文件路径
    public String cacheJumpFilePath;
    public String jumpButtonImageUrl;  //开屏图片跳转按钮图片
    public String adDeliveryId;    //开屏广告投放系统的ID
    /**
     * True when the material has a lottieImage address. imageUrl then holds that address, and
     * LaunchSplashManager loads it as an animation instead of downloading an image.
     */
    public boolean isLottie;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(startTime)}, this, changeQuickRedirect, 7666262)) {
            PatchProxy.accessDispatch(new Object[]{new Long(startTime)}, this, changeQuickRedirect, 7666262);
        } else {
            this.startTime = startTime;
        }
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(endTime)}, this, changeQuickRedirect, 13869991)) {
            PatchProxy.accessDispatch(new Object[]{new Long(endTime)}, this, changeQuickRedirect, 13869991);
        } else {
            this.endTime = endTime;
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLottie(boolean lottie) {
        isLottie = lottie;
    }

    public boolean isLottie() {
        return isLottie;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCacheFilePath() {
        return cacheFilePath;
    }

    public void setCacheFilePath(String cacheFilePath) {
        this.cacheFilePath = cacheFilePath;
    }

    public String getJumpButtonImageUrl() {
        return jumpButtonImageUrl;
    }

    public void setJumpButtonImageUrl(String jumpButtonImageUrl) {
        this.jumpButtonImageUrl = jumpButtonImageUrl;
    }

    public String getAdDeliveryId() {
        return adDeliveryId;
    }

    public void setAdDeliveryId(String adDeliveryId) {
        this.adDeliveryId = adDeliveryId;
    }

    /**
     * Width divided by height for 18:9 and 16:9 portrait screens (9/18 and 9/16). fromPlanResult
     * picks whichever is nearer the device's ratio.
     */
    public static final double RATIO_18_9 = 0.5;
    public static final double RATIO_16_9 = 0.5625;

    public LaunchSplashItemInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12826049)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12826049);
            return;
        }
        count = 100;
        interval = 600L;
    }

    /**
     * Returns null for a null plan. Otherwise the result can still lack an image URL, so callers
     * check getImageUrl. Only the rule-info and showTime reads are wrapped in try, so only those
     * fields fall back to their defaults on bad values.
     */
    public static LaunchSplashItemInfo fromPlanResult(MainService.ResSlot.PlanResult planResult) {

        if (PatchProxy.isSupport(new Object[]{planResult}, null, changeQuickRedirect, 12902870)) {
            return (LaunchSplashItemInfo) PatchProxy.accessDispatch(new Object[]{planResult}, null, changeQuickRedirect, 12902870);
        } else {
            if (planResult == null) {
                return null;
            } else {
                LaunchSplashItemInfo splashItemInfo = new LaunchSplashItemInfo();
                // The (int) cast keeps only the low 32 bits, so a plan ID beyond int range wraps.
                splashItemInfo.setId((int) planResult.getId());

                //广告的起止时间
                if (!planResult.getRuleInfo().isEmpty()) {
                    try {
                        // Both times must be Doubles; any other type leaves them at 0. The cast to
                        // long drops the fraction, so 1699.9 becomes 1699.
                        if (planResult.getRuleInfo().get("startTime") instanceof Double && planResult.getRuleInfo().get("endTime") instanceof Double) {
                            double startTime = (double) planResult.getRuleInfo().get("startTime");
                            double endTime = (double) planResult.getRuleInfo().get("endTime");
                            splashItemInfo.setStartTime((long) startTime);
                            splashItemInfo.setEndTime((long) endTime);
                        }
                    } catch (Throwable ignore) {
                    }
                }
                //跳转页
                splashItemInfo.setUrl(planResult.getUrl());
                if (planResult.getMaterialJson() != null && !planResult.getMaterialJson().isEmpty()) {
                    // showTime is unboxed from the map, so a missing key or a non-Double value
                    // throws and is only printed. A value of 2.6 rounds to 3, while 0 or less
                    // keeps the default.
                    try {
                        //广告或动画展示的时间
                        double showTime = (double) planResult.getMaterialJson().get("showTime");
                        if (showTime > 0) {
                            splashItemInfo.setShowTime((int) Math.round(showTime));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A non-empty lottieImage takes priority over every image key and becomes
                    // imageUrl itself.
                    String adImageUrl = (String) planResult.getMaterialJson().get("lottieImage");
                    if (!TextUtils.isEmpty(adImageUrl)) {
                        //开屏动画包
                        splashItemInfo.setLottie(true);
                    } else {
                        //开屏广告包    默认的图片    安卓 -> 16:9
                        boolean is18_9 = false;
                        // Without a known screen size, the 16:9 image is used. Example: 1080x2160
                        // gives 0.5 and picks 18:9, 1080x1920 gives 0.5625 and picks 16:9, and
                        // 1080x2340 gives about 0.46, nearer 0.5, so it also picks 18:9. Any ratio
                        // below 0.53125 counts as 18:9.
                        if (AppInfo.screenHeight > 0 && AppInfo.screenWidth > 0) {
                            double ratio = (AppInfo.screenWidth * 1.0) / AppInfo.screenHeight;
                            is18_9 = Math.abs(ratio - RATIO_18_9) < Math.abs(ratio - RATIO_16_9);
                        }
                        if (is18_9) {
                            //安卓 -> 18:9
                            adImageUrl = (String) planResult.getMaterialJson().get("AndroidImageRatio18_9");
                        } else {
                            //安卓 -> 16:9
                            adImageUrl = (String) planResult.getMaterialJson().get("AndroidImageRatio16_9");
                        }

                        //若没有定义安卓的，就取 imageUrl
                        if (TextUtils.isEmpty(adImageUrl)) {
                            // Fallback for when the ratio-specific key is absent or empty. This
                            // value may itself be null, which leaves the item without an image.
                            adImageUrl = (String) planResult.getMaterialJson().get("imageUrl");
                        }
                    }
                    splashItemInfo.setImageUrl(adImageUrl);
                    //开屏图片跳转按钮图片
                    adImageUrl = (String) planResult.getMaterialJson().get("jumpButtonImageUrl");
                    // An empty jump-button value leaves the field as it was, which is null for a
                    // new instance.
                    if (!TextUtils.isEmpty(adImageUrl)) {
                        splashItemInfo.setJumpButtonImageUrl(adImageUrl);
                    }
                }
                //开屏广告投放系统的ID
                splashItemInfo.setAdDeliveryId(planResult.getPlanTraceId());
                return splashItemInfo;
            }
        }
    }
}
