// Stand-in for the sign-in SDK's presenter base: holds its view until destroyed, and runs view
// updates on the main thread.
package com.meituan.passport.presenter;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;

public class BasePresenter<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public boolean isAttached() {
        return view != null;
    }

    public void runOnView(Runnable action) {
        if (!isAttached()) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    public void onDestroy() {
        view = null;
    }
}
