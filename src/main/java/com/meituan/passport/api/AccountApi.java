package com.meituan.passport.api;

import com.meituan.passport.pojo.User;

import java.util.Map;

import rx.Observable;

/**
 * The sign-in SDK's account API: signs in with an account and password (the login parameters, two
 * captcha fields, the device fingerprint and the client id or uuid).
 */
public interface AccountApi {
    Observable<User> loginv7(Map<String, Object> params, String captchaCode, String captchaUuid, String fingerprint, String uuid);
}
