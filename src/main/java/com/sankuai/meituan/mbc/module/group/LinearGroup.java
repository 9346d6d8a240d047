/*
 * Lays a group's items out in a single line through a LinearLayoutHelper, configured from a style
 * that holds a vertical and a horizontal gap. The style reads both gaps from group JSON as
 * ScrollUnit values, converts them to pixels against a Context, and writes the unit values back
 * out in toJson. createLayoutHelper builds the helper from the style and the current item list,
 * while updateLayoutHelper reapplies the gaps, margin and padding to the helper already attached
 * to the group.
 */
package com.sankuai.meituan.mbc.module.group;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.meituan.mbc.helper.LinearLayoutHelper;
import com.sankuai.meituan.mbc.helper.base.HelperCell;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.BaseStyle;
import com.sankuai.meituan.mbc.module.Group;
import com.sankuai.meituan.mbc.module.Item;
import com.sankuai.meituan.mbc.unit.ScrollUnit;

import java.util.List;

/**
 * 线性布局
 */
@Register(type = "type_linear")
@Keep
public class LinearGroup extends Group<LinearGroup.LinearGroupStyle> {
    /**
     * Keeps each gap in two forms: the parsed unit value, which is what toJson writes, and its
     * pixel size, which is what the layout helper receives.
     */
    public static class LinearGroupStyle extends BaseStyle {
        public ScrollUnit vGapValue;
        public ScrollUnit hGapValue;
        /**
         * Volatile, so a pixel value written in resolvePixels is visible to another thread that
         * later reads it through the getters.
         */
        public volatile int vGapPx;
        public volatile int hGapPx;

        @Override
        public void parseStyle(JsonObject group) {
            vGapValue = ScrollUnit.fromValue(JsonUtils.getString(group, "vGap"), 0);
            hGapValue = ScrollUnit.fromValue(JsonUtils.getString(group, "hGap"), 0);
        }

        @Override
        public void resolvePixels() {
            // The base class resolves its own values first, and then both gaps are converted with
            // the same Context.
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
            return json;
        }

        public int getHGapPx() {
            // Callers should use this getter rather than the field, because only the getter goes
            // through ensurePixels first.
            ensurePixels();
            return hGapPx;
        }

        public int getVGapPx() {
            ensurePixels();
            return vGapPx;
        }
    }

    public LinearGroup() {
    }

    public LinearGroup(String type) {
        super(type);
    }

    public LinearGroup(String type, List<Item<?>> items) {
        super(type, items);
    }

    public LinearGroup(String type, Item... items) {
        super(type, items);
    }

    @Override
    public void updateLayoutHelper() {
        super.updateLayoutHelper();
        // This cast holds for the helper made by createLayoutHelper below. Reapplying all four
        // values keeps that helper in step with the style's current values.
        LinearLayoutHelper linearLayoutHelper = (LinearLayoutHelper) getLayoutHelper();
        linearLayoutHelper.setVerticalGap(style.getVGapPx());
        linearLayoutHelper.setHorizontalGap(style.getHGapPx());
        linearLayoutHelper.setMargin(style.getMargin());
        linearLayoutHelper.setPadding(style.getPadding());
    }

    @Nullable
    @Override
    public HelperCell createLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        linearLayoutHelper.setEngineContext(engine.getEngineContext());
        linearLayoutHelper.setVerticalGap(style.getVGapPx());
        linearLayoutHelper.setHorizontalGap(style.getHGapPx());
        linearLayoutHelper.setMargin(style.getMargin());
        linearLayoutHelper.setPadding(style.getPadding());
        // The item count is taken from mItems at the moment the helper is built.
        linearLayoutHelper.setItemCount(mItems.size());
        return linearLayoutHelper;
    }

    @Override
    public LinearGroupStyle createStyle() {
        return new LinearGroupStyle();
    }
}
