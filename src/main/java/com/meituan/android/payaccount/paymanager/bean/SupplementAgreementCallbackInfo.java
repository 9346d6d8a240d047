/*
 * Holds the message and result strings of a JSON reply, which Gson fills from the keys named in
 * @SerializedName and callers read back through plain getters; both stay null when a key is
 * absent.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class SupplementAgreementCallbackInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize
     * into this class.
     */
    private static final long serialVersionUID = -2441911479729781650L;

    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private String result;

    public SupplementAgreementCallbackInfo() {
        // A PatchProxy redirect, when present, replaces the constructor body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
