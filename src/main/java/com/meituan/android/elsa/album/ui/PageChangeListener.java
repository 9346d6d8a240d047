/*
 * Callback that reports a page switch, passing the reporting listener and the new index.
 */
package com.meituan.android.elsa.album.ui;

public interface PageChangeListener {
    /**
     * 页面变化后回调
     */
    void onPageChanged(PageChangeListener v, int index);
}
