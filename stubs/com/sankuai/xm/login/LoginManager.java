// Stand-in for the IM SDK's login manager: the sign-in the IM client holds (its token; the
// stand-in is given no user name, cookie or push token) and the device's id from the UUID SDK.
package com.sankuai.xm.login;

import com.meituan.uuid.GetUUID;
import com.sankuai.xm.im.IMClient;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public long getUid() {
        return IMClient.getInstance().getUid();
    }

    public short getAppId() {
        return IMClient.getInstance().getAppId();
    }

    public String getUserName() {
        return null;
    }

    public String getToken() {
        return IMClient.getInstance().getToken();
    }

    public String getCookie() {
        return null;
    }

    public String getPushToken() {
        return null;
    }

    public String getDeviceId() {
        return GetUUID.getInstance().loadUUIDFromSelfCache(IMClient.getInstance().getContext());
    }
}
