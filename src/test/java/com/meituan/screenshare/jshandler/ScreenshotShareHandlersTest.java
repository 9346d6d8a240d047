/*
 * Drives both share handlers through JsHandlerFactory by their method names, each call on a fresh
 * page whose replies are collected in order. The registered page lives in the ScreenShareHelper
 * singleton between calls and is cleared only by an unregister carrying the same identifier.
 */
package com.meituan.screenshare.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.screenshare.ScreenShareHelper;
import com.sankuai.titans.protocol.webcompat.jshost.PageHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The page registers its screenshot share and takes it back, by the service loader's names. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotShareHandlersTest {
    /**
     * A JSON body without its braces, so each call can append its own identifier and flags.
     */
    private static final String PAGE = "\"buName\":\"phx\",\"cid\":\"c_detail\",\"pageUrlString\":\"https://m.example/p/1\"";
    private final List<String> replies = new ArrayList<>();

    private void call(String method, String args) {
        PageHost page = new PageHost(Robolectric.buildActivity(Activity.class).setup().get());
        JsHandlerFactory.callJsHandler(page, method, args, "1");
        replies.addAll(page.replies);
    }

    @Test
    public void registerKeepsThePageUntilItIsTakenBack() {
        call("share.registerScreenShotShare", "{" + PAGE + ",\"identifier\":\"a\",\"addQRCode\":true}");
        ScreenShareHelper helper = ScreenShareHelper.getInstance();
        assertEquals("c_detail", helper.shareBean.getCid());
        assertEquals(true, helper.shareBean.isAddQRCode());

        call("share.unRegisterScreenShotShare", "{" + PAGE + ",\"identifier\":\"b\"}");
        assertEquals("c_detail", helper.shareBean.getCid());
        call("share.unRegisterScreenShotShare", "{" + PAGE + ",\"identifier\":\"a\"}");
        assertNull(helper.shareBean);
        call("share.registerScreenShotShare", "{\"buName\":\"phx\"}");

        // The replies come in call order. Register succeeds, unregister with "b" fails with -2,
        // unregister with "a" succeeds, and a register carrying only buName fails with -1.
        assertEquals("[{\"status\":\"success\"}, "
                + "{\"status\":\"fail\",\"errorCode\":-2,\"errorMsg\":\"传入数据不是注册数据\"}, {\"status\":\"success\"}, "
                + "{\"status\":\"fail\",\"errorCode\":-1,\"errorMsg\":\"未传必传参数\"}]", replies.toString());
    }
}
