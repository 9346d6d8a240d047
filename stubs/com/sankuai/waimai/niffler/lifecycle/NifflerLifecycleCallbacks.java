// Stand-in for the niffler ad SDK's lifecycle callbacks: the host is told when an ad screen starts and stops.
package com.sankuai.waimai.niffler.lifecycle;

import android.app.Activity;

public interface NifflerLifecycleCallbacks {
    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);
}
