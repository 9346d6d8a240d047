// Stand-in for the MBC page engine's core step hook (begin and end of a step on an object).
package com.sankuai.meituan.mbc.core;

public interface CoreKey {
    void onBegin(String step, Object extra, Object target);

    void onEnd(String step, Object extra, Object target);
}
