// Stand-in for the sign-in SDK's address save service. The account server is not rebuilt and its
// stand-in checks nothing, so it refuses every save: after the page's own code has run, the page
// shows the refusal and its callback is not called.
package com.meituan.passport.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.meituan.passport.converter.ResultCallback;

public class AddressService<Req, Res> {
    private Req request;
    private Activity activity;
    private ResultCallback callback;

    public void setRequest(Req request) {
        this.request = request;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void submit() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity != null && !activity.isFinishing()) {
                Toast.makeText(activity, "the account server cannot check this request", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
