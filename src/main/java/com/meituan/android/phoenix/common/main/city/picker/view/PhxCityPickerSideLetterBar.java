/*
 * Draws a vertical bar of the letters A to Z and turns a finger's vertical position into one of
 * them. The constructor builds the letter list. dispatchTouchEvent maps each down or move to an
 * index in that list, stores it in selectedIndex, tells the listener and fills the optional
 * overlay. onDraw reads the same list and index to lay out the letters and highlight the selected
 * one. Up or cancel clears the selection, and no letter can be selected until a listener is set.
 */
package com.meituan.android.phoenix.common.main.city.picker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.phoenix.common.PhxResourceIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PhxCityPickerSideLetterBar extends View {
  public static ChangeQuickRedirect patchRedirect;

  public interface OnLetterChangedListener {
    void onLetterChanged(String letter);
  }

  /**
   * Shared by hit-testing and drawing; once built it holds 26 single-letter strings.
   */
  private List<String> letters;
  /**
   * -1 means no letter is selected; any other value is an index into letters, and that letter is
   * drawn in the deeper gray.
   */
  private int selectedIndex;
  private Paint paint;
  private TextView overlay;
  private OnLetterChangedListener letterChangedListener;
  /**
   * Set on down, cleared on up or cancel, and read only by onDraw.
   */
  private boolean touching;               //是否已经触摸

  public PhxCityPickerSideLetterBar(Context context) {
    this(context, null);
    // The three-argument constructor has already run through this(...), so the bar is set up
    // before this check.
    if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "cf0718e4f3a0b63a7df912f22532cf68", 4611686018427387904L, new Class[]{Context.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "cf0718e4f3a0b63a7df912f22532cf68", new Class[]{Context.class}, void.class);
      return;
    }
  }

  public PhxCityPickerSideLetterBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "1d6d262c5227e82cd96b25791eea5370", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "1d6d262c5227e82cd96b25791eea5370", new Class[]{Context.class, AttributeSet.class}, void.class);
      return;
    }
  }

  public PhxCityPickerSideLetterBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // When PatchProxy dispatches, the call is handed off and the setup below is skipped.
    if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "4758dd503e0a2f2b6ccdfbca7a3900fc", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, int.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, patchRedirect, false, "4758dd503e0a2f2b6ccdfbca7a3900fc", new Class[]{Context.class, AttributeSet.class, int.class}, void.class);
      return;
    }
    selectedIndex = -1;
    paint = new Paint();
    touching = false;
    initLetters();
  }

  private void initLetters() {
    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4732fab0bd4cd33eccb70bc638cd82fa", 4611686018427387904L, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4732fab0bd4cd33eccb70bc638cd82fa", new Class[0], void.class);
      return;
    }
    letters = new ArrayList<>();
    // Adds character codes 65 to 90, giving "A" through "Z".
    for (int i = 0; i < 26; i++)
      letters.add(String.valueOf((char) (65 + i)));
  }

  /**
   * 根据触摸位置选中对应字母并通知监听器；抬起时清除选中状态。
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "1fb4b46f92c195527416cbb4e8ea316a", 4611686018427387904L, new Class[]{MotionEvent.class}, boolean.class)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "1fb4b46f92c195527416cbb4e8ea316a", new Class[]{MotionEvent.class}, boolean.class);
    }
    final int action = event.getAction();
    final float y = event.getY();
    final int oldSelectedIndex = selectedIndex;
    final OnLetterChangedListener listener = letterChangedListener;
    // Scales the touch height to a slot: on a 520-pixel bar, y = 130 gives 130 / 520 * 26 = 6.5,
    // truncated to 6, which is "G".
    final int selectIndex = (int) (y / getHeight() * letters.size());
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        touching = true;      //设置标识，按下时同样选中字母
      case MotionEvent.ACTION_MOVE:
        // Only a change of slot notifies, so moving within one letter's band fires nothing. With
        // no listener, or an index outside the list, the selection, redraw and overlay are all
        // skipped.
        if (oldSelectedIndex != selectIndex) {
          if (listener != null && selectIndex >= 0 && selectIndex < letters.size()) {
            listener.onLetterChanged(letters.get(selectIndex));
            this.selectedIndex = selectIndex;
            invalidate();
            if (overlay != null) {
              overlay.setVisibility(View.VISIBLE);
              overlay.setText(letters.get(selectIndex));
            }
          }
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        touching = false;
        // Resetting to -1 lets the next touch on the same letter count as a change again.
        this.selectedIndex = -1;
        invalidate();
        if (overlay != null) {
          overlay.setVisibility(GONE);
        }
        break;
    }
    // Every event is consumed and super is never called, so onTouchEvent and any OnTouchListener
    // are not reached through this path.
    return true;
  }

  /**
   * 获取该side letter bar的所有字母索引（A-Z）
   */
  public List<String> getLetterIndexSet() {
    // Returns the live list, so changes to it alter what is drawn and hit-tested.
    return letters;
  }

  @Override
  public void onDraw(Canvas canvas) {
    if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "f16f75fcf2051c2c570e772e0e44863b", 4611686018427387904L, new Class[]{Canvas.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "f16f75fcf2051c2c570e772e0e44863b", new Class[]{Canvas.class}, void.class);
      return;
    }
    super.onDraw(canvas);
    if (touching) {
      canvas.drawColor(Color.TRANSPARENT);
    }
    final int height = getHeight();
    final int width = getWidth();
    // Integer division: a 520-pixel bar gives a step of 20, so letter i has its baseline at 20 * i
    // + 20, with A at 20 and Z at 520. A bar under 26 pixels gets a step of 0.
    final int step = height / letters.size();
    for (int i = 0; i < letters.size(); i++) {
      paint.setTextSize(getResources().getDimension(PhxResourceIds.DimenIds.phx_side_letter_bar_letter_size));
      paint.setColor(getResources().getColor(PhxResourceIds.ColorIds.phx_cp_gray));
      paint.setAntiAlias(true);
      if (i == selectedIndex)
        paint.setColor(getResources().getColor(PhxResourceIds.ColorIds.phx_cp_gray_deep));
      // Centers each letter by subtracting half its measured width from the horizontal midpoint.
      float xPos = width / 2 - paint.measureText(letters.get(i)) / 2;
      canvas.drawText(letters.get(i), xPos, step * i + step, paint);
      // Reset clears size, color and anti-aliasing, which is why all three are set again at the
      // top of each pass.
      paint.reset();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "3a401aae4f41d653b7007f997563ebfa", 4611686018427387904L, new Class[]{MotionEvent.class}, boolean.class)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "3a401aae4f41d653b7007f997563ebfa", new Class[]{MotionEvent.class}, boolean.class);
    }
    return super.onTouchEvent(event);
  }

  public void setOnLetterChangedListener(OnLetterChangedListener letterChangedListener) {
    this.letterChangedListener = letterChangedListener;
  }

  /**
   * Optional; when set, it shows the selected letter during a touch and is hidden on up or cancel.
   */
  public void setOverlay(TextView overlay) {
    this.overlay = overlay;
  }
}
