// Stand-in for the container's pull-down switch request: the scroll view's tag.
package com.meituan.android.mrn.msi.api.nestedscroll.bean;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class PullDownParams {
    public int scrollViewTag;
}
