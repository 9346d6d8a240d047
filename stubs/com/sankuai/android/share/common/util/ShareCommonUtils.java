// Stand-in for the share SDK's common hooks: a screenshot share's registration is logged.
package com.sankuai.android.share.common.util;

import com.sankuai.android.share.util.ShareLogger;

public class ShareCommonUtils {
    public static void onScreenShotRegistered() {
        ShareLogger.log("screenshot share registered");
    }
}
