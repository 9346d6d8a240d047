package com.meituan.passport.jsbridge;

import com.meituan.passport.converter.SuccessHandler;
import com.meituan.passport.pojo.User;

/**
 * Hands the user of a web page's finished QQ sign-in to its handler.
 */
public class LoginListener implements SuccessHandler {
    private final QQLoginJSHandler handler;

    public LoginListener(QQLoginJSHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object data) {
        handler.handleUser((User) data);
    }
}
