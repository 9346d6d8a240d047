// Stand-in for the sign-in SDK's carrier sign-in service. The account server is not rebuilt and its
// stand-in checks nothing: after the page's code has run, the error handler gets the refusal.
package com.meituan.passport.service;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.meituan.passport.converter.ErrorHandler;
import com.meituan.passport.converter.SuccessHandler;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.plugins.PassportPlugins;

public class OperatorLoginService {
    public SuccessHandler successCallback;
    public ErrorHandler errorHandler;
    public Object faceVerifyHandler;
    private Object params;
    private Fragment fragment;

    public void setParams(Object params) {
        this.params = params;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (errorHandler != null) {
                errorHandler.handleApiError(new ApiException("the account server cannot check this request", PassportPlugins.NOT_CHECKED), false);
            }
        });
    }
}
