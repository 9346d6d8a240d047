// Stand-in for the video library's event listener: a player's event code and its values.
package com.sankuai.meituan.player.vodlibrary;

import android.os.Bundle;

public interface IVodPlayListener {
    void onPlayEvent(IVodPlayer player, int event, Bundle values);
}
