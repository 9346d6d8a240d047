package com.meituan.android.mtplayer.video.proxy;

/**
 * A failure of the caching proxy's data source: reading, writing or closing it.
 */
public class ProxyException extends Exception {
    public ProxyException(String message) {
        super(message);
    }

    public ProxyException(String message, Throwable cause) {
        super(message, cause);
    }
}
