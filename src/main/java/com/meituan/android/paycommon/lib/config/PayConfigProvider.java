package com.meituan.android.paycommon.lib.config;

import android.graphics.Bitmap;

import com.meituan.android.paybase.imageloader.PayImageLoader;

/**
 * What the host app provides to the pay pages under the pay code's name for it (PayProvider is
 * the one the app gives): its image loader, its code renderers, and the keys of the resources it
 * may swap into the pay code pages.
 */
public interface PayConfigProvider {

    interface ResourceKey extends ResourceConfig.ResourceKey {
        String BARCODE_ALTER_COLOR = "barcode_alter_color";
        String BARCODE_TITLE_COLOR = "barcode_title_color";
        String BARCODE_BG_GRADIENT_START = "barcode_bg_gradient_start";
        String BARCODE_BG_GRADIENT_END = "barcode_bg_gradient_end";
        String BARCODE_CONFIG_ICON = "barcode_config_icon";
        String BARCODE_RETURN_ICON = "barcode_return_icon";
    }

    PayImageLoader getImageLoader();

    Bitmap createQrCode(String content, int width, int height);

    Bitmap createBarcode(String content, int width, int height);
}
