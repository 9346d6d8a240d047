package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

// Stands in for the web container's page host as its bridge handlers see it: the page's activity
// and the way results go back to the page's script.
public interface JsHost {
    Activity getActivity();

    Context getContext();

    void startActivity(Intent intent);

    /** Hands a handler's result to the page's callback. */
    void jsResponseCallback(String callbackId, String result);
}
