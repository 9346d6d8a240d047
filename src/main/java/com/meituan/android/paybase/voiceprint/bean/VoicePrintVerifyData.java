/*
 * Wraps one verification response: a verify_type string and, under "voiceprintpay", a
 * VoicePrintPayData that in turn holds a VoicePrintVerifyConfig. Gson builds the whole tree
 * through the annotated fields. If the "voiceprintpay" object is missing, getVoicePrintPayData()
 * returns null.
 */
package com.meituan.android.paybase.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class VoicePrintVerifyData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 5898740647079371876L;

    @SerializedName("verify_type")
    private String verifyType;

    /**
     * Because this class is Serializable, the nested VoicePrintPayData and its config must also be
     * Serializable for Java serialization to succeed, and both classes are.
     */
    @SerializedName("voiceprintpay")
    private VoicePrintPayData voicePrintPayData;

    public VoicePrintVerifyData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef0d181fe755e54e2a34dbfb21440e3d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef0d181fe755e54e2a34dbfb21440e3d", new Class[0], Void.TYPE);
        }
    }

    public String getVerifyType() {
        return this.verifyType;
    }

    public VoicePrintPayData getVoicePrintPayData() {
        return this.voicePrintPayData;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public void setVoicePrintPayData(VoicePrintPayData voicePrintPayData) {
        this.voicePrintPayData = voicePrintPayData;
    }
}
