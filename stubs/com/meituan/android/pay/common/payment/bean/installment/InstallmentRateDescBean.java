package com.meituan.android.pay.common.payment.bean.installment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

// Stands in for the payment SDK's InstallmentRateDescBean: a bean the pay backend's JSON fills.
public class InstallmentRateDescBean implements Serializable {
    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("table_title")
    private List<String> tableTitle;

    @SerializedName("table_list")
    private List<InstallmentDescTable> tableList;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getTableTitle() {
        return tableTitle;
    }

    public List<InstallmentDescTable> getTableList() {
        return tableList;
    }
}
