/*
 * Decides whether a page may use magic-window mode, and whether a configuration change needs the
 * page rebuilt. shouldEnable reads the remote config on every call and falls back to defaults. It
 * then rejects by manufacturer, model, the page id of the launching intent's data and, when ratio
 * control is on, the screen's height-to-width ratio. Only a page passing every check gets true.
 */
package com.sankuai.meituan.mbc.business.magicwindow;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.meituan.android.common.horn.Horn;
import com.sankuai.meituan.mbc.business.MbcActivity;
import com.sankuai.meituan.mbc.service.MagicWindowService;

import java.util.List;

/**
 * 魔窗开关：按Horn下发的魔窗配置（无配置时用默认配置）决定页面是否开启魔窗
 */
public class MagicWindowSwitchConfig implements MagicWindowService {
    public static final String HORN_KEY = "homepage_magicwindow_config";
    private static final MagicWindowSwitchConfig INSTANCE = new MagicWindowSwitchConfig();

    public static MagicWindowSwitchConfig getInstance() {
        return INSTANCE;
    }

    /**
     * An empty cache, JSON that parses to null, or a parse error each fall through to
     * MagicWindowConfig.defaultConfig().
     */
    public MagicWindowConfig getConfig() {
        String json = Horn.accessCache(HORN_KEY);
        if (!TextUtils.isEmpty(json)) {
            try {
                MagicWindowConfig config = new Gson().fromJson(json, MagicWindowConfig.class);
                if (config != null) {
                    return config;
                }
            } catch (RuntimeException ignored) {
                // 配置格式有误时用默认配置
            }
        }
        return MagicWindowConfig.defaultConfig();
    }

    @Override
    public boolean shouldEnable(Activity activity, boolean enabled) {
        if (!enabled || activity == null) {
            return false;
        }
        MagicWindowConfig config = getConfig();
        if (!allowed(Build.MANUFACTURER, config.allowManufacturers, config.denyManufacturers)
                || !allowed(Build.MODEL, config.allowModels, config.denyModels)) {
            return false;
        }
        Uri data = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (data != null && contains(config.denyPageIds, MbcActivity.parsePageId(data))) {
            return false;
        }
        if (config.enableRatioControl) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // A width of zero or less is rejected before dividing. Otherwise, 2400 by 1080 gives
            // about 2.22, which is rejected with ratioThreshold 2.0 and allowed with 2.5.
            if (metrics.widthPixels <= 0 || (float) metrics.heightPixels / metrics.widthPixels > config.ratioThreshold) {
                return false;
            }
        }
        return true;
    }

    /**
     * 开启魔窗的设备上屏幕尺寸变化时，页面需要重建
     */
    @Override
    public boolean handleConfigChange(Activity activity, Configuration oldConfig, Configuration newConfig, boolean enabled) {
        if (!enabled || oldConfig == null || newConfig == null) {
            return false;
        }
        // Only a change in dp width or height counts; a change that keeps both, such as a locale
        // change, returns false.
        return oldConfig.screenWidthDp != newConfig.screenWidthDp || oldConfig.screenHeightDp != newConfig.screenHeightDp;
    }

    /**
     * Deny wins over allow. A null allow list allows everything not denied, while an empty one
     * allows nothing.
     */
    private static boolean allowed(String value, List<String> allow, List<String> deny) {
        if (contains(deny, value)) {
            return false;
        }
        return allow == null || contains(allow, value);
    }

    /**
     * Case-insensitive match; a null list or a null value never matches.
     */
    private static boolean contains(List<String> list, String value) {
        if (list == null || value == null) {
            return false;
        }
        for (String s : list) {
            if (value.equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }
}
