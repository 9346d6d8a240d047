// Stand-in for the MBC business layer's response cache adapter: nothing is cached.
package com.sankuai.meituan.mbc.business.data;

import com.sankuai.meituan.mbc.net.cache.NetCacheKey;

public class CacheDataAdapter implements NetCacheKey {
}
