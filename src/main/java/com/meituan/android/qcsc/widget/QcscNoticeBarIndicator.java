/*
 * Draws a vertical column of indexCount round dots on a LinearLayout canvas, with one dot
 * highlighted, and cross-fades two of them when animateToIndex is called. Colours, radius and
 * spacing are read once from XML attributes in the constructor chain, and setIndexCount and
 * setCurrentIndex change what onDraw paints. animateToIndex runs two 400 ms animators in parallel
 * that write targetAlpha and currentAlpha. onDraw reads those alphas only while the animating flag
 * is true. getCalculateHeight returns the height the column needs, which onMeasure does not apply
 * itself.
 */
package com.meituan.android.qcsc.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcscNoticeBarIndicator extends LinearLayout {
  /**
   * Each method first asks PatchProxy whether a replacement is registered under its numeric id; if
   * so, accessDispatch runs it, and where a return follows, the rest of the body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public int normalColor;
  public int selectedColor;
  public int itemRadius;
  public int itemVerticalSpace;
  public Paint paint;
  /**
   * Index of the dot painted in selectedColor; it is not range-checked, so a value outside 0 to
   * indexCount-1 leaves every dot in normalColor.
   */
  public int currentIndex;
  public int targetIndex;
  public int indexCount;
  public int targetAlpha;
  public int currentAlpha;
  /**
   * Alpha bounds on a 0-255 scale: targetAlpha runs from startValue to endValue, and currentAlpha
   * runs the other way.
   */
  public int startValue;
  public int endValue;
  /**
   * True only from the start to the end or cancel of the animator that drives currentAlpha; onDraw
   * uses it to choose between the animated alphas and the plain colours.
   */
  public boolean animating;
  public boolean showDefault;

  public QcscNoticeBarIndicator(Context context) {
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8690840)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8690840);
    }
  }

  public QcscNoticeBarIndicator(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 10087392)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 10087392);
    }
  }

  public QcscNoticeBarIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 6913718)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 6913718);
      return;
    }
    startValue = 76;
    endValue = 30;
    animating = false;
    showDefault = true;
    initAttributes(context, attrs, defStyleAttr);
  }

  public final void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 9810795)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 9810795);
      return;
    }

    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QcscNoticeBarIndicator);
    // The colour resource is read first and passed as the fallback, so the XML attribute wins only
    // when it is present.
    this.normalColor = ResourcesCompat.getColor(getResources(),R.color.qcs_c1_8,null);
    this.normalColor = array.getColor(R.styleable.QcscNoticeBarIndicator_qcsc_notice_bar_indicator_color, normalColor);
    this.selectedColor = ResourcesCompat.getColor(getResources(),R.color.qcs_c1_6,null);
    this.selectedColor = array.getColor(R.styleable.QcscNoticeBarIndicator_qcsc_notice_bar_indicator_selected_color, selectedColor);
    // Defaults of 3 dp spacing and 2 dp radius are converted to pixels; an attribute replaces them
    // with its own pixel size.
    this.itemVerticalSpace =
        array.getDimensionPixelSize(R.styleable.QcscNoticeBarIndicator_qcsc_notice_bar_indicator_item_vertical_space, DensityUtils.dp2px(context, 3f));
    this.itemRadius =
        array.getDimensionPixelSize(R.styleable.QcscNoticeBarIndicator_qcsc_notice_bar_indicator_item_radius, DensityUtils.dp2px(context, 2f));
    array.recycle();
    // A LinearLayout skips onDraw by default, so without this call no dot would be painted.
    setWillNotDraw(false);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  /**
   * nextIndex becomes the fading dot and currentIndex becomes the selected dot, both during the
   * animation and after it; each call creates and starts a new pair of animators.
   */
  public void animateToIndex(int nextIndex, int currentIndex) {
    if (PatchProxy.isSupport(new Object[]{new Integer(nextIndex), new Integer(currentIndex)}, this, changeQuickRedirect, 12468900)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(nextIndex), new Integer(currentIndex)}, this, changeQuickRedirect, 12468900);
      return;
    }

    targetIndex = nextIndex;
    setCurrentIndex(currentIndex);
    // Both animators share this interpolator and the 400 ms duration and are started one after the
    // other, so their values move in step; at the start targetAlpha is 76 and currentAlpha is 30,
    // and at the end they are 30 and 76.
    ValueAnimator increaseAnimator = ValueAnimator.ofInt(startValue, endValue);
    Interpolator interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 0.1f);
    increaseAnimator.setInterpolator(interpolator);
    increaseAnimator.setDuration(400);
    increaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // Only this listener invalidates on each frame, so it also triggers the redraw that shows
        // the currentAlpha written by the other animator.
        targetAlpha = (int) (Integer) animation.getAnimatedValue();
        invalidate();
      }
    });

    ValueAnimator decreaseAnimator = ValueAnimator.ofInt(endValue, startValue);
    decreaseAnimator.setInterpolator(interpolator);
    decreaseAnimator.setDuration(400);
    decreaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        currentAlpha = (int) (Integer) animation.getAnimatedValue();
      }
    });
    decreaseAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        animating = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // After the flag clears, this repaint draws both dots in their plain, fully opaque
        // colours.
        animating = false;
        invalidate();
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        animating = false;
        invalidate();
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    increaseAnimator.start();
    decreaseAnimator.start();

  }


  public int getCalculateHeight() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 205728)) {
      return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 205728);
    }
    // Example: 3 dots, radius 4 px and spacing 6 px give 3*8 + 2*6 = 36 px, and the larger of that
    // and the measured height is returned; with 0 dots the formula goes negative, so the measured
    // height wins.
    return Math.max(getMeasuredHeight(), indexCount * itemRadius * 2 + (indexCount - 1) * itemVerticalSpace);
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 14967616)) {
      PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 14967616);
      return;
    }

    if (indexCount <= 0) {
      return;
    }
    // save and restore undo the translations that pile up per dot, so later drawing uses the
    // original origin.
    canvas.save();
    // Dots are drawn top to bottom, one diameter plus the spacing apart
    int translate = itemRadius * 2 + itemVerticalSpace;
    for (int i = 0; i < indexCount; i++) {
      if (currentIndex == i) {
        // While animating, the selected dot keeps selectedColor's RGB but takes currentAlpha; for
        // example, 76 gives about 30% opacity.
        if (animating) {
          paint.setColor(Color.argb(currentAlpha, Color.red(selectedColor), Color.green(selectedColor), Color.blue(selectedColor)));
        } else {
          paint.setColor(selectedColor);
        }
      } else {
        if (animating && targetIndex == i) {
          paint.setColor(Color.argb(targetAlpha, Color.red(normalColor), Color.green(normalColor), Color.blue(normalColor)));
        } else {
          paint.setColor(normalColor);
        }
      }
      // Each dot is centred at (itemRadius, itemRadius) of the shifted canvas, so every dot
      // touches the left edge and the first one touches the top.
      canvas.drawCircle(itemRadius, itemRadius, itemRadius, paint);
      canvas.translate(0, translate);
    }
    canvas.restore();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 13568623)) {
      PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 13568623);
      return;
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int measuredWidth = getMeasuredWidth();
    // Only the width is raised to one dot diameter; the height stays what LinearLayout measured.
    int minWidth = 2 * itemRadius;
    if (minWidth > measuredWidth) {
      setMeasuredDimension(minWidth, getMeasuredHeight());
    }
  }

  public int getIndicatorCount() {
    return this.indexCount;
  }

  public void setCurrentIndex(int currentIndex) {
    this.currentIndex = currentIndex;
  }

  public void setIndexCount(int newIndexCount) {
    if (PatchProxy.isSupport(new Object[]{new Integer(newIndexCount)}, this, changeQuickRedirect, 16738645)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(newIndexCount)}, this, changeQuickRedirect, 16738645);
      return;
    }


    // An unchanged count returns without a redraw; a new count only invalidates and does not
    // request a layout.
    if (indexCount == newIndexCount) {
      return;
    }
    indexCount = newIndexCount;
    invalidate();
  }
}
