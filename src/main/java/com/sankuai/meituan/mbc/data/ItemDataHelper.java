/*
 * Builds page items from JSON. Each object's type string looks up a registered class, which is
 * instantiated through its no-argument constructor and then parses the JSON itself. parseItems
 * keeps only the items that build, so one bad entry is dropped instead of failing the whole list.
 * setupItem afterwards links an item to its group and engine.
 */
package com.sankuai.meituan.mbc.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.meituan.mbc.Engine;
import com.sankuai.meituan.mbc.MbcManager;
import com.sankuai.meituan.mbc.module.Group;
import com.sankuai.meituan.mbc.module.Item;
import com.sankuai.meituan.mbc.utils.MbcLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 由JSON创建条目：按type找到注册的条目类
 */
public class ItemDataHelper {
    public static final String TAG = "ItemDataHelper";

    /**
     * @return 条目；json为空、type未注册或条目类无法创建时为null
     */
    public static Item parseItem(JsonObject json) {
        if (json == null) {
            return null;
        }
        String type = JsonUtils.getString(json, Item.KEY_TYPE);
        Class<?> clazz = MbcManager.getInstance().getItemClass(type);
        // Checking assignability first keeps the cast below from throwing when a type is
        // registered to a class that is not an Item.
        if (clazz == null || !Item.class.isAssignableFrom(clazz)) {
            MbcLogger.warn(TAG, "no item registered for type " + type);
            return null;
        }
        try {
            Item item = (Item) clazz.newInstance();
            item.parse(json);
            return item;
        } catch (ReflectiveOperationException e) {
            MbcLogger.error(TAG, e);
            return null;
        }
    }

    /**
     * Never returns null: a null array gives an empty list, and elements that are not objects are
     * skipped.
     */
    public static List<Item> parseItems(JsonArray array) {
        List<Item> items = new ArrayList<>();
        if (array == null) {
            return items;
        }
        for (JsonElement element : array) {
            if (element.isJsonObject()) {
                Item item = parseItem(element.getAsJsonObject());
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public static void setupItem(Item item, Group group, Engine engine) {
        item.parent = group;
        item.engine = engine;
    }
}
