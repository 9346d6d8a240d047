// Stand-in for the bootup library's listener of a finished launch: its time in milliseconds and
// the tasks that ran, in the order they finished.
package com.meituan.android.mgc.utils.bootup.task.listener;

import com.meituan.android.mgc.utils.bootup.entity.LaunchTaskInfo;

import java.util.List;

public interface LaunchFinishListener {
    void onLaunchFinish(long time, List<LaunchTaskInfo> finishedInfo);
}
