// Stand-in for the ad SDK's lifecycle callback: told when the app's ad lifecycle event comes.
package com.dianping.ad.common;

public interface AdLifecycleCallback {
    void onLifecycleEvent();
}
