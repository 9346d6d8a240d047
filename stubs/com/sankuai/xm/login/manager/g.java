// Stand-in for the IM SDK's login listener under its shipped name.
package com.sankuai.xm.login.manager;

import com.sankuai.xm.login.beans.c;

public interface g {
    void i(c result);

    void a(int state, byte[] token);

    void b(long tempToken, int leftTimes);

    void c(int statusCode);

    void d(boolean newToken);
}
