/*
 * Holds the addresses, start time and page info of one page load and exposes them through
 * HandlerContext getters. The constructor sets the original and legacy URLs, the start time and
 * the page info. url and referrer stay null until setUrl and setReferrer are called, and every
 * field is public and can also be changed directly.
 */
package com.sankuai.titans.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.context.HandlerContext;
import com.sankuai.titans.protocol.context.TitansContext;

public final class PageContext implements HandlerContext {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String originalUrl;
    @Deprecated
    public String legacyUrl;
    public String url;
    public long startTime;
    public TitansContext pageInfo;
    public String referrer;

    public PageContext(String originalUrl, String legacyUrl, long startTime, TitansContext pageInfo) {
        Object[] objArr = {originalUrl, legacyUrl, new Long(startTime), pageInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy handles the call, the patch runs in place of the assignments below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13815721)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13815721);
            return;
        }
        this.originalUrl = originalUrl;
        this.legacyUrl = legacyUrl;
        this.startTime = startTime;
        this.pageInfo = pageInfo;
    }

    @Override
    public String getOriginalUrl() {
        return originalUrl;
    }

    @Override
    public String getLegacyUrl() {
        return legacyUrl;
    }

    @Override
    public String getUrl() {
        // Returns null until setUrl is called, while getOriginalUrl keeps the constructor value.
        return url;
    }

    @Override
    public TitansContext getPageInfo() {
        return pageInfo;
    }

    @Override
    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String r) {
        this.referrer = r;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
