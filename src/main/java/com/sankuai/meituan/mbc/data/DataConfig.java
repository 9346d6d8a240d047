/*
 * Callback through which a page's Activity registers itself when it is created.
 */
package com.sankuai.meituan.mbc.data;

import android.app.Activity;

/**
 * 页面配置：页面的Activity创建时登记
 */
public interface DataConfig {
    void register(Activity activity);
}
