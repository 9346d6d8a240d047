/*
 * Plain data holder for a word with its text color and background color strings; no behavior.
 */
package com.sankuai.meituan.search.home.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class OperateIcon {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String word;
    public String wordColor;
    public String bgColor;
}
