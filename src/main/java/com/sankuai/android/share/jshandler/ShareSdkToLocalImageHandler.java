/*
 * Serves a JavaScript bridge call. It takes a base64 image from the "url" argument, stores it
 * through ShareImageUtil.saveBase64Image, and answers the page with the returned key as "fileKey".
 * Each failure path logs and replies with ERROR_CODE instead of a result.
 */
package com.sankuai.android.share.jshandler;

import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.common.util.ShareImageUtil;
import com.sankuai.android.share.util.ShareLogger;
import com.sankuai.common.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareSdkToLocalImageHandler extends BaseJsHandler {
    /**
     * Code sent with every error callback from exec.
     */
    public static final int ERROR_CODE = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareSdkToLocalImageHandler.changeQuickRedirect;
        // When a Robust patch is installed for this method, PatchProxy runs it instead and the
        // original body is skipped.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3306031)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3306031);
            return;
        }
        String base64Url = JsonUtils.getString(jsBean().argsJson, "url");
        if (TextUtils.isEmpty(base64Url)) {
            ShareLogger.log("base64Url is empty");
            jsCallbackError(ERROR_CODE, "base64Url is empty");
            return;
        }
        final String key = ShareImageUtil.saveBase64Image(base64Url);
        // An empty key means saving produced nothing usable, so the page gets an error rather than
        // a blank fileKey.
        if (TextUtils.isEmpty(key)) {
            ShareLogger.log("key is empty");
            jsCallbackError(ERROR_CODE, "base64Url is empty");
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("fileKey", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShareLogger.log("result:" + result);

        jsCallback(result);
    }

    @Override
    public String getSignature() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareSdkToLocalImageHandler.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5555425)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5555425);
        }
        return "C4ntlyugzbkcNYZ2srT0TBxUeswD/ykwhPc5G3B1qLxrlb46CRSLWjC6eHIDAOOWT12UNIXWtyawyZG6G5Tp9g==";
    }
}
