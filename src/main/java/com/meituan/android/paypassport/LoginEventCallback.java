/*
 * Adapts login events to an RxJava Action1: each value received is cast to UserCenter.LoginEvent
 * and passed, with the LoginStateHandler fixed at construction, to
 * PassportLoginHelper.handleLoginEvent.
 */
package com.meituan.android.paypassport;

import com.meituan.android.paybase.login.LoginStateHandler;
import com.meituan.passport.UserCenter;

import rx.functions.Action1;

public final class LoginEventCallback implements Action1 {

    public final LoginStateHandler loginHandler;

    public LoginEventCallback(LoginStateHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    public static Action1 create(LoginStateHandler loginHandler) {
        return new LoginEventCallback(loginHandler);
    }

    @Override
    public void call(Object o) {
        // A value of any other type fails this cast with ClassCastException.
        PassportLoginHelper.handleLoginEvent(loginHandler, (UserCenter.LoginEvent) o);
    }

}
