/*
 * Callbacks a pull player receives: coded play events with a Bundle, and network status.
 */
package com.sankuai.meituan.mtlive.rtmp.pull;

import android.os.Bundle;

public interface PlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
