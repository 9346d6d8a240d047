// Stand-in for the bootup library's launch settings: how long the main thread waits for the tasks
// that ask it to, and the listeners of errors, the timeout and the launch's end.
package com.meituan.android.mgc.utils.bootup.entity;

import com.meituan.android.mgc.utils.bootup.task.listener.LaunchFinishListener;
import com.meituan.android.mgc.utils.bootup.task.listener.TaskErrorListener;
import com.meituan.android.mgc.utils.bootup.task.listener.TimeoutListener;

public class LaunchConfig {
    public static final long DEFAULT_TIMEOUT = 10 * 1000;

    public long timeout = DEFAULT_TIMEOUT;
    public TaskErrorListener taskErrorListener;
    public TimeoutListener timeoutListener;
    public LaunchFinishListener launchFinishListener;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final LaunchConfig config = new LaunchConfig();

        public Builder setTimeout(long timeout) {
            config.timeout = timeout;
            return this;
        }

        public Builder setTaskErrorListener(TaskErrorListener listener) {
            config.taskErrorListener = listener;
            return this;
        }

        public Builder setTimeoutListener(TimeoutListener listener) {
            config.timeoutListener = listener;
            return this;
        }

        public Builder setLaunchFinishListener(LaunchFinishListener listener) {
            config.launchFinishListener = listener;
            return this;
        }

        public LaunchConfig build() {
            return config;
        }
    }
}
