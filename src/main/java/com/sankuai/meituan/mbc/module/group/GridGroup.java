/*
 * Lays a group's items out in columns. GridStyle reads the column count, gaps and optional column
 * weights from JSON, turns the gap units into pixels lazily, and writes them back out under the
 * same keys. createLayoutHelper builds a ColumnLayoutHelper from that style and the group's items,
 * with GridTypeProvider giving each adapter position its span. updateLayoutHelper later re-applies
 * the gaps to the helper that already exists.
 */
package com.sankuai.meituan.mbc.module.group;

import android.content.Context;
import android.support.annotation.Keep;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.meituan.mbc.adapter.ItemViewBinder;
import com.sankuai.meituan.mbc.helper.ColumnLayoutHelper;
import com.sankuai.meituan.mbc.helper.base.HelperCell;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.BaseStyle;
import com.sankuai.meituan.mbc.module.Group;
import com.sankuai.meituan.mbc.module.Item;
import com.sankuai.meituan.mbc.unit.ScrollUnit;

import java.util.List;

@Register(type = "type_column")
@Keep
public class GridGroup extends Group<GridGroup.GridStyle> {

    public static class GridStyle extends BaseStyle {
        /**
         * Pixel values filled by calculate from the ScrollUnit fields; the getters call
         * ensureCalculated first, so read them through the getters.
         */
        public volatile int horizontalGap;
        public volatile int verticalGap;

        public ScrollUnit horizontalGapValue;

        public ScrollUnit verticalGapValue;

        /**
         * Stays 1 when the key is missing, and parse raises any value below 1 to 1, so
         * "columnCount": 0 or -2 gives a single column.
         */
        public int columnCount = 1;

        /**
         * Stays null unless the JSON array has exactly columnCount entries; with 3 columns and 2
         * weights, null is passed to setWeights.
         */
        public int[] columnWeights;

        public int getHorizontalGap() {
            ensureCalculated();
            return horizontalGap;
        }

        public int getVerticalGap() {
            ensureCalculated();
            return verticalGap;
        }

        @Override
        public void calculate() {
            super.calculate();
            // The gaps are converted with the style's context, so they can only be resolved once
            // calculate runs.
            Context context = getContext();
            this.verticalGap = ScrollUnit.toPixel(verticalGapValue, context);
            this.horizontalGap = ScrollUnit.toPixel(horizontalGapValue, context);
        }

        @Override
        public void parse(JsonObject styleObject) {
            // A null object leaves every field at its default: one column, no gap values and no
            // weights.
            if(styleObject == null) {
                return;
            }
            columnCount = JsonUtils.getInt(styleObject, "columnCount", columnCount);
            if(columnCount < 1) {
                columnCount = 1;
            }

            // A missing vGap or hGap is parsed with a default of 0.
            verticalGapValue = ScrollUnit.parse(styleObject, "vGap", 0);
            horizontalGapValue = ScrollUnit.parse(styleObject, "hGap", 0);

            JsonArray columnWeight = JsonUtils.getJsonArray(styleObject, "columnWeight");

            // weights are only used when there is one per column
            if (columnWeight != null && columnWeight.size() == columnCount) {
                columnWeights = new int[columnCount];
                for (int i = 0; i < columnCount; i++) {
                    // Each weight is read by its index given as a string, and a missing entry
                    // becomes 0.
                    columnWeights[i] = JsonUtils.getInt(columnWeight, String.valueOf(i), 0);
                }
            }
        }

        @Override
        public JsonObject toJson() {
            // The keys written here match the keys parse reads, so the output can be parsed back.
            JsonObject jsonObject = super.toJson();
            addValue(jsonObject, "hGap", horizontalGapValue);
            addValue(jsonObject, "vGap", verticalGapValue);
            addValue(jsonObject, "columnCount", columnCount);
            addValue(jsonObject, "columnWeight", columnWeights);
            return jsonObject;
        }
    }

    /**
     * blockType receives the column count from createLayoutHelper, so a span of blockType fills a
     * whole row.
     */
    public static class GridTypeProvider extends ColumnLayoutHelper.SpanLookup {
        public int blockType;
        public List<Item<? extends ItemViewBinder>> items;

        public GridTypeProvider(List<Item<? extends ItemViewBinder>> values, int blockType) {
            this.items = values;
            this.blockType = blockType;
        }

        // blocks and a colspan of -1 take the whole row
        @Override
        public int getSpanSize(int position) {
            // Positions arrive as adapter positions; with a start position of 10, position 12 maps
            // to item 2, and anything outside the items gets span 0.
            position = position - getStartPosition();
            if (position < 0 || position >= items.size()) {
                return 0;
            }
            Item item = items.get(position);
            if(item.isBlock) {
                return blockType;
            }
            Item.ColspanStyle colspanStyle = item.style;
            if (colspanStyle == null) {
                // An item without a colspan style takes one column.
                return 1;
            } else {
                int colspan = colspanStyle.colspan;
                // With 4 columns, a colspan of -1 gives 4 and a colspan of 2 gives 2; any other
                // value is returned unchanged.
                return colspan == -1 ? blockType : colspan;
            }
        }
    }

    public GridGroup() {
    }

    public GridGroup(String identifier) {
        super(identifier);
    }

    public GridGroup(String identifier, List<Item<?>> items) {
        super(identifier, items);
    }

    public GridGroup(String identifier, Item... items) {
        super(identifier, items);
    }

    @Override
    public GridStyle createStyle() {
        return new GridStyle();
    }

    @Override
    public HelperCell createLayoutHelper() {
        // The column count, span lookup and weights are set only here; updateLayoutHelper
        // re-applies just the gaps.
        ColumnLayoutHelper layoutHelper = new ColumnLayoutHelper(style.columnCount);
        layoutHelper.setLayoutConfig(engine.getLayoutConfig());
        layoutHelper.setItemCount(mItems.size());
        // The provider keeps the group's own mItems list, so its span results follow that list as
        // it stands.
        GridTypeProvider provider = new GridTypeProvider(mItems, style.columnCount);
        layoutHelper.setSpanLookup(provider);
        layoutHelper.setVerticalGap(style.getVerticalGap());
        layoutHelper.setHorizontalGap(style.getHorizontalGap());
        layoutHelper.setWeights(style.columnWeights);
        return layoutHelper;
    }

    @Override
    public void updateLayoutHelper() {
        super.updateLayoutHelper();
        ColumnLayoutHelper helper = (ColumnLayoutHelper) getLayoutHelper();
        helper.setVerticalGap(style.getVerticalGap());
        helper.setHorizontalGap(style.getHorizontalGap());
    }
}
