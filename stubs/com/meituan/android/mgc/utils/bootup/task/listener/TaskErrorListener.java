// Stand-in for the bootup library's listener of a task that threw.
package com.meituan.android.mgc.utils.bootup.task.listener;

import com.meituan.android.mgc.utils.bootup.task.common.LaunchTask;

public interface TaskErrorListener {
    void onTaskError(LaunchTask<?> target, Throwable exception);
}
