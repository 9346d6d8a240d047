package com.meituan.passport.mtui.login.operator;

import android.support.v4.app.Fragment;

import com.meituan.passport.converter.SuccessHandler;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.LoginUtils;

/**
 * A registration through the carrier that the account server accepted: the new user is signed in and the page closes.
 */
public class OperatorRegisterSuccessCallback implements SuccessHandler {
    private final Fragment fragment;

    public OperatorRegisterSuccessCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        if (fragment != null && data instanceof User) {
            LoginUtils.login((User) data, fragment.getActivity(), 0);
        }
    }
}
