/*
 * Vertical index bar that draws a list of strings in slots of one 27th of its height, centred
 * vertically, and turns touches into selecting one entry. onSizeChanged caches the size; onDraw
 * derives the slot height and the first baseline from it; dispatchTouchEvent maps touch y back to
 * an index using those same fields. A new index reaches the listener and an optional overlay text
 * view only when a listener is set; lifting, cancelling or leaving the letter range clears the
 * selection and hides the overlay. setLetterIndexSet replaces the list and requests a redraw.
 */
package com.meituan.phoenix.product.list.location;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.R;
import com.meituan.phoenix.chat.msg.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class LocationSideLetterBar extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Empty instead of null after construction; setLetterIndexSet swaps null or empty input for a
     * new empty list.
     */
    private List<String> letters;
    /**
     * Computed in onDraw and reused by dispatchTouchEvent, so touch mapping follows the last drawn
     * layout.
     */
    private int letterHeight;
    private TextView overlayView;
    /**
     * -1 means no selection; the entry at this index is drawn in the highlight colour.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private boolean isTouching = false;
    private OnLetterChangedListener letterChangedListener;

    /**
     * Baseline of the first entry, clamped to 0 in onDraw.
     */
    private int startY;
    private int viewWidth;
    private int viewHeight;

    public LocationSideLetterBar(Context context) {
        this(context, null);
    }

    public LocationSideLetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationSideLetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28070, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28070, new Class[0], Void.TYPE);
        } else {
            letters = new ArrayList<>();
        }
    }

    public void setOverlay(TextView overlayView) {
        this.overlayView = overlayView;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 28071, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 28071, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE);
        } else {
            super.onSizeChanged(w, h, oldw, oldh);

            // Cached for onDraw and touch mapping.
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
        }
    }

    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 28072, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 28072, new Class[]{Canvas.class}, Void.TYPE);
        } else {
            super.onDraw(canvas);

            // Returns before recomputing, so letterHeight and startY keep their values from the
            // last draw that had entries.
            if (CollectionUtils.isEmpty(letters)) return;

            if (isTouching) {
                canvas.drawColor(Color.TRANSPARENT);
            }

            // The slot height ignores the entry count: a height of 540 gives 20 px per entry.
            letterHeight = viewHeight / 27;
            // Integer halves centre the list: 540 high with 26 entries gives 270 - 13 * 20 = 10;
            // with 40 entries it is 270 - 400 = -130, which the next line clamps to 0.
            startY = viewHeight / 2 - letters.size() / 2 * letterHeight;
            startY = startY < 0 ? 0 : startY;
            float x;
            float y;
            for (int i = 0; i < letters.size(); i++) {
                // 重置画笔
                this.paint.setTextSize(getResources().getDimension(R.dimen.location_side_letter_bar_letter_size));
                this.paint.setColor(getResources().getColor(R.color.phx_yellow_ff9b10));
                this.paint.setAntiAlias(true);
                // The selected entry swaps in the highlight colour; the base colour and size are
                // set again each pass because the paint is reset after every entry.
                if (i == selectedIndex) {
                    this.paint.setColor(getResources().getColor(R.color.phx_yellow_FECD0F));
                }

                // Centres each string on its own measured width.
                x = viewWidth / 2 - this.paint.measureText(letters.get(i)) / 2;
                // y is the text baseline, so entry 0 sits above startY; with startY 10 and slot
                // 20, entry 3 has its baseline at 70.
                y = startY + letterHeight * i;

                canvas.drawText(letters.get(i), x, y, this.paint);
                this.paint.reset();// 重置画笔
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 28073, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 28073, new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else {
            final int action = event.getAction();
            final float y = event.getY();// 点击y坐标
            final int size = letters.size();

            // With 540 high, 26 entries and slot 20, the accepted y range is -10 to 530; outside
            // it the selection is cleared, the overlay hidden and the event still consumed.
            if (y < startY - letterHeight ||
                    y > viewHeight / 2 + ((size / 2) * letterHeight)) {
                if (overlayView != null) {
                    overlayView.setVisibility(View.GONE);
                }

                isTouching = false;
                selectedIndex = -1;
                invalidate();

                return true;
            }

            final int oldSelected = selectedIndex;
            // One slot is added because each entry's baseline is at the bottom of its slot: y = 15
            // gives (15 - 10 + 20) / 20 = 1.25, truncated to entry 1.
            final int newIndex = (int) ((y - startY + letterHeight) / letterHeight);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    isTouching = true;
                    // The bounds check matters because the range test can pass y past the last
                    // entry: y = 529 gives index 26 with only 26 entries, which is ignored.
                    if (oldSelected != newIndex && letterChangedListener != null) {
                        if (newIndex >= 0 && newIndex < letters.size()) {
                            letterChangedListener.onLetterChanged(letters.get(newIndex));
                            selectedIndex = newIndex;
                            invalidate();
                            if (overlayView != null) {
                                overlayView.setVisibility(View.VISIBLE);
                                overlayView.setText(letters.get(newIndex));
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Same as ACTION_DOWN except that isTouching is left as it is.
                    if (oldSelected != newIndex && letterChangedListener != null) {
                        if (newIndex >= 0 && newIndex < letters.size()) {
                            letterChangedListener.onLetterChanged(letters.get(newIndex));
                            selectedIndex = newIndex;
                            invalidate();
                            if (overlayView != null) {
                                overlayView.setVisibility(View.VISIBLE);
                                overlayView.setText(letters.get(newIndex));
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isTouching = false;
                    selectedIndex = -1;
                    invalidate();
                    if (overlayView != null) {
                        overlayView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

            // Every event is consumed here and super.dispatchTouchEvent is never called, so
            // onTouchEvent below is not reached through this path.
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 28074, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 28074, new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else {
            // Plain delegation to View once the patch check passes.
            return super.onTouchEvent(event);
        }
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        letterChangedListener = listener;
    }

    public void setLetterIndexSet(List<String> letterSet) {
        if (PatchProxy.isSupport(new Object[]{letterSet}, this, changeQuickRedirect, false, 28075, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{letterSet}, this, changeQuickRedirect, false, 28075, new Class[]{List.class}, Void.TYPE);
        } else {
            // A non-empty list is kept by reference, so later changes by the caller show on the
            // next draw; postInvalidate may be called off the UI thread.
            letters = CollectionUtils.isEmpty(letterSet) ? new ArrayList<String>() : letterSet;
            postInvalidate();
        }
    }

    /**
     * Gets the string at the newly selected index, on touch down or move only.
     */
    public static interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

}
