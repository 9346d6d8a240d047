// Stand-in for the MBC page engine's size unit (no member is called by code in the build).
package com.sankuai.meituan.mbc.unit;

public class ScrollUnit {
}
