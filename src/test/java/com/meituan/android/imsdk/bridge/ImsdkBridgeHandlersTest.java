/*
 * Exercises the chat list, read, do-not-disturb, message and delete handlers against one chat held
 * by the IM client. call gives a handler a bean and a host built on the shared page field, runs
 * exec, drains the main looper and returns the last JSON reply. The first test's steps depend on
 * each other in order: two received texts make the unread count 2, marking the chat read sets it
 * to 0, deleting one message leaves one, and deleting the chat empties the list so the peer lookup
 * fails. Each test connects the client and initialises the service before its first call.
 */
package com.meituan.android.imsdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.imsdk.service.IMServiceImpl;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.message.bean.TextMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The IM integration's web bridge handlers (no service-loader key names them, so the test hands
 * each call to its handler as the web container would) over the sessions the IM client holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ImsdkBridgeHandlersTest {
    /**
     * The JSON fields naming chat 501, with the closing brace left off so callers can append more
     * fields or close it at once with "}".
     */
    private static final String CHAT = "{\"chatID\":501,\"peerUid\":501,\"category\":1,\"channel\":1004,\"peerAppId\":0";

    /**
     * Set by each test before its first call; the host in call reads it for the activity, the
     * context and navigation.
     */
    private Activity page;

    private JSONObject call(BaseJsHandler handler, String args) throws Exception {
        // A one-slot array lets the anonymous host store the reply. If the handler answers more
        // than once, only the last reply is kept; if it never answers, null is returned.
        JSONObject[] reply = new JSONObject[1];
        handler.setJsBean(new JsBean("imsdk", args, "cb"));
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

            public void jsResponseCallback(String callbackId, String result) {
                try {
                    reply[0] = new JSONObject(result);
                } catch (org.json.JSONException e) {
                    // A reply that is not a JSON object fails the test, with the raw text as the
                    // message.
                    throw new AssertionError(result);
                }
            }
        });
        handler.exec();
        // Replies that handlers post to the main looper are delivered here, before the reply is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return reply[0];
    }

    /**
     * Builds an incoming text from the peer into chat 501 with the same category and channel as
     * CHAT, so it lands in the chat the handlers address.
     */
    private static void receiveFromThePeer(String text) {
        TextMessage message = new TextMessage();
        message.setText(text);
        message.setChatId(501L);
        message.setPeerUid(501L);
        message.setFromUid(501L);
        message.setCategory(1);
        message.setChannel((short) 1004);
        IMClient.getInstance().receive(message);
    }

    @Test
    public void listReadMuteReadBackAndDeleteTheHeldChats() throws Exception {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        // The client is connected and the service initialised before any message arrives and
        // before any handler is called.
        IMClient.getInstance().connect("77", "token-77");
        new IMServiceImpl().init(page);
        receiveFromThePeer("还有房吗");
        receiveFromThePeer("周末两晚");

        JSONObject chat = call(new GetChatListHandler(), "{}").getJSONArray("chats").getJSONObject(0);
        assertEquals(501L, chat.getLong("chatID"));
        // Both received texts are still unread.
        assertEquals(2, chat.getInt("unreadCount"));
        // chatList takes an array of chat objects; CHAT plus "}" closes one of them.
        call(new MarkChatsReadHandler(), "{\"chatList\":[" + CHAT + "}]}");
        assertEquals(0, call(new GetChatListHandler(), "{}").getJSONArray("chats").getJSONObject(0).getInt("unreadCount"));

        call(new SetChatDNDState(), CHAT + ",\"enable\":1}");
        assertEquals(1, call(new GetChatDNDState(), CHAT + "}").getInt("enable"));
        // The DND flag set above is also expected on the chat list entry.
        assertEquals(1, call(new GetChatListHandler(), "{}").getJSONArray("chats").getJSONObject(0).getInt("DNDEnable"));

        JSONObject messages = call(new GetMessagesHandler(), CHAT + ",\"limit\":10}");
        assertEquals(2, messages.getJSONArray("messages").length());
        // The first message's uuid is taken so that exactly that one message can be deleted.
        String first = messages.getJSONArray("messages").getJSONObject(0).getString("msgUuid");
        // statusCode 1 is expected for the deletion, and the chat then lists one message.
        assertEquals(1, call(new DeleteMessageHandler(), "{\"category\":1,\"msgUuid\":\"" + first + "\"}").getInt("statusCode"));
        assertEquals(1, call(new GetMessagesHandler(), CHAT + ",\"limit\":10}").getJSONArray("messages").length());

        // deleted 1 confirms the removal, and the list below is expected to be empty.
        assertEquals(1, call(new DeleteChatHandler(), CHAT + ",\"deleteMessage\":1}").getInt("deleted"));
        assertEquals(0, call(new GetChatListHandler(), "{}").getJSONArray("chats").length());
        // With the chat gone, the peer lookup is expected to answer statusCode -1.
        assertEquals(-1, call(new QueryPeerInfoByChatIDHandler(), CHAT + "}").getInt("statusCode"));
    }

    @Test
    public void settingTheDndStateAnswersThePage() throws Exception {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        IMClient.getInstance().connect("77", "token-77");
        new IMServiceImpl().init(page);
        // Only the arrival of a reply is checked here: null would mean the handler never called
        // back.
        assertNotNull(call(new SetChatDNDState(), CHAT + ",\"enable\":1}"));
    }
}
