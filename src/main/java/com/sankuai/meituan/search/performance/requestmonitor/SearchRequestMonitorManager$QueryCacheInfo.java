/*
 * Per-query record kept by the request monitor: the query text, the time it was first seen, the
 * total request duration and a repeat count. The constructor starts the count and duration at
 * zero.
 */
package com.sankuai.meituan.search.performance.requestmonitor;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 请求query缓存数据结构
 */

@Keep
public class SearchRequestMonitorManager$QueryCacheInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 上一次query的ts
     */
    public long firstTimestamp;

    /**
     * 上一次query
     */
    public String query;

    /**
     * 上个query请求总耗时
     */
    public long duration;

    /**
     * 上个指定query重复次数
     */
    public int repeatCount;

    public SearchRequestMonitorManager$QueryCacheInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15269058)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15269058);
        } else {
            // Stamped with wall-clock milliseconds at construction, so the window starts when the
            // record is created, not when a request finishes.
            this.firstTimestamp = System.currentTimeMillis();
            this.repeatCount = 0;
            this.duration = 0;
        }
    }
}
