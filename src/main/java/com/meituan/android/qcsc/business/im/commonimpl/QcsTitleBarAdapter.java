/*
 * Sets up the IM session page's title bar on top of DefaultTitleBarAdapter. createView first
 * builds the parent view. It then calls the parent's z, B and S hooks and passes A a listener that
 * calls handleBackClick. Finally it sets the title, falling back to a string resource when none
 * was given. Those clicks reach the TitleBarListener passed to the constructor, if that listener
 * is not null.
 */
package com.meituan.android.qcsc.business.im.commonimpl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.qcsc.business.StringRes2;
import com.meituan.android.qcsc.business.im.common.TitleBarListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.common.view.titlebar.DefaultTitleBarAdapter;

public class QcsTitleBarAdapter extends DefaultTitleBarAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;
    public TitleBarListener titleBarListener;

    public QcsTitleBarAdapter(String title, TitleBarListener listener) {
        Object[] args = {title, listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10873167)) {
            PatchProxy.accessDispatch(args, this, redirect, 10873167);
            return;
        }
        // Both values may be null; createView and handleBackClick handle each case.
        this.title = title;
        this.titleBarListener = listener;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        Object[] args = {context, viewGroup};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8036524)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 8036524);
        }
        View view = super.createView(context, viewGroup);
        z(true);
        B(StringRes2.qcsc_im_call);
        S();
        A(clickedView -> handleBackClick(this, clickedView));
        // A null or empty title is replaced by the default page-title string and stored back in
        // the field, so later createView calls reuse it.
        if (TextUtils.isEmpty(this.title)) {
            this.title = context.getString(StringRes2.qcsc_im_default_session_page_title);
        }
        L(this.title);
        return view;
    }

    /**
     * Static so that the listener lambda can pass in the adapter explicitly; with no listener set,
     * the click is ignored.
     */
    public static void handleBackClick(QcsTitleBarAdapter adapter, View view) {
        Object[] args = {adapter, view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9105845)) {
            PatchProxy.accessDispatch(args, null, redirect, 9105845);
        } else if (adapter.titleBarListener != null) {
            adapter.titleBarListener.onBackClick();
        }
    }
}
