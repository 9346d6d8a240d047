/*
 * Callbacks a pusher receives: coded push events with a Bundle, and network status.
 */
package com.sankuai.meituan.mtlive.rtmp.push;

import android.os.Bundle;

public interface PushListener {

    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
