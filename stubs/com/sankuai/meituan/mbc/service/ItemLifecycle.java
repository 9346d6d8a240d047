// Stand-in for the MBC page engine's item lifecycle contract (no member is called).
package com.sankuai.meituan.mbc.service;

public interface ItemLifecycle {
}
