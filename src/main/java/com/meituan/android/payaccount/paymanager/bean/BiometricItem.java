/*
 * Gson-mapped, Serializable bean for one element of the list in BiometricPageData. It reads the
 * same JSON keys as BioEntry (name, desc, subName, key, redSpot, accessoryVisible, show, link),
 * but most of its Java fields are named after those keys, so the same data is reached through
 * getters such as getName and getSubName.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

@JsonBean
public class BiometricItem implements Serializable {

    /**
     * 序列化id
     */
    private static final long serialVersionUID = 1122631481385609269L;

    // 标题
    @SerializedName("name")
    private String name;

    // 副标题
    @SerializedName("desc")
    private String desc;

    // 副标题(另一种样式)
    @SerializedName("subName")
    private String subName;

    // 元素标识符
    @SerializedName("key")
    private String key;

    // 是否显示红点
    @SerializedName("redSpot")
    private boolean showRedSpot;

    // 是否显示右箭头
    @SerializedName("accessoryVisible")
    private boolean showRightArrow;

    // 是否展示
    @SerializedName("show")
    private String isShow;

    // 跳转链接
    @SerializedName("link")
    private String link;

    /**
     * ---------------------对应的get()方法--------------------
     */
    public String getDesc() {
        return desc;
    }

    /**
     * The show key is kept as a string, so this returns whatever text the server sent, or null
     * when the key is absent.
     */
    public String getIsShow() {
        return isShow;
    }

    public String getKey() {
        return key;
    }

    /**
     * Unlike in BioEntry, link carries an explicit annotation here, though it maps to the same
     * key.
     */
    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    /**
     * Both boolean flags stay false when their keys are missing from the JSON, because Gson leaves
     * unset primitive fields at their defaults.
     */
    public boolean isShowRedSpot() {
        return showRedSpot;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    /**
     * ------------------对应的set()方法------------------
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowRedSpot(boolean showRedSpot) {
        this.showRedSpot = showRedSpot;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
