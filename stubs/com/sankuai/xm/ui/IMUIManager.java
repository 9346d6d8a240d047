// Stand-in for the IM UI SDK's manager: the login SDK's settings as the ride developer screen reads
// them (no IM server is rebuilt: not the test environment, no app id registered) and the disconnect,
// handed on to the IM client stand-in; business cards come from the IM server, so a card query fails.
// As the Picasso IM bridge calls it, it also starts and signs in the IM client stand-in, whose
// credentials count as a connection (a passport that is no uid is refused); an account card query
// fails too, and the chat screen is not in the tree, so opening a chat shows none.
package com.sankuai.xm.ui;

import android.content.Context;

import com.sankuai.xm.im.ContentChangeListener;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.ChatTypeConfig;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.vcard.VCardQuery;
import com.sankuai.xm.imui.session.SessionProvider;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.network.setting.EnvType;
import com.sankuai.xm.ui.entity.ImageDeleteListener;

import java.util.Map;

public class IMUIManager {
    private static final IMUIManager INSTANCE = new IMUIManager();
    private final LoginSDK loginSDK = new LoginSDK();
    private String pushToken;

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

    /** Starts the client for the app id and channel in the environment (its app key as it was). */
    public void init(Context context, short appId, short channel, String appVersion, EnvType env) {
        IMClient.getInstance().init(context, (short) 0, IMClient.getInstance().getAppKey(0), env, appId, channel);
    }

    /** The per-category settings, handed to the client. */
    public void setConfig(Map<ChatTypeConfig.ChatType, ChatTypeConfig.Setting> config) {
        ChatTypeConfig.setConfig(config);
    }

    public void connect(String passport, String password) {
        IMClient.getInstance().connect(passport, password);
    }

    public void logoff() {
        IMClient.getInstance().logoff();
    }

    public void queryAccountInfo(short channel, long chatId, int accountType, com.sankuai.xm.im.Callback<com.sankuai.xm.ui.entity.AccountInfo> callback) {
        callback.onFailure(-1, "no account server");
    }

    /** The push token, kept. */
    public void setPushToken(String token) {
        pushToken = token;
    }

    public void openChat(Context context, SessionId sessionId, SessionProvider provider, SessionParams params) {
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
