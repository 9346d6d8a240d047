// Stand-in for the video library's player factory: a new player for a business tag.
package com.sankuai.meituan.player.vodlibrary;

import android.content.Context;

public class VodPlayerFactory {
    public static VodPlayer createPlayer(Context context, String business) {
        return new VodPlayer();
    }
}
