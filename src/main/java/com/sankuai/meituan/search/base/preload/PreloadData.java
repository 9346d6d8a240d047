/*
 * Plain holder for preload input: a URL, a Bundle of extras, and a Biz that carries its own Bundle
 * plus CateInfo with the category ID lists and single IDs; no behavior, and @Keep marks each class
 * to be kept by the shrinker.
 */
package com.sankuai.meituan.search.base.preload;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class PreloadData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Biz preloadBiz;
    public Bundle extra;
    public String url;

    @Keep
    public static class Biz {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CateInfo cateInfo;
        public Bundle extra;

    }

    @Keep
    public static class CateInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<String> firstFrontCateIds;
        public String firstBackCateId;
        public List<String> secondFrontCateIds;
        public String secondBackCateId;
    }

}
