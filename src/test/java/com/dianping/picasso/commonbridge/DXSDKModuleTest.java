/*
 * Runs the IM bridge module against the IM client, using a plain Activity and ViewController as
 * the page. The long test walks the call order a page needs: prepareByConfig, a connect-status
 * subscription, login, a chat-list subscription, send, read back and logOff. The smaller tests
 * check per-chat unread counts, refusal of an unknown message type and the link fields of a
 * template message. Some results arrive on other threads, so Script keeps them in copy-on-write
 * lists and await polls until the expected count appears.
 */
package com.dianping.picasso.commonbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dianping.picassocontroller.bridge.ScriptCallback;
import com.dianping.picassocontroller.vc.ViewController;
import com.sankuai.xm.im.session.entry.SessionListEntry;
import com.sankuai.xm.ui.util.IMKitMessageUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The Picasso IM bridge (module "DXSDK") over the IM client: a page starts it, signs in, sends and reads its chats. */
@RunWith(RobolectricTestRunner.class)
public class DXSDKModuleTest {
    /** What the script gets back through one callback: "e" success, "c" failure, "d" a result. */
    static class Script implements ScriptCallback {
        /**
         * Callback names in arrival order, so a test can compare the whole sequence as a string
         * such as [e].
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        final List<JSONObject> results = new CopyOnWriteArrayList<>();

        public String callbackId() {
            return "cb" + System.identityHashCode(this);
        }

        public void error(JSONObject error) {
            calls.add("c");
            results.add(error);
        }

        public void sendResult(JSONObject result) {
            calls.add("d");
            results.add(result);
        }

        public void success(JSONObject result) {
            calls.add("e");
            results.add(result);
        }
    }

    /**
     * Polls up to 50 times at 50 ms, about 2.5 seconds in all, and stops early once the list
     * reaches size. The assertion fails if the list never got there or grew past it.
     */
    private static void await(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 50 && list.size() < size; i++) {
            Thread.sleep(50);
        }
        assertEquals(size, list.size());
    }

    @Test
    public void aPageSignsInSendsATextAndReadsItBackFromItsChats() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewController page = new ViewController(activity, new View(activity), null);
        DXSDKModule module = new DXSDKModule();

        DXSDKModule.DXSDKInitArgument init = new DXSDKModule.DXSDKInitArgument();
        init.appId = 23;
        // Channel 1004 is set up here, and every later argument names the same channel.
        init.channel = 1004;
        init.sdkConfig = 4;
        Script prepared = new Script();
        module.prepareByConfig(page, init, prepared);
        assertEquals("[e]", prepared.calls.toString());

        Script status = new Script();
        // The status listener is registered before login so both the connect and sign-in events
        // reach it.
        module.onConnectStatusChanged(page, new DXSDKModule.DXSDKLoginArgument(), status);
        DXSDKModule.DXSDKLoginArgument login = new DXSDKModule.DXSDKLoginArgument();
        login.passport = "5150";
        login.password = "token-5150";
        module.login(page, login, new Script());
        // Two status events are expected: connected, then signed in.
        await(status.results, 2);
        // connected (5), then signed in (1) as the uid given; the two reach the page in either order
        JSONObject signedIn = status.results.get(0).getJSONObject("info").has("uid") ? status.results.get(0) : status.results.get(1);
        assertEquals(1, signedIn.getJSONObject("info").getInt("connectStatus"));
        assertEquals(5150L, signedIn.getJSONObject("info").getLong("uid"));

        Script chats = new Script();
        DXSDKModule.DXSDKChatListArgument channel = new DXSDKModule.DXSDKChatListArgument();
        channel.channel = 1004;
        // Subscribed before sending, so the new message's chat update is pushed to chats.
        module.onChatListChanged(page, channel, chats);

        DXSDKModule.DXSDKMessageArgument send = new DXSDKModule.DXSDKMessageArgument();
        send.type = 1;
        // Type 1 with a JSON-object body holding text and formatting fields is accepted.
        send.body = "{\"text\":\"明天几点入住\",\"fontSize\":14,\"fontName\":\"\",\"bold\":false,\"cipherType\":0}";
        send.chatID = 777001L;
        send.peerUid = 5151L;
        send.category = 1;
        send.channel = 1004;
        Script sent = new Script();
        // The send is reported as e at once, while the chat update reaches the subscriber later,
        // hence the wait.
        module.sendMessage(page, send, sent);
        assertEquals("[e]", sent.calls.toString());
        await(chats.results, 1);
        JSONObject pushed = chats.results.get(0).getJSONObject("info").getJSONArray("chats").getJSONObject(0);
        assertEquals("明天几点入住", pushed.getString("messageOverview"));

        DXSDKModule.DXSDKQueryMessageArgument query = new DXSDKModule.DXSDKQueryMessageArgument();
        query.chatID = 777001L;
        query.peerUid = 5151L;
        query.category = 1;
        query.channel = 1004;
        Script read = new Script();
        // The local read answers before the call returns, so its result is read without waiting.
        module.getLocalMessagesByTimeStamp(page, query, read);
        JSONArray messages = read.results.get(0).getJSONObject("info").getJSONArray("messages");
        assertEquals(1, messages.length());
        assertEquals("明天几点入住", messages.getJSONObject(0).getJSONObject("body").getString("text"));

        // a body that is no JSON object is refused; a chat that is not held can't be deleted
        send.body = "明天几点入住";
        Script refused = new Script();
        module.sendMessage(page, send, refused);
        assertEquals("[c]", refused.calls.toString());
        // The refusal goes out through error with a null payload.
        assertNull(refused.results.get(0));
        DXSDKModule.DXSDKDeleteChatArgument delete = new DXSDKModule.DXSDKDeleteChatArgument();
        delete.chatID = 777002L;
        delete.category = 1;
        delete.channel = 1004;
        Script notDeleted = new Script();
        module.deleteLocalChat(page, delete, notDeleted);
        assertEquals("[c]", notDeleted.calls.toString());
        // Deleting a chat that is not held fails with an object carrying errCode, unlike the null
        // payload of a refused send.
        assertTrue(notDeleted.results.get(0).has("errCode"));

        module.logOff(page, login, new Script());
        await(status.results, 3);
        // logOff yields a third status event, with connectStatus 7.
        assertEquals(7, status.results.get(2).getJSONObject("info").getInt("connectStatus"));
    }

    @Test
    public void eachChatOfTheListCarriesItsOwnUnreadCount() throws Exception {
        List<SessionListEntry> sessions = new ArrayList<>();
        sessions.add(new SessionListEntry(null, IMKitMessageUtils.createTextMessage("one"), 2));
        sessions.add(new SessionListEntry(null, IMKitMessageUtils.createTextMessage("two"), 5));
        Script read = new Script();
        // processChatList answers through the callback, and each entry's unread count (2 and 5)
        // stays at its own position in chatList.
        new DXSDKModule().processChatList(sessions, read);
        JSONArray chats = read.results.get(0).getJSONObject("info").getJSONArray("chatList");
        assertEquals(2, chats.getJSONObject(0).getInt("unreadCount"));
        assertEquals(5, chats.getJSONObject(1).getInt("unreadCount"));
    }

    @Test
    public void aMessageOfAnUnknownTypeIsRefusedNotReportedSent() {
        DXSDKModule.DXSDKMessageArgument send = new DXSDKModule.DXSDKMessageArgument();
        send.type = 99;
        send.body = "{\"text\":\"hi\"}";
        send.chatID = 777001L;
        send.peerUid = 5151L;
        send.category = 1;
        send.channel = 1004;
        Script sent = new Script();
        // Runs with a null page; type 99 is expected to be refused with c rather than reported as
        // sent.
        new DXSDKModule().sendMessage(null, send, sent);
        assertEquals("[c]", sent.calls.toString());
    }

    @Test
    public void aTemplateMessageKeepsItsLinkUrl() throws Exception {
        JSONObject body = new JSONObject("{\"templateName\":\"t\",\"title\":\"入住提醒\",\"content\":\"c\","
                + "\"linkName\":\"查看订单\",\"linkURL\":\"https://www.example.com/order/1\",\"extension\":\"\"}");
        // Round trip through type 13: the message built from the JSON is turned back into JSON,
        // and the link name and URL must survive it.
        JSONObject json = DXSDKModule.imMessageBody2JSON(DXSDKModule.json2ImMessage(body, 13));
        assertEquals("查看订单", json.getString("linkName"));
        assertEquals("https://www.example.com/order/1", json.getString("linkURL"));
    }
}
