/*
 * Translates default calendar color and background resource ids into hotel-theme ids. When the
 * theme equals "hotel" ignoring case, the listed ids map to red or white variants. Any other id,
 * or any other theme including null, comes back unchanged.
 */
package com.meituan.android.phoenix.common.calendar;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import com.meituan.android.phoenix.common.ColorIds;
import com.meituan.android.phoenix.common.ShapeDrawableIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Maps the default calendar colors and backgrounds to their hotel-theme variants.
 */
public final class CalendarThemeUtils {

    /**
     * Shared static hook for the PatchProxy checks in both methods. When isSupport is true, the
     * dispatched value is returned instead of the lookup result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Four color ids are remapped, and the mapping is many-to-one. phx_black_333333 and
     * phx_black_4e4e4e both become phx_white_ffffff, so the original color cannot be recovered
     * from the result.
     */
    @ColorRes
    public static int hotelTextColor(@ColorRes int colorRes, String theme) {
        if (PatchProxy.isSupport(new Object[]{new Integer(colorRes), theme}, null, changeQuickRedirect, 16017661)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(colorRes), theme}, null, changeQuickRedirect, 16017661);
        }
        // Calling equalsIgnoreCase on the literal means a null theme just yields false instead of
        // throwing, and the input id passes through.
        if ("hotel".equalsIgnoreCase(theme)) {
            if (colorRes == ColorIds.phx_yellow_FF9B0F) {
                return ColorIds.phx_red_F9504C;
            } else if (colorRes == ColorIds.phx_yellow_FFD293) {
                return ColorIds.phx_red_90F9504C;
            } else if (colorRes == ColorIds.phx_black_333333) {
                return ColorIds.phx_white_ffffff;
            } else if (colorRes == ColorIds.phx_black_4e4e4e) {
                return ColorIds.phx_white_ffffff;
            }
        }
        return colorRes;
    }

    /**
     * Seven drawable ids are swapped for their red counterparts under the hotel theme. Any other
     * id is returned as is, even under that theme.
     */
    @DrawableRes
    public static int hotelBackground(@DrawableRes int drawableRes, String theme) {
        if (PatchProxy.isSupport(new Object[]{new Integer(drawableRes), theme}, null, changeQuickRedirect, 7243333)) {
            return (int) PatchProxy.accessDispatch(new Object[]{new Integer(drawableRes), theme}, null, changeQuickRedirect, 7243333);
        }
        if ("hotel".equalsIgnoreCase(theme)) {
            if (drawableRes == ShapeDrawableIds.phx_bg_shape_full_corner_gradient_fec50f_ffdf62) {
                return ShapeDrawableIds.phx_bg_shape_full_corner_gradient_ff4c4c_f73c47;
            } else if (drawableRes == ShapeDrawableIds.phx_selector_btn_bg_yellow) {
                return ShapeDrawableIds.phx_selector_btn_bg_red;
            } else if (drawableRes == ShapeDrawableIds.phx_shape_calendar_grid_item_selected_left) {
                return ShapeDrawableIds.phx_shape_calendar_grid_item_selected_left_red;
            } else if (drawableRes == ShapeDrawableIds.phx_shape_calendar_grid_item_selected) {
                return ShapeDrawableIds.phx_shape_calendar_grid_item_selected_red;
            } else if (drawableRes == ShapeDrawableIds.phx_shape_calendar_grid_item_selected_right) {
                return ShapeDrawableIds.phx_shape_calendar_grid_item_selected_right_red;
            } else if (drawableRes == ShapeDrawableIds.phx_shape_calendar_grid_item_selected_center) {
                return ShapeDrawableIds.phx_shape_calendar_grid_item_selected_center_red;
            } else if (drawableRes == ShapeDrawableIds.phx_shape_calendar_grid_item_selected_center_not_text) {
                return ShapeDrawableIds.phx_shape_calendar_grid_item_selected_center_not_text_red;
            }
        }
        return drawableRes;
    }
}
