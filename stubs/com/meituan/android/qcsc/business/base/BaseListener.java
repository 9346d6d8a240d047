// Stand-in for the ride module's base listener: told a message to show the rider.
package com.meituan.android.qcsc.business.base;

public interface BaseListener {
    void onMessage(String message);
}
