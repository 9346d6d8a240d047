/*
 * Stores the three strings of a quit window, read from the JSON keys message, confirm_button and
 * cancel_button, with getters and setters and no further logic.
 */
package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class QuitDialogData implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept constant so that Java serialization accepts earlier stored instances.
     */
    private static final long serialVersionUID = 686971856479618466L;
    @SerializedName("message")
    private String message;
    /**
     * The JSON keys differ from the field names: confirm_button feeds confirm and cancel_button
     * feeds cancel. Renaming a field is harmless, but editing an annotation string stops the
     * existing key from being parsed.
     */
    @SerializedName("confirm_button")
    private String confirm;
    @SerializedName("cancel_button")
    private String cancel;

    public QuitDialogData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "593c16c237b7e58c4308cd487d1a6749", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "593c16c237b7e58c4308cd487d1a6749", new Class[0], Void.TYPE);
        }
    }

    public String getCancel() {
        return this.cancel;
    }

    public String getConfirm() {
        return this.confirm;
    }

    public String getMessage() {
        return this.message;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
