// Stand-in for the video library's player config: the retry count.
package com.sankuai.meituan.player.vodlibrary;

public class VodPlayConfig {
    private int retryCount;

    /** Sets how often a failed connection is retried. */
    public void setConnectRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
