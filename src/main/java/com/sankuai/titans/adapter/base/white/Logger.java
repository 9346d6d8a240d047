/*
 * Logging contract for white-screen checks: three plain levels, plus report, which carries a
 * white-screen ratio and tags.
 */
package com.sankuai.titans.adapter.base.white;

import java.util.Map;

public interface Logger {
    void info(String tag, String msg);

    void report(String tag, double whiteScreenRatio, Map<String, Object> map);

    void warn(String tag, String msg);

    void debug(String tag, String msg);
}
