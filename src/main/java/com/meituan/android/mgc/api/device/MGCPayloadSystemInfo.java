/*
 * Gathers system, screen, network and permission details for a game into one mutable payload. The
 * constructor sets only the appId in MGCBasePayload, and every other field is public and meant to
 * be filled in by whoever builds the object. Screen insets live in the nested SafeArea, which also
 * supplies a readable toString for logging.
 */
package com.meituan.android.mgc.api.device;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.framework.payload.MGCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 游戏提供的系统信息。
 */
@Keep
public class MGCPayloadSystemInfo extends MGCBasePayload {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String SDKVersion;
    public String gameVersion;
    public String version;
    public String brand;
    public String model;
    public String system;
    public String platform;
    public String language;
    public int benchmarkLevel;
    public boolean bluetoothEnabled;

    public boolean locationEnabled;
    public boolean wifiEnabled;
    public String deviceId;
    public String networkType;
    public int screenWidth;
    public int screenHeight;

    public double pixelRatio;
    public int screenWidthPixel; //手机实际的物理宽
    public int screenHeightPixel; //手机实际的物理高

    public int windowWidth;
    public int windowHeight;

    public int statusBarHeight;

    /**
     * Not created by the constructor, so it remains null until a caller assigns a SafeArea.
     */
    public SafeArea safeArea;

    public boolean locationAuthorized;
    public boolean notificationAuthorized;
    public boolean readContactAuthorized;
    public boolean microphoneAuthorized;
    public boolean cameraAuthorized;
    public boolean albumAuthorized;
    public String province;

    public MGCPayloadSystemInfo(String appId) {
        super(appId);
        // No return follows dispatch because both paths end here anyway; either way every field
        // keeps its Java default (null, 0, 0.0 or false).
        if (PatchProxy.isSupport(new Object[]{appId}, this, changeQuickRedirect, 4011166)) {
            PatchProxy.accessDispatch(new Object[]{appId}, this, changeQuickRedirect, 4011166);
        }
    }

    /**
     * Six public int fields, all 0 on a new instance, with toString as the only behaviour.
     */
    @Keep
    public static class SafeArea {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int left;
        public int right;
        public int top;
        public int bottom;
        public int width;
        public int height;

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 894205)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 894205);
            }
            // A fresh instance prints SafeArea{left=0, right=0, top=0, bottom=0, width=0,
            // height=0}; width and height are printed as stored and are not computed from the
            // sides.
            return "SafeArea{" +
                    "left=" + left +
                    ", right=" + right +
                    ", top=" + top +
                    ", bottom=" + bottom +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }
}
