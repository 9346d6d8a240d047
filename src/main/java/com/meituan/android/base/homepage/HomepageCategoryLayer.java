package com.meituan.android.base.homepage;

import android.os.IBinder;

import org.json.JSONObject;

/**
 * The home page's category entry layer, which the service loader gives under
 * "homepage_category_entry_layer": shows the entries that a page asks for over its window.
 */
public interface HomepageCategoryLayer {
    void show(IBinder windowToken, JSONObject param);
}
