/*
 * Runs each of the nine user API factories without an Android runtime. For each one it takes the
 * factory's name, invokes its handler under that name with an empty JSON object, and records
 * whether the callback succeeded or failed and with which errno. The names are gathered into a set
 * to check that they are distinct.
 */
package com.meituan.mmp.user.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.lib.api.extension.ExtensionStandardApiFactory;
import com.meituan.mmp.main.IApiCallback;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/**
 * The mini program's user APIs: each factory names its API and makes a handler that answers the
 * page; with no account signed in, sign-in is refused and logging out is done.
 */
public class UserApisTest {
    @Test
    @SuppressWarnings("unchecked")
    public void eachApiAnswersThePageUnderItsName() {
        ExtensionStandardApiFactory[] factories = {new AuthorizeFailApi(), new CheckSessionApi(), new GetMtUserInfoApi(), new GetPhoneNumberApi(),
                new GetUserInfoApi(), new LoginApi(), new MtCheckSessionApi(), new MtLoginApi(), new MtLogoutApi()};
        Set<String> names = new HashSet<>();
        for (ExtensionStandardApiFactory factory : factories) {
            names.add(factory.getName());
            // A one-slot array lets the anonymous callback write the answer back. It holds "ok" on
            // success or the failure's errno as an Integer.
            final Object[] answer = new Object[1];
            ((ApiFunction<JSONObject, JSONObject>) factory.getApiFunction()).invoke(factory.getName(), new JSONObject(), new IApiCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    answer[0] = "ok";
                }

                @Override
                public void onFail(JSONObject error) {
                    answer[0] = error.optInt("errno");
                }

                @Override
                public void onCancel() {
                }
            });
            // Only mtLogout and authorizeFail must succeed; every other API must fail with errno
            // -1. The name is the assertion message, so a failure says which API broke.
            assertEquals(factory.getName(), factory.getName().equals("mtLogout") || factory.getName().equals("authorizeFail") ? "ok" : -1, answer[0]);
        }
        // Nine factories giving nine distinct names means no two of them share a name.
        assertEquals(9, names.size());
        assertTrue(names.contains("login"));
    }
}
