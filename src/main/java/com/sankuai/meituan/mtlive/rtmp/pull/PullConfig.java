/*
 * Holds the settings for pulling a stream: cache bounds, reconnect count and delay, speed,
 * timeout, mute and hardware-decode flags. The constructor assigns defaults, and callers change
 * them through the public fields or the few setters. The object is the argument type of
 * PullPlayer.setPlayConfig. Only the constructor consults PatchProxy.
 */
package com.sankuai.meituan.mtlive.rtmp.pull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PullConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean autoAdjust;
    public float minCache;
    public float maxCache;
    public int reconnectCount;
    public int reconnectDelay;
    public float speed;
    public int timeout;
    public boolean muted;
    public boolean hardwareDecode;

    public PullConfig() {
        // When PatchProxy.isSupport returns true, accessDispatch handles construction and none of
        // the defaults below are assigned. Every field then keeps its Java zero value or false
        // unless the dispatched code sets it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9658084)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9658084);
            return;
        }
        autoAdjust = true;
        // minCache and maxCache both start at 5, so by default the lower and upper cache bounds
        // are equal.
        minCache = 5;
        maxCache = 5;
        reconnectCount = 3;
        speed = 1;
        timeout = 800;
        reconnectDelay = 3;
        muted = false;
        hardwareDecode = false;
    }

    /**
     * Setters store the value as given, with no range checks. reconnectCount, reconnectDelay,
     * timeout, minCache and hardwareDecode have no setter and are changed through their public
     * fields.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public float getMinCache() {
        return minCache;
    }

    public int getReconnectCount() {
        return reconnectCount;
    }

    public int getReconnectDelay() {
        return reconnectDelay;
    }

    public float getMaxCache() {
        return maxCache;
    }

    public float getSpeed() {
        return speed;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean getAutoAdjust() {
        return autoAdjust;
    }

    public boolean getMuted() {
        return muted;
    }

    public boolean getHardwareDecode() {
        return hardwareDecode;
    }

    public void setAutoAdjust(boolean autoAdjust) {
        this.autoAdjust = autoAdjust;
    }

    public void setMaxCache(float maxCache) {
        this.maxCache = maxCache;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
