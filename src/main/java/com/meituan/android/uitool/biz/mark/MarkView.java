/*
 * A draggable numbered marker that shows its bound model's index and moves with the finger.
 * Touches pass through a GestureDetectorCompat whose listener keeps the view inside the screen and
 * writes each new position back into the model. If a delete view has been set, dragging the
 * marker's center close to the bottom-right corner removes the marker from its parent. Locking
 * stops dragging and switches the background color. bindModel must be called before any drag,
 * because onScroll writes to the model.
 */
package com.meituan.android.uitool.biz.mark;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.uitool.UiToolManager;
import com.meituan.android.uitool.library.ColorResources;
import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MarkView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Screen size is read once, when the class loads, and is used as the bounds for every drag.
     */
    public final static int screenWidth = DisplayUtils.getScreenWidth();
    public final static int screenHeight = DisplayUtils.getScreenHeight();

    public TextView indexView;
    public MarkItemModel model;
    public View deleteMarkView;
    /**
     * While true, onScroll returns false, so drags are ignored; setLocked also recolors the
     * background.
     */
    public boolean locked = false;
    public View container;
    public GestureDetectorCompat gestureDetector;
    /**
     * The largest movement, in pixels, that onSingleTapUp still accepts as a tap.
     */
    public int touchSlop;

    public MarkView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each method first asks PatchProxy whether a replacement is registered under its numeric
        // key, and if so dispatches the call to it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5535182)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5535182);
        }
    }

    public MarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2789912)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2789912);
            return;
        }
        // This runs after super so that the inflated children exist when findViewById is called.
        initView();
    }

    public final void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11333246)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11333246);
            return;
        }
        // Inflating with this view as the root attaches the layout's children directly to this
        // FrameLayout.
        LayoutInflater.from(getContext()).inflate(LayoutIdRes.pxe_mark_item_view, this);
        container = findViewById(ViewIdRes.markContainer);
        indexView = (TextView) findViewById(ViewIdRes.textView);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        gestureDetector = new GestureDetectorCompat(getContext(), new MarkGestureListener());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bindModel(MarkItemModel model) {
        Object[] objArr = {model};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4981747)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4981747);
            return;
        }
        this.model = model;
        // Appending "" turns the numeric index into text; the model must not be null.
        indexView.setText(model.index + "");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 852017)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 852017)).booleanValue();
        }
        // On release this always hides the delete target and shows the plugin again, undoing what
        // onScroll did during the drag, whatever the detector decides.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (deleteMarkView != null) {
                deleteMarkView.setVisibility(View.GONE);
            }
            UiToolManager.getPlugin().setVisible(true);
        }
        // onDown returns true, so the detector consumes the down event and this view receives the
        // rest of the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public class MarkGestureListener extends GestureDetector.SimpleOnGestureListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Distance from the touch point to the view center, taken at the down event, so the view
         * does not jump under the finger.
         */
        public float offsetX;
        public float offsetY;

        public float downRawX;
        public float downRawY;

        public MarkGestureListener() {
            Object[] objArr = {MarkView.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11963338)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11963338);
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            Object[] objArr = {e};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8263626)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8263626)).booleanValue();
            }
            downRawX = e.getRawX();
            downRawY = e.getRawY();
            // For example, width 100 and a touch at x 30 give offsetX = 50 - 30 = 20; getWidth() /
            // 2 is integer division.
            offsetX = MarkView.this.getWidth() / 2 - e.getX();
            offsetY = MarkView.this.getHeight() / 2 - e.getY();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX, final float distanceY) {
            Object[] objArr = {e1, e2, new Float(distanceX), new Float(distanceY)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1772056)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1772056)).booleanValue();
            }
            if (locked) {
                return false;
            }
            // The new left edge is raw x - half width + offset, which equals raw x minus the touch
            // x inside the view: raw 500, width 100, offset 20 gives 470 = 500 - 30.
            float x = e2.getRawX() - MarkView.this.getWidth() / 2 + offsetX;
            float y = e2.getRawY() - MarkView.this.getHeight() / 2 + offsetY;

            // Clamp horizontally: past the right edge, pin to screenWidth - width (1080 and 100
            // give 980); at or below 0, pin to 0.
            if (MarkView.this.getWidth() + x > screenWidth) {
                MarkView.this.setX(screenWidth - MarkView.this.getWidth());
            } else if (x <= 0) {
                MarkView.this.setX(0);
            } else {
                MarkView.this.setX(x);
            }

            if (MarkView.this.getHeight() + y > screenHeight) {
                MarkView.this.setY(screenHeight - MarkView.this.getHeight());
            } else if (y <= 0) {
                MarkView.this.setY(0);
            } else {
                MarkView.this.setY(y);
            }

            // The clamped position, not the raw finger position, is stored in the model.
            model.x = MarkView.this.getX();
            model.y = MarkView.this.getY();

            if (deleteMarkView != null) {
                // The view center is compared with the bottom-right screen corner using squared
                // distances, so no square root is needed. On a 1080x1920 screen, a center at
                // (1000, 1800) gives 80² + 120² = 20800; with a 150-pixel-wide delete view the
                // limit is 22500, so the mark is removed.
                int centerX = (int) (model.x + MarkView.this.getWidth() / 2);
                int centerY = (int) (model.y + MarkView.this.getHeight() / 2);
                // Center within the delete view's width of the bottom-right screen corner removes the mark
                if (((screenWidth - centerX) * (screenWidth - centerX) + (screenHeight - centerY) * (screenHeight - centerY))
                        < (deleteMarkView.getMeasuredWidth() * deleteMarkView.getMeasuredWidth())) {
                    deleteMarkView.setVisibility(View.GONE);
                    // The plugin reappears through a delayed post of 200 ms after removal, run by
                    // the former parent.
                    ViewParent viewParent = MarkView.this.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ViewGroup container = (ViewGroup) viewParent;
                        container.removeView(MarkView.this);
                        container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UiToolManager.getPlugin().setVisible(true);
                            }
                        }, 200);
                    }
                } else {
                    // Outside the zone during a drag, the delete target is shown and the plugin
                    // hidden until the next ACTION_UP.
                    deleteMarkView.setVisibility(View.VISIBLE);
                    UiToolManager.getPlugin().setVisible(false);
                }
            }

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Object[] objArr = {e};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3342913)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3342913)).booleanValue();
            }
            // A tap counts as a click only if the finger ended within touchSlop of the down point
            // on both axes; performClick then runs any OnClickListener.
            if (Math.abs(e.getRawX() - downRawX) <= touchSlop && Math.abs(e.getRawY() - downRawY) <= touchSlop) {
                performClick();
            }
            return true;
        }
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        Object[] objArr = {new Byte(locked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15722620)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15722620);
            return;
        }
        this.locked = locked;
        // Recoloring happens only for a GradientDrawable background; mutate() keeps the color
        // change from reaching other views that share that drawable's state.
        if (container.getBackground() instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) container.getBackground().mutate();
            if (locked) {
                gradientDrawable.setColor(getResources().getColor(ColorResources.pxe_theme_color_light));
            } else {
                gradientDrawable.setColor(getResources().getColor(ColorResources.pxe_theme_color));
            }
            container.setBackground(gradientDrawable);
        }
    }

    /**
     * Optional; while it is null, drags never delete the mark and ACTION_UP skips hiding the
     * delete target.
     */
    public void setDeleteMarkView(View deleteMarkView) {
        this.deleteMarkView = deleteMarkView;
    }

    public MarkItemModel getModel() {
        return model;
    }
}
