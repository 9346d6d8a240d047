/*
 * Shared constants: one Gson instance from the model's GsonProvider, the yen sign as text, and
 * package names of two map apps.
 */
package com.meituan.android.base;

import com.google.gson.Gson;

public interface AppConstants {
    public static final Gson gson = com.sankuai.meituan.model.GsonProvider.getInstance().getGson();

    //¥特殊符号
    public static final String yenSymbol = String.valueOf((char) 165);
    //地图包名
    public String[] mapPackages = new String[]{"com.google.android.apps.maps", "com.baidu.BaiduMap"};
}
