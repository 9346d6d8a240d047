package com.meituan.android.phoenix.atom.bridge.im;

import android.content.Context;

import com.meituan.passport.UserCenter;

/**
 * What the atom code asks of the IM module, which registers its implementation in BridgeStore
 * under this interface's name.
 */
public interface ImBridge {
    /** Binds (login true) or unbinds the IM session to the current user. */
    void bindUser(UserCenter userCenter, boolean login);

    /** The user's profile changed; the IM module refreshes what it shows of it. */
    void onUserInfoUpdated();

    /** The user logged out; the IM module closes its session. */
    void clearSession();

    /** Starts the IM module (the text is its service URL, the number its network environment). */
    void sendMessage(Context context, String serviceUrl, int env);

    /** Sends a text to a host's chat (the host's chat id, public account id and nick name). */
    void sendMessage(long dxUid, long pubId, String nickName, String message);
}
