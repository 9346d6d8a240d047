/*
 * Holds a category listing: a numeric code, a message, and a data list of category entries, each
 * an integer ID with a name.
 */
package com.meituan.android.uitool.biz.mock;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Keep
public class MockAllCategory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public List<Category> data;
    public String message;

    @Keep
    public static class Category {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int categoryID;
        public String categoryName;
    }
}
