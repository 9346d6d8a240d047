// Stand-in for the MBC page engine's response adapter key (no member is called).
package com.sankuai.meituan.mbc.net;

public interface NetResponseKey {
}
