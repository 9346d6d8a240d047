/*
 * Handles a web-page bridge call that turns do-not-disturb on or off for one chat session. It
 * checks that arguments and a host context exist and that IMManager is ready, builds a SessionId
 * from the chat id, peer uid, category, channel and sid, and hands it to DndManager. Every path,
 * including the early exits, answers the page with an empty JSON object, so the page cannot tell a
 * skipped request from a done one.
 */
package com.meituan.android.imsdk.bridge;

import android.content.Context;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.imsdk.DndManager;
import com.meituan.android.imsdk.IMManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.session.SessionId;

import org.json.JSONObject;

public class SetChatDNDState extends BaseJsHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5646571)) {
            JSONObject param = jsBean().argsJson;
            Context context = jsHost().getContext();
            // A null argument object or context skips the change but still calls back, so the page
            // is not left waiting.
            if (param != null && context != null) {
                IMManager imManager = IMManager.getInstance(context);
                if (!imManager.isReady()) {
                    jsCallback(new JSONObject());
                } else {
                    long chatID = param.optLong("chatID");
                    // channel is read as an int and cast to short, so values outside the short
                    // range wrap; a missing key gives 0.
                    short appID = (short) param.optInt("channel");
                    int category = param.optInt("category");
                    int enable = param.optInt("enable");
                    long peerUid = param.optLong("peerUid");
                    String sid = param.optString("sid", "");
                    // The fourth argument is fixed at 0 and the channel goes in the fifth
                    // position, as appID.
                    SessionId sessionId = SessionId.create(chatID, peerUid, category, (short) 0, appID, sid);
                    // Only enable == 1 turns DND on; 0, any other number or a missing key turns it
                    // off. The page then gets an empty object.
                    if (enable == 1) {
                        DndManager.getInstance().enableDnd(sessionId);
                    } else {
                        DndManager.getInstance().disableDnd(sessionId);
                    }
                    jsCallback(new JSONObject());
                }
            } else {
                jsCallback(new JSONObject());
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5646571);
        }
    }

    @Override
    public String getSignature() {
        // Returns the fixed signature string unless a patch redirects the call.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7113880) ? (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7113880) : "WVUF+D3ydOWXvkaluw7I8LEhFXOx+25wf54Yswtstwi4gNGvGoG4pTkqGX32hGp4+okMNmPFypy6J6DhjHP6dw==";
    }
}
