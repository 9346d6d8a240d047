package com.sankuai.titans.protocol.services;

/**
 * Where a BackgroundTask posts its result: runs the given work on the handler's thread.
 */
public interface TaskHandler {
    void post(Runnable runnable);
}
