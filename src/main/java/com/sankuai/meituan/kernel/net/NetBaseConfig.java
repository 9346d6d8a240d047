package com.sankuai.meituan.kernel.net;

/**
 * One request's settings, handed to {@link INetFactory}; debug is off unless a subclass turns it on.
 */
public abstract class NetBaseConfig {
    public boolean isDebug() {
        return false;
    }
}
