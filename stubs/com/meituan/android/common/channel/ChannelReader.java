// Stand-in for the channel SDK, which reads the channel and build values that packaging writes into
// the signed APK. This build packages no APK, so there are none: each answer is null.
package com.meituan.android.common.channel;

import android.content.Context;

public final class ChannelReader {
    private ChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }

    public static String getSubChannel(Context context) {
        return null;
    }

    public static String getChannelInfo(Context context, String key) {
        return null;
    }

    public static String getMETAInfo(Context context, String key) {
        return null;
    }
}
