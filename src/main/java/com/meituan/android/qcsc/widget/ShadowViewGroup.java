/*
 * Frame layout that paints a shadow under its children through a ShadowDelegate. initShadow
 * creates the delegate once in the constructor, using the qcsc_enableShadow attribute. Each
 * drawing pass calls drawShadow before the children are drawn. The public setters pass shadow
 * padding, colour and radius, background colour and corner radius on to the delegate.
 */
package com.meituan.android.qcsc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.android.qcsc.widget.delegate.DefaultShadowDelegate2;
import com.meituan.android.qcsc.widget.delegate.ShadowDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShadowViewGroup extends FrameLayout {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Null only when PatchProxy took over the three-argument constructor before initShadow ran,
   * which is why the setters check for null before use.
   */
  public ShadowDelegate mShadowDelegate;

  public ShadowViewGroup(@NonNull Context context) {
    // The delegate is created inside the three-argument constructor, so it already exists when
    // this PatchProxy check runs.
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13021276)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13021276);
    }
  }

  public ShadowViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9929924)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9929924);
    }
  }


  public ShadowViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 5554546)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 5554546);
      return;
    }
    initShadow(context, attrs);
  }

  public final void initShadow(Context context, AttributeSet attrs) {
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9536990)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9536990);
      return;
    }

    final TypedArray typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.QcscWidget);
    // The shadow is on unless the attribute is set to false.
    final boolean enableShadow = typedArray.getBoolean(R.styleable.QcscWidget_qcsc_enableShadow, true);
    // The enable flag is handed to the delegate before init receives this view, the context and
    // the same attributes.
    mShadowDelegate = new DefaultShadowDelegate2();
    mShadowDelegate.setEnableShadow(enableShadow);
    mShadowDelegate.init(this, context, attrs);
    typedArray.recycle();
  }

  /**
   * Passed on as given; this method itself neither invalidates nor requests a layout.
   */
  public void setShadowPadding(int left, int top, int right, int bottom) {
    if (PatchProxy.isSupport(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, 11507242)) {
      PatchProxy.accessDispatch(new Object[]{left, top, right, bottom}, this, changeQuickRedirect, 11507242);
      return;
    }

    if (mShadowDelegate != null) {
      mShadowDelegate.setShadowPadding(left, top, right, bottom);
    }
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 2918507)) {
      PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 2918507);
      return;
    }

    // The shadow is drawn beneath the children
    if (mShadowDelegate != null) {
      mShadowDelegate.drawShadow(canvas);
    }
    super.dispatchDraw(canvas);
  }

  /**
   * Like the other setters here, it only passes the value on and does nothing when there is no
   * delegate.
   */
  public void setBgRadius(float bgRadius) {
    if (PatchProxy.isSupport(new Object[]{new Float(bgRadius)}, this, changeQuickRedirect, 10880585)) {
      PatchProxy.accessDispatch(new Object[]{new Float(bgRadius)}, this, changeQuickRedirect, 10880585);
      return;
    }

    if (mShadowDelegate != null) {
      mShadowDelegate.setBgRadius(bgRadius);
    }
  }

  public void setContentBackgroundColor(int color) {
    if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, changeQuickRedirect, 11538410)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, changeQuickRedirect, 11538410);
      return;
    }

    if (mShadowDelegate != null) {
      mShadowDelegate.setContentBackgroundColor(color);
    }
  }

  public void setEnableShadow(boolean enable) {
    // The boolean is passed to PatchProxy as a Byte of 1 or 0.
    if (PatchProxy.isSupport(new Object[]{new Byte((byte) (enable ? 1 : 0))}, this, changeQuickRedirect, 6424140)) {
      PatchProxy.accessDispatch(new Object[]{new Byte((byte) (enable ? 1 : 0))}, this, changeQuickRedirect, 6424140);
      return;
    }

    // Returns early when the state is unchanged, so no redraw is queued; otherwise invalidate
    // makes dispatchDraw run again with the new setting.
    if (mShadowDelegate.isEnableShadow() == enable) {
      return;
    }
    mShadowDelegate.setEnableShadow(enable);
    invalidate();
  }

  /**
   * Only passes the colour on; any repaint is left to the delegate or a later invalidate.
   */
  public void setShadowColor(int shadowColor) {
    if (PatchProxy.isSupport(new Object[]{new Integer(shadowColor)}, this, changeQuickRedirect, 1438707)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(shadowColor)}, this, changeQuickRedirect, 1438707);
      return;
    }

    if (mShadowDelegate != null) {
      mShadowDelegate.setShadowColor(shadowColor);
    }
  }


  /**
   * Only passes the radius on, with no invalidate here.
   */
  public void setShadowRadius(float shadowRadius) {
    if (PatchProxy.isSupport(new Object[]{new Float(shadowRadius)}, this, changeQuickRedirect, 13456039)) {
      PatchProxy.accessDispatch(new Object[]{new Float(shadowRadius)}, this, changeQuickRedirect, 13456039);
      return;
    }

    if (mShadowDelegate != null) {
      mShadowDelegate.setShadowRadius(shadowRadius);
    }
  }

}
