/*
 * Declares the contract for a handler that serves named actions on a channel, answers through a
 * Callback and keeps an Activity reference.
 */
package com.meituan.hotel.android.debug.common.qrcodebridge;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

public interface BridgeActionHandler {

    String[] getActions();

    String getChannel();

    Activity getCurrentActivity();

    <T> T handleAction(String action, ReadableMap value, Callback callback);

    void setActivity(Activity activity);
}
