package com.meituan.android.paybase.login;

// Stands in for the payment SDK's login state listener.
public interface LoginStateHandler {
    void onLoginStateChanged(boolean isLogin);
}
