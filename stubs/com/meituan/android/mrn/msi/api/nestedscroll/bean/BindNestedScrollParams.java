// Stand-in for the container's nested scroll binding request: the outer and inner scroll views'
// tags, the direction (0: vertical) and the offset the outer view scrolls before the inner one.
package com.meituan.android.mrn.msi.api.nestedscroll.bean;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class BindNestedScrollParams {
    public String mainScrollViewTag;
    public String subScrollViewTag;
    public int scrollDirection;
    public int maxOffset;
}
