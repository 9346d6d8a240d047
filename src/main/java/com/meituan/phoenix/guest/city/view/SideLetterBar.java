/*
 * A vertical A to Z index strip: it splits its height into 26 bands, draws one letter per band and
 * maps a finger's y position to a band index. While a finger presses or slides, dispatchTouchEvent
 * updates selectedIndex, calls the listener once for each newly entered band, shows that letter in
 * an optional overlay and redraws. On release or cancel it clears the selection and hides the
 * overlay. onDraw reads selectedIndex to paint that letter darker. The constructors, initLetters
 * and the three overrides first ask PatchProxy whether a runtime patch takes over, and if so they
 * run it instead of their own body.
 */
package com.meituan.phoenix.guest.city.view;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧字母索引栏
 */

public class SideLetterBar extends View{

    /**
     * Static hook passed to every PatchProxy.isSupport call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Letters A to Z in order. Touch mapping uses its size as the band count, and onDraw uses it
     * as the row count and integer divisor.
     */
    private List<String> letterIndexSet;
    /**
     * Index of the highlighted letter, or -1 when no finger is down. dispatchTouchEvent compares
     * it with the new band so the listener fires only on a change.
     */
    private int selectedIndex;
    /**
     * Shared by every row. onDraw resets it after each letter and sets size, color and
     * anti-aliasing again.
     */
    private Paint paint;
    /**
     * Optional TextView that echoes the current letter. This view only toggles its visibility and
     * text, and null means none.
     */
    private TextView overlay;
    /**
     * While this is null, touches neither change the selection nor show the overlay.
     */
    private OnLetterChangedListener listener;
    private boolean touching;

    /**
     * Chains through the two-argument constructor to the three-argument one, which does the field
     * setup, and then checks the patch hook.
     */
    public SideLetterBar(Context context){
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "213c7246f715be7503d531aedb20eb9e", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "213c7246f715be7503d531aedb20eb9e", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public SideLetterBar(Context context, AttributeSet attrs){
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "12ccb75fe1e3056c39e4b4a1aa805dff", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "12ccb75fe1e3056c39e4b4a1aa805dff", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    /**
     * Unless a patch handles construction, this sets selectedIndex to -1, creates the paint and
     * fills the letter list. If the patch path is taken, these fields stay at their Java defaults
     * here.
     */
    public SideLetterBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "328200c0e92b1073849ad88359663ec4", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "328200c0e92b1073849ad88359663ec4", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            selectedIndex = -1;
            paint = new Paint();
            touching = false;
            initLetters();
        }
    }

    private void initLetters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "65e11dc559d61f2ba2ec6203b8be9158", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65e11dc559d61f2ba2ec6203b8be9158", new Class[0], Void.TYPE);
            return;
        }
        letterIndexSet = new ArrayList<>();
        // 'A' + i for i from 0 to 25 yields A through Z; for example, i = 2 gives C.
        for (int i = 0; i < 26; i++) {
            letterIndexSet.add(String.valueOf((char)('A'+i)));
        }
    }

    /**
     * Returns true for every event so the view keeps getting the gesture. It never calls
     * super.dispatchTouchEvent, so View does not pass these events on to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "c9d2d2be1e3fc5a464b86f3694728519", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "c9d2d2be1e3fc5a464b86f3694728519", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        int action = event.getAction();
        float y = event.getY();
        int oldSelected = selectedIndex;
        OnLetterChangedListener listener = this.listener;
        // Maps y proportionally: with height 520, y = 130 gives 130 / 520 * 26 = 6.5, truncated to
        // 6, which is G. The cast truncates toward zero, so y less than one band above the top
        // still gives 0. A y at or past the bottom gives 26 or more, which is filtered below.
        int c = (int)(y / getHeight() * letterIndexSet.size());
        switch (action) {
            // Clearing selectedIndex to -1 lets the next press on the same letter fire the
            // listener again.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                selectedIndex = -1;
                invalidate();
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
                break;
            // There is no break, so a press falls through and selects the letter under the finger
            // at once.
            case MotionEvent.ACTION_DOWN:
                touching = true;
            case MotionEvent.ACTION_MOVE:
                // Sliding within one band calls the listener only once, because the band must
                // differ from the current selection.
                if (oldSelected != c && listener != null) {
                    // Out-of-range bands keep the previous selection and keep get inside the list.
                    if (c >= 0 && c < letterIndexSet.size()) {
                        listener.onLetterChanged(letterIndexSet.get(c));
                        selectedIndex = c;
                        invalidate();
                        if (overlay != null) {
                            overlay.setVisibility(View.VISIBLE);
                            overlay.setText(letterIndexSet.get(c));
                        }
                    }
                }
                break;
        }
        return true;
    }

    public List<String> getLetterIndexSet() {
        return letterIndexSet;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "2545149818cc7e2744dc1b46b950bc33", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "2545149818cc7e2744dc1b46b950bc33", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        if(touching) {
            canvas.drawColor(Color.TRANSPARENT);
        }
        int height = getHeight();
        int width = getWidth();
        // Integer band height: 520 / 26 = 20, but 530 / 26 is also 20, so the bottom 10 pixels
        // stay blank while touch mapping spreads float bands over all 530. With an empty list this
        // division throws ArithmeticException.
        int singleHeight = height / letterIndexSet.size();
        for(int i = 0; i < letterIndexSet.size(); i++){
            paint.setTextSize(getResources().getDimension(R.dimen.side_letter_bar_letter_size));
            paint.setColor(getResources().getColor(R.color.cp_gray));
            paint.setAntiAlias(true);
            // selectedIndex -1 matches no row, so nothing is darkened.
            if(i == selectedIndex){
                paint.setColor(getResources().getColor(R.color.cp_gray_deep));
            }
            // width / 2 is integer division; for width 40 and a letter 12 px wide, x = 20 - 6 =
            // 14.
            float xPos = width / 2 - paint.measureText(letterIndexSet.get(i)) / 2;
            // The baseline is the band's bottom edge; with bands of 20, row 0 sits at 20 and row
            // 25 at 520.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letterIndexSet.get(i), xPos, yPos, paint);
            // Clears the selected color so it does not carry into the next row.
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "b050e414f5d5cf09a12bc3c542643e71", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "b050e414f5d5cf09a12bc3c542643e71", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        return super.onTouchEvent(event);
    }


    /**
     * dispatchTouchEvent reads the field on each event, so a new listener applies from the next
     * touch.
     */
    public void setOnLetterChangedListener(OnLetterChangedListener listener){
        this.listener = listener;
    }

    public void setOverlay(TextView overlay){
        this.overlay = overlay;
    }

    /**
     * Receives the letter, A to Z, each time the finger enters a new band.
     */
    public interface OnLetterChangedListener{
        void onLetterChanged(String letter);
    }

}
