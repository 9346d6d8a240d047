/*
 * Idle handler that does nothing and returns false from queueIdle, so a MessageQueue removes it
 * after its first idle call.
 */
package com.sankuai.meituan.keepalive.util;

import android.os.MessageQueue;

public class IdleHandlerStub implements MessageQueue.IdleHandler {

    public IdleHandlerStub() {
    }

    @Override
    public boolean queueIdle() {
        return false;
    }
}
