package com.meituan.passport.api;

import java.io.IOException;

import rx.Observable;

/**
 * Makes the sign-in SDK's account API. The account server is not rebuilt (sign-in is a plain
 * stand-in, as {@code UserCenter} is): the API it makes signs no one in and answers an error.
 */
public class AccountApiFactory {
    private static AccountApiFactory instance;

    public static synchronized AccountApiFactory getInstance() {
        if (instance == null) {
            instance = new AccountApiFactory();
        }
        return instance;
    }

    public AccountApi create() {
        return (params, captchaCode, captchaUuid, fingerprint, uuid) ->
                Observable.error(new IOException("no account server: sign-in is not rebuilt"));
    }
}
