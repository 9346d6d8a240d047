/*
 * Holds two display flags, isShowTab and isShowMap, which tell a page whether to show a tab and a
 * map.
 */
package com.meituan.android.qcsc.bizcommon.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class PageConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isShowTab;
    public boolean isShowMap;
}
