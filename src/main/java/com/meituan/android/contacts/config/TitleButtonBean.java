/*
 * Describes one title-bar button by a name and a drawable resource id.
 */
package com.meituan.android.contacts.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class TitleButtonBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public int drawableId;
}
