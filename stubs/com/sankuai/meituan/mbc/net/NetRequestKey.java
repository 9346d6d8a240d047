// Stand-in for the MBC page engine's request adapter key (no member is called).
package com.sankuai.meituan.mbc.net;

public interface NetRequestKey {
}
