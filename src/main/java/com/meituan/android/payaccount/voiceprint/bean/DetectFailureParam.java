/*
 * Carries a tip string and a button label, read from the JSON keys page_tip and button.
 * DetectorPageData holds one of these under its failure key.
 */
package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class DetectFailureParam implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept constant so that earlier serialized instances stay readable.
     */
    private static final long serialVersionUID = 7041478221186349532L;

    @SerializedName("page_tip")
    private String pageTip;

    /**
     * The JSON key is button, not retry, so payloads use button even though the accessors are
     * getRetry and setRetry.
     */
    @SerializedName("button")
    private String retry;

    public DetectFailureParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6fe9358fd1cb66488b636ee4adadb390", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6fe9358fd1cb66488b636ee4adadb390", new Class[0], Void.TYPE);
        }
    }

    public String getPageTip() {
        return this.pageTip;
    }

    public String getRetry() {
        return this.retry;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public void setRetry(String retry) {
        this.retry = retry;
    }
}
