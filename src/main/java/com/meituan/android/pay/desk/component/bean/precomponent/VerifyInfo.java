/*
 * Holds the verification options in a Gson-mapped, serializable bean: a list of common
 * verification entries plus a single other verification type, both read from JSON keys and exposed
 * through plain getters and setters.
 */
package com.meituan.android.pay.desk.component.bean.precomponent;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.desk.component.bean.standardcomponent.OtherVerifyType;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class VerifyInfo implements Serializable {

    /**
     * Java serialization only restores stored instances whose recorded UID matches this value.
     */
    public static final long serialVersionUID = -2839839665530744294L;

    /**
     * Static, so Java serialization never writes it with an instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson leaves this null when the key is absent, so callers should not assume a list.
     */
    @SerializedName("common_verify_type_list")
    public List<CommonVerifyInfo> commonVerifyInfoList;

    @SerializedName("other_verify_type")
    public OtherVerifyType otherVerifyType;

    public List<CommonVerifyInfo> getCommonVerifyInfoList() {
        return commonVerifyInfoList;
    }

    public OtherVerifyType getOtherVerifyType() {
        return otherVerifyType;
    }

    public void setCommonVerifyInfoList(List<CommonVerifyInfo> commonVerifyInfoList) {
        this.commonVerifyInfoList = commonVerifyInfoList;
    }

    public void setOtherVerifyType(OtherVerifyType otherVerifyType) {
        this.otherVerifyType = otherVerifyType;
    }
}
