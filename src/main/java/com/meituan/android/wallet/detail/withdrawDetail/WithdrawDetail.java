/*
 * Top-level withdrawal detail: a summary WithdrawInfo plus the list of per-item WithdrawChildTask
 * entries, each of which carries its own step records.
 */
package com.meituan.android.wallet.detail.withdrawDetail;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class WithdrawDetail implements Serializable {
    private WithdrawInfo withdrawInfo;
    /**
     * Bound by Gson to the JSON key withdrawinfoList. getWithdrawInfoList runs it through
     * ListUtils.clean before each return and hands back the stored reference.
     */
    @SerializedName("withdrawinfoList")
    private List<WithdrawChildTask> withdrawInfoList;

    public WithdrawInfo getWithdrawInfo() {
        return this.withdrawInfo;
    }

    public List<WithdrawChildTask> getWithdrawInfoList() {
        ListUtils.clean(this.withdrawInfoList);
        return this.withdrawInfoList;
    }

    public void setWithdrawInfo(WithdrawInfo withdrawInfo) {
        this.withdrawInfo = withdrawInfo;
    }

    public void setWithdrawInfoList(List<WithdrawChildTask> withdrawInfoList) {
        this.withdrawInfoList = withdrawInfoList;
    }
}
