// Stand-in for the video library's player config under its shipped name: the retry count.
package com.sankuai.meituan.player.vodlibrary;

public class d {
    private int retryCount;

    /** Sets how often a failed connection is retried. */
    public void e(int retryCount) {
        this.retryCount = retryCount;
    }
}
