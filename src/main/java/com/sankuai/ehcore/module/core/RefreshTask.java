/*
 * Wraps a page in a Runnable so a scheduled refresh later calls EHPage.onRefresh with that page.
 */
package com.sankuai.ehcore.module.core;

public final class RefreshTask implements Runnable {

    public final EHPage page;

    public RefreshTask(EHPage page) {
        this.page = page;
    }

    public static Runnable create(EHPage page) {
        return new RefreshTask(page);
    }

    @Override
    public void run() {
        EHPage.onRefresh(page);
    }
}
