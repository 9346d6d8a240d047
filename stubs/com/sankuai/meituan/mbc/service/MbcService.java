// Stand-in for the MBC page engine's service contract: an app-side service that the engine starts.
package com.sankuai.meituan.mbc.service;

import android.content.Context;

public interface MbcService {
    void init(Context context);
}
