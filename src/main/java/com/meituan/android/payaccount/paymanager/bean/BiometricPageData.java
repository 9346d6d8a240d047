/*
 * Gson-mapped, Serializable holder for the BiometricItem list read from the dynamicList key,
 * together with a user id.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class BiometricPageData implements Serializable{

    /**
     * 序列化id
     */
    private static final long serialVersionUID = 3592684203593114086L;

    // 元素列表
    @SerializedName("dynamicList")
    private List<BiometricItem> items;

    //用户id
    private String userId;

    /**
     * Returns null, not an empty list, when dynamicList is absent from the JSON.
     */
    public List<BiometricItem> getItems() {
        return items;
    }

    public String getUserId() {
        return userId;
    }

    public void setItems(List<BiometricItem> items) {
        this.items = items;
    }

    /**
     * userId has no annotation, so it is read from a key named userId or set through this method.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
