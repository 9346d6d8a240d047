// Stand-in for the ride module's red dot listener: told when the red dots are refreshed.
package com.meituan.android.qcsc.business.basebizmodule.reddots;

public interface RedDotRefreshListener {
    void onRedDotDataRefreshed();
}
