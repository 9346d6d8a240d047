package com.meituan.android.paybase.widgets.label;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

// Stands in for the payment SDK's Label: a bean the pay backend's JSON fills.
public class Label implements Serializable {
    @SerializedName("content")
    private String content;

    @SerializedName("label_id")
    private String labelId;

    @SerializedName("type")
    private int type;

    @SerializedName("name")
    private String name;

    @SerializedName("label_head")
    private String labelHead;

    @SerializedName("color")
    private String color;

    public String getContent() {
        return content;
    }

    public String getLabelId() {
        return labelId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLabelHead() {
        return labelHead;
    }

    public String getColor() {
        return color;
    }
}
