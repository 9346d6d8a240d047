// Stand-in for the MBC page engine's response cache key (no member is called).
package com.sankuai.meituan.mbc.net.cache;

public interface NetCacheKey {
}
