package com.dianping.titans.js.jshandler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens the link that the page gives ("url") in the screen that answers it, from the page's host.
 */
public class OpenSchemeJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String url = jsBean().argsJson.optString("url");
        if (TextUtils.isEmpty(url) || jsHost() == null) {
            jsCallbackErrorMsg("no url");
            return;
        }
        try {
            jsHost().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            jsCallback();
        } catch (ActivityNotFoundException e) {
            jsCallbackErrorMsg("no page for " + url);
        }
    }
}
