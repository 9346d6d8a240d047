/*
 * Wraps a small-style Android RatingBar in a RelativeLayout and turns an integer score into a star
 * rating. Every constructor ends up in the three-argument one, which sizes the layout and creates
 * the inner bar, so ratingBar exists before setPower runs.
 */
package com.dianping.voyager.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GCRatingBar extends RelativeLayout {
  /**
   * When PatchProxy finds a patch for a method through this redirect, accessDispatch runs the
   * patched body instead of the code below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public RatingBar ratingBar;

  public GCRatingBar(Context context) {
    // This patch check runs only after the delegated constructor has already built the rating bar.
    this(context, null, 0);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3566547)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3566547);
    }
  }

  public GCRatingBar(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 8280413)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 8280413);
    }
  }

  public GCRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 2513082)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 2513082);
    } else {
      setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      addRatingBar(context);
    }
  }


  public final void addRatingBar(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3009684)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3009684);
      return;
    }
    // A null AttributeSet means only the small rating bar style shapes the inner bar.
    ratingBar = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
    addView(ratingBar);
  }

  public void setPower(int score) {
    if (PatchProxy.isSupport(new Object[]{score}, this, changeQuickRedirect, 11033327)) {
      PatchProxy.accessDispatch(new Object[]{score}, this, changeQuickRedirect, 11033327);
    } else {
      // The cast comes before the division, so a score of 45 gives 4.5 stars instead of the
      // integer result 4.
      ratingBar.setRating((float) score / 10);
    }
  }
}
