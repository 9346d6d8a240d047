/*
 * One suggestion returned by getSuggestWord: the suggested query text, plus a list of spans in
 * which each HighlightInfo gives a start offset and a length.
 */
package com.meituan.phoenix.product.list.search.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class SuggestBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String query;
    public List<HighlightInfo> highlightInfo;

    @NoProguard
    public static class HighlightInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int start;
        public int length;
    }
}
