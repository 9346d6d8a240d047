/*
 * Text view that can draw its text without TextView's built-in top and bottom space, and that
 * turns setMaxWidth into an AT_MOST width limit applied in onMeasure. When
 * qcsc_excludeDefaultSpace is set, measureTextBounds fills a reused Rect from the paint's text
 * bounds and font metrics. onMeasure then uses that Rect's height as the view height, and onDraw
 * draws the string itself against it instead of calling TextView's drawing.
 */
package com.meituan.android.qcsc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.AttrRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.qcsc.widget.delegate.BackgroundDelegate;
import com.meituan.android.qcsc.widget.shape.ShapeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcscTextView extends AppCompatTextView {
  public static ChangeQuickRedirect changeQuickRedirect;

  public boolean excludeDefaultSpace;
  public ShapeHelper shapeHelper;
  public BackgroundDelegate backgroundDelegate;

  /**
   * Zero means no limit; a positive value replaces the parent's width spec in onMeasure.
   */
  public int maxWidthOverride;
  public Rect textBounds;
  public int textHeight;

  public QcscTextView(Context context) {
    this(context, null);
    if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10623409)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10623409);
    }
  }

  public QcscTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6595818)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6595818);
    }
  }

  public QcscTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 9531297)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 9531297);
      return;
    }
    // Created before init and before any measure or draw, because measureTextBounds writes into
    // this Rect rather than allocating one.
    textBounds = new Rect();
    init(context, attrs, defStyleAttr, 0);
  }

  public void init(Context context,
                      AttributeSet attrs,
                      @AttrRes int defStyleAttr,
                      @StyleRes int defStyleRes) {
    if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 5059629)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)}, this, changeQuickRedirect, 5059629);
      return;
    }

    // Shape and background handling are built from the same attributes and style as the flag read
    // below.
    shapeHelper = new ShapeHelper(context, attrs, this, defStyleAttr, defStyleRes);
    backgroundDelegate = new BackgroundDelegate(context, attrs, this, defStyleAttr, defStyleRes);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QcscWidget, defStyleAttr, defStyleRes);
    excludeDefaultSpace = a.getBoolean(R.styleable.QcscWidget_qcsc_excludeDefaultSpace, false);
    a.recycle();
  }


  public final void measureTextBounds() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2347219)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2347219);
      return;
    }

    final CharSequence text = getText();
    TextPaint paint = getPaint();

    if (paint != null && !TextUtils.isEmpty(text)) {

      // Width comes from the glyph bounds of the whole text; empty text leaves textBounds as it
      // was, which on first use is an empty Rect.
      paint.getTextBounds(String.valueOf(text), 0, text.length(), textBounds);
      // Vertical extent follows the font metrics rather than the glyph bounds
      Paint.FontMetrics metrics = paint.getFontMetrics();
      // ascent is negative and descent positive, so height() is descent minus ascent; for example,
      // ascent -28.6 and descent 7.5 truncate to -28 and 7, giving a height of 35 px.
      textBounds.top = (int) metrics.ascent;
      textBounds.bottom = (int) metrics.descent;
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 4165481)) {
      PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 4165481);
      return;
    }

    if (excludeDefaultSpace) {
      measureTextBounds();
      TextPaint paint = getPaint();
      if (paint != null) {
        // With CENTER alignment the x position marks the middle of the text, so half the text
        // width plus 1 px starts the text near the left edge.
        paint.setTextAlign(Paint.Align.CENTER);
        final CharSequence text = getText();
        if (!TextUtils.isEmpty(text)) {
          // The baseline sits one descent above the bottom edge, so descenders end at the bottom;
          // for example, height 35 and descent 7 put it at y = 28.
          textHeight = getHeight();
          canvas.drawText(String.valueOf(text), textBounds.width() / 2 + 1, textHeight - textBounds.bottom,
              paint);
        }
      }
    } else {
      super.onDraw(canvas);
    }
  }

  @Override
  public void setMaxWidth(int maxpixels) {
    // The value is kept here and super.setMaxWidth is not called, so TextView's own max width is
    // left unchanged.
    this.maxWidthOverride = maxpixels;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 2166549)) {
      PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 2166549);
      return;
    }

    if (maxWidthOverride > 0) {
      // The override replaces the incoming spec whatever its mode, including EXACTLY.
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidthOverride, MeasureSpec.AT_MOST);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (excludeDefaultSpace) {
      measureTextBounds();
      // The width stays as TextView measured it; only the height is replaced by the font extent.
      setMeasuredDimension(getMeasuredWidth(), textBounds.height());
    }

  }
}
