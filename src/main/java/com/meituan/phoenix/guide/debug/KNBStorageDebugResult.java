/*
 * Gson response model for the debug storage request: the JSON key knb_storage maps to a list of
 * items, each carrying a storage key, value and level.
 */
package com.meituan.phoenix.guide.debug;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class KNBStorageDebugResult {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Keep
    public static class KNBStorageItem {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int level;
        public String key;
        public String value;
    }

    @SerializedName("knb_storage")
    public List<KNBStorageItem> knbStorage;
}
