// Stand-in for the sign-in SDK's carrier sign-in service: after the page's code has run, the account
// server's stand-in signs in the number that the carrier's token stands for and the success callback
// gets the user, or the error handler gets the refusal. A sign-in makes the account of a new number,
// so no registration is asked for, and a registration request is refused.
package com.meituan.passport.service;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.meituan.passport.converter.ErrorHandler;
import com.meituan.passport.converter.SuccessHandler;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.request.LoginRequest;

import standin.AccountServer;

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
            try {
                if (!(params instanceof LoginRequest)) {
                    throw new ApiException("请使用其它方式登录", AccountServer.WRONG_INPUT);
                }
                Object user = AccountServer.get().signInByCarrier(((LoginRequest) params).token.getParam());
                if (successCallback != null) {
                    successCallback.onSuccess(user);
                }
            } catch (ApiException refusal) {
                if (errorHandler != null) {
                    errorHandler.handleApiError(refusal, false);
                }
            }
        });
    }
}
