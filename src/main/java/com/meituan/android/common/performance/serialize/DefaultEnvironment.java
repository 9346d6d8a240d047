/*
 * Collects device, OS and app details at construction and turns them into a JSON object for
 * reports. The constructor fills the fields from the given token and uuid, from Build, and from
 * AppUtil reading the Context. getEnvironment then copies the fields under fixed JSON keys. The
 * setters can overwrite any field afterwards, and the next getEnvironment call picks up the
 * change.
 */
package com.meituan.android.common.performance.serialize;

import android.content.Context;
import android.os.Build;

import com.meituan.android.common.performance.utils.AppUtil;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultEnvironment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in the constructor but not read by getEnvironment, which logs under the same text
     * written as a literal.
     */
    private String LOG_TAG;
    /**
     * Only set through setUnionId, and never placed in the JSON built by getEnvironment.
     */
    private String unionId;
    private String token;
    private String uuid;
    private String deviceType;
    private String sdkVersion;
    private String appVersion;
    private String deviceProvider;
    private String osVersion;
    private String os;
    private String mccmnc;

    public DefaultEnvironment(Context ctx, String token, String uuid) {
        // When a patch handles the constructor, none of the fields below are set and they remain
        // null.
        if (PatchProxy.isSupport(new Object[]{ctx, token, uuid}, this, changeQuickRedirect, false, "fa0085c9d7ebc45ceafdadfefe8a73ce", 6917529027641081856L, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ctx, token, uuid}, this, changeQuickRedirect, false, "fa0085c9d7ebc45ceafdadfefe8a73ce", new Class[]{Context.class, String.class, String.class}, Void.TYPE);
        } else {
            LOG_TAG = "MTPerformance.DefaultEnvironment";
            this.setToken(token);
            this.setOs("Android");
            this.setOsVersion(Build.VERSION.RELEASE);
            // The SDK version is a fixed string, not read from the package.
            this.setSdkVersion("0.1.0");
            this.setAppVersion(AppUtil.getVersionName(ctx));
            this.setDeviceProvider(Build.MANUFACTURER);
            // The uuid passed in appears in the JSON under the key deviceId.
            this.setUUID(uuid);
            this.setDeviceType(Build.MODEL);
            this.setMccmnc(AppUtil.getMccmnc(ctx));
        }
    }

    public JSONObject getEnvironment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a41bde52249207afa055a9ab101a2277", 6917529027641081856L, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a41bde52249207afa055a9ab101a2277", new Class[0], JSONObject.class);
        }
        // Android's JSONObject.put removes a key when its value is null, so any field that is
        // still null is simply absent from the result.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("os", os);
            jsonObject.put("token", token);
            jsonObject.put("osVersion", osVersion);
            jsonObject.put("sdkVersion", sdkVersion);
            jsonObject.put("appVersion", appVersion);
            jsonObject.put("deviceProvider", deviceProvider);
            jsonObject.put("deviceId", uuid);
            jsonObject.put("deviceType", deviceType);
            jsonObject.put("mccmnc", mccmnc);
        } catch (JSONException e) {
            // On a JSONException, the keys put so far are kept and the partly filled object is
            // still returned.
            LogUtil.e("MTPerformance.DefaultEnvironment", "DefaultEnvironment - getEnvironment :" + e.getMessage(), e);
        }
        return jsonObject;
    }

    public String getToken() {
        return token;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setAppVersion(String mAppVersion) {
        appVersion = mAppVersion;
    }

    public void setDeviceProvider(String mDeviceProvider) {
        deviceProvider = mDeviceProvider;
    }

    public void setDeviceType(String mDeviceType) {
        deviceType = mDeviceType;
    }

    public void setMccmnc(String mMccmnc) {
        mccmnc = mMccmnc;
    }

    public void setOs(String mOs) {
        os = mOs;
    }

    public void setOsVersion(String mOsVersion) {
        osVersion = mOsVersion;
    }

    public void setSdkVersion(String mSdkVersion) {
        sdkVersion = mSdkVersion;
    }

    public void setToken(String mToken) {
        token = mToken;
    }

    public void setUUID(String mUuid) {
        uuid = mUuid;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
