/*
 * Handles a JS bridge call that marks a list of IM sessions as read. exec turns each entry of the
 * chatList argument into a SessionId, skips entries that fail to parse, and passes the collected
 * list to IMClient.markSessionsRead. The page gets an empty success callback as soon as the
 * request is handed over. When no usable entry was found, it gets an errorMsg reply through
 * onFailure instead.
 */
package com.meituan.android.imsdk.bridge;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.session.SessionId;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarkChatsReadHandler extends BaseJsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends {"errorMsg":str} with no statusCode key.
     */
    private void onFailure(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3380473)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3380473);
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("errorMsg", str);
        } catch (JSONException unused) {
        }
        jsCallback(jSONObject);
    }

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public void exec() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9287961)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9287961);
            return;
        }
        // Checked before argsJson is read below.
        if (jsBean() == null) {
            onFailure("jsBean empty");
            return;
        }
        ArrayList<SessionId> arrayList = new ArrayList<>();
        JSONObject jSONObject = jsBean().argsJson;
        try {
            // getJSONArray throws when chatList is missing or not an array; the outer catch
            // swallows that, and the empty list then leads to the "sessionId empty" reply.
            JSONArray jSONArray = jSONObject.getJSONArray("chatList");
            if (jSONArray == null) {
                onFailure("chatList empty");
                return;
            }
            for (int i = 0; i < jSONArray.length(); i++) {
                // Each entry needs chatID, channel, peerUid, category and peerAppId; if one is
                // missing, only that entry is skipped. For example, three entries with one lacking
                // peerUid mark two sessions read.
                try {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                    long j = jSONObject2.getLong("chatID");
                    short s = (short) jSONObject2.getInt("channel");
                    arrayList.add(SessionId.obtainWithExtra(j, jSONObject2.getLong("peerUid"), jSONObject2.getInt("category"), (short) jSONObject2.getInt("peerAppId"), s, jSONObject2.optString("")));
                } catch (Exception unused) {
                }
            }
        } catch (Exception unused2) {
        }
        if (arrayList.size() > 0) {
            // With a null callback, the result of markSessionsRead is not awaited; jsCallback()
            // reports success right after the call.
            IMClient.getInstance().markSessionsRead(arrayList, null);
            jsCallback();
            return;
        }
        onFailure("sessionId empty");
    }

    @Override // com.dianping.titans.js.jshandler.BaseJsHandler
    public String getSignature() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4159229) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4159229) : "";
    }
}
