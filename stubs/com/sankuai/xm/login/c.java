// Stand-in for the IM SDK's login client under its shipped name: keeps the login listeners; no
// sign-in happens.
package com.sankuai.xm.login;

import com.sankuai.xm.login.manager.LoginManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c {
    private static final c INSTANCE = new c();
    public final List<LoginManager> listeners = new CopyOnWriteArrayList<>();

    public static c b0() {
        return INSTANCE;
    }

    public void T(LoginManager listener) {
        listeners.add(listener);
    }
}
