/*
 * Holds a success flag and a message from a JSON response, keyed open_voiceprintpay_success and
 * page_message.
 */
package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class VoicePrintOpenResponse implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1069480553491941581L;
    /**
     * A primitive boolean: if the key is missing or null in the JSON, it stays false, so an absent
     * flag reads the same as an explicit false.
     */
    @SerializedName("open_voiceprintpay_success")
    private boolean openResult;
    @SerializedName("page_message")
    private String openMessage;

    public VoicePrintOpenResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6421032f9f7c2c2959f2d7474f4f172f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6421032f9f7c2c2959f2d7474f4f172f", new Class[0], Void.TYPE);
        }
    }

    public String getOpenMessage() {
        return this.openMessage;
    }

    /**
     * Returns openResult. The getter is named isOpen while the setter is setOpenResult, so the
     * pair does not share one bean property name.
     */
    public boolean isOpen() {
        return this.openResult;
    }

    public void setOpenMessage(String openMessage) {
        this.openMessage = openMessage;
    }

    public void setOpenResult(boolean openResult) {
        this.openResult = openResult;
    }
}
