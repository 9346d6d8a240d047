/*
 * Serializable holder for one FAQ entry: its id, title and content text.
 */
package com.meituan.phoenix.messages.entities;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CommonFaqBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public long id;
    public String title;
}
