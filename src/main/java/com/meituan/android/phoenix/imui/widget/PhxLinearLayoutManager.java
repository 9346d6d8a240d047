/*
 * Lays out RecyclerView items as the support library's LinearLayoutManager does, but turns an
 * IndexOutOfBoundsException thrown during child layout into an error log and an analytics event
 * instead of a crash. Every constructor and the layout override consult PatchProxy, and when it
 * reports support for the call, they hand the call to the installed patch.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhxLinearLayoutManager extends LinearLayoutManager {
  public static ChangeQuickRedirect changeQuickRedirect;

  public PhxLinearLayoutManager(Context context) {
    super(context);
    Object[] args = {context};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // The superclass constructor has already run at this point because Java requires it first, so
    // a dispatched patch runs after the base setup rather than instead of it; the two other
    // constructors behave the same way.
    if (PatchProxy.isSupport(args, this, redirect, 7450608)) {
      PatchProxy.accessDispatch(args, this, redirect, 7450608);
    }
  }

  public PhxLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
    Object[] args = {context, new Integer(orientation), new Byte(reverseLayout ? (byte) 1 : (byte) 0)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 16411228)) {
      PatchProxy.accessDispatch(args, this, redirect, 16411228);
    }
  }

  public PhxLinearLayoutManager(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    Object[] args = {context, attrs, new Integer(defStyle), new Integer(defStyleRes)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 746378)) {
      PatchProxy.accessDispatch(args, this, redirect, 746378);
    }
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    Object[] args = {recycler, state};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // A patch that handles layout replaces the whole method, so the superclass layout below is
    // skipped.
    if (PatchProxy.isSupport(args, this, redirect, 1415762)) {
      PatchProxy.accessDispatch(args, this, redirect, 1415762);
      return;
    }
    try {
      // Only IndexOutOfBoundsException is caught; any other exception from the layout pass still
      // propagates to the caller.
      super.onLayoutChildren(recycler, state);
    } catch (IndexOutOfBoundsException e) {
      // Swallow the layout inconsistency instead of crashing, and report it.
      LogUtils2.logError("probe", "meet a IOOBE in RecyclerView");
      // Uses the context held by the PhoenixAtom singleton, since no Context is passed to this
      // method.
      AnalyticsHelper.sendClickById(PhoenixAtom.peekInstance().getContext(), R.string.phx_cid_custom, R.string.phx_act_im_custom_recycler_view_linear_layout_manager_error);
    }
  }
}
