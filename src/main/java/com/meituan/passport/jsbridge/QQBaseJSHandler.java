package com.meituan.passport.jsbridge;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.passport.plugins.PassportPlugins;
import com.meituan.passport.pojo.OAuthResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web page's QQ sign-in: opens QQ's authorization and hands its result on; without QQ on the
 * device the page is told so.
 */
public abstract class QQBaseJSHandler extends BaseJsHandler {
    public static final int REQUEST_QQ = 1101;

    @Override
    public void exec() {
        Intent auth = PassportPlugins.getInstance().getOAuthPlugin().getAuthIntent("tencent");
        if (auth == null || jsHost() == null || !(jsHost().getActivity() instanceof FragmentActivity)) {
            jsCallbackError(-1, "QQ sign-in is not available");
            return;
        }
        jsHost().getActivity().startActivityForResult(auth, REQUEST_QQ);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_QQ) {
            return;
        }
        OAuthResult result = PassportPlugins.getInstance().getOAuthPlugin().parseAuthResult(data);
        if (result == null) {
            jsCallbackError(-1, "QQ sign-in was cancelled");
            return;
        }
        doOAuthSuccess((FragmentActivity) jsHost().getActivity(), result);
    }

    /** QQ authorized the account; subclasses sign in with its result. */
    public void doOAuthSuccess(FragmentActivity activity, OAuthResult result) {
    }

    /** Tells the page that the sign-in went through, with the message and the user's id. */
    public void doJsStatusCallback(String message, long userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("message", message + userId);
        } catch (JSONException ignore) {
            // a literal key and a string value
        }
        jsCallback(json);
    }
}
