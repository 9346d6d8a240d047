/*
 * Delivers main-thread messages to a callback held only weakly, so the handler does not keep the
 * callback alive; messages arriving after it is collected are dropped.
 */
package com.sankuai.ehcore.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler<T extends Handler.Callback> extends Handler {
  public WeakReference<T> callbackRef;

  public WeakCallbackHandler(T callback) {
    super(Looper.getMainLooper());
    callbackRef = new WeakReference<>(callback);
  }

  @Override
  public void handleMessage(Message msg) {
    T callback = callbackRef.get();
    if (callback != null) {
      callback.handleMessage(msg);
    }
  }
}
