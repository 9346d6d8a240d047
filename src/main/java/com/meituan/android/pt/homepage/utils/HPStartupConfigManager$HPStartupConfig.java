/*
 * Holds homepage startup switches mapped from the JSON keys named in each JsonField annotation,
 * with defaults set in the constructor. The three timeout slots start out pointing at the shared
 * high, middle and low TimeoutConfig instances. The image preload setting is a nested
 * URLImageCache$Config.
 */
package com.meituan.android.pt.homepage.utils;

import android.support.annotation.Keep;

import com.meituan.android.turbo.annotations.JsonField;
import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
@JsonType
public class HPStartupConfigManager$HPStartupConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JsonField("enable_homepage_cacheview")
    public boolean enableHomeCacheView;

    @JsonField("enable_startup_animation")
    public boolean enableStartupAnimation;

    @JsonField("enable_category_text_size")
    public boolean enableCategoryTextSize;

    /**
     * An int rather than a boolean; the constructor starts it at -1, so an unset value can be told
     * apart from 0 or 1.
     */
    @JsonField("enable_new_view")
    public int useNewView;

    @JsonField("enable_use_anim_cache")
    public boolean enableUseAnimCache;

    @JsonField("images_preload_config")
    public URLImageCache$Config imagePreloadConfig;

    @JsonField("resource_preload")
    public boolean resourcePreload;

    @JsonField("timeout_high")
    public HPStartupConfigManager$TimeoutConfig timeoutConfigHigh;

    @JsonField("timeout_middle")
    public HPStartupConfigManager$TimeoutConfig timeoutConfigMiddle;

    @JsonField("timeout_low")
    public HPStartupConfigManager$TimeoutConfig timeoutConfigLow;

    /**
     * Has no constructor default and stays 0f until assigned.
     */
    @JsonField("category_text_size_pt")
    public float categoryTextSizePt;


    public HPStartupConfigManager$HPStartupConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4219012)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4219012);
            // If a patch runs instead, none of the defaults below are applied.
            return;
        }
        this.useNewView = -1;
        this.enableHomeCacheView = true;
        this.resourcePreload = true;
        // These are the shared static instances, not copies. Their int fields are public, so
        // writing through one config changes the default for every holder.
        this.timeoutConfigHigh = HPStartupConfigManager$TimeoutConfig.DEFAULT_CONFIG_HIGH;
        this.timeoutConfigMiddle = HPStartupConfigManager$TimeoutConfig.DEFAULT_CONFIG_MIDDLE;
        this.timeoutConfigLow = HPStartupConfigManager$TimeoutConfig.DEFAULT_CONFIG_LOW;
        this.enableCategoryTextSize = false;
    }
}
