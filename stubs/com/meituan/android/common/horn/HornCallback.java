// Stand-in for the remote-config SDK's callback: whether a config is there, and its text.
package com.meituan.android.common.horn;

public interface HornCallback {
    void onChanged(boolean enable, String result);
}
