/*
 * Lays a group's items out as a staggered grid through a StaggeredLayoutHelper whose column count
 * comes from the style. The style parses the column count, the gaps and optional per-column
 * weights from group JSON. It converts the gaps to pixels against a Context and writes all four
 * values back in toJson. createLayoutHelper fixes the column count and item count when the helper
 * is built, and updateLayoutHelper later reapplies only the two gaps to that same helper.
 */
package com.sankuai.meituan.mbc.module.group;

import android.content.Context;
import android.support.annotation.Keep;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.meituan.mbc.helper.StaggeredLayoutHelper;
import com.sankuai.meituan.mbc.helper.base.HelperCell;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.BaseStyle;
import com.sankuai.meituan.mbc.module.Group;
import com.sankuai.meituan.mbc.module.Item;
import com.sankuai.meituan.mbc.unit.ScrollUnit;

import java.util.List;

/**
 * 瀑布流布局
 */
@Register(type = "type_staggered")
@Keep
public class StaggeredGroup extends Group<StaggeredGroup.StaggeredGroupStyle> {
    public static class StaggeredGroupStyle extends BaseStyle {
        public ScrollUnit vGapValue;
        public ScrollUnit hGapValue;
        /**
         * Defaults to one column, and parsing never leaves it below one.
         */
        public int columnCount = 1;
        public volatile int vGapPx;
        public volatile int hGapPx;
        /**
         * Stays null unless the parsed JSON supplied exactly columnCount weights. A JSON null
         * entry leaves its slot at 0.
         */
        public int[] columnWeights;

        @Override
        public void parseStyle(JsonObject group) {
            // With no group object, every default stays in place, including the single column.
            if (group == null) return;
            columnCount = JsonUtils.getInt(group, "columnCount", columnCount);
            // Clamps non-positive counts, so a columnCount of 0 or -2 becomes 1.
            if (columnCount < 1) {
                columnCount = 1;
            }
            vGapValue = ScrollUnit.fromJson(group, "vGap", 0);
            hGapValue = ScrollUnit.fromJson(group, "hGap", 0);
            JsonArray array = JsonUtils.getJsonArray(group, "columnWeight");
            // 仅当权重个数与列数一致时才采用
            if (array != null && array.size() == columnCount) {
                columnWeights = new int[columnCount];
                for (int i = 0; i < columnCount; i++) {
                    JsonElement element = array.get(i);
                    if (element.isJsonNull()) {
                        continue;
                    }
                    columnWeights[i] = element.getAsInt();
                }
            }
        }

        @Override
        public void resolvePixels() {
            super.resolvePixels();
            Context context = getContext();
            vGapPx = ScrollUnit.toPixels(vGapValue, context);
            hGapPx = ScrollUnit.toPixels(hGapValue, context);
        }

        @Override
        public JsonObject toJson() {
            JsonObject json = super.toJson();
            addValue(json, "hGap", hGapValue);
            addValue(json, "vGap", vGapValue);
            addValue(json, "columnCount", columnCount);
            addValue(json, "columnWeight", columnWeights);
            return json;
        }

        public int getHGapPx() {
            ensurePixels();
            return hGapPx;
        }

        public int getVGapPx() {
            ensurePixels();
            return vGapPx;
        }
    }

    public StaggeredGroup() {
    }

    public StaggeredGroup(String type) {
        super(type);
    }

    public StaggeredGroup(String type, List<Item<?>> items) {
        super(type, items);
    }

    public StaggeredGroup(String type, Item... items) {
        super(type, items);
    }

    @Override
    public void updateLayoutHelper() {
        super.updateLayoutHelper();
        // Only the gaps are reapplied here. The column count stays as it was passed to the
        // constructor in createLayoutHelper.
        StaggeredLayoutHelper helper = (StaggeredLayoutHelper) getLayoutHelper();

        helper.setVGap(style.getVGapPx());
        helper.setHGap(style.getHGapPx());
    }

    @Override
    public HelperCell createLayoutHelper() {
        // The column count is read straight from the style field with no ensurePixels step,
        // because it is not a pixel value.
        StaggeredLayoutHelper helper = new StaggeredLayoutHelper(style.columnCount);
        helper.setEngineContext(engine.getEngineContext());
        helper.setItemCount(mItems.size());

        helper.setVGap(style.getVGapPx());
        helper.setHGap(style.getHGapPx());
        return helper;
    }

    @Override
    public StaggeredGroupStyle createStyle() {
        return new StaggeredGroupStyle();
    }
}
