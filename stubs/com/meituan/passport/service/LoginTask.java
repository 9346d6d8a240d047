// Stand-in for the sign-in SDK's account request task. The account server is not rebuilt and its
// stand-in checks nothing, so it refuses every request: after the caller's own code has run, the
// task's error handler gets the refusal, and when none takes it, the page shows its message.
package com.meituan.passport.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.meituan.passport.converter.ErrorHandler;
import com.meituan.passport.converter.SuccessHandler;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.plugins.PassportPlugins;

public class LoginTask {
    public final int type;
    private Fragment target;
    private Activity activity;
    private Object request;
    private ErrorHandler errorHandler;
    private SuccessHandler successHandler;

    public LoginTask(int type) {
        this.type = type;
    }

    public void setContainer(Fragment container) {
        target = container;
    }

    public void setTarget(Fragment fragment) {
        target = fragment;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListener(SuccessHandler listener) {
        successHandler = listener;
    }

    public void setRequest(Object request) {
        this.request = request;
    }

    public void setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
    }

    public void setSuccessHandler(SuccessHandler handler) {
        successHandler = handler;
    }

    public void start() {
        execute();
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ApiException refusal = new ApiException("the account server cannot check this request", PassportPlugins.NOT_CHECKED);
            boolean handled = errorHandler != null && errorHandler.handleError(refusal, false);
            if (!handled && target != null && target.isAdded()) {
                Toast.makeText(target.getContext(), refusal.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (!handled && activity != null && !activity.isFinishing()) {
                Toast.makeText(activity, refusal.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
