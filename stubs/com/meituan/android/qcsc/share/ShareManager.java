// Stand-in for the ride module's share manager: a share's result comes back to the screen that
// opened it. The share SDK is not rebuilt, so no share is pending and a result is only noted.
package com.meituan.android.qcsc.share;

import android.content.Intent;
import android.util.Log;

public final class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /** The screen that could share is gone: nothing is pending. */
    public void release() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("QcscShare", "result " + requestCode + " " + resultCode);
    }
}
