/*
 * One step record within a withdrawal item. It holds the step's label, message, status, time text
 * and a WithdrawProcessOperation, all as plain serializable fields.
 */
package com.meituan.android.wallet.detail.withdrawDetail;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class WithdrawProcess implements Serializable {
    private String nodeMsg;
    /**
     * The annotation names the same key as the field, so the mapping here matches Gson's default.
     * The nested JSON object is read into a WithdrawProcessOperation.
     */
    @SerializedName("nodeOperation")
    private WithdrawProcessOperation nodeOperation;
    private String nodeStatus;
    private String nodeText;
    private String nodeTime;

    public String getNodeMsg() {
        return this.nodeMsg;
    }

    public WithdrawProcessOperation getNodeOperation() {
        return this.nodeOperation;
    }

    public String getNodeStatus() {
        return this.nodeStatus;
    }

    public String getNodeText() {
        return this.nodeText;
    }

    /**
     * The time is kept as the text received and is not parsed, so any formatting is left to the
     * code that displays it.
     */
    public String getNodeTime() {
        return this.nodeTime;
    }

    public void setNodeMsg(String nodeMsg) {
        this.nodeMsg = nodeMsg;
    }

    public void setNodeOperation(WithdrawProcessOperation nodeOperation) {
        this.nodeOperation = nodeOperation;
    }

    public void setNodeStatus(String nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public void setNodeText(String nodeText) {
        this.nodeText = nodeText;
    }

    public void setNodeTime(String nodeTime) {
        this.nodeTime = nodeTime;
    }
}
