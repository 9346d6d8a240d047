// Stand-in for the IM SDK's login listener, the one an app hands to the keep-alive SDK.
package com.sankuai.xm.login.manager;

import com.sankuai.xm.login.beans.LoginResult;

public interface LoginManager {
    void onLoginResult(LoginResult result);

    void a(int state, byte[] token);

    void b(long tempToken, int leftTimes);

    void c(int statusCode);

    void d(boolean newToken);
}
