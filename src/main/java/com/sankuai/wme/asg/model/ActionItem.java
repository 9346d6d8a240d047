/*
 * Holder for one action entry, carrying only its title text.
 */
package com.sankuai.wme.asg.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class ActionItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;

}
