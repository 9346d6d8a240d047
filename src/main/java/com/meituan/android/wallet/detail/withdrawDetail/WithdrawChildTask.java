/*
 * Describes one withdrawal item: its id, status, label text and value text, the index of its
 * current step, its list of step records, and whether its view is folded. Gson maps the
 * withdrawinfo* JSON keys onto the shorter field names.
 */
package com.meituan.android.wallet.detail.withdrawDetail;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class WithdrawChildTask implements Serializable {
    private int currentNode;
    /**
     * Starts true, so an item is folded unless setFolded(false) is called. An object built through
     * the default constructor that gets no value for this field stays folded.
     */
    private boolean isFolded = true;
    private List<WithdrawProcess> nodeInfo;
    /**
     * Gson reads and writes this field under the JSON key withdrawinfoStatus. The three fields
     * below follow the same pattern, each with its own key.
     */
    @SerializedName("withdrawinfoStatus")
    private String withdrawStatus;
    @SerializedName("withdrawinfoId")
    private int withdrawTaskId;
    @SerializedName("withdrawinfoText")
    private String withdrawText;
    @SerializedName("withdrawinfoValue")
    private String withdrawValue;

    public int getCurrentNode() {
        return this.currentNode;
    }

    /**
     * Calls ListUtils.clean on the stored list at every read and returns the stored reference, not
     * a copy.
     */
    public List<WithdrawProcess> getNodeInfo() {
        ListUtils.clean(this.nodeInfo);
        return this.nodeInfo;
    }

    public String getWithdrawStatus() {
        return this.withdrawStatus;
    }

    public int getWithdrawTaskId() {
        return this.withdrawTaskId;
    }

    public String getWithdrawText() {
        return this.withdrawText;
    }

    public String getWithdrawValue() {
        return this.withdrawValue;
    }

    public boolean isFolded() {
        return this.isFolded;
    }

    public void setCurrentNode(int currentNode) {
        this.currentNode = currentNode;
    }

    public void setFolded(boolean isFolded) {
        this.isFolded = isFolded;
    }

    public void setNodeInfo(List<WithdrawProcess> nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public void setWithdrawStatus(String withdrawStatus) {
        this.withdrawStatus = withdrawStatus;
    }

    public void setWithdrawTaskId(int withdrawTaskId) {
        this.withdrawTaskId = withdrawTaskId;
    }

    public void setWithdrawText(String withdrawText) {
        this.withdrawText = withdrawText;
    }

    public void setWithdrawValue(String withdrawValue) {
        this.withdrawValue = withdrawValue;
    }
}
