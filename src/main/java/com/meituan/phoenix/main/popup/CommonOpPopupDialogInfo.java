/*
 * Describes an operation popup. The id, interval, count and image URL are public, while the style,
 * closeable flag, titles and button list are package-private. Each ButtonBean holds its own style,
 * login flag, title and URL.
 */
package com.meituan.phoenix.main.popup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class CommonOpPopupDialogInfo implements Serializable {
    public int id;
    public int interval;
    public int count;
    int style;
    boolean closeable;
    String title;
    String subtitle;
    public String imageUrl;
    List<ButtonBean> button;
    public static ChangeQuickRedirect changeQuickRedirect;

    @NoProguard
    public static class ButtonBean implements Serializable {
        int style;
        boolean needLogin;
        String title;
        String url;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
