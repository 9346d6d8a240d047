/*
 * Serialises a user-info result into JSON for the web layer. It writes the status, error, token
 * and profile fields inherited from class j, plus this class's own type and userName. The
 * no-argument writeToJSON creates a new object and fills it through the overload, which does the
 * key-by-key work.
 */
package com.meituan.phoenix.construction.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import org.json.JSONException;
import org.json.JSONObject;

@NoProguard
public class MTUserInfo extends com.dianping.titansmodel.j {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written under the key "type" and filled only by callers; null leaves the key out, because
     * Android's JSONObject.put removes the mapping for a null value.
     */
    public String type;
    public String userName;

    @Override
    public void writeToJSON(JSONObject jSONObject) {
        Object[] objArr = {jSONObject};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5371321)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5371321);
            return;
        }
        // Keys are written in this order. A JSONException stops filling at the failing key:
        // earlier keys stay, later ones are absent, and the caller gets no error.
        try {
            jSONObject.put("status", this.status);
            jSONObject.put("errorCode", this.errorCode);
            jSONObject.put("errorMsg", this.errorMsg);
            jSONObject.put("result", this.result);
            jSONObject.put("token", this.token);
            jSONObject.put("unionId", this.unionId);
            jSONObject.put("userId", this.userId);
            jSONObject.put("type", this.type);
            jSONObject.put("userName", this.userName);
            jSONObject.put("unionIdV2", this.unionIdV2);
            jSONObject.put("isNewUser", this.isNewUser);
            jSONObject.put("safetyLevel", this.safetyLevel);
            jSONObject.put("phoneNumber", this.phoneNumber);
            jSONObject.put("hasPassword", this.hasPassword);
            jSONObject.put("avatarURL", this.avatarURL);
            jSONObject.put("userChannel", this.userChannel);
        } catch (JSONException e) {
        }
    }

    @Override
    public JSONObject writeToJSON() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8672700)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8672700);
        }
        // Always returns a new object, so each call produces an independent snapshot of the
        // current fields.
        JSONObject json = new JSONObject();
        writeToJSON(json);
        return json;
    }
}
