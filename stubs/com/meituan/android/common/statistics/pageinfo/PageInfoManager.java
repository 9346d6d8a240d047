// Stand-in for the analytics SDK's page records, one a page key.
package com.meituan.android.common.statistics.pageinfo;

import java.util.HashMap;
import java.util.Map;

public final class PageInfoManager {
    private static final PageInfoManager INSTANCE = new PageInfoManager();
    private final Map<String, PageInfo> pages = new HashMap<>();

    public static PageInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized PageInfo getPageInfo(String pageInfoKey) {
        return pages.get(pageInfoKey);
    }

    public synchronized PageInfo obtain(String pageInfoKey) {
        PageInfo page = pages.get(pageInfoKey);
        if (page == null) {
            page = new PageInfo();
            pages.put(pageInfoKey, page);
        }
        return page;
    }

    public synchronized void remove(String pageInfoKey) {
        pages.remove(pageInfoKey);
    }
}
