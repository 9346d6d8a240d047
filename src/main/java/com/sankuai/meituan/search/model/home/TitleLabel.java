/*
 * Styling for one label shown with a suggestion title: the word, its text, background and border
 * colors, and an isSaveHis flag. It is filled from JSON and has no behavior of its own.
 */
package com.sankuai.meituan.search.model.home;

import com.meituan.android.turbo.annotations.JsonType;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@JsonType
@NoProguard
public class TitleLabel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String word;
    public String wordColor;
    public String backColor;
    public String borderColor;
    public boolean isSaveHis;
}
