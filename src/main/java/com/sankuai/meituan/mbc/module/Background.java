/*
 * Describes a background that can be a ready Drawable, a linear gradient, a color or an image URL
 * with a scale type, built from constructors or from a JSON object and written back by toJson.
 * getBackgroundDrawable turns it into a Drawable, choosing in order an existing drawable, a
 * gradient with a direction or orientation, then a nonzero color. It stores the result in the
 * drawable field, so later calls return that same object. GradientColor parses type, direction and
 * color strings into an int array, and fromJsonObject discards any gradient that fails validate.
 * url and scaleType are stored and serialized but not turned into a drawable here.
 */
package com.sankuai.meituan.mbc.module;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.meituan.mbc.utils.ArgChecker;
import com.sankuai.meituan.mbc.utils.ColorParser;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Background extends JsonModel {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public String color;
    /**
     * Zero doubles as "no color": getBackgroundDrawable reparses the color string when this is 0
     * and skips the color branch if it stays 0, so a color whose int value is 0 never produces a
     * drawable.
     */
    public
    @ColorInt
    int colorInt = 0;
    /**
     * Cache filled by getBackgroundDrawable; once set it wins over the gradient and color, so
     * later changes to those fields have no effect while it is non-null.
     */
    public Drawable drawable;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    public GradientColor gradientColor;

    /**
     * Read from JSON with default false and written back by toJson; nothing else in this class
     * reads it.
     */
    public boolean overlap;

    public Background(@ColorInt int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, 11865686)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, 11865686);
            return;
        }
        colorInt = color;
    }

    public Background(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, 10675791)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, 10675791);
            return;
        }
        this.drawable = drawable;
    }

    public Background(GradientColor gradientColor) {
        if (PatchProxy.isSupport(new Object[]{gradientColor}, this, changeQuickRedirect, 13959273)) {
            PatchProxy.accessDispatch(new Object[]{gradientColor}, this, changeQuickRedirect, 13959273);
            return;
        }
        this.gradientColor = gradientColor;
    }

    public Background(String url) {
        this(url, ImageView.ScaleType.CENTER_CROP);
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 15223288)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 15223288);
        }
    }

    /**
     * An explicit null scaleType falls back to CENTER_CROP, matching the field default.
     */
    public Background(@NonNull String url, @NonNull ImageView.ScaleType scaleType) {
        if (PatchProxy.isSupport(new Object[]{url, scaleType}, this, changeQuickRedirect, 3862736)) {
            PatchProxy.accessDispatch(new Object[]{url, scaleType}, this, changeQuickRedirect, 3862736);
            return;
        }
        this.url = ArgChecker.checkString(url);
        this.scaleType = scaleType != null ? scaleType : ImageView.ScaleType.CENTER_CROP;
    }

    /**
     * A null object leaves every field at its default. Note that a present object without
     * "scaleType" ends with FIT_START through getScaleType, not the CENTER_CROP the other
     * constructors use.
     */
    public Background(JsonObject backgroundObj) {
        if (PatchProxy.isSupport(new Object[]{backgroundObj}, this, changeQuickRedirect, 1537334)) {
            PatchProxy.accessDispatch(new Object[]{backgroundObj}, this, changeQuickRedirect, 1537334);
            return;
        }
        if (backgroundObj == null) {
            return;
        }
        url = JsonUtils.getString(backgroundObj, "url");
        color = JsonUtils.getString(backgroundObj, "color");
        colorInt = ColorParser.parseColor(color);
        // Null when the key is absent or the gradient fails validate, so an invalid gradient makes
        // the color path the fallback.
        gradientColor = GradientColor.fromJsonObject(JsonUtils.getJsonObject(backgroundObj, "gradientColor"));
        scaleType = getScaleType(JsonUtils.getString(backgroundObj, "scaleType"));
        overlap = JsonUtils.getBoolean(backgroundObj, "overlap", false);

    }

    /**
     * Leaves all fields at their defaults; callers set them afterwards, which is why
     * getBackgroundDrawable reparses colors lazily.
     */
    @Deprecated
    public Background() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13009611)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13009611);
        }
    }

    public static Drawable getBackgroundDrawable(Background background) {
        if (PatchProxy.isSupport(new Object[]{background}, null, changeQuickRedirect, 8663496)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{background}, null, changeQuickRedirect, 8663496);
        }

        if (background == null) {
            return null;
        }
        if (background.drawable != null) {
            return background.drawable;
        }
        // The gradient branch needs a direction string or an explicit orientation; a gradient with
        // neither falls through to the color path.
        if (background.gradientColor != null && (!TextUtils.isEmpty(background.gradientColor.direction)
                || background.gradientColor.orientation != null)) {
            // Converts the color strings only when no int array exists yet, covering gradients
            // whose colors were filled in after construction.
            if (background.gradientColor.getColorsInt() == null && background.gradientColor.colors != null) {
                background.gradientColor.initColorsInt();
            }
            background.drawable = new GradientDrawable(background.gradientColor.getOrientation(), background.gradientColor.getColorsInt());
            return background.drawable;
        }
        // Reparses on each call while colorInt is 0, so a color string set after construction is
        // still picked up.
        if (background.colorInt == 0) {
            background.colorInt = ColorParser.parseColor(background.color);
        }
        if (background.colorInt != 0) {
            // A bare GradientDrawable with only a solid color set acts as a plain color fill.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(background.colorInt);
            background.drawable = drawable;
            return background.drawable;
        }

        // Reached when nothing is set or the color parses to 0; the url alone never yields a
        // drawable.
        return null;
    }

    public ImageView.ScaleType getScaleType(String rawScaleType) {
        if (PatchProxy.isSupport(new Object[]{rawScaleType}, this, changeQuickRedirect, 14326208)) {
            return (ImageView.ScaleType) PatchProxy.accessDispatch(new Object[]{rawScaleType}, this, changeQuickRedirect, 14326208);
        }

        // Empty and unrecognized values both map to FIT_START; for example "fit_center" gives
        // FIT_START, while "center_crop" gives CENTER_CROP.
        if (TextUtils.isEmpty(rawScaleType)) {
            return ImageView.ScaleType.FIT_START;
        }
        if (TextUtils.equals(rawScaleType, "fit_start")) {
            return ImageView.ScaleType.FIT_START;
        }
        if (TextUtils.equals(rawScaleType, "center_crop")) {
            return ImageView.ScaleType.CENTER_CROP;
        }
        if (TextUtils.equals(rawScaleType, "fit_xy")) {
            return ImageView.ScaleType.FIT_XY;
        }
        return ImageView.ScaleType.FIT_START;
    }

    @Override
    public JsonObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9524876)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9524876);
        }
        // colorInt and drawable are not written; a reader rebuilds colorInt from "color" and the
        // drawable on demand.
        JsonObject object = new JsonObject();
        addValue(object, "url", url);
        addValue(object, "color", color);
        addValue(object, "scaleType", scaleType);
        addValue(object, "overlap", overlap);

        addValue(object, "gradientColor", gradientColor);
        return object;
    }

    @Keep
    public static class GradientColor extends JsonModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * One of the eight strings mapped in getOrientation; anything else makes the gradient
         * invalid.
         */
        public String direction;
        /**
         * Raw color strings from JSON; colorsInt holds their parsed values and toJson writes only
         * this list.
         */
        public List<String> colors;
        public int[] colorsInt;
        /**
         * Set by the int constructor and read by getOrientation when direction is empty.
         */
        public GradientDrawable.Orientation orientation;
        /**
         * validate accepts only "linear"; the JSON constructor overwrites this default with
         * whatever the JSON holds.
         */
        @Deprecated
        public String type = "linear";

        public GradientColor(JsonObject jsonObject) {
            if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, 7469981)) {
                PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, 7469981);
                return;
            }
            // Because the field initializer runs first and this line replaces it, the JSON itself
            // must carry "type": "linear" for validate to pass.
            type = JsonUtils.getString(jsonObject, "type");
            direction = JsonUtils.getString(jsonObject, "direction");
            colors = new ArrayList<>();
            JsonArray array = JsonUtils.getJsonArray(jsonObject, "colors");
            if (array != null) {
                for (JsonElement color : array) {
                    // JSON nulls are skipped, so ["#fff", null, "#000"] yields two colors.
                    if (color.isJsonNull()) {
                        continue;
                    }
                    colors.add(color.getAsString());
                }
            }
            // With no colors, colorsInt stays null and validate rejects the gradient.
            initColorsInt();
        }

        /**
         * colors, direction stay null here, so toJson writes neither and the drawable path uses
         * the ints and orientation directly.
         */
        public GradientColor(@ColorInt int startColor, @ColorInt int endColor, GradientDrawable.Orientation orientation) {
            if (PatchProxy.isSupport(new Object[]{new Integer(startColor), new Integer(endColor), orientation}, this, changeQuickRedirect, 11539501)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(startColor), new Integer(endColor), orientation}, this, changeQuickRedirect, 11539501);
                return;
            }
            this.type = "linear";
            this.colorsInt = new int[]{startColor, endColor};
            this.orientation = orientation;
        }

        @Deprecated
        public GradientColor() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8466403)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8466403);
            }
        }

        /**
         * Returns null for null input or for any gradient that validate rejects, so callers see
         * either a usable gradient or none.
         */
        public static GradientColor fromJsonObject(JsonObject jsonObject) {
            if (PatchProxy.isSupport(new Object[]{jsonObject}, null, changeQuickRedirect, 3728831)) {
                return (GradientColor) PatchProxy.accessDispatch(new Object[]{jsonObject}, null, changeQuickRedirect, 3728831);
            }
            if (jsonObject == null) {
                return null;
            }
            GradientColor gradientColor = new GradientColor(jsonObject);
            if (gradientColor.validate()) {
                return gradientColor;
            }
            return null;
        }

        private boolean validate() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14962610)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14962610);
            }
            // A gradient passes only if it is linear, has an orientation from direction or field,
            // and has at least two parsed colors.
            if (!"linear".equals(type)) {
                return false;
            }
            if (getOrientation() == null) {
                return false;
            }
            if (colorsInt == null || colorsInt.length < 2) {
                return false;
            }
            return true;
        }

        /**
         * Returns the array itself; writes by a caller change this gradient's colors.
         */
        public int[] getColorsInt() {
            return colorsInt;
        }

        /**
         * Derived from direction on every call; the orientation field is used only when direction is empty.
         */
        public GradientDrawable.Orientation getOrientation() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10324844)) {
                return (GradientDrawable.Orientation) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10324844);
            }
            if (TextUtils.isEmpty(direction)) {
                return orientation;
            }
            // Each direction string maps to one GradientDrawable orientation; unknown strings
            // return null and fail validate.
            switch (direction) {
                case "left-right":
                    return GradientDrawable.Orientation.LEFT_RIGHT;
                case "right-left":
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case "top-bottom":
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                case "bottom-top":
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case "tl-br":
                    return GradientDrawable.Orientation.TL_BR;
                case "tr-bl":
                    return GradientDrawable.Orientation.TR_BL;
                case "bl-tr":
                    return GradientDrawable.Orientation.BL_TR;
                case "br-tl":
                    return GradientDrawable.Orientation.BR_TL;
                default:
                    return null;
            }
        }

        public void initColorsInt() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13234791)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13234791);
                return;
            }
            // Requires colors to be non-null; an empty list leaves colorsInt as it was.
            if (colors.isEmpty()) {
                return;
            }
            // At least two slots, because a gradient needs two colors: one color "#ff0000" becomes
            // [red, red], a solid fill, while three colors give three slots in order.
            final int COLORS_MAX_SIZE = Math.max(2, colors.size());
            colorsInt = new int[COLORS_MAX_SIZE];
            if (colors.size() == 1) {
                colorsInt[0] = ColorParser.parseColor(colors.get(0));
                colorsInt[1] = colorsInt[0];
            } else {
                // Parses every entry in list order; here COLORS_MAX_SIZE equals colors.size().
                for (int i = 0; i < COLORS_MAX_SIZE; i++) {
                    colorsInt[i] = ColorParser.parseColor(colors.get(i));
                }
            }
        }

        @Override
        public JsonObject toJson() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12030471)) {
                return (JsonObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12030471);
            }
            // colorsInt and orientation are not written, so a gradient built from int colors
            // serializes with no colors or direction.
            JsonObject object = new JsonObject();
            addValue(object, "type", type);
            addValue(object, "direction", direction);
            addValue(object, "colors", colors);
            return object;
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8142407)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8142407);
            }
            return "GradientColor{" +
                    "type='" + type + '\'' +
                    ", direction='" + direction + '\'' +
                    ", colors=" + colors +
                    '}';
        }
    }
}
