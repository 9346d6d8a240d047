// Stand-in for the MBC business layer's core step hook: steps are not measured.
package com.sankuai.meituan.mbc.business.data;

import com.sankuai.meituan.mbc.core.CoreKey;

public class CoreDataAdapter implements CoreKey {
    @Override
    public void onBegin(String step, Object extra, Object target) {
    }

    @Override
    public void onEnd(String step, Object extra, Object target) {
    }
}
