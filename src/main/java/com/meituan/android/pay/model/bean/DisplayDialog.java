/*
 * Describes a dialog as the JSON sends it: a title, a tip, a list of RealNameInfo rows and a list
 * of ActionButton entries. The getters return the lists as held, so they may be null.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import java.io.Serializable;
import java.util.List;

@JsonBean
public class DisplayDialog implements Serializable {
    @SerializedName("title")
    private String title;

    @SerializedName("tip")
    private String tip;

    @SerializedName("real_name_info")
    private List<RealNameInfo> realNameInfo;

    @SerializedName("buttons")
    private List<ActionButton> buttons;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public List<RealNameInfo> getRealNameInfo() {
        return realNameInfo;
    }

    public List<ActionButton> getButtons() {
        return buttons;
    }
}
