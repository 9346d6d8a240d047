/*
 * Handles a JS bridge call that fetches messages for one IM session. exec builds a SessionId from
 * the call arguments and first asks IMClient.getMessages. If that returns nothing, it falls back
 * to getHistoryMessages with the same session and limit. Results from either path go through the
 * private jsCallback(List) overload, which turns each IMMessage into a small JSON object inside a
 * messages array and sends the Gson string. A history failure sends an empty messages array
 * instead.
 */
package com.meituan.android.imsdk.bridge;

import android.content.Context;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.android.imsdk.IMManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.ResultCallback;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.message.history.HistoryController;
import com.sankuai.xm.im.session.SessionId;

import java.util.List;

import org.json.JSONObject;

public class GetMessagesHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Overloads the inherited jsCallback by parameter type; a List argument lands here, while
     * JSONObject or String arguments go to BaseJsHandler.
     */
    private void jsCallback(List<IMMessage> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5345295)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5345295);
            return;
        }
        // A null or empty list still yields {"messages":[]}; null entries are skipped, so the
        // array can be shorter than the list.
        JsonObject jsonObject = new JsonObject();
        try {
            JsonArray jsonArray = new JsonArray();
            if (!CollectionUtils.isEmpty(list)) {
                for (IMMessage message : list) {
                    if (message != null) {
                        JsonObject jsonObject2 = new JsonObject();
                        // The property names msgUuid, category, messageContent and stamp form the
                        // reply format; messageContent holds getExtension() and stamp holds
                        // getSts().
                        jsonObject2.addProperty("msgUuid", message.getMsgUuid());
                        jsonObject2.addProperty("category", Integer.valueOf(message.getCategory()));
                        jsonObject2.addProperty("messageContent", message.getExtension());
                        jsonObject2.addProperty("stamp", Long.valueOf(message.getSts()));
                        jsonArray.add(jsonObject2);
                    }
                }
            }
            // Only reached when the loop finishes; a Throwable from a message getter skips this
            // add, so {} with no messages key is sent.
            jsonObject.add("messages", jsonArray);
        } catch (Throwable unused) {
        }
        jsCallback(new Gson().toJson(jsonObject));
    }

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4448638)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4448638);
            return;
        }
        JSONObject jSONObject = jsBean().argsJson;
        Context context = jsHost().getContext();
        if (jSONObject == null || context == null || !IMManager.getInstance(context).isReady()) {
            // This calls the inherited JSONObject overload, so the not-ready reply is an empty
            // object with no messages key, unlike the empty array sent on history failure.
            jsCallback(new JSONObject());
            return;
        }
        // These locals are final so the anonymous callbacks can capture them; only chatSessionId
        // and optInt4 are used inside them.
        final long optLong = jSONObject.optLong("chatID");
        final short optInt = (short) jSONObject.optInt("channel");
        final int optInt2 = jSONObject.optInt("category");
        long optLong2 = jSONObject.optLong("peerUid");
        short optInt3 = (short) jSONObject.optInt("peerAppId");
        String optString = jSONObject.optString("");
        final long optLong3 = jSONObject.optLong("");
        // limit defaults to 0 when absent and is passed unchanged to both getMessages and the
        // history fallback.
        final int optInt4 = jSONObject.optInt("limit");
        // Values are passed in the order chatID, peerUid, category, peerAppId, channel, extra
        // string, the same order MarkChatsReadHandler uses.
        final SessionId chatSessionId = SessionId.obtainWithExtra(optLong, optLong2, optInt2, optInt3, optInt, optString);
        // optLong3 from the arguments is the start value of the first query; the history fallback
        // passes Long.MAX_VALUE instead.
        IMClient.getInstance().getMessages(chatSessionId, optLong3, optInt4, new ResultCallback<List<IMMessage>>() { // from class: com.meituan.android.imsdk.bridge.GetMessagesHandler.1
            @Override // com.sankuai.xm.im.ResultCallback
            public void onResult(List<IMMessage> list) {
                // A null or empty result triggers the history path; a non-empty one is answered
                // directly.
                if (!CollectionUtils.isEmpty(list)) {
                    GetMessagesHandler.this.jsCallback(list);
                } else {
                    // Nothing stored locally: fall back to the history query
                    IMClient.getInstance().getHistoryMessages(chatSessionId, Long.MAX_VALUE, optInt4, false, new HistoryController.HistoryMessageCallback<IMMessage>() { // from class: com.meituan.android.imsdk.bridge.GetMessagesHandler.1.1
                        @Override // com.sankuai.xm.im.message.history.HistoryController.HistoryMessageCallback
                        public void onFailure(int i, String str) {
                            // A history failure answers {"messages":[]}, the same shape as an
                            // empty result; the error code and message are not passed on.
                            JsonObject jsonObject = new JsonObject();
                            try {
                                jsonObject.add("messages", new JsonArray());
                            } catch (Throwable unused) {
                            }
                            GetMessagesHandler.this.jsCallback(new Gson().toJson(jsonObject));
                        }

                        @Override // com.sankuai.xm.im.message.history.HistoryController.HistoryMessageCallback
                        public void onSuccess(SessionId sessionId, List<IMMessage> list2, boolean z) {
                            GetMessagesHandler.this.jsCallback(list2);
                        }
                    });
                }
            }
        });
    }

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public String getSignature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3562463) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3562463) : "";
    }
}
