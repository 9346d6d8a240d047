// Stand-in for the IM SDK's login client: keeps the login listeners; no
// sign-in happens.
package com.sankuai.xm.login;

import com.sankuai.xm.login.manager.LoginManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginClient {
    private static final LoginClient INSTANCE = new LoginClient();
    public final List<LoginManager> listeners = new CopyOnWriteArrayList<>();

    public static LoginClient getInstance() {
        return INSTANCE;
    }

    public void addLoginListener(LoginManager listener) {
        listeners.add(listener);
    }
}
