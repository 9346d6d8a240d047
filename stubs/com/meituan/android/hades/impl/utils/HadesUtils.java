// Stand-in for the widget SDK's store: the order area and sale resource that its service last
// fetched (kept as JSON in the app's preferences), and which widgets are on the home screen.
package com.meituan.android.hades.impl.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.hades.HadesType;
import com.meituan.android.hades.impl.model.OrderMaterial;
import com.meituan.android.hades.impl.model.SaleResourceData;
import com.meituan.android.hades.impl.model.WidgetArea;

public final class HadesUtils {
    private static final Gson GSON = new Gson();

    private HadesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("hades_widgets", Context.MODE_PRIVATE);
    }

    public static WidgetArea<OrderMaterial> getOrderArea(Context context) {
        String json = prefs(context).getString("order_area", null);
        return json == null ? null : GSON.fromJson(json, new TypeToken<WidgetArea<OrderMaterial>>() { }.getType());
    }

    public static SaleResourceData getSaleResource(Context context) {
        String json = prefs(context).getString("sale_resource", null);
        return json == null ? null : GSON.fromJson(json, SaleResourceData.class);
    }

    public static void saveSaleResource(Context context, SaleResourceData resource) {
        prefs(context).edit().putString("sale_resource", GSON.toJson(resource)).apply();
    }

    public static void clearWidget(Context context, HadesType type) {
        prefs(context).edit().remove(type == HadesType.ORDER ? "order_area" : "sale_resource").apply();
    }

    public static void setWidgetEnabled(Context context, HadesType type, boolean enabled) {
        prefs(context).edit().putBoolean("enabled_" + type.name(), enabled).apply();
    }
}
