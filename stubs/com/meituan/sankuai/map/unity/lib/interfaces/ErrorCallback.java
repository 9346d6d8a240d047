// Stand-in for the map module's error callback: a request's failure message.
package com.meituan.sankuai.map.unity.lib.interfaces;

public interface ErrorCallback {
    void onError(String msg);
}
