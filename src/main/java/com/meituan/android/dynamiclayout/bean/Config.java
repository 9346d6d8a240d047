/*
 * Serializable, JSON-mapped page settings: background colour, page version and prefetch details.
 * It has plain accessors and no defaults, so every field is null until it is set.
 */
package com.meituan.android.dynamiclayout.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class Config implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final long serialVersionUID = 3713657100898363163L;
    public String backgroundColor;
    public String pageVersion;
    /**
     * Gson reads and writes this field under the JSON key "prefetch", not "prefetchInfo"; changing
     * the annotation value changes which key is matched.
     */
    @SerializedName("prefetch")
    public PrefetchInfo prefetchInfo;

    public String getPageVersion() {
        return this.pageVersion;
    }

    public void setPageVersion(String pageVersion2) {
        this.pageVersion = pageVersion2;
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor2) {
        this.backgroundColor = backgroundColor2;
    }

    public PrefetchInfo getPrefetchInfo() {
        return this.prefetchInfo;
    }

    public void setPrefetchInfo(PrefetchInfo prefetchInfo2) {
        this.prefetchInfo = prefetchInfo2;
    }
}
