/*
 * Carries the outcome of a disable request as a success flag and a message. Gson binds the JSON
 * key "result" to the field success, while the accessors are named getIsSuccess and setIsSuccess,
 * so the key, the field and the accessors all use different names.
 */
package com.meituan.android.paycommon.lib.wxpay.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class WxNopassDisableResonse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;

    /**
     * Without this annotation Gson would look for a key named success; if "result" is absent, the
     * flag keeps its default of false.
     */
    @SerializedName("result")
    private boolean success;

    private String message;

    public WxNopassDisableResonse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3de735f1efa206a107f8507a9852e1aa", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3de735f1efa206a107f8507a9852e1aa", new Class[0], Void.TYPE);
        }
    }

    public boolean getIsSuccess() {
        return this.success;
    }

    public String getMessage() {
        return this.message;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.success = isSuccess;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
