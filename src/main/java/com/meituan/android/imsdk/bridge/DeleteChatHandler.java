/*
 * Handles a JS bridge call that deletes one IM chat session. exec reads the session fields from
 * the call arguments, builds a SessionId, and asks IMClient.deleteSession to remove it, with or
 * without its messages. The anonymous Callback reports the outcome to the page through jsCallback
 * as JSON carrying deleted and statusCode.
 */
package com.meituan.android.imsdk.bridge;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.SessionId;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class DeleteChatHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14188403)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14188403);
            return;
        }
        JSONObject jSONObject = jsBean().argsJson;
        // Missing keys fall back to the optLong and optInt default of 0, so an absent
        // deleteMessage means the messages are kept.
        long optLong = jSONObject.optLong("chatID");
        long optLong2 = jSONObject.optLong("peerUid");
        short optInt = (short) jSONObject.optInt("channel");
        int optInt2 = jSONObject.optInt("category");
        int optInt3 = jSONObject.optInt("deleteMessage");
        // The fourth argument, which GetMessagesHandler fills from peerAppId, is fixed at 0 here.
        SessionId sessionId = SessionId.obtain(optLong, optLong2, optInt2, (short) 0, optInt);
        Callback callback = new Callback<Void>() { // from class: com.meituan.android.imsdk.bridge.DeleteChatHandler.1
            @Override // com.sankuai.xm.im.Callback
            public void onSuccess(Void result) {
                JSONObject jSONObject2 = new JSONObject();
                try {
                    // The success reply is {"deleted":1,"statusCode":1}; a JSONException here
                    // would only be printed, and the incomplete object would still be sent.
                    jSONObject2.put("deleted", 1);
                    jSONObject2.put("statusCode", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DeleteChatHandler.this.jsCallback(jSONObject2);
            }

            @Override // com.sankuai.xm.im.Callback
            public void onFailure(int i, String str) {
                // The failure reply carries deleted 0, the IMClient error code as statusCode and
                // its message as errorMsg.
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2.put("deleted", 0);
                    jSONObject2.put("statusCode", i);
                    jSONObject2.put("errorMsg", str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DeleteChatHandler.this.jsCallback(jSONObject2);
            }
        };
        IMClient imClient = IMClient.getInstance();
        // Any nonzero deleteMessage, for example 2, deletes the messages too; only 0 keeps them.
        boolean deleteMessage = true;
        if (optInt3 == 0) {
            deleteMessage = false;
        }
        imClient.deleteSession(sessionId, deleteMessage, callback);
    }
}
