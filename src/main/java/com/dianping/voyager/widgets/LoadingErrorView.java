/*
 * Shows a network-failure message with an icon and reports taps as retry requests. After
 * inflation, onFinishInflate binds the android.R.id.text1 TextView, sets default text and an icon
 * chosen by type, and makes the view its own click listener. Since it intercepts every touch, a
 * tap anywhere reaches onClick, which forwards to the listener from setCallBack.
 */
package com.dianping.voyager.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingErrorView extends LinearLayout implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final int TYPE_TEXT_ONLY = 1;
  public static final int TYPE_TEXT_TITLE = 2;
  public TextView errorText;
  public int type;
  /**
   * Stays null until setCallBack is called, and taps are ignored while it is null.
   */
  public OnRetryListener listener;

  public interface OnRetryListener {
    void onRetry(View v);
  }

  public LoadingErrorView(Context context) {
    super(context);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11119577)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11119577);
      return;
    }
    type = TYPE_TEXT_ONLY;
  }

  public LoadingErrorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1734272)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1734272);
      return;
    }
    type = TYPE_TEXT_ONLY;
  }

  public void setCallBack(OnRetryListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Returning true for every event keeps touches from child views, so the whole view acts as one
    // retry button.
    return true;
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 8603141)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 8603141);
      return;
    }
    if (listener != null) {
      listener.onRetry(v);
    }
  }

  @Override
  public void onFinishInflate() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6603989)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6603989);
      return;
    }
    super.onFinishInflate();
    // The inflated layout must contain a TextView with id android.R.id.text1, or the setText below
    // fails on null.
    errorText = (TextView) findViewById(android.R.id.text1);
    errorText.setText("网络连接失败 点击重新加载");
    if (type == TYPE_TEXT_TITLE) {
      Drawable dr = getResources().getDrawable(com.dianping.voyager.DrawableRes2.vy_icon_loading_big);
      // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
      // intrinsic size.
      dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
      // TYPE_TEXT_TITLE puts the large icon above the text, and any other type puts the small icon
      // to its left.
      errorText.setCompoundDrawables(null, dr, null, null);
    } else {
      Drawable dr = getResources().getDrawable(com.dianping.voyager.DrawableRes2.vy_icon_loading_small);
      dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
      errorText.setCompoundDrawables(dr, null, null, null);
    }
    setOnClickListener(this);
  }

  public void setErrorMessage(String message) {
    if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 1855647)) {
      PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 1855647);
      return;
    }
    // Before inflation errorText is null, so the message is dropped and the default text set in
    // onFinishInflate shows instead.
    if (errorText != null) {
      errorText.setText(message);
    }
  }

  public void setType(int type) {
    if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 13549716)) {
      PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 13549716);
      return;
    }
    // errorText is read here without a null check, so this must run after onFinishInflate.
    if (type == TYPE_TEXT_TITLE) {
      Drawable dr = getResources().getDrawable(com.dianping.voyager.DrawableRes2.vy_icon_loading_big);
      dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
      errorText.setCompoundDrawables(null, dr, null, null);
    } else {
      Drawable dr = getResources().getDrawable(com.dianping.voyager.DrawableRes2.vy_icon_loading_small);
      dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
      errorText.setCompoundDrawables(dr, null, null, null);
    }
    this.type = TYPE_TEXT_TITLE;
  }
}
