/*
 * Supplies the launch configuration that the bootup framework requests through
 * LaunchConfigProvider. getConfig builds a fresh LaunchConfig on each call, with a fixed timeout
 * and three callbacks. Task errors and the timeout are only logged under TAG. Launch completion is
 * forwarded, together with its time value, to LaunchMonitor, using the Context handed to
 * getConfig.
 */
package com.meituan.android.mgc.initiator.provider;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.meituan.android.mgc.initiator.monitor.LaunchMonitor;
import com.meituan.android.mgc.utils.bootup.entity.LaunchConfig;
import com.meituan.android.mgc.utils.bootup.entity.LaunchTaskInfo;
import com.meituan.android.mgc.utils.bootup.provider.LaunchConfigProvider;
import com.meituan.android.mgc.utils.bootup.task.common.LaunchTask;
import com.meituan.android.mgc.utils.bootup.task.listener.LaunchFinishListener;
import com.meituan.android.mgc.utils.bootup.task.listener.TaskErrorListener;
import com.meituan.android.mgc.utils.bootup.task.listener.TimeoutListener;
import com.meituan.android.mgc.utils.log.Logger2;

import java.util.List;

@Keep
public class MgcLaunchProviderConfig implements LaunchConfigProvider {

    /**
     * Log tag taken from the simple class name, so it evaluates to "MgcLaunchProviderConfig".
     */
    public static final String TAG = MgcLaunchProviderConfig.class.getSimpleName();

    @NonNull
    @Override
    public LaunchConfig getConfig(@NonNull final Context context) {

        // The timeout is passed as 12 * 1000, which is 12000. The context parameter is final
        // because the finish listener below captures it and uses it after getConfig returns.
        return LaunchConfig.builder()
                .setTimeout(12 * 1000)
                .setTaskErrorListener(new TaskErrorListener() {
                    @Override
                    public void onTaskError(@NonNull LaunchTask<?> target, @NonNull Throwable exception) {
                        // Only the message is logged; the failing task and the stack trace are
                        // dropped. A null message is concatenated as the text "null".
                        Logger2.log(TAG, "onHandleError detail: " + exception.getMessage());
                    }
                })
                .setTimeoutListener(new TimeoutListener() {
                    @Override
                    public void onTimeout() {
                        Logger2.log(TAG, "onLaunchTaskTimeout");
                    }
                })
                .setLaunchFinishListener(new LaunchFinishListener() {
                    @Override
                    public void onLaunchFinish(long time, @NonNull List<LaunchTaskInfo> finishedInfo) {
                        // The finishedInfo list is ignored; only the time and the captured context
                        // reach the monitor.
                        LaunchMonitor.getInstance().reportLaunchFinish(context, time);
                    }
                })
                .build();
    }

}
