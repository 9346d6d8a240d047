// Stand-in for the MBC business layer's data source adapter: reports go to the Android log.
package com.sankuai.meituan.mbc.business.data;

import android.util.Log;

import com.sankuai.meituan.mbc.data.DataSourceKey;

import java.util.Map;

public class DataAdapter implements DataSourceKey {
    @Override
    public void report(String business, String type, String message, Map<String, Object> extra) {
        Log.w("DataAdapter", business + " " + type + " " + message + " " + extra);
    }
}
