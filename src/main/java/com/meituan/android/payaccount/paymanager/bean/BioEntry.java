/*
 * Gson-mapped, Serializable bean for one entry with a title, description, subtitle, show value,
 * key, red-spot and arrow flags and a page link. It is held in the bioEntry field of
 * PayPassResponse, so it is kept in the per-user cache of PayManagerInfoStorage. Several Java
 * names differ from their JSON keys, so match server data by the annotations, not the getters.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class BioEntry implements Serializable {
    /**
     * Java deserialization rejects stored bytes whose id differs, so changing this makes earlier
     * serialized copies unreadable.
     */
    private static final long serialVersionUID = -4694323770112052327L;
    @SerializedName("name")
    private String title;
    @SerializedName("desc")
    private String description;
    @SerializedName("subName")
    private String assistantTitle;
    @SerializedName("show")
    private String show;
    @SerializedName("key")
    private String key;
    @SerializedName("redSpot")
    private boolean showRedAlert;
    @SerializedName("accessoryVisible")
    private boolean showRightArrow;
    /**
     * This field has no annotation, so under Gson's default naming its JSON key is the field name
     * itself, link.
     */
    private String link;// 指纹页面链接

    public String getAssistantTitle() {
        return assistantTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getKey() {
        return key;
    }

    public String getLink() {
        return link;
    }

    public String getShow() {
        return show;
    }

    public String getTitle() {
        return title;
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

    public void setKey(String key) {
        this.key = key;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setShow(String show) {
        this.show = show;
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
}
