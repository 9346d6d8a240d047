// Stand-in for the ride module's IM helper: a link to the ride chat (path /cab/im) opens the chat
// with the order's driver. The ride IM service is not rebuilt, so no chat opens: a screen made only
// for such a link closes again.
package com.meituan.android.qcsc.cab.im;

import android.app.Activity;
import android.content.Intent;

public class ImHelper {
    public static final String PATH = "/cab/im";

    public static boolean isImIntent(Intent intent) {
        return intent != null && intent.getData() != null && PATH.equals(intent.getData().getPath());
    }

    public void handleIntent(Activity activity, boolean fromCreate) {
        if (fromCreate) {
            activity.finish();
        }
    }
}
