/*
 * Plain data holder with an int code and a list of DialogData entries; each entry has button and
 * title text, a url, a version, an int priority and a nested DocumentedData that carries one main
 * text; no logic runs here.
 */
package com.meituan.android.pt.homepage.windows.windows.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.NoProguard;

import java.util.List;

@NoProguard
public class AuthRequestResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public List<DialogData> data;

    @NoProguard
    public static class DialogData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String button;
        public DocumentedData documented;
        public int priority;
        public String title;
        public String url;
        public String version;
    }

    @NoProguard
    public static class DocumentedData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String mainDocumented;
    }
}
