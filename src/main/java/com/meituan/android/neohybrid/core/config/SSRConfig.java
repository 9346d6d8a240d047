/*
 * Holds a config of a load URL, a request URL, an extras map and a predata string, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel writes three fields in
 * a fixed order, and CREATOR rebuilds the object through the Parcel constructor, which reads them
 * back in that same order. predata is never parcelled.
 */
package com.meituan.android.neohybrid.core.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.android.neohybrid.util.bean.BaseConfig;
import com.meituan.android.neohybrid.util.bean.Bean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class SSRConfig extends BaseConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Android requires this static CREATOR to unparcel the class; newArray returns an array of
     * length i whose slots are all null.
     */
    public static final Parcelable.Creator<SSRConfig> CREATOR = new Parcelable.Creator<SSRConfig>() {
        @Override
        public SSRConfig createFromParcel(Parcel parcel) {
            return new SSRConfig(parcel);
        }

        @Override
        public SSRConfig[] newArray(int i) {
            return new SSRConfig[i];
        }
    };
    @Bean("neo_ssr_load_url")
    public String loadUrl;
    @Bean("neo_ssr_request_url")
    public String requestUrl;
    public Map<String, Object> extras;

    /**
     * predata is neither written nor read in the Parcel code, so an unparcelled copy has predata
     * null.
     */
    public transient String predata;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Robust hot-patch dispatch: a loaded patch replaces this method body
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, 5781623)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, 5781623);
            return;
        }
        // The order loadUrl, requestUrl, extras must match the reads in the Parcel constructor;
        // reordering only one side puts values into the wrong fields.
        parcel.writeString(this.loadUrl);
        parcel.writeString(this.requestUrl);
        // Every value in extras must be a type Parcel.writeValue accepts, or writing throws a
        // RuntimeException.
        parcel.writeMap(this.extras);
    }

    public SSRConfig() {
    }

    public SSRConfig(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, 7585383)) {
            PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, 7585383);
            // When a patch handles the call, this return skips the reads below, so the fields hold
            // only what the patch sets.
            return;
        }
        this.loadUrl = parcel.readString();
        this.requestUrl = parcel.readString();
        // The extras map comes back as a HashMap, whatever Map type was written, and its values
        // are loaded with this class's ClassLoader.
        this.extras = parcel.readHashMap(getClass().getClassLoader());
    }

    public String getLoadUrl() {
        return this.loadUrl;
    }

    public Map<String, Object> getExtras() {
        return this.extras;
    }

    public String getRequestUrl() {
        return this.requestUrl;
    }

    public void setLoadUrl(String str) {
        this.loadUrl = str;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public void setExtras(Map<String, Object> map) {
        this.extras = map;
    }

    public void setRequestUrl(String str) {
        this.requestUrl = str;
    }

    public String getPredata() {
        return predata;
    }

    public void setPredata(String predata) {
        this.predata = predata;
    }
}
