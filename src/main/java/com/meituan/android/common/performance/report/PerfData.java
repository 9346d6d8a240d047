/*
 * Holds one upload batch: entities as a JSON array, plus the keys and previous count that tie it
 * to its stored cache entry.
 */
package com.meituan.android.common.performance.report;

import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONArray;

/**
 * 上报的数据结构
 */
public class PerfData {

    static public ChangeQuickRedirect changeQuickRedirect;

    // 对应服务端接口缓存的key
    public String mJsonKey;

    // 找到对应上次提交时间的key
    public String mLocalKey;

    // 上一次提交了多少条数据
    public int mLocalCount;

    // 本次提交的数据
    public JSONArray mData;

    public PerfData() {
        mData = new JSONArray();
    }
}
