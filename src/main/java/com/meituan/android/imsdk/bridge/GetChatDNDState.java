/*
 * Handles a JS bridge call that asks whether do-not-disturb is on for one IM session. exec builds
 * a SessionId from the call arguments and asks DndManager.isDndEnabled, replying with {"enable":1}
 * or {"enable":0}.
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

public class GetChatDNDState extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15212826)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15212826);
            return;
        }
        JSONObject jSONObject = jsBean().argsJson;
        Context context = jsHost().getContext();
        // When arguments, context or a ready IMManager are missing, the reply is an empty object
        // with no enable key, which differs from an enable value of 0.
        if (jSONObject == null || context == null || !IMManager.getInstance(context).isReady()) {
            jsCallback(new JSONObject());
            return;
        }
        long optLong = jSONObject.optLong("chatID");
        short optInt = (short) jSONObject.optInt("channel");
        int optInt2 = jSONObject.optInt("category");
        // Unlike DeleteChatHandler, this uses obtainWithExtra and passes an extra string taken
        // from the arguments; the fourth argument is fixed at 0.
        SessionId sessionId = SessionId.obtainWithExtra(optLong, jSONObject.optLong("peerUid"), optInt2, (short) 0, optInt, jSONObject.optString("", ""));
        int i = 0;
        JSONObject jSONObject2 = new JSONObject();
        // If isDndEnabled throws, the put never runs and an empty object is sent.
        try {
            if (DndManager.getInstance().isDndEnabled(sessionId)) {
                i = 1;
            }
            jSONObject2.put("enable", i);
        } catch (Exception unused) {
        }
        jsCallback(jSONObject2);
    }

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public String getSignature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16057495) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16057495) : "";
    }
}
