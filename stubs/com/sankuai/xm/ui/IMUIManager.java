// Stand-in for the IM SDK's UI manager as the ride developer screen calls it: the login SDK's
// settings (no IM server is rebuilt: not the test environment, no app id registered) and the
// disconnect, handed on to the IM client stand-in.
package com.sankuai.xm.ui;

import com.sankuai.xm.im.IMClient;

public final class IMUIManager {
    private static final IMUIManager INSTANCE = new IMUIManager();
    private final LoginSDK loginSDK = new LoginSDK();

    private IMUIManager() {
    }

    public static IMUIManager getInstance() {
        return INSTANCE;
    }

    public LoginSDK getLoginSDK() {
        return loginSDK;
    }

    public void disconnect() {
        IMClient.x0().Y();
    }

    public static final class LoginSDK {
        public Boolean getUseTestEnv() {
            return Boolean.FALSE;
        }

        public short getAppid() {
            return 0;
        }
    }
}
