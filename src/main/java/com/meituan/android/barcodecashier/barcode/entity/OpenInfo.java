package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A pay type the pay code can be opened with: its icon and name image, a note, the button text,
 * and its status ("0" can be opened, "1" not, with statusInfo saying why).
 */
@JsonBean
public class OpenInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("pay_type")
    private String paytype;
    private String icon;
    @SerializedName("icon_name")
    private String iconName;
    private String info;
    private String button;
    private String status;
    @SerializedName("status_info")
    private String statusInfo;

    public String getPaytype() {
        return paytype;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconName() {
        return iconName;
    }

    public String getInfo() {
        return info;
    }

    public String getButton() {
        return button;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusInfo() {
        return statusInfo;
    }
}
