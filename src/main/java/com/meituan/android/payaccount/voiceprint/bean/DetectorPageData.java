/*
 * Pairs a page tip with a nested DetectFailureParam, both read from JSON. Gson builds the nested
 * object from the failure key and leaves param null when that key is missing, so callers of
 * getParam must handle null.
 */
package com.meituan.android.payaccount.voiceprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class DetectorPageData implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 8758401125544718320L;
    @SerializedName("page_tip")
    private String pageTip;
    /**
     * Mapped to the JSON key failure; the field name param never appears in the payload.
     */
    @SerializedName("failure")
    private DetectFailureParam param;

    /**
     * Calls PatchProxy.accessDispatch only when isSupport reports a registered redirect; otherwise
     * it is a no-op.
     */
    public DetectorPageData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82424ae96a851c8d5ec3e5379b770fc2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82424ae96a851c8d5ec3e5379b770fc2", new Class[0], Void.TYPE);
        }
    }

    public String getPageTip() {
        return this.pageTip;
    }

    public DetectFailureParam getParam() {
        return this.param;
    }

    public void setPageTip(String pageTip) {
        this.pageTip = pageTip;
    }

    public void setParam(DetectFailureParam detectFailureParam) {
        this.param = detectFailureParam;
    }
}
