// Stand-in for the share SDK's remote switch of the screenshot share (its MSI API, QR code and logo): the
// config service is not rebuilt, so the switch keeps its default, on.
package com.sankuai.android.share.common.util;

public class ShareConfigUtils {
    public static boolean isEnabled() {
        return true;
    }
}
