package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/** A failed pay code order: its message, how to show it (level) and its error code. */
@JsonBean
public class BarcodeError implements Serializable {
    private static final long serialVersionUID = 1L;

    private String message;
    private int level;
    @SerializedName("code")
    private String errorCodeStr;

    public String getMessage() {
        return message;
    }

    public int getLevel() {
        return level;
    }

    public String getErrorCodeStr() {
        return errorCodeStr;
    }
}
