package com.sankuai.ehcore.util;

import com.sankuai.ehcore.module.core.EHPage;

public final class PageKeyUtil {

    /** One key per page object; no page gives "". */
    public static String getPageKey(EHPage page) {
        return page == null ? "" : page.getClass().getName() + "@" + System.identityHashCode(page);
    }
}
