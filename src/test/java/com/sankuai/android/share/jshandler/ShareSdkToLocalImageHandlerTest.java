/*
 * Runs the script-bridge handler that keeps an image given as a data URL and answers with a key
 * for it, once with a base64 image and once with no url argument.
 */
package com.sankuai.android.share.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.android.singleton.ApplicationSingleton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareSdkToLocalImageHandlerTest {
    @Test
    public void base64ImageIsKeptAndItsKeyReplied() throws Exception {
        ApplicationSingleton.bindInstance((Application) RuntimeEnvironment.getApplication());
        List<JSONObject> replies = new ArrayList<>();

        ShareSdkToLocalImageHandler handler = new ShareSdkToLocalImageHandler();
        // argsJson is the argument object the page would send, and exec reads its url.
        handler.jsBean().argsJson = new JSONObject().put("url", "data:image/png;base64,iVBORw0KGgo=");
        // Both handlers reply into the same list, so index 0 is the first handler's answer and
        // index 1 the second's; each must reply before exec returns.
        handler.setJsCallback(replies::add);
        handler.exec();
        assertEquals("success", replies.get(0).getString("status"));
        assertTrue(replies.get(0).getString("fileKey").length() > 0);

        ShareSdkToLocalImageHandler empty = new ShareSdkToLocalImageHandler();
        // An empty argument object has no url, and the handler answers it with status fail and its
        // ERROR_CODE.
        empty.jsBean().argsJson = new JSONObject();
        empty.setJsCallback(replies::add);
        empty.exec();
        assertEquals("fail", replies.get(1).getString("status"));
        assertTrue(replies.get(1).getInt("errorCode") == ShareSdkToLocalImageHandler.ERROR_CODE);
    }
}
