/*
 * Page id fixed at creation, plus a visibility flag that starts true and that only onHide turns
 * false.
 */
package com.sankuai.meituan.mbc.business;

/**
 * 当前页面：页面id与是否可见
 */
public class PageInfo {
    public final String pageId;
    public volatile boolean visible = true;

    public PageInfo(String pageId) {
        this.pageId = pageId;
    }

    public void onHide() {
        visible = false;
    }
}
