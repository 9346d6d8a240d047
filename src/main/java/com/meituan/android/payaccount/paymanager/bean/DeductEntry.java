/*
 * Gson-mapped, Serializable bean held in the deductEntry field of PayPassResponse, so it is stored
 * in the per-user cache of PayManagerInfoStorage. It shares the desc, redSpot and accessoryVisible
 * keys with BioEntry, but it reads its title, subtitle and identifying value from title, subTitle
 * and type.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class DeductEntry implements Serializable {
    private static final long serialVersionUID = -2352072914626225427L;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String description;
    /**
     * The wire key is subTitle, with a capital T, unlike the subName key that BioEntry uses.
     */
    @SerializedName("subTitle")
    private String assistantTitle;
    @SerializedName("type")
    private String type;
    @SerializedName("redSpot")
    private boolean showRedAlert;
    @SerializedName("accessoryVisible")
    private boolean showRightArrow;
    /**
     * Without an annotation, the JSON key is the field name, link, under Gson's default naming.
     */
    private String link;

    public String getAssistantTitle() {
        return assistantTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    /**
     * type is a plain string, and no set of allowed values is checked here.
     */
    public String getType() {
        return type;
    }

    public boolean isShowRedAlert() {
        return showRedAlert;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    public void setAssistantTitle(String assistantTitle) {
        this.assistantTitle = assistantTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setShowRedAlert(boolean showRedAlert) {
        this.showRedAlert = showRedAlert;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
