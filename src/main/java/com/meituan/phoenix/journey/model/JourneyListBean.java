/*
 * Holds one page of journey order items: private paging counters and a public list of
 * JourneyListItemBean entries.
 */
package com.meituan.phoenix.journey.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class JourneyListBean {
    private int pageSize;
    private int pageNow;
    public List<JourneyListItemBean> list;
    public static ChangeQuickRedirect changeQuickRedirect;
}
