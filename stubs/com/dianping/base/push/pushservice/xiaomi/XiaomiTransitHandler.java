// Stand-in for the push SDK's Xiaomi channel: the handler that opens a Xiaomi push's target.
package com.dianping.base.push.pushservice.xiaomi;

import android.app.Activity;
import android.content.Intent;

public interface XiaomiTransitHandler {
    void handleTransitJump(Activity activity, Intent intent);
}
