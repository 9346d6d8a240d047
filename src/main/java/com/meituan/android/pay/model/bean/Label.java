/*
 * Describes a label with text content, a colour, optional head text, an int style and an int type,
 * read from JSON by Gson and kept Serializable. The type sets the label's kind through isBankLabel
 * and isHelloLabel, and style picks among the STYLE_ constants.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class Label implements Serializable {
    public static final int STYLE_COMMON = 1;
    /**
     * This is 0, the int default, so any Label whose style is never set or is missing from the
     * JSON reads as this style.
     */
    public static final int STYLE_RECOMMENDING = 0;
    public static final int STYLE_WITH_HEAD_INFO = 2;
    public static final int TYPE_BANK = 2;
    public static final int TYPE_HELLO = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String color;
    private String content;
    /**
     * Maps the JSON key "label_head" here; the other fields use their own names as keys.
     */
    @SerializedName("label_head")
    private String labelHead;
    private int style;
    private int type;

    public Label() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3d1ce2dfb6fe958ec35c825344c822f0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3d1ce2dfb6fe958ec35c825344c822f0", new Class[0], Void.TYPE);
        }
    }

    public String getColor() {
        return this.color;
    }

    public String getContent() {
        return this.content;
    }

    public String getLabelHead() {
        return this.labelHead;
    }

    public int getStyle() {
        return this.style;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Compares against the literal 2, the value of TYPE_BANK. A type left at 0 makes both this and
     * isHelloLabel return false.
     */
    public boolean isBankLabel() {
        return this.type == 2;
    }

    public boolean isHelloLabel() {
        return this.type == 1;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLabelHead(String labelHead) {
        this.labelHead = labelHead;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setType(int type) {
        this.type = type;
    }
}
