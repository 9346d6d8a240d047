// Stand-in for the web container's storage manager: the storage that web pages and native code
// share, handed on to the web container's shared storage stand-in (com.dianping.titans.utils).
package com.sankuai.titans;

import android.content.Context;

import com.dianping.titans.utils.StorageUtil;

public class StorageManager {
    private final Context context;

    private StorageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StorageManager getInstance(Context context) {
        return new StorageManager(context);
    }

    public String getString(String key) {
        return StorageUtil.getSharedValue(context, key);
    }

    public void setString(String key, String value, int level) {
        StorageUtil.putSharedValue(context, key, value, level);
    }
}
