/*
 * Holds one Gson-mapped configuration entry. @Keep preserves its fields from shrinking, and
 * @SerializedName ties each field to its snake_case JSON key.
 */
package com.meituan.android.hybridcashier.config;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class DispatcherExtraData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("add_key")
    public String addKey;
    @SerializedName("map_key")
    public String mapKey;
    //default value
    @SerializedName("default_value")
    public String value;
    /**
     * Fixed so that serialized instances stay readable after the class changes.
     */
    public static final long serialVersionUID = 8528163646052397840L;
}
