// Stand-in for the MBC page engine's sticky view holder (no member is called).
package com.sankuai.meituan.mbc.adapter;

public class StickyHolder {
}
