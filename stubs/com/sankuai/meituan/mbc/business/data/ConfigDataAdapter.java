// Stand-in for the MBC business layer's page config adapter: a page's screen takes no remote config.
package com.sankuai.meituan.mbc.business.data;

import android.app.Activity;

import com.sankuai.meituan.mbc.data.DataConfig;

public class ConfigDataAdapter implements DataConfig {
    @Override
    public void register(Activity activity) {
    }
}
