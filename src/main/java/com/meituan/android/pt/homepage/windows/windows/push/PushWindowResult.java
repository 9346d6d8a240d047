/*
 * Data holder with an int code, an int isShow flag and a single WindowItem, stored in the field
 * tooptip, that carries content, id, image url, name and title.
 */
package com.meituan.android.pt.homepage.windows.windows.push;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class PushWindowResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public int isShow;
    public WindowItem tooptip;

    @Keep
    public class WindowItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public String id;
        public String imageUrl;
        public String name;
        public String title;

        public WindowItem() {
        }
    }
}
