/*
 * The play helper builds a new ASGHandler for each call. Each handler gets a JsBean for
 * "asg.playASG" with the given arguments, and a JsHost that is backed by the test activity and
 * adds each reply to a list. The play count is kept in shared storage under asgId plus subffixKey.
 * It therefore carries over from one handler to the next within the test.
 */
package com.sankuai.wme.asg.plugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.utils.StorageUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The ASG bridge (no service loader key or registration names it, so the test makes it): a page's
 * play with a maximum plays, reports the play and stores the count, then stops playing at the maximum.
 */
@RunWith(RobolectricTestRunner.class)
public class ASGHandlerTest {

    private static void play(final Activity page, String args, final List<String> replies) {
        ASGHandler handler = new ASGHandler();
        // "cb" is the callback id that the handler's reply is sent back with.
        handler.setJsBean(new JsBean("asg.playASG", args, "cb"));
        handler.setJsHost(new JsHost() {
            public Activity getActivity() {
                return page;
            }

            public Context getContext() {
                return page;
            }

            public void startActivity(Intent intent) {
                page.startActivity(intent);
            }

            // Each reply the handler sends is added to the list the test inspects.
            public void jsResponseCallback(String callbackId, String result) {
                replies.add(result);
            }
        });
        // The test reads replies right after exec, so a reply is expected within this call.
        handler.exec();
    }

    @Test
    public void aPagesPlayIsCountedAndStopsAtItsMaximum() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> replies = new ArrayList<>();
        // A maximum of one play, with "shop" as the storage key's suffix.
        String args = "{\"asgId\":\"ASG-7\",\"maxPlayCount\":1,\"subffixKey\":\"shop\"}";

        play(page, args, replies);
        // The reply holds its payload as a JSON string in "result", so it is parsed twice.
        JSONObject result = new JSONObject(new JSONObject(replies.get(0)).getString("result"));
        assertEquals(0, result.getInt("asg_code"));
        assertEquals(-1, result.getInt("asg_step"));
        assertEquals(1, result.getInt("asg_execCount"));
        // The count is stored under "ASG-7" + "shop" = "ASG-7shop" as the string "1".
        assertEquals("1", StorageUtil.getSharedValue(page, "ASG-7shop"));

        // The second play finds the count already at the maximum of 1, and the third has no asgId;
        // neither sends a reply, so only the first reply remains.
        play(page, args, replies);
        play(page, "{\"maxPlayCount\":1}", replies);
        assertEquals(1, replies.size());
    }
}
