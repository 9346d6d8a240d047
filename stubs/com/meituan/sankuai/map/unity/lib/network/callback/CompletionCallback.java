// Stand-in for the map module's network callback that is also told when a request's stream ends.
package com.meituan.sankuai.map.unity.lib.network.callback;

public interface CompletionCallback {
    void onComplete();
}
