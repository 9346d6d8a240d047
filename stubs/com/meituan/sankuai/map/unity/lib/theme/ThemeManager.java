// Stand-in for the map module's theme manager: the theme of the host app (one theme here: the map's
// own button colours).
package com.meituan.sankuai.map.unity.lib.theme;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.meituan.sankuai.map.unity.lib.R;

public class ThemeManager {
    public static class Theme {
        public int getButtonBackground() {
            return R.drawable.unity_button_background;
        }

        public int getTriangleColor() {
            return R.color.color_0A70F5;
        }

        public int getSelectedIndicatorDrawable() {
            return R.drawable.indicator_circle_selected;
        }

        public int getBackgroundRes() {
            return R.drawable.unity_tactics_background;
        }

        public int getTitleBackground() {
            return R.drawable.unity_nearby_title_background;
        }

        public int getIndicatorBackground() {
            return R.drawable.poi_detail_tab_indicator_bg;
        }

        public int getButtonBackgroundRes() {
            return getButtonBackground();
        }

        /** The bar under the selected route tab shows. */
        public boolean isIndicatorVisible() {
            return true;
        }

        /** The tabs keep their default look. */
        public boolean isCustomStyle() {
            return false;
        }

        public int getButtonTextColor(Context context) {
            return ContextCompat.getColor(context, R.color.unity_button_text);
        }
    }

    private static final ThemeManager INSTANCE = new ThemeManager();
    private final Theme theme = new Theme();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public Theme getTheme(Context context) {
        return theme;
    }

    public Theme getThemeConfig(int themeId) {
        return theme;
    }

    public Theme getThemeById(int themeId) {
        return theme;
    }

    public Theme getThemeForContext(Context context) {
        return theme;
    }

    /** The theme of a kind the preferences name (one kind here). */
    public Theme getTheme(int themeType) {
        return theme;
    }
}
