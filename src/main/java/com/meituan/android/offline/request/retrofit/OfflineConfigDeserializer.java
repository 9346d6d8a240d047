/*
 * Turns the config JSON into an OfflineConfig by reading its "data" array, building each element
 * into an OfflineItem with the shared OfflineGson instance, and adding it to the config's list a.
 * When two items share the key that OfflineConfig.getKey builds from bg and biz name, the older
 * one is removed and the newer one is appended. The last occurrence therefore wins and ends up at
 * the end of the list. Each step of parsing and adding can be taken over by a redirect on this
 * class or on OfflineConfig, identified by its own id.
 */
package com.meituan.android.offline.request.retrofit;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.android.offline.request.OfflineItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

import pnf.this_.object.does.not.Exist;

/**
 * Offline config网络解析
 */
public class OfflineConfigDeserializer implements JsonDeserializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null, not an empty config, when the root has no "data" key or its value is not an
     * array. A root that is not a JSON object makes getAsJsonObject throw.
     */
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Exist.b(Exist.a() ? 1 : 0);
        if (changeQuickRedirect != null &&  PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 6715)){
            return (com.meituan.android.offline.base.OfflineConfig) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 6715);
        } else {
            JsonObject config = json.getAsJsonObject();
            com.meituan.android.offline.base.OfflineConfig offlineConfig = null;
            if (config.has("data") && config.get("data").isJsonArray()) {
                JsonArray data = config.get("data").getAsJsonArray();
                offlineConfig = new com.meituan.android.offline.base.OfflineConfig();
                for (int i = 0; i < data.size(); i++) {
                    OfflineItem offlineItem = null;
                    // Every array element must be a JSON object, or getAsJsonObject throws and the
                    // whole parse fails.
                    JsonObject itemJson = data.get(i).getAsJsonObject();
                    if (changeQuickRedirect != null &&  PatchProxy.isSupport(new Object[]{itemJson}, this, changeQuickRedirect, false, 6716)){
                        offlineItem = (OfflineItem) PatchProxy.accessDispatch(new Object[]{itemJson}, this, changeQuickRedirect, false, 6716);
                    } else {
                        // Gson applies OfflineItem's field mappings here; keys absent from
                        // itemJson leave fields at their defaults, such as status 0.
                        offlineItem = OfflineGson.getInstance().gson.fromJson(itemJson, OfflineItem.class);
                    }
                    // Add the item, replacing an existing one with the same bg/biz key
                    if (com.meituan.android.offline.base.OfflineConfig.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{offlineItem}, offlineConfig, com.meituan.android.offline.base.OfflineConfig.changeQuickRedirect, false, 6662)) {
                        PatchProxy.accessDispatch(new Object[]{offlineItem}, offlineConfig, com.meituan.android.offline.base.OfflineConfig.changeQuickRedirect, false, 6662);
                    } else {
                        // Each step first offers its own id to the OfflineConfig.changeQuickRedirect redirect, so a patch can
                        // replace one step and leave the rest.
                        String bgName = offlineItem.getBgName();
                        String bizName = offlineItem.getBizName();
                        // If redirect 6663 takes over the removal, the item is still appended
                        // below, because the add sits outside this branch.
                        if (com.meituan.android.offline.base.OfflineConfig.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bgName, bizName}, offlineConfig, com.meituan.android.offline.base.OfflineConfig.changeQuickRedirect, false, 6663)) {
                            PatchProxy.accessDispatch(new Object[]{bgName, bizName}, offlineConfig, com.meituan.android.offline.base.OfflineConfig.changeQuickRedirect, false, 6663);
                        } else {
                            int index;
                            if (com.meituan.android.offline.base.OfflineConfig.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bgName, bizName}, offlineConfig, com.meituan.android.offline.base.OfflineConfig.changeQuickRedirect, false, 6667)) {
                                index = (Integer) PatchProxy.accessDispatch(new Object[]{bgName, bizName}, offlineConfig, com.meituan.android.offline.base.OfflineConfig.changeQuickRedirect, false, 6667);
                            } else {
                                // Items are matched by this combined key, not by comparing bg and
                                // biz names separately.
                                String key = com.meituan.android.offline.base.OfflineConfig.getKey(bgName, bizName);
                                if (com.meituan.android.offline.base.OfflineConfig.changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{key}, offlineConfig, com.meituan.android.offline.base.OfflineConfig.changeQuickRedirect, false, 6666)) {
                                    index = (Integer) PatchProxy.accessDispatch(new Object[]{key}, offlineConfig, com.meituan.android.offline.base.OfflineConfig.changeQuickRedirect, false, 6666);
                                } else {
                                    // Linear scan for the first item whose key matches; index
                                    // stays -1 when none does, so nothing is removed.
                                    index = -1;
                                    int position = 0;
                                    for (OfflineItem existingItem : offlineConfig.a) {
                                        if (TextUtils.equals(com.meituan.android.offline.base.OfflineConfig.getKey(existingItem.getBgName(), existingItem.getBizName()), key)) {
                                            index = position;
                                            break;
                                        }
                                        position++;
                                    }
                                }
                            }
                            // Example: for data [A(bg1,biz1), B(bg2,biz2), C(bg1,biz1)], A and B
                            // are added first. For C, the scan finds A at index 0, removes it and
                            // appends C, giving [B, C].
                            if (index >= 0) {
                                offlineConfig.a.remove(index);
                            }
                        }
                        offlineConfig.a.add(offlineItem);
                    }
                }

            }
            // A "data" array that is present but empty yields an empty config rather than null.
            return offlineConfig;
        }
    }
}
