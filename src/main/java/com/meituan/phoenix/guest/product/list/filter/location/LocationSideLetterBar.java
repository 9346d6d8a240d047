/*
 * A custom View that draws a vertical column of index strings centred in its height and turns a
 * press or drag over the column into a selected entry. onSizeChanged records the view size, onDraw
 * derives the row height and first baseline from it, and dispatchTouchEvent maps touch y back to a
 * row using those same values, so touch mapping follows the most recent draw. On each change of
 * touched row it notifies the listener, highlights that row and shows it in an optional overlay
 * TextView; lifting, cancelling or leaving the column clears the selection.
 */
package com.meituan.phoenix.guest.product.list.filter.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.guest.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧字母导航栏
 */
public class LocationSideLetterBar extends View {

    /**
     * Shared by every PatchProxy.isSupport check in this class; when a check succeeds the call
     * goes to PatchProxy.accessDispatch instead of the body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //点Item列表
    private List<String> letters;

    //选中时的索引
    private int selectedIndex;
    /**
     * One Paint reused for every letter; onDraw sets size, colour and anti-aliasing before each
     * letter and resets it afterwards.
     */
    private Paint paint;
    //选中Item时显示字母的TextView
    private TextView overlay;
    //是否触摸
    private boolean touching;
    /**
     * viewWidth and viewHeight come from onSizeChanged; letterHeight and letterStartY are computed
     * in onDraw and read by dispatchTouchEvent, so both stay 0 until the first draw with a
     * non-empty list.
     */
    private int viewWidth, viewHeight, letterHeight, letterStartY;

    /**
     * Receives the entry under the finger each time the touched row changes to a valid index
     * during a press or drag.
     */
    public interface OnLetterChangedListener {
        /**
         * letter 触摸到得字母
         */
        void onLetterChanged(String letter);
    }

    public LocationSideLetterBar(Context context) {
        this(context, null);
        // The chained three-argument constructor has already run by this point, so a redirect here
        // does not skip that setup.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "469d813dc528718619f3f916c8617827", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "469d813dc528718619f3f916c8617827", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public LocationSideLetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "bce5a05a71b2a21246239add8d09baee", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "bce5a05a71b2a21246239add8d09baee", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public LocationSideLetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // When redirected, construction ends here and none of the field setup below runs.
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "0219c83a090cdfe1ead8d88c77ff3bc5", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "0219c83a090cdfe1ead8d88c77ff3bc5", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // -1 means no row is selected, so onDraw highlights nothing and any real row counts as a
        // change on the next touch.
        selectedIndex = -1;
        paint = new Paint();
        touching = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "71c851b351fe3118fa3cf93425d1c90d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "71c851b351fe3118fa3cf93425d1c90d", new Class[0], Void.TYPE);
        } else {
            // Starts empty so letters.size() in dispatchTouchEvent and the isEmpty check in onDraw
            // work before setLetterIndexSet is called.
            letters = new ArrayList<>();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "783a58c64e85db6df91c844e9c47b25c", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "783a58c64e85db6df91c844e9c47b25c", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        final int action = event.getAction();
        final float y = event.getY();
        final int size = letters.size();
        // Rejects touches above the band of the first row or below the last baseline. Example:
        // viewHeight 540 and 26 letters give letterHeight 20 and letterStartY 10, so only y from
        // -10 to 530 is handled; outside that, the selection and overlay are cleared and the event
        // is still consumed.
        if (y < (letterStartY - letterHeight) || y > (viewHeight / 2 + (size / 2 * letterHeight))) {
            if (overlay != null) {
                overlay.setVisibility(GONE);
            }
            touching = false;
            selectedIndex = -1;
            invalidate();
            return true;
        }
        final int oldSelectedIndex = this.selectedIndex;
        // Each row owns the band ending at its baseline: with letterHeight 20 and letterStartY 10,
        // y = 35 gives (35 - 10 + 20) / 20 = 2.25, truncated to row 2, whose baseline is at 50.
        // The result can still fall outside the list, so the cases below check the range.
        final int newSelectedIndex = (int) ((y - letterStartY + letterHeight) / letterHeight);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Marks the press even when the row is unchanged or invalid, so onDraw knows a
                // touch is in progress.
                touching = true;
                if (oldSelectedIndex != newSelectedIndex) {
                    // Selection, redraw and overlay only update when a listener is set; without
                    // one the touch changes nothing visible.
                    if (onLetterChangedListener != null && newSelectedIndex >= 0 && newSelectedIndex < letters.size()) {
                        onLetterChangedListener.onLetterChanged(letters.get(newSelectedIndex));
                        this.selectedIndex = newSelectedIndex;
                        invalidate();
                        if (overlay != null) {
                            overlay.setVisibility(View.VISIBLE);
                            overlay.setText(letters.get(newSelectedIndex));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging into a new row repeats the press handling but does not change touching.
                if (oldSelectedIndex != newSelectedIndex) {
                    if (onLetterChangedListener != null && newSelectedIndex >= 0 && newSelectedIndex < letters.size()) {
                        onLetterChangedListener.onLetterChanged(letters.get(newSelectedIndex));
                        this.selectedIndex = newSelectedIndex;
                        invalidate();
                        if (overlay != null) {
                            overlay.setVisibility(View.VISIBLE);
                            overlay.setText(letters.get(newSelectedIndex));
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling resets to the same idle state as the out-of-range branch
                // above.
                touching = false;
                selectedIndex = -1;
                invalidate();
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                break;
            // Other actions leave touching, the selection and the
            // overlay as they are.
            default:
                break;
        }
        // Every event is reported as handled, so the whole gesture stays with this view.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "a2dd0a15b9648741b6846d6b7b22674e", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "a2dd0a15b9648741b6846d6b7b22674e", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        // An empty list draws nothing and leaves letterHeight and letterStartY at their previous
        // values.
        if (CollectionUtils.isEmpty(letters)) {
            return;
        }
        if (touching) {
            canvas.drawColor(Color.TRANSPARENT); //设置一个背景色
        }
        // The height is always split into 27 equal rows whatever the list size, so a short list is
        // bunched in the middle rather than stretched; 540 px gives rows of 20 px.
        letterHeight = viewHeight / 27;
        // Centres the list on the midpoint using integer halves: 540 px with 10 entries gives 270
        // - 5 * 20 = 170. A list too long to fit would start above the top, so the start is
        // clamped to 0 and later entries can fall past the bottom.
        letterStartY = viewHeight / 2 - letters.size() / 2 * letterHeight;
        if (letterStartY < 0) {
            letterStartY = 0;
        }

        for (int i = 0; i < letters.size(); i++) {
            // These settings are reapplied on every pass because the reset at the end of the loop
            // clears them.
            paint.setTextSize(getResources().getDimension(R.dimen.location_side_letter_bar_letter_size));
            paint.setColor(getResources().getColor(R.color.phx_yellow_ff9b10));
            paint.setAntiAlias(true);
            //选中的状态
            if (i == selectedIndex) {
                // The selected row reuses the same paint with a second colour.
                paint.setColor(getResources().getColor(R.color.phx_yellow_FECD0F));
            }
            //x坐标等于中间-字符串宽度的一半.
            float xPos = viewWidth / 2 - paint.measureText(letters.get(i)) / 2;
            // yPos is the text baseline, so glyphs sit in the band above it, matching the row
            // bands used by dispatchTouchEvent.
            float yPos = (float) (letterStartY + letterHeight * i);
            canvas.drawText(letters.get(i), xPos, yPos, paint);
            paint.reset();//重置画笔
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, "d4d0640ad176e08146bfcea551d36ea0", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, "d4d0640ad176e08146bfcea551d36ea0", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Takes the measured size rather than w and h; onDraw and dispatchTouchEvent read these
        // fields.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "43bdfdfb399068b453d24d2832bef5d6", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "43bdfdfb399068b453d24d2832bef5d6", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Defers to the default View handling.
        return super.onTouchEvent(event);
    }

    /**
     * 设置选中Item是悬浮的TextView
     *
     * @param overlay TextView
     */
    public void setOverlay(TextView overlay) {
        // overlay may stay null; every use of it checks for null first.
        this.overlay = overlay;
    }

    /**
     * 为字母导航Bar设置字母列表
     *
     * @param letterIndexSet 字母列表
     */
    public void setLetterIndexSet(List<String> letterIndexSet) {
        if (PatchProxy.isSupport(new Object[]{letterIndexSet}, this, changeQuickRedirect, false, "236d8a32af076e82805989640a633ee9", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{letterIndexSet}, this, changeQuickRedirect, false, "236d8a32af076e82805989640a633ee9", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Null or empty input becomes a fresh empty list; otherwise the caller's list is kept by
        // reference, so later changes to it show on the next draw. postInvalidate allows this to
        // be called off the UI thread.
        letters = CollectionUtils.isEmpty(letterIndexSet) ? new ArrayList<>() : letterIndexSet;
        postInvalidate();
    }

    /**
     * Optional; while it is null, touches neither select nor highlight a row.
     */
    private OnLetterChangedListener onLetterChangedListener;

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.onLetterChangedListener = listener;
    }

}
