/*
 * A measuring overlay that the user can drag around the screen. It inflates a layout with an icon
 * row (add and delete icons), a drag block and a "W:… H:…" label. setDragSize sizes the drag block
 * from dp strings and resizes the whole overlay to fit the block and the icon row. The overlay
 * intercepts every touch and sends it to DragGestureListener, which moves the overlay with the
 * finger inside the screen bounds. A tap is routed by its position to the delete icon, the add
 * icon or the drag block. Each method first asks PatchProxy whether to dispatch elsewhere, and
 * skips the rest of its body when it does.
 */
package com.meituan.android.uitool.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.uitool.library.R;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 拖动辅助线
 */

public class PxeDraggingRectView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Screen size is read once, when the class loads. Drag clamping uses these cached values,
     * while setDragSize and getInitWidth query DisplayUtils each time.
     */
    public static final int screenWidth = DisplayUtils.getScreenWidth();
    public static final int screenHeight = DisplayUtils.getScreenHeight();
    /**
     * The raw strings last passed to setDragSize. They are shown in the label and returned by the
     * getters.
     */
    public String dragHeight;
    public String dragWidth;
    public View iconContainer;
    public ImageView addIconView;
    public ImageView deleteIconView;
    public View dragView;
    public TextView valueView;
    public int touchSlop;
    public GestureDetectorCompat gestureDetector;
    public PositionChangeListener positionChangeListener;

    public PxeDraggingRectView(@NonNull Context context) {
        // The two-argument constructor already runs initView, so the check below runs after the
        // view is built.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5718602)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5718602);
            return;
        }
    }

    public PxeDraggingRectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5537218)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5537218);
            return;
        }
        initView();
    }

    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11432948)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11432948);
            return;
        }
        inflate(getContext(), R.layout.pxe_dragging_rect_container_view, this);
        iconContainer = findViewById(R.id.iconContaner);
        deleteIconView = findViewById(R.id.iconDeleteView);
        addIconView = findViewById(R.id.iconAddView);
        dragView = findViewById(R.id.dragView);
        valueView = findViewById(R.id.valueView);
        // Used by onSingleTapUp to tell a tap from a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        gestureDetector = new GestureDetectorCompat(getContext(), new DragGestureListener());
        deleteIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Takes dp values as decimal strings. An empty or null string keeps that dimension's current
     * layout size. A value that converts to more pixels than the screen becomes -1 (MATCH_PARENT).
     * For example, "5000" on a 1080px-wide screen gives width -1.
     */
    public void setDragSize(String w, String h) {
        if (PatchProxy.isSupport(new Object[]{w, h}, this, changeQuickRedirect, 5641601)) {
            PatchProxy.accessDispatch(new Object[]{w, h}, this, changeQuickRedirect, 5641601);
            return;
        }
        ViewGroup.LayoutParams layoutParams = dragView.getLayoutParams();
        if (layoutParams == null) {
            // Without layout params the view is not sized at all, and neither stored string
            // changes.
            return;
        }

        if (!TextUtils.isEmpty(w)) {
            // The string is stored before parsing, so an unparsable value still appears in the
            // label even though the layout width keeps its old value.
            dragWidth = w;
            try {
                int width = DisplayUtils.dpToPx(Integer.valueOf(w));
                layoutParams.width = width > DisplayUtils.getScreenWidth() ? -1 : width;
            } catch (NumberFormatException e) {
                Log.e("FoodUEMeasureFunction", "invalid width", e);
            }
        }

        if (!TextUtils.isEmpty(h)) {
            dragHeight = h;
            try {
                int hight = DisplayUtils.dpToPx(Integer.valueOf(h));
                layoutParams.height = hight > DisplayUtils.getScreenHeight() ? -1 : hight;
            } catch (NumberFormatException e) {
                Log.e("FoodUEMeasureFunction", "invalid width", e);
            }
        }

        dragView.setLayoutParams(layoutParams);

        // This local shadows the field. A negative size (match parent) is counted as the full
        // screen height for the outer measurement.
        int dragHeight = dragView.getLayoutParams().height < 0 ? DisplayUtils.getScreenHeight() : dragView.getLayoutParams().height;

        int dragValueHeightGap = Math.max(valueView.getLayoutParams().height, dragHeight);

        /**
         * pxeDraggingRectView 高度 = 拖拽块高度 + 标签栏高度
         */
        ViewGroup.LayoutParams dragRectParams = getLayoutParams();
        // For example, a drag block of 300px, a label of 40px and an icon row of 60px give 300 +
        // 60 = 360. The overlay must already have layout params, such as those from being added to
        // a parent, or this line fails.
        dragRectParams.height = dragValueHeightGap + iconContainer.getLayoutParams().height;

        int dragWidth = dragView.getLayoutParams().width < 0 ? DisplayUtils.getScreenWidth() : dragView.getLayoutParams().width;
        // The overlay is at least as wide as the label, so a narrow drag block does not clip the
        // text.
        dragRectParams.width = Math.max(valueView.getLayoutParams().width, dragWidth);

        setLayoutParams(dragRectParams);

        // Reads the fields, not the locals above. A dimension that was never set appears as "null"
        // through Java string concatenation.
        String text = "W:" + this.dragWidth + "  " + "H:" + this.dragHeight;
        valueView.setText(text);
    }

    public void setIndex(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, 2815029)) {
            PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, 2815029);
            return;
        }
        // Only one icon is visible at a time. Index 0 shows add, and any other index shows delete.
        // onSingleTapUp relies on the visibility checks this sets.
        if (index == 0) {
            deleteIconView.setVisibility(GONE);
            addIconView.setVisibility(VISIBLE);
        } else {
            addIconView.setVisibility(GONE);
            deleteIconView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setX(float x) {
        if (PatchProxy.isSupport(new Object[]{x}, this, changeQuickRedirect, 11146597)) {
            PatchProxy.accessDispatch(new Object[]{x}, this, changeQuickRedirect, 11146597);
            return;
        }
        // Every move, including each step of a drag in onScroll, is reported to the listener after
        // the view has moved.
        super.setX(x);

        if (positionChangeListener != null) {
            positionChangeListener.onXPositionChanged(x);
        }
    }

    @Override
    public void setY(float y) {
        if (PatchProxy.isSupport(new Object[]{y}, this, changeQuickRedirect, 871781)) {
            PatchProxy.accessDispatch(new Object[]{y}, this, changeQuickRedirect, 871781);
            return;
        }
        super.setY(y);

        if (positionChangeListener != null) {
            positionChangeListener.onYPositionChanged(y);
        }
    }

    /**
     * Static accessors that DragGestureListener uses to reach this overlay's fields.
     */
    public static View getDragView(PxeDraggingRectView view) {
        return view.dragView;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getTouchSlop(PxeDraggingRectView view) {
        return view.touchSlop;
    }

    public static ImageView getDeleteIconView(PxeDraggingRectView view) {
        return view.deleteIconView;
    }

    public static ImageView getAddIconView(PxeDraggingRectView view) {
        return view.addIconView;
    }

    public String getDragHeight() {
        return dragHeight;
    }

    public String getDragWidth() {
        return dragWidth;
    }

    public int getInitHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1653074)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1653074);
        }
        // 15dp converted to pixels.
        return DisplayUtils.dpToPx(15.0F);
    }

    public int getInitWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6512834)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6512834);
        }
        return DisplayUtils.getScreenWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 10373322)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 10373322);
        }
        super.onInterceptTouchEvent(ev);
        // Always claims the gesture, so children never receive touches directly. That is why
        // onSingleTapUp hit-tests the icons itself and calls performClick.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 2937016)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 2937016);
        }
        // Works because onDown returns true, which keeps the rest of the gesture coming to the
        // detector.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnAddClickListener(final OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 8598487)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 8598487);
            return;
        }
        addIconView.setOnClickListener(listener);
    }

    public void setOnDeleteClickListener(final OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 1430683)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 1430683);
            return;
        }
        // Replaces the click handler installed in initView. The overlay removes itself from its
        // parent before notifying the listener, so it must still be attached to a ViewGroup when
        // the click happens. The listener receives the overlay rather than the icon.
        deleteIconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) PxeDraggingRectView.this.getParent()).removeView(PxeDraggingRectView.this);
                listener.onClick(PxeDraggingRectView.this);
            }
        });
    }

    public void setOnDragClickListener(final OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 8690931)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 8690931);
            return;
        }
        dragView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the overlay rather than the drag block, so one handler can identify which
                // overlay was tapped.
                listener.onClick(PxeDraggingRectView.this);
            }
        });
    }

    public void setOnPositionChangeListener(PositionChangeListener listener) {
        positionChangeListener = listener;
    }

    public interface PositionChangeListener{
        void onXPositionChanged(float x);
        void onYPositionChanged(float y);
    }

    /**
     * Keeps per-gesture state: onDown records where the touch began, onScroll moves the overlay
     * from that state, and onSingleTapUp uses it to reject taps that moved.
     */
    public class DragGestureListener extends GestureDetector.SimpleOnGestureListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float downRawX;
        public float downRawY;
        public float offsetX;
        public float offsetY;

        public DragGestureListener() {
            if (PatchProxy.isSupport(new Object[]{PxeDraggingRectView.this}, this, changeQuickRedirect, 10796229)) {
                PatchProxy.accessDispatch(new Object[]{PxeDraggingRectView.this}, this, changeQuickRedirect, 10796229);
                return;
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 14151721)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 14151721);
            }
            downRawX = e.getRawX();
            downRawY = e.getRawY();
            // Distance from the touch point to the overlay's centre (width / 2 uses integer
            // division). For example, width 200 and touch x 50 give offsetX = 100 - 50 = 50.
            offsetX = PxeDraggingRectView.this.getWidth() / 2 - e.getX();
            offsetY = PxeDraggingRectView.this.getHeight() / 2 - e.getY();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (PatchProxy.isSupport(new Object[]{e1, e2, distanceX, distanceY}, this, changeQuickRedirect, 14094463)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{e1, e2, distanceX, distanceY}, this, changeQuickRedirect, 14094463);
            }
            // Subtracting half the width and adding offsetX equals rawX minus the x of the
            // original touch inside the view, so the grabbed point stays under the finger. With
            // rawX 300, width 200 and offsetX 50: 300 - 100 + 50 = 250.
            float x = e2.getRawX() - PxeDraggingRectView.this.getWidth() / 2 + offsetX;
            float y = e2.getRawY() - PxeDraggingRectView.this.getHeight() / 2 + offsetY;
            // Clamps the left edge so the drag block, not the whole overlay, stays on the cached
            // screen width. With a screen of 1080 and a block of 400, x = 900 is pulled back to
            // 680. Negative x is pinned to 0.
            if (x + getDragView(PxeDraggingRectView.this).getWidth() > getScreenWidth()) {
                PxeDraggingRectView.this.setX(getScreenWidth() - getDragView(PxeDraggingRectView.this).getWidth());
            } else {
                if (x <= 0) {
                    PxeDraggingRectView.this.setX(0);
                } else {
                    PxeDraggingRectView.this.setX(x);
                }
            }

            // Vertical clamp with the same rule, using the drag block's height and the cached
            // screen height.
            if (y + getDragView(PxeDraggingRectView.this).getHeight() > getScreenHeight()) {
                PxeDraggingRectView.this.setY(getScreenHeight() - getDragView(PxeDraggingRectView.this).getHeight());
            } else {
                if (y <= 0) {
                    PxeDraggingRectView.this.setY(0);
                } else {
                    PxeDraggingRectView.this.setY(y);
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 1708146)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 1708146);
            }
            // A lift more than touchSlop away from the down point on either axis is treated as a
            // drag, and no click fires.
            if (Math.abs(e.getRawX() - downRawX) > getTouchSlop(PxeDraggingRectView.this)
                    || Math.abs(e.getRawY() - downRawY) > getTouchSlop(PxeDraggingRectView.this)) {
                return true;
            }

            float x = e.getRawX();
            float y = e.getRawY();
            int[] location = new int[2];
            PxeDraggingRectView.this.getLocationOnScreen(location);

            // The hit test only checks that the tap is to the left of and above the icon's width
            // and height, measured from the overlay's top-left corner on screen. For example, an
            // origin at (100, 500) with a 48px icon accepts a tap at (130, 520). Delete is tested
            // before add, and any other tap clicks the drag block.
            if (getDeleteIconView(PxeDraggingRectView.this).getVisibility() == VISIBLE
                    && x < location[0] + getDeleteIconView(PxeDraggingRectView.this).getWidth()
                    && y < location[1] + getDeleteIconView(PxeDraggingRectView.this).getHeight()) {
                getDeleteIconView(PxeDraggingRectView.this).performClick();
            } else if (getAddIconView(PxeDraggingRectView.this).getVisibility() == VISIBLE
                    && x < location[0] + getAddIconView(PxeDraggingRectView.this).getWidth()
                    && y < location[1] + getAddIconView(PxeDraggingRectView.this).getHeight()) {
                getAddIconView(PxeDraggingRectView.this).performClick();
            } else {
                getDragView(PxeDraggingRectView.this).performClick();
            }
            return true;
        }
    }
}
