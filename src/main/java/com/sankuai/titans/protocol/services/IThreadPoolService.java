/*
 * Contract for running work keyed by a business id, and for posting runnables immediately or after
 * a delay.
 */
package com.sankuai.titans.protocol.services;

import com.sankuai.titans.protocol.bean.ServiceCallback;

public interface IThreadPoolService {

    void execute(String bizId, Runnable command);

    void execute(String bizId, ServiceCallback callback);

    boolean post(Runnable r);

    boolean postDelayed(Runnable r, long delayMillis);
}
