/*
 * Serializable FAQ entry with a long id, a title and content. Each value is a public field and is
 * also exposed through a getter that returns it unchanged.
 */
package com.meituan.android.phoenix.imui.bean.phoenix;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CommonFaqBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public long id;
    public String title;

    public String getContent() {
        return this.content;
    }

    public long getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }
}
