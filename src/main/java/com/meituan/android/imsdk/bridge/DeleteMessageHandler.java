/*
 * Handles a JS bridge call that deletes a single IM message identified by category and msgUuid.
 * exec first checks that arguments, a host context and a ready IMManager are present. It then
 * looks the message up with IMClient.queryMessage and, if found, passes that object to
 * IMClient.deleteMessage. Each reply goes through doCallback, which answers the page with
 * statusCode 1 or 0.
 */
package com.meituan.android.imsdk.bridge;

import android.content.Context;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.imsdk.IMManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.ResultCallback;
import com.sankuai.xm.im.message.bean.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteMessageHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends {"statusCode":1} or {"statusCode":0}; if building the JSON throws, no reply is sent at
     * all.
     */
    private void doCallback(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15066163)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15066163);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("statusCode", z ? 1 : 0);
            jsCallback(jSONObject);
        } catch (JSONException unused) {
        }
    }

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 474628)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 474628);
            return;
        }
        JSONObject jSONObject = jsBean().argsJson;
        Context context = jsHost().getContext();
        // Missing arguments, no host context or an IM layer that is not ready are all reported as
        // statusCode 0 without calling IMClient.
        if (jSONObject == null || context == null || !IMManager.getInstance(context).isReady()) {
            doCallback(false);
        } else {
            // The lookup uses category and msgUuid; absent keys become 0 and an empty string.
            IMClient.getInstance().queryMessage(jSONObject.optInt("category"), jSONObject.optString("msgUuid"), new ResultCallback<IMMessage>() { // from class: com.meituan.android.imsdk.bridge.DeleteMessageHandler.1
                @Override // com.sankuai.xm.im.ResultCallback
                public void onResult(IMMessage message) {
                    // A message that cannot be found is reported as failure, and deleteMessage is
                    // not called.
                    if (message == null) {
                        DeleteMessageHandler.this.doCallback(false);
                    } else {
                        // Deletion takes the queried IMMessage object rather than just its id;
                        // both outcomes of its callback reply with statusCode 1.
                        IMClient.getInstance().deleteMessage(message, new ResultCallback<IMMessage>() { // from class: com.meituan.android.imsdk.bridge.DeleteMessageHandler.1.1
                            @Override // com.sankuai.xm.im.ResultCallback
                            public void onResult(IMMessage deletedMessage) {
                                if (deletedMessage == null) {
                                    DeleteMessageHandler.this.doCallback(true);
                                } else {
                                    DeleteMessageHandler.this.doCallback(true);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public String getSignature() {
        // Returns an empty signature string unless the call is redirected through PatchProxy.
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12852236) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12852236) : "";
    }
}
