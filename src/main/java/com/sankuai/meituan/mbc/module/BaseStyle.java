/*
 * Holds a block's box style parsed from server JSON: background, border, corner radius, shadow,
 * and four-edge margins and paddings kept in dp. parse fills the dp fields, hands the same JSON to
 * the onParse hook for subclasses, then calls refresh, which converts margins and paddings to
 * pixels using the system display density. Radius, border width and elevation are instead
 * converted on each read. toJson writes the dp values back under the same keys parse reads, so a
 * round trip keeps them.
 */
package com.sankuai.meituan.mbc.module;

import android.content.res.Resources;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.common.utils.JsonUtils;

/**
 * 样式的基类：背景、圆角、描边、阴影、外边距与内边距（下发为dp，取用为px）
 */
public class BaseStyle extends JsonModel {
    public Background background;
    public String borderColor;
    public float borderWidthDp;
    public float radiusDp;
    public Shadow shadow;
    /**
     * Order is left, top, right, bottom; the arrays start zeroed so refresh works even before any
     * parse.
     */
    public int[] marginsDp = new int[4];
    public int[] paddingsDp = new int[4];

    /**
     * Pixel copies of the dp arrays; refresh fills new arrays and then assigns each reference
     * once, so a reader on another thread sees either the old array or the new one, never a
     * half-filled one.
     */
    public volatile int[] margins;
    public volatile int[] paddings;

    public static int toPixel(float dp) {
        // Uses the system density rather than a context's, and rounds to the nearest pixel: at
        // density 2.75, 3 dp gives 8.25, which becomes 8.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * 解析样式；json为null时只交给onParse
     */
    public void parse(JsonObject json) {
        if (json != null) {
            JsonObject backgroundObj = JsonUtils.getJsonObject(json, "background");
            // When getJsonObject gives null, the field is cleared rather than left at an earlier
            // value.
            background = backgroundObj == null ? null : new Background(backgroundObj);
            borderColor = JsonUtils.getString(json, "borderColor", null);
            borderWidthDp = getFloat(json, "borderWidth");
            radiusDp = getFloat(json, "radius");
            JsonObject shadowObj = JsonUtils.getJsonObject(json, "shadow");
            shadow = shadowObj == null ? null : new Shadow(getFloat(shadowObj, "elevation"));
            // A missing edge array resets to all zeros rather than keeping earlier values.
            marginsDp = getEdges(json, "margin");
            paddingsDp = getEdges(json, "padding");
        }
        // onParse runs even for null JSON, so subclasses can still set defaults; refresh comes
        // after it so the pixel arrays match any dp edges that onParse changed.
        onParse(json);
        refresh();
    }

    public void onParse(JsonObject json) {
    }

    /**
     * 按当前屏幕密度重新计算px值
     */
    public void refresh() {
        // Builds fresh arrays and publishes them only when complete, instead of writing into the
        // arrays readers may already hold.
        int[] newMargins = new int[4];
        int[] newPaddings = new int[4];
        for (int i = 0; i < 4; i++) {
            newMargins[i] = toPixel(marginsDp[i]);
            newPaddings[i] = toPixel(paddingsDp[i]);
        }
        margins = newMargins;
        paddings = newPaddings;
    }

    /**
     * Recomputes pixels so that a density change is picked up, since toPixel reads the system
     * density.
     */
    public void onConfigurationChanged() {
        refresh();
    }

    /**
     * Converted on every call, unlike margins and paddings, which stay cached until refresh.
     */
    public int radius() {
        return toPixel(radiusDp);
    }

    public int borderWidth() {
        return toPixel(borderWidthDp);
    }

    public Shadow getShadow() {
        return shadow;
    }

    /**
     * @return 左、上、右、下外边距（px）
     */
    public int[] getMargins() {
        // Computes pixels on demand when refresh has not run yet.
        if (margins == null) {
            refresh();
        }
        return margins;
    }

    /**
     * @return 左、上、右、下内边距（px）
     */
    public int[] getPaddings() {
        if (paddings == null) {
            refresh();
        }
        return paddings;
    }

    private static float getFloat(JsonObject json, String key) {
        try {
            // Missing, JSON null or non-numeric values give 0; getAsFloat throws on objects,
            // arrays and unparsable text, and the catch turns that into 0 as well.
            return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsFloat() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Reads at most four entries: a shorter array leaves the remaining edges at 0, extra entries
     * are ignored, and null entries stay 0. For example, [8, null, 8] gives {8, 0, 8, 0}.
     */
    private static int[] getEdges(JsonObject json, String key) {
        int[] edges = new int[4];
        JsonArray array = JsonUtils.getJsonArray(json, key);
        for (int i = 0; array != null && i < Math.min(4, array.size()); i++) {
            if (!array.get(i).isJsonNull()) {
                edges[i] = array.get(i).getAsInt();
            }
        }
        return edges;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // addValue skips a null background, border colour or shadow, so those keys are left out
        // rather than written as JSON null.
        addValue(json, "background", background);
        addValue(json, "borderColor", borderColor);
        addValue(json, "borderWidth", borderWidthDp);
        addValue(json, "radius", radiusDp);
        addValue(json, "shadow", shadow);
        JsonArray margin = new JsonArray();
        JsonArray padding = new JsonArray();
        for (int i = 0; i < 4; i++) {
            margin.add(marginsDp[i]);
            padding.add(paddingsDp[i]);
        }
        json.add("margin", margin);
        json.add("padding", padding);
        return json;
    }

    /**
     * 阴影：高度（dp）
     */
    public static class Shadow extends JsonModel {
        public final float elevationDp;

        public Shadow(float elevationDp) {
            this.elevationDp = elevationDp;
        }

        /**
         * Returns a float, but one already rounded to whole pixels by toPixel.
         */
        public float getElevation() {
            return toPixel(elevationDp);
        }

        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            addValue(json, "elevation", elevationDp);
            return json;
        }
    }
}
