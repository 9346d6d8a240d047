/*
 * An overlay that passes all of its touches to the content view of whichever activity is on top,
 * keeping none for its own children.
 */
package com.meituan.android.uitool.biz.mark;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PxeMarkFunView extends FrameLayout {
  public static ChangeQuickRedirect changeQuickRedirect;

  public PxeMarkFunView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 7112302)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 7112302);
      return;
    }
  }

  // Forwards every touch to the content view and consumes it
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 11260135)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 11260135);
    }

    // The target is looked up on each event, so it follows changes of the top activity; when no
    // content view is found, the event is dropped but still reported as handled.
    View contentView = ViewUtils.getContentView(ActivityUtils.getTopActivity());
    if (contentView != null) {
      contentView.dispatchTouchEvent(ev);
    }
    // Returning true keeps the whole gesture coming to this layer, so later move and up events are
    // forwarded as well.
    return true;
  }
}
