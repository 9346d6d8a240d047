// Stand-in for the IM UI SDK's manager: the login SDK's settings as the ride developer screen reads
// them (no IM server is rebuilt: not the test environment, no app id registered) and the disconnect,
// handed on to the IM client stand-in; business cards come from the IM server, so a card query fails.
package com.sankuai.xm.ui;

import com.sankuai.xm.im.ContentChangeListener;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.vcard.VCardQuery;
import com.sankuai.xm.ui.entity.ImageDeleteListener;

public class IMUIManager {
    private static final IMUIManager INSTANCE = new IMUIManager();
    private final LoginSDK loginSDK = new LoginSDK();

    public static IMUIManager getInstance() {
        return INSTANCE;
    }

    public LoginSDK getLoginSDK() {
        return loginSDK;
    }

    public void disconnect() {
        IMClient.getInstance().disconnect();
    }

    public void queryVCard(VCardQuery query, ContentChangeListener<ImageDeleteListener> callback) {
        callback.onFailure(-1, "no vcard server");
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
