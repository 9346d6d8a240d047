package com.meituan.android.phoenix.atom.net;

import java.net.CookieManager;
import java.net.CookiePolicy;

/**
 * The cookie handler of the app's OkHttp clients: cookies that a server sets are kept in memory for
 * the process and sent back to that server's host.
 */
public class CookieManager2 extends CookieManager {
    public CookieManager2() {
        super(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }
}
