// Stand-in for the IM UI SDK's manager under its shipped name (as the Picasso IM bridge calls it):
// it starts and signs in the IM client stand-in, whose credentials count as a connection (a
// passport that is no uid is refused). The IM server is not rebuilt, so an account card query
// fails, and its chat screen is not in the tree, so opening a chat shows none.
package com.sankuai.xm.ui;

import android.content.Context;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.c;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.SessionProvider;
import com.sankuai.xm.imui.session.entity.SessionParams;
import com.sankuai.xm.network.setting.EnvType;

import java.util.Map;

public class a {
    private static final a INSTANCE = new a();
    private String pushToken;

    public static a J() {
        return INSTANCE;
    }

    /** Starts the client for the app id and channel in the environment (its app key as it was). */
    public void M(Context context, short appId, short channel, String appVersion, EnvType env) {
        IMClient.getInstance().init(context, (short) 0, IMClient.getInstance().getAppKey(0), env, appId, channel);
    }

    /** The per-category settings, handed to the client. */
    public void V(Map<c.c_2, c.b> config) {
        c.c(config);
    }

    public void G(String passport, String password) {
        IMClient.getInstance().connect(passport, password);
    }

    public void O() {
        IMClient.getInstance().logoff();
    }

    public void Q(short channel, long chatId, int accountType, com.sankuai.xm.im.Callback<com.sankuai.xm.ui.entity.AccountInfo> callback) {
        callback.onFailure(-1, "no account server");
    }

    /** The push token, kept. */
    public void S(String token) {
        pushToken = token;
    }

    public void X(Context context, SessionId sessionId, SessionProvider provider, SessionParams params) {
    }
}
