// Stand-in for the map module's answer envelope of its map channel and route services: status (200
// ok), message and result.
package com.meituan.sankuai.map.unity.lib.network.response;

import android.support.annotation.Keep;

@Keep
public class APIResponse<T> {
    public int status;
    public String msg;
    public T result;

    public int getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }
}
