/*
 * Declares a pluggable debug panel that builds a View for an Activity, takes a callback, binds and
 * unbinds click listeners, and receives start, stop and release calls.
 */
package com.sankuai.titans.offline.debug.adapter;

import android.app.Activity;
import android.view.View;

public interface OfflineDebugAdapter {
     View createView(Activity activity, boolean switchIsChecked);

     void setCallback(OfflineDebugCallback callback);

     void bindPanel(FirstButtonClickListener FirstButtonClickListener);

     void onStart();

    void onStop();

    void unbindPanel(FirstButtonClickListener FirstButtonClickListener);

    void release();
}
