/*
 * Drives QQLoginJSHandler against a JsHost built in the test, whose activity and context are a
 * bare FragmentActivity. Its jsResponseCallback parses each answer into a list. The first exec,
 * with no QQ sign-in available here, must answer with status "fail". A LoginListener wrapping the
 * handler then receives a User directly. That user must be stored in UserCenter as user 42 with
 * login type 300 and reported to the page as the second answer.
 */
package com.meituan.passport.jsbridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A web page's QQ sign-in: refused without QQ; a signed-in user goes to the account center. */
@RunWith(RobolectricTestRunner.class)
public class QQLoginJSHandlerTest {
    @Test
    public void answersThePageAndKeepsTheSignedInUser() throws Exception {
        final FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<JSONObject> answers = new ArrayList<>();
        QQLoginJSHandler handler = new QQLoginJSHandler();
        // Only the page's answers matter to these checks, so startActivity drops its intent.
        handler.setJsHost(new JsHost() {
            public Activity getActivity() {
                return page;
            }

            public Context getContext() {
                return page;
            }

            public void startActivity(Intent intent) {
            }

            public void jsResponseCallback(String callbackId, String result) {
                try {
                    answers.add(new JSONObject(result));
                } catch (Exception e) {
                    // A result that is not JSON fails the test at once instead of being skipped.
                    throw new AssertionError(e);
                }
            }
        });
        handler.setJsBean(new JsBean("meituan.loginByQQ", "{}", "3"));
        handler.exec();
        assertEquals("fail", answers.get(0).getString("status"));

        User user = new User();
        user.id = 42;
        user.token = "qq-token";
        // Calling onSuccess directly skips the QQ sign-in itself. Its answer lands at index 1,
        // after the failure from exec.
        new LoginListener(handler).onSuccess(user);
        assertEquals(42, UserCenter.getInstance(page).getUserId());
        assertEquals(300, UserCenter.getInstance(page).getLoginType());
        assertEquals("succeed, userid: 42", answers.get(1).getString("message"));
    }
}
