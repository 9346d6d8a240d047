/*
 * Data for the barcode main page, filled from JSON whose snake_case keys map onto camelCase fields
 * through @SerializedName; guide has no annotation and keeps its own name as the key. The getters
 * return the stored lists themselves, so a change made through getMenu, getOpenInfo or getPayInfos
 * alters this object. Under Gson, keys missing from the JSON leave the lists and strings null and
 * the two intervals 0.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 付款码主页面数据对象
 */
@JsonBean
public class BarcodePageInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed serialization version; keeping it when fields are added lets older serialized pages
     * still load.
     */
    public static final long serialVersionUID = 4992484644869905088L;

    @SerializedName("bindcard_url")
    public String bindcardUrl; // 绑卡URL

    public String guide;

    /**
     * The JSON key is the singular "menu" while the field is plural, and its accessors getMenu and
     * setMenu follow the key.
     */
    @SerializedName("menu")
    public ArrayList<Menu> menus;

    @SerializedName("open_info")
    public ArrayList<OpenInfo> openInfo;

    @SerializedName("pay_info")
    public ArrayList<PayInfo> payInfos;

    /**
     * Stays 0 when the key is absent, and no unit or lower bound is applied here.
     */
    @SerializedName("query_interval")
    public int queryInterval;

    @SerializedName("query_token")
    public String queryToken;
    /**
     * Like queryInterval, a plain int with no range check, so 0 or a negative value passes through
     * unchanged.
     */
    @SerializedName("refresh_interval")
    public int refreshInterval;
    /**
     * Stored as the server sends it; nothing here checks it against the pay_info entries.
     */
    @SerializedName("select_paytype")
    public String selectPayType;

    @SerializedName("title")
    public String title;

    @SerializedName("user_class")
    public String userClass;

    public String getBindcardUrl() {
        return bindcardUrl;
    }

    public String getGuide() {
        return guide;
    }

    public ArrayList<Menu> getMenu() {
        return menus;
    }

    public ArrayList<OpenInfo> getOpenInfo() {
        return this.openInfo;
    }

    public ArrayList<PayInfo> getPayInfos() {
        return payInfos;
    }

    public int getQueryInterval() {
        return queryInterval;
    }

    public String getQueryToken() {
        return queryToken;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public String getSelectPayType() {
        return selectPayType;
    }

    public String getTitle() {
        return title;
    }

    public String getUserClass() {
        return userClass;
    }

    public void setBindcardUrl(final String bindcardUrl) {
        this.bindcardUrl = bindcardUrl;
    }

    public void setGuide(final String guide) {
        this.guide = guide;
    }

    public void setMenu(final ArrayList<Menu> menus) {
        this.menus = menus;
    }

    public void setOpenInfo(final ArrayList<OpenInfo> openInfo) {
        this.openInfo = openInfo;
    }

    public void setPayInfos(final ArrayList<PayInfo> payInfos) {
        this.payInfos = payInfos;
    }

    public void setQueryInterval(final int queryInterval) {
        this.queryInterval = queryInterval;
    }

    public void setQueryToken(final String queryToken) {
        this.queryToken = queryToken;
    }

    public void setRefreshInterval(final int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setSelectPayType(final String selectPayType) {
        this.selectPayType = selectPayType;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setUserClass(final String userClass) {
        this.userClass = userClass;
    }
}
