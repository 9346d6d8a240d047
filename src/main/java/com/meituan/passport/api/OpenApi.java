package com.meituan.passport.api;

import com.meituan.passport.pojo.Address;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.User;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The account server's calls for a signed-in user: changing the password, binding or unbinding a
 * third-party account, and the account's addresses.
 */
public interface OpenApi {
    Observable<User> modifyPassword(String token, String newPassword, String confirmPassword, String currentPassword);

    Observable<Result> bind(Map<String, String> params);

    Observable<Result> unbind(Map<String, String> params);

    Observable<List<Address>> addressList(String token);

    /** The regions an address can be in: each a district with its city and province. */
    Observable<List<Address>> regionList(String token);
}
