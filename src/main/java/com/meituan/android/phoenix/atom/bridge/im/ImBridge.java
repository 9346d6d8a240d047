package com.meituan.android.phoenix.atom.bridge.im;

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
}
