package com.sankuai.titans.jsbridges.base.uiextensions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A title bar button as the page sets it: its text, and with handle 1 a press that is not
 * answered to the page.
 */
public class TitleButtonParam {
    @SerializedName("text")
    @Expose
    public String text;

    @SerializedName("handle")
    @Expose
    public int handleType;
}
