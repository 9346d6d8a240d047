// Stand-in for the bootup library's listener of a launch that outlived its timeout.
package com.meituan.android.mgc.utils.bootup.task.listener;

public interface TimeoutListener {
    void onTimeout();
}
