// Stand-in for the video library's event listener under its shipped name: a player's event code and its values.
package com.sankuai.meituan.player.vodlibrary;

import android.os.Bundle;

public interface b {
    void a(IVodPlayer player, int event, Bundle values);
}
