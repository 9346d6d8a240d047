/*
 * Bare data holder for one panel menu item with no behavior; callers fill its public fields
 * directly.
 */
package com.meituan.android.phoenix.imui.chatkit.panel.entity;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;

public class PanelMenuItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Drawable icon;
    public int position;
    public PanelResources resources;
    public String text;
    public Object tag;
}
