/*
 * Wraps an already serialized log payload as the message field of a JSON object, alongside fixed
 * code and key strings. RemoteLogRepo.uploadStr gzips this JSON and posts it.
 */
package com.meituan.android.common.locate.log.model;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class LogServerUploadBodyModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String code;
    private String key;
    private String message;

    public LogServerUploadBodyModel(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "2133437dac554745a523135b0d891029", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "2133437dac554745a523135b0d891029", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // code and key are set to the same strings for every instance built here; only message
        // varies.
        this.code = "YOUR_LOG_SERVER_CODE";
        this.key = "YOUR_LOG_SERVER_KEY";
        this.message = message;
    }

    public String getJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd865e882e2ae68f95cf117490d3aa3d", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd865e882e2ae68f95cf117490d3aa3d", new Class[0], String.class);
        }
        JSONObject object = new JSONObject();
        try {
            // putOpt skips null values, so a null message leaves the message key out of the
            // object.
            object.putOpt("code", code);
            object.putOpt("key", key);
            object.putOpt("message", message);
            return object.toString();
        } catch (JSONException e) {
            LogUtils.log(getClass(), e);
            // Returning null here makes uploadStr report a failed upload without sending anything.
            return null;
        }
    }
}
