/*
 * Serializable title and url for one check-in guide entry; CheckInGuideActivity reads both public
 * fields directly.
 */
package com.meituan.android.phoenix.imui.conversation.plugin.checkinguide;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class CheckInGuideItemBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String url;
}
