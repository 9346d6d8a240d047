/*
 * Lays out a RecyclerView like LinearLayoutManager, but smoothScrollToPosition scrolls until the
 * target item lines up with the start edge of the list, whatever the scroll direction. Each smooth
 * scroll request builds a TopSnapSmoothScroller, gives it the target position and hands it to
 * startSmoothScroll. Only the vertical snap preference is overridden, so horizontal layouts keep
 * the library's default horizontal snapping. The constructors only pass their arguments on to
 * LinearLayoutManager.
 */
package com.meituan.android.uitool.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PxeLinearLayoutManagerWithScrollTop extends LinearLayoutManager {
  /**
   * Shared by the PatchProxy guard at the top of each method. When PatchProxy.isSupport returns
   * true, the method hands its arguments to accessDispatch and returns without running the code
   * after the guard.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  // 平滑滚动时将目标项对齐到起始位置
  public static class TopSnapSmoothScroller extends LinearSmoothScroller {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TopSnapSmoothScroller(Context context) {
      super(context);
      if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7707631)) {
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7707631);
        return;
      }
    }

    // -1 表示对齐到起始位置
    @Override
    public int getVerticalSnapPreference() {
      return -1;
    }
  }

  public PxeLinearLayoutManagerWithScrollTop(Context context) {
    super(context);
    // The guard runs after super, so the superclass is initialised even when the call is
    // dispatched.
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 16673549)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 16673549);
      return;
    }
  }

  public PxeLinearLayoutManagerWithScrollTop(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits in the Object array
    // passed to PatchProxy.
    if (PatchProxy.isSupport(new Object[]{context, new Integer(orientation), new Byte(reverseLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6575579)) {
      PatchProxy.accessDispatch(new Object[]{context, new Integer(orientation), new Byte(reverseLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6575579);
      return;
    }
  }

  public PxeLinearLayoutManagerWithScrollTop(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 2998832)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 2998832);
      return;
    }
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    if (PatchProxy.isSupport(new Object[]{recyclerView, state, new Integer(position)}, this, changeQuickRedirect, 10811333)) {
      PatchProxy.accessDispatch(new Object[]{recyclerView, state, new Integer(position)}, this, changeQuickRedirect, 10811333);
      return;
    }
    // A new scroller is created on every call, using the RecyclerView's context. The state
    // argument is never read.
    RecyclerView.SmoothScroller topSnapSmoothScroller = new TopSnapSmoothScroller(recyclerView.getContext());
    topSnapSmoothScroller.setTargetPosition(position);
    // startSmoothScroll stops any smooth scroll still running before starting this one.
    startSmoothScroll(topSnapSmoothScroller);
  }
}
