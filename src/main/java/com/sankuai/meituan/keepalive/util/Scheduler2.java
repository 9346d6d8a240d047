/*
 * Contract for running tasks now or after a delay, plus a shutdown query.
 */
package com.sankuai.meituan.keepalive.util;

import java.util.concurrent.TimeUnit;

public interface Scheduler2 {

    void execute(Runnable command);

    void schedule(Runnable task, long delay, TimeUnit unit);

    boolean isShutdown();
}
