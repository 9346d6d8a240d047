/*
 * Main-thread Handler whose pending work is cleared when a HybridHost is destroyed. Any message
 * sent without an obj gets this handler as obj. On ON_DESTROY the handler stops observing and
 * removes every queued message and callback whose obj is itself.
 */
package com.meituan.android.neohybrid.util;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.android.neohybrid.core.HybridHost;

public class RecycledHandler extends Handler implements LifecycleObserver {
    public static RecycledHandler create(HybridHost hybridHost) {
        if (null == hybridHost) {
            // With no host nothing is observed, so queued work is never cleared automatically.
            return new RecycledHandler();
        }
        RecycledHandler recycledHandler = new RecycledHandler();
        hybridHost.getLifecycle().addObserver(recycledHandler);
        return recycledHandler;
    }

    /**
     * 当host销毁时，同时移除以本Handler为token的消息回调。
     */
    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        RecycledHandler.this.removeCallbacksAndMessages(RecycledHandler.this);
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        if (null == msg.obj) {
            // Runnables from post and postDelayed also pass through here, so they are tagged too.
            // Messages that already carry an obj keep it and survive the cleanup.
            msg.obj = RecycledHandler.this;
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    public RecycledHandler() {
        super(Looper.getMainLooper());
    }
}
