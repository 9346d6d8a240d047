// Stand-in for the video library's player factory under its shipped name: a new player for a business tag.
package com.sankuai.meituan.player.vodlibrary;

import android.content.Context;

public class h {
    public static VodPlayer a(Context context, String business) {
        return new VodPlayer();
    }
}
