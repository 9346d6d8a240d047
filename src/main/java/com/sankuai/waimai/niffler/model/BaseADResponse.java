/*
 * Generic envelope that Gson fills from an ad reply; the caller's type argument picks data's type,
 * and code keeps -1 when the reply has no code key.
 */
package com.sankuai.waimai.niffler.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 广告系统接口返回
 */
@Keep
public class BaseADResponse<T> {

    @SerializedName("code")
    public int code = -1;

    @SerializedName("msg")
    public String message;

    @SerializedName("data")
    public T data;

    public BaseADResponse() {

    }
}
