// Stand-in for the dynamic layout SDK's load callback: told when a layout could not be drawn.
package com.meituan.android.dynamiclayout.callback;

public interface LoadCallback {
    void onFailed(String message);
}
