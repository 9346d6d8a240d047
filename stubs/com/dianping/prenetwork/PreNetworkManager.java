// Stand-in for the pre-network SDK, which requests a page's data before the page opens from
// request templates that its config server sends. That server is not rebuilt: no template is
// known, so nothing is prefetched.
package com.dianping.prenetwork;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

public class PreNetworkManager {
    private static final PreNetworkManager INSTANCE = new PreNetworkManager();

    public static PreNetworkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public static void prefetch(Activity activity, String path) {
    }

    /** Would request the page's data from its template; no template is known, so nothing is. */
    public static void preload(Activity activity, Uri uri) {
    }
}
