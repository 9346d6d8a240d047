/*
 * Handles a JS bridge call that returns all IM sessions as JSON. exec asks IMClient.getAllSessions
 * for the list, converts it with ChatSet.fromEntries and serialises the result with Gson for the
 * page. A failure is reported with statusCode and errorMsg.
 */
package com.meituan.android.imsdk.bridge;

import android.content.Context;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.google.gson.Gson;
import com.meituan.android.imsdk.IMManager;
import com.meituan.android.imsdk.model.ChatSet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.entry.SessionEntry;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class GetChatListHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6183851)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6183851);
            return;
        }
        jsBean().argsJson.optInt("channel", -1);
        Context context = jsHost().getContext();
        // An empty object is returned only when a host context exists and IMManager reports not
        // ready; with no context the sessions are still requested.
        if (context != null && !IMManager.getInstance(context).isReady()) {
            jsCallback(new JSONObject());
        } else {
            IMClient.getInstance().getAllSessions(new IMClient.OperationCallback<List<SessionEntry>>() { // from class: com.meituan.android.imsdk.bridge.GetChatListHandler.1
                @Override // com.sankuai.xm.im.IMClient.OperationCallback
                public void onFailure(int i, String str) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        // The failure JSON holds no session data, only the IMClient error code and
                        // its message.
                        jSONObject.put("statusCode", i);
                        jSONObject.put("errorMsg", str);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    GetChatListHandler.this.jsCallback(jSONObject);
                }

                @Override // com.sankuai.xm.im.IMClient.OperationCallback
                public void onResult(List<SessionEntry> list) {
                    // On success the reply is a Gson string of the ChatSet, sent through the
                    // String overload of jsCallback rather than as a JSONObject.
                    GetChatListHandler.this.jsCallback(new Gson().toJson(ChatSet.fromEntries(list)));
                }
            });
        }
    }
}
