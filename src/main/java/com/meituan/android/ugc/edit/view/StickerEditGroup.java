/*
 * A FrameLayout that holds sticker views and lets the user drag, pinch-scale, rotate, restack and
 * delete them, and reports their layout as ratios of the holding container. Stickers live in an
 * external showViewsContainer when one is set, otherwise in an internal stickerLayer, and the
 * stickers list mirrors their stacking order for hit testing. A StickerGestureDetector listener
 * drives the work: a down picks the sticker under the finger or finger midpoint and snapshots its
 * geometry, moves rewrite its FrameLayout margins and size, and up or cancel either removes it
 * over the delete area or snaps it back when it strayed out. While a sticker is held and a
 * container is set, an ImageView copy is shown in editLayout and the sticker itself is hidden. The
 * offsets, snapshot fields and shadow and delete flags are shared between these callbacks; without
 * setShowViewsContainer there is no shadow, and without setDeleteArea nothing is deleted.
 */
package com.meituan.android.ugc.edit.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianping.codelog.CodeLogger;
import com.dianping.imagemanager.DPImageView;
import com.dianping.util.DisplayUtils;
import com.meituan.android.ugc.R;
import com.meituan.android.ugc.edit.model.StickerModel;
import com.meituan.android.ugc.edit.utils.StickerAnimationUtils;
import com.meituan.android.ugc.edit.utils.StickerGestureDetector;
import com.sankuai.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理多个贴纸View,可控制贴纸的坐标
 */
public class StickerEditGroup extends FrameLayout {
    /**
     * Compared against the straight-line distance between the raw touch-down point and the current
     * raw point; movement must strictly exceed it, so a 3-by-4 move of exactly 5 px is still
     * ignored.
     */
    private static final float DISABLE_LONG_PRESS_DRAG_THRESHOLD = 5.0f; // 拖动的阈值,单位为像素

    /**
     * Set by onSingleFingerDown and onDoubleFingerDown; the move, up and cancel handlers act only
     * on the view that matches the current mode.
     */
    private static final int GESTURE_MODE_SINGLE = 0;
    private static final int GESTURE_MODE_DOUBLE = 1;

    public int gestureMode;

    /**
     * Raw screen coordinates of the last single-finger down; single moves measure their travel
     * from here, and two-finger moves reuse them for the drag threshold because two-finger down
     * does not refresh them.
     */
    public float touchDownX;
    public float touchDownY;

    /**
     * Finger span captured at two-finger down and used as the divisor for scaling, so each scale
     * is relative to the gesture start, not to the previous move; reset to 1 on up and cancel.
     */
    public float initialSpan;
    /**
     * Holds the angle from the previous two-finger event, because buildTwoFingerGesture overwrites
     * it after computing each delta, which makes rotation incremental.
     */
    public float initialAngle;

    /**
     * The sticker grabbed by one finger; cleared on up, cancel, or when a second finger grabs a
     * sticker.
     */
    public View singleFingerView;
    public View doubleFingerView;

    public StickerGestureDetector gestureDetector;

    /**
     * Copy of the held sticker drawn in editLayout while it is touched; the sticker itself is
     * invisible meanwhile.
     */
    public ImageView shadowView;  //阴影
    /**
     * Keeps showShadow and hideShadow paired, so a second show before a hide is ignored.
     */
    public boolean shadowShown;

    public TextView deleteHint; //删除区域的文字
    public View deleteArea;  // 删除区域
    /**
     * True while the dragged point is outside the delete area, so haptic feedback fires only on
     * the move that crosses into it.
     */
    public boolean deleteHighlighted; // 上次是否处于删除区域之外
    /**
     * True from the start of the enlarge animation until startDeleteAnimation plays the restore
     * animation.
     */
    public boolean animating; // 删除区域动画状态
    /**
     * Restore animator kept so setDeleteHighlight can cancel it before enlarging again.
     */
    public ObjectAnimator deleteAnimator;

    public FrameLayout editLayout;  //编辑贴纸的布局,用于放置阴影
    public FrameLayout showViewsContainer;  //展示贴纸的Layout
    /**
     * Created in initViews and filling this group; stickers go here only when no
     * showViewsContainer is set.
     */
    public FrameLayout stickerLayer;  //贴纸所在的layer

    /**
     * Insertion order doubles as stacking order: bringToFront moves a sticker to the end, and hit
     * tests walk from the end so the topmost sticker wins.
     */
    public List<View> stickers;  //已添加的贴纸
    /**
     * Window position of showViewsContainer minus that of stickerLayer, filled by
     * updateWindowOffset; hit tests and the shadow add it to a sticker's container-relative left
     * and top.
     */
    public int offsetX;  //展示区域相对贴纸层的横向偏移
    public int offsetY; //展示区域相对贴纸层的纵向偏移
    /**
     * 5 dp in pixels, set in initViews; each hit box is enlarged by this much on every side.
     */
    public int stickerPadding; //贴纸边框的间距

    /**
     * Geometry snapshot taken on single-finger down (width and height also on two-finger down):
     * moveSticker offsets from left/top, scaleSticker scales width/height, and reboundSticker
     * restores the center and rotation.
     */
    public float focusStickerLeft;
    public float focusStickerTop;
    public float focusStickerWidth;
    public float focusStickerHeight;
    public float focusStickerRotation;
    public float focusCenterX;
    public float focusCenterY;

    /**
     * Optional; the notify methods skip it when null.
     */
    public StickerDragListener dragListener;

    public StickerEditGroup(@NonNull Context context) {
        this(context, null);
    }

    public StickerEditGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path ends here, and initViews builds stickerLayer, the hidden shadow and
     * the gesture listener.
     */
    public StickerEditGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowShown = false;
        deleteHighlighted = false;
        stickers = new ArrayList<>();
        initViews();
    }

    /**
     * Called on each finger up or cancel that had a sticker engaged.
     */
    public final void notifyDragEnd() {
        if (dragListener != null) {
            dragListener.onDragEnd();
        }
    }

    /**
     * Invoked on each move past the drag threshold rather than once per drag, so a listener may
     * see repeated onDragBegin calls before one onDragEnd.
     */
    public final void notifyDragBegin() {
        if (dragListener != null) {
            dragListener.onDragBegin();
        }
    }

    /**
     * Returns null when the view has no StickerModel tag under R.id.sticker_key; otherwise it
     * updates that same tagged model in place and returns it.
     */
    public final StickerModel toStickerModel(View view) {
        Object object = view.getTag(R.id.sticker_key);
        if (!(object instanceof StickerModel)) {
            return null;
        }
        StickerModel model = (StickerModel) object;


        // Ratios are taken against showViewsContainer when set, else against this group's size; a
        // zero-sized container gives infinite or NaN ratios through float division.
        int width, height;
        if (hasShowViewsContainer()) {
            width = showViewsContainer.getWidth();
            height = showViewsContainer.getHeight();
        } else {
            width = getWidth();
            height = getHeight();
        }

        // Example: container 1000x500 and a 200x100 sticker at left 100, top 50 give width 0.2,
        // height 0.2, center x (100+100)/1000 = 0.2, center y (50+50)/500 = 0.2, left 0.1, top
        // 0.1. Rotation is stored in degrees; the ratios describe the unrotated box.
        model.widthRatio = view.getWidth() * 1f / width;
        model.heightRatio = view.getHeight() * 1f / height;
        model.centerXRatio = (view.getWidth() * 1f / 2 + view.getLeft()) / width;
        model.centerYRatio = (view.getHeight() * 1f / 2 + view.getTop()) / height;
        model.leftRatio = view.getLeft() * 1f / width;
        model.topRatio = view.getTop() * 1f / height;
        model.rotation = view.getRotation();
        return model;
    }

    /**
     * Adds the sticker centered at its natural size and records it at the top of the stack.
     */
    public void addSticker(View view) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        if (hasShowViewsContainer()) {
            // Refreshes the container offset before the view joins, so hit tests and shadow
            // placement use current window positions.
            updateWindowOffset();
            showViewsContainer.addView(view, lp);
        } else {
            stickerLayer.addView(view, lp);
        }
        stickers.add(view); //增加贴纸记录
        // fitSticker turns the centered layout into explicit margins and size from getLeft,
        // getWidth and similar values, so it is posted 200 ms later to let a layout pass happen
        // first.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                fitSticker(view);  //调整贴纸布局
            }
        }, 200);

    }

    /**
     * x, y, width and height are fractions of the container size, matching the leftRatio,
     * topRatio, widthRatio and heightRatio toStickerModel stores. Example: container 1000x500 with
     * x 0.1, y 0.2, width 0.3, height 0.4 gives a 300x200 view at margins 100, 100; rotation is in
     * degrees.
     */
    public void addStickerAt(View view, double x, double y, double width, double height, float rotation) {
        CodeLogger.e(StickerEditGroup.class, String.format("x = %f , y = %f , width = %f , height = %f , rotation = %f",
                x, y, width, height, rotation));
        int totalWidth, totalHeight;
        if (hasShowViewsContainer()) {
            totalWidth = showViewsContainer.getWidth();
            totalHeight = showViewsContainer.getHeight();
            updateWindowOffset();
        } else {
            totalWidth = stickerLayer.getWidth();
            totalHeight = stickerLayer.getHeight();
        }


        // The int casts truncate, dropping fractional pixels.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (totalWidth * width), (int) (totalHeight * height));
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.setMargins((int) (x * totalWidth), (int) (y * totalHeight), 0, 0);
        view.setRotation(rotation);
        if (hasShowViewsContainer()) {
            showViewsContainer.addView(view, lp);
        } else {
            stickerLayer.addView(view, lp);
        }
        stickers.add(view); //增加贴纸记录
    }


    /**
     * Recomputes only while either offset is not positive; once both are above zero the cached
     * values are kept, and an axis whose true offset is zero is recomputed on every call.
     */
    public final void updateWindowOffset() {
        if (!(offsetX > 0 && offsetY > 0)) {
            //计算展示区域相对贴纸层的偏移
            int[] editLocation = new int[2];
            showViewsContainer.getLocationInWindow(editLocation);
            int[] stickerLocation = new int[2];
            stickerLayer.getLocationInWindow(stickerLocation);
            // Example: container at window (0, 300) and stickerLayer at (0, 100) give offsetX 0
            // and offsetY 200.
            int newOffsetX = editLocation[0] - stickerLocation[0];
            int newOffsetY = editLocation[1] - stickerLocation[1];
            // Only the log depends on a change; the new values are stored either way.
            if (!((newOffsetX == offsetX) && (newOffsetY == offsetY))) {
                int originOffsetX = offsetX;
                int originOffsetY = offsetY;
                CodeLogger.e(StickerEditGroup.class, "onEdit old offsetX is " + originOffsetX + " new offsetX is " + newOffsetX
                        + "; old offsetY is " + originOffsetY + " new offsetY is " + newOffsetY);
            }
            offsetX = newOffsetX;
            offsetY = newOffsetY;
        }
    }

    /**
     * Moves the sticker to the end of both its parent's children and the stickers list, so it
     * draws on top and is found first by hit tests. It acts only when the child index is below
     * stickers.size() - 1, skipping a view already last; stickerLayer is checked before
     * showViewsContainer.
     */
    public final void bringToFront(View view) {
        if (stickerLayer.indexOfChild(view) >= 0 && stickerLayer.indexOfChild(view) < stickers.size() - 1) {
            stickerLayer.removeView(view);
            stickers.remove(view);
            stickerLayer.addView(view);
            stickers.add(view);
        } else if (hasShowViewsContainer() && showViewsContainer.indexOfChild(view) >= 0 && showViewsContainer.indexOfChild(view) < stickers.size() - 1) {
            showViewsContainer.removeView(view);
            stickers.remove(view);
            showViewsContainer.addView(view);
            stickers.add(view);
        }
    }

    /**
     * 调整阴影贴纸的位置
     */
    public final void adjustShadowView(View view, FrameLayout.LayoutParams layoutParams) {
        // Mirrors the sticker's size, position and rotation onto the shadow during a drag or
        // scale; nothing happens when either argument is null.
        CodeLogger.e(StickerEditGroup.class, "adjustView");
        if (view != null && layoutParams != null) {
            FrameLayout.LayoutParams shadowLayoutParams = (FrameLayout.LayoutParams) shadowView.getLayoutParams();
            shadowLayoutParams.width = layoutParams.width;
            shadowLayoutParams.height = layoutParams.height;
            int width = shadowLayoutParams.width;
            int height = shadowLayoutParams.height;
            CodeLogger.e(StickerEditGroup.class, "adjustView width is " + width + " height is  " + height);
            // Zero margins are treated as the centered layout addSticker creates, so the shadow is
            // centered; a sticker placed exactly at the top-left corner also lands here.
            if (layoutParams.leftMargin == 0 && layoutParams.topMargin == 0) {
                shadowLayoutParams.gravity = Gravity.CENTER;
            } else {
                shadowLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                // The sticker's margins are relative to showViewsContainer; adding the offset
                // shifts them by where that container sits relative to stickerLayer.
                shadowLayoutParams.leftMargin = layoutParams.leftMargin + offsetX;
                shadowLayoutParams.topMargin = layoutParams.topMargin + offsetY;
                int leftMargin = shadowLayoutParams.leftMargin;
                int topMargin = shadowLayoutParams.topMargin;
                CodeLogger.e(StickerEditGroup.class, "adjustView leftMargin is " + leftMargin + " topMargin is  " + topMargin);
            }
            // Pivot is copied before rotation so the shadow turns about the same point as the
            // sticker.
            shadowView.setPivotX(view.getPivotX());
            shadowView.setPivotY(view.getPivotY());
            shadowView.setRotation(view.getRotation());
            // Layout is requested because the params object was edited in place rather than passed
            // through setLayoutParams.
            shadowView.requestLayout();
        }
    }

    public void setDeleteArea(View deleteArea, TextView deleteHint) {
        this.deleteArea = deleteArea;
        this.deleteHint = deleteHint;
    }

    /**
     * Uses the line through pointers 0 and 1, whose angle lies between -90 and 90, so crossing the
     * vertical flips its sign; a raw difference above 90 or below -90 is pulled back by 180.
     * Example: previous 88, now -89 gives -177, corrected to 3.
     */
    public final TwoFingerGesture buildTwoFingerGesture(View view, MotionEvent event) {
        float firstX = event.getX();
        float secondX = event.getX(1);
        float firstY = event.getY();
        float secondY = event.getY(1);
        TwoFingerGesture gesture = new TwoFingerGesture();
        gesture.centerX = (firstX + secondX) / 2;
        gesture.centerY = (firstY + secondY) / 2;
        gesture.rotationDelta = getFingerAngle(event) - initialAngle;
        if (getFingerAngle(event) - initialAngle > 90) {
            gesture.rotationDelta = gesture.rotationDelta - 180;
        } else if (getFingerAngle(event) - initialAngle < -90) {
            gesture.rotationDelta = gesture.rotationDelta + 180;
        }
        // Storing the current angle makes the next delta relative to this event, so rotation
        // accumulates step by step.
        initialAngle = getFingerAngle(event);
        return gesture;
    }

    /**
     * Euclidean distance between pointers 0 and 1; fingers at (0,0) and (30,40) give 50. The event
     * must carry at least two pointers.
     */
    public final float getFingerSpan(MotionEvent event) {
        float firstX = event.getX();
        float secondX = event.getX(1);
        float firstY = event.getY();
        float secondY = event.getY(1);
        double span = Math.sqrt(Math.pow(firstX - secondX, 2) + Math.pow(firstY - secondY, 2));
        return (float) span;
    }

    /**
     * Removes only from the parent that currently takes stickers: with a container set, a view
     * inside stickerLayer is left alone. The list entry goes together with the view.
     */
    public final void removeSticker(View view) {
        if (hasShowViewsContainer() && showViewsContainer.indexOfChild(view) >= 0) {
            CodeLogger.e(StickerEditGroup.class, "removeView : deleteSticker 1");
            showViewsContainer.removeView(view);
            stickers.remove(view);
        } else if (!hasShowViewsContainer() && stickerLayer.indexOfChild(view) >= 0) {
            CodeLogger.e(StickerEditGroup.class, "removeView : deleteSticker 2");
            stickerLayer.removeView(view);
            stickers.remove(view);
        }
    }

    /**
     * Detaches the shadow from whatever parent it has so it can be added elsewhere; used on hide
     * and on detach from the window.
     */
    public final void removeShadowFromParent() {
        ViewParent parent = shadowView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(shadowView);
        }
    }

    /**
     * Builds a new list in stacking order and skips views without a StickerModel tag; each
     * returned model is the tagged object itself, refreshed.
     */
    public List<StickerModel> getStickerModels() {
        List<StickerModel> list = new ArrayList<>();
        for (View view : stickers) {
            StickerModel info = toStickerModel(view);
            if (info != null) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Same rotated hit test as findStickerAt, but the test point is the midpoint of the first two
     * pointers: the smaller value plus half the gap equals their average, e.g. x 100 and 300 give
     * 200.
     */
    public final View findStickerAtCenter(MotionEvent event) {
        float firstX = event.getX();
        float firstY = event.getY();
        float secondX = event.getX(1);
        float secondY = event.getY(1);
        float pointX = (Math.max(firstX, secondX) - Math.min(firstX, secondX)) / 2 + Math.min(firstX, secondX);
        float pointY = (Math.max(firstY, secondY) - Math.min(firstY, secondY)) / 2 + Math.min(firstY, secondY);
        // Scans from the end of the list, the top of the stack, so overlapping stickers resolve to
        // the one drawn last.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            View stickerView = stickers.get(i);
            int left, top;
            if (hasShowViewsContainer()) {
                // Adding the container offset converts to this group's coordinates; subtracting
                // the padding grows the box outward.
                left = (stickerView.getLeft() + offsetX) - stickerPadding;
                top = (stickerView.getTop() + offsetY) - stickerPadding;
            } else {
                left = stickerView.getLeft() - stickerPadding;
                top = stickerView.getTop() - stickerPadding;
            }
            int width = stickerView.getWidth() + stickerPadding * 2;
            int height = stickerView.getHeight() + stickerPadding * 2;
            // Corners in order top-left, bottom-left, top-right, bottom-right of the padded box;
            // isPointInQuad relies on this order to pair each corner with its two neighbours.
            float[] vertices = {0, 0, 0, height, width, 0, width, height};
            float[] newVertices = new float[8];
            Matrix matrix = new Matrix();
            // Rotates about the center of the padded box, which is also the sticker's center,
            // before the corners are shifted to left/top.
            matrix.setRotate(stickerView.getRotation(), width / 2, height / 2);
            matrix.mapPoints(newVertices, vertices);
            for (int j = 0; j < newVertices.length; j++) {
                if (j % 2 == 0) {
                    newVertices[j] += left;
                } else {
                    newVertices[j] += top;
                }
            }
            boolean ret = isPointInQuad(new PointF(newVertices[0], newVertices[1]),
                    new PointF(newVertices[2], newVertices[3]),
                    new PointF(newVertices[4], newVertices[5]),
                    new PointF(newVertices[6], newVertices[7]),
                    new PointF(pointX, pointY));
            if (ret) {
                return stickerView;
            }
        }
        return null;
    }

    /**
     * Single-pointer hit test: returns the topmost sticker whose padded, rotated box contains
     * pointer 0, or null.
     */
    public final View findStickerAt(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            View stickerView = stickers.get(i);
            int left, top;
            if (hasShowViewsContainer()) {
                left = (stickerView.getLeft() + offsetX) - stickerPadding;
                top = (stickerView.getTop() + offsetY) - stickerPadding;
            } else {
                left = stickerView.getLeft() - stickerPadding;
                top = stickerView.getTop() - stickerPadding;
            }
            int width = stickerView.getWidth() + stickerPadding * 2;
            int height = stickerView.getHeight() + stickerPadding * 2;
            float degrees = stickerView.getRotation();
            float[] vertices = {0, 0, 0, height, width, 0, width, height};
            float[] newVertices = new float[8];
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees, width / 2, height / 2);
            matrix.mapPoints(newVertices, vertices);
            for (int j = 0; j < newVertices.length; j++) {
                if (j % 2 == 0) {
                    newVertices[j] += left;
                } else {
                    newVertices[j] += top;
                }
            }
            boolean ret = isPointInQuad(new PointF(newVertices[0], newVertices[1]),
                    new PointF(newVertices[2], newVertices[3]),
                    new PointF(newVertices[4], newVertices[5]),
                    new PointF(newVertices[6], newVertices[7]),
                    new PointF(eventX, eventY));
            if (ret) {
                return stickerView;
            }
        }
        return null;
    }

    // 求p0处的夹角(余弦定理)
    public final float angleAt(PointF p0, PointF p1, PointF p2) {
        // a is the side opposite p0 and b, c meet at p0, so the law of cosines gives
        // acos((b²+c²−a²)/(2bc)). Example: p0 (0,0), p1 (1,0), p2 (0,1) give a = √2, b = c = 1,
        // cosine 0, 90 degrees. If p0 coincides with p1 or p2 the divisor is zero and the result
        // is NaN.
        float a = (float) Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
        float b = (float) Math.sqrt((p0.x - p2.x) * (p0.x - p2.x) + (p0.y - p2.y) * (p0.y - p2.y));
        float c = (float) Math.sqrt((p1.x - p0.x) * (p1.x - p0.x) + (p1.y - p0.y) * (p1.y - p0.y));
        return (float) Math.toDegrees((float) Math.acos((b * b + c * c - a * a) / (2 * b * c)));
    }

    /**
     * 求出两指连线的角度
     */
    public final float getFingerAngle(MotionEvent event) {
        float firstX = event.getX();
        float secondX = event.getX(1);
        float firstY = event.getY();
        float secondY = event.getY(1);
        float deltaX = firstX - secondX;
        // A vertical pair uses a very large slope, whose atan is about 90 degrees. Swapping the
        // fingers gives the same slope, so only the line's tilt counts, not its direction.
        float tan = deltaX == 0 ? 1.7014117E38f : (firstY - secondY) / deltaX;
        return (float) Math.toDegrees(Math.atan(tan));
    }

    /**
     * 删除动画
     */
    public final void startDeleteAnimation() {
        // Acts only after setDeleteHighlight has started the enlarge animation, so repeated calls
        // from up, cancel and two-finger moves restore the delete area once.
        if (deleteArea != null && animating) {
            deleteAnimator = StickerAnimationUtils.startRestoreAnimation(deleteArea);
            animating = false;
        }
    }

    public final void initViews() {
        // stickerLayer fills this group; the shadow starts hidden and without a parent, and only
        // showShadow attaches it to editLayout.
        stickerPadding = DisplayUtils.dpToPx(getContext(), 5);
        stickerLayer = new FrameLayout(getContext());
        this.addView(stickerLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadowView = new ImageView(getContext());
        shadowView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        shadowView.setVisibility(GONE);
        gestureDetector = new StickerGestureDetector(new StickerGestureDetector.GestureListener() {
            @Override
            public boolean onSingleFingerMove(MotionEvent event) {
                float moveX, moveY;
                // Raw screen coordinates, like touchDownX/Y, so their difference is the finger's
                // travel in pixels.
                moveX = event.getRawX();
                moveY = event.getRawY();
                if (gestureMode == GESTURE_MODE_SINGLE && singleFingerView != null) {
                    // Moves within 5 px of the down point are ignored, so a tap or long press does
                    // not shift the sticker.
                    if (!isDragThresholdReached(touchDownX, touchDownY, moveX, moveY)) {
                        return false;
                    }
                    //移动距离不超过5像素时已在上面忽略
                    // 禁止父布局拦截触摸事件
                    requestDisallowInterceptTouchEvent(true);
                    notifyDragBegin();
                    // The params are edited in place: moveSticker sets margins and size,
                    // resizeSticker requests layout, and the shadow copies the same values.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) singleFingerView.getLayoutParams();
                    moveSticker(singleFingerView, lp, moveX, moveY);
                    resizeSticker(singleFingerView, lp.width, lp.height);
                    // Passes true while the event is outside the delete area, which keeps the
                    // shadow opaque; inside it the shadow turns half transparent.
                    setDeleteHighlight(!isInDeleteArea(event));
                    adjustShadowView(singleFingerView, lp);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFingerUp(MotionEvent event) {
                CodeLogger.e(StickerEditGroup.class, "onFingerUp");
                // With no sticker engaged the event is left unhandled.
                if (doubleFingerView == null && singleFingerView == null) {
                    return false;
                }
                // Restores the delete area if it was enlarged, before the sticker is removed or
                // snapped back.
                startDeleteAnimation();
                notifyDragEnd();
                initialSpan = 1.0f;

                if (gestureMode == GESTURE_MODE_SINGLE && singleFingerView != null) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) singleFingerView.getLayoutParams();
                    // The drop point decides deletion, not the sticker's bounds: only the finger's
                    // raw Y is tested.
                    if (isInDeleteArea(event)) {
                        removeSticker(singleFingerView);
                    } else {
                        // A sticker dropped with more than half outside its parent returns to
                        // where it was at touch-down; it is then raised to the top and relaid out.
                        reboundSticker(singleFingerView, lp);
                        bringToFront(singleFingerView);
                        resizeSticker(singleFingerView, lp.width, lp.height);
                    }
                    // Runs after removal too, clearing the shadow state and making the view
                    // visible again.
                    hideShadow(singleFingerView);
                } else if (gestureMode == GESTURE_MODE_DOUBLE && doubleFingerView != null) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) doubleFingerView.getLayoutParams();
                    reboundSticker(doubleFingerView, lp);
                    bringToFront(doubleFingerView);
                    resizeSticker(doubleFingerView, lp.width, lp.height);
                    hideShadow(doubleFingerView);
                }
                // Both are cleared so the next down starts with no sticker engaged.
                singleFingerView = null;
                doubleFingerView = null;
                return true;
            }

            @Override
            public boolean onSingleFingerDown(MotionEvent event) {
                // Takes the topmost sticker under the finger; if none, nothing is captured and the
                // event is unhandled.
                View view = findStickerAt(event);
                if (view != null) {
                    singleFingerView = view;
                    gestureMode = GESTURE_MODE_SINGLE;
                    // Snapshot for the whole drag: the raw down point, the sticker's box and
                    // rotation, and its center, later used by reboundSticker.
                    touchDownX = event.getRawX();
                    touchDownY = event.getRawY();
                    focusStickerLeft = singleFingerView.getLeft();
                    focusStickerTop = singleFingerView.getTop();
                    focusStickerWidth = singleFingerView.getWidth();
                    focusStickerHeight = singleFingerView.getHeight();
                    focusStickerRotation = singleFingerView.getRotation();
                    // Example: left 100, top 50 and size 200x80 give center (200, 90).
                    focusCenterX = focusStickerLeft + focusStickerWidth / 2;
                    focusCenterY = focusStickerTop + focusStickerHeight / 2;
                    showShadow(singleFingerView);
                    CodeLogger.e(StickerEditGroup.class, "onSingleFingerDown mFocusStickerLeft is  " + focusStickerLeft +
                            " mFocusStickerTop is " + focusStickerTop + " mFocusStickerWidth  is " + focusStickerWidth
                            + " mFocusStickerHeight is " + focusStickerHeight);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleFingerDown(MotionEvent event) {
                // The sticker under the two fingers' midpoint is picked, which may differ from the
                // one the first finger grabbed.
                View view = findStickerAtCenter(event);
                if (view != null) {
                    // An engaged single-finger sticker loses its shadow and is dropped; this test
                    // is also true when both views are null. Otherwise a different earlier
                    // two-finger sticker loses its shadow.
                    if (doubleFingerView == singleFingerView || singleFingerView != null) {
                        hideShadow(singleFingerView);
                        singleFingerView = null;
                    } else if (doubleFingerView != null && doubleFingerView != view) {
                        hideShadow(doubleFingerView);
                    }
                    doubleFingerView = view;
                    // Size at this moment is the base for scaleSticker; span and angle are the
                    // bases for scale and rotation.
                    focusStickerWidth = doubleFingerView.getWidth();
                    focusStickerHeight = doubleFingerView.getHeight();
                    initialSpan = getFingerSpan(event);
                    initialAngle = getFingerAngle(event);
                    gestureMode = GESTURE_MODE_DOUBLE;
                    showShadow(doubleFingerView);
                    CodeLogger.e(StickerEditGroup.class, "onDoubleFingerDown mFocusStickerLeft is  " + focusStickerLeft +
                            " mFocusStickerTop is " + focusStickerTop + " mFocusStickerWidth  is " + focusStickerWidth
                            + " mFocusStickerHeight is " + focusStickerHeight);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleFingerMove(MotionEvent event) {
                // Acts only for an engaged two-finger sticker with exactly two pointers down, so a
                // third finger stops updates.
                if (gestureMode != GESTURE_MODE_DOUBLE || event.getPointerCount() != 2 || doubleFingerView == null) {
                    return false;
                }
                // touchDownX/Y are not set on two-finger down, so this compares pointer 0 with the
                // last single-finger down point.
                if (!isDragThresholdReached(touchDownX, touchDownY, event.getRawX(), event.getRawY())) {
                    return false; //双指移动距离不超过5像素时忽略
                }
                requestDisallowInterceptTouchEvent(true);
                notifyDragBegin();
                // Also restores the delete area, since two-finger gestures never delete.
                startDeleteAnimation();
                // Full opacity, overriding the half alpha set over the delete area.
                shadowView.setImageAlpha(255);
                TwoFingerGesture dragGesture = buildTwoFingerGesture(doubleFingerView, event);
                // Applies half of each incremental angle change: fingers turning 10 degrees turn
                // the sticker 5.
                doubleFingerView.setRotation(doubleFingerView.getRotation() + dragGesture.rotationDelta / 2);
                // Example: span 200 at down and 300 now give scale 1.5 of the width captured at
                // down.
                float scale = getFingerSpan(event) / initialSpan;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) doubleFingerView.getLayoutParams();
                scaleSticker(doubleFingerView, lp, scale);
                resizeSticker(doubleFingerView, lp.width, lp.height);
                adjustShadowView(doubleFingerView, lp);
                return true;
            }


            @Override
            public boolean onFingerCancel(MotionEvent event) {
                CodeLogger.e(StickerEditGroup.class, "onFingerCancel");
                // Unlike onFingerUp, the delete area is restored even when no sticker is engaged.
                startDeleteAnimation();
                if (doubleFingerView == null && singleFingerView == null) {
                    return false;
                }
                initialSpan = 1.0f;
                notifyDragEnd();
                // Same snap-back as finger up but never deletes, and the shadow is realigned to
                // the restored layout before it is hidden.
                if (gestureMode == GESTURE_MODE_SINGLE && singleFingerView != null) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) singleFingerView.getLayoutParams();
                    reboundSticker(singleFingerView, lp);
                    bringToFront(singleFingerView);
                    resizeSticker(singleFingerView, lp.width, lp.height);
                    adjustShadowView(singleFingerView, lp);
                    hideShadow(singleFingerView);
                } else if (gestureMode == GESTURE_MODE_DOUBLE && doubleFingerView != null) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) doubleFingerView.getLayoutParams();
                    reboundSticker(doubleFingerView, lp);
                    bringToFront(doubleFingerView);
                    resizeSticker(doubleFingerView, lp.width, lp.height);
                    adjustShadowView(doubleFingerView, lp);
                    hideShadow(doubleFingerView);
                }
                doubleFingerView = null;
                singleFingerView = null;
                return true;
            }

        });
    }

    /**
     * Only vertical position counts: raw screen Y, less the status bar height and 20 dp, must lie
     * below the delete area's top, which is measured in that view's parent. Example with 20 dp as
     * 60 px: raw Y 1800 and a 60 px status bar give 1680, inside when the top is 1650.
     */
    public final boolean isInDeleteArea(MotionEvent event) {
        if (deleteArea == null) {
            return false;
        }
        return (event.getRawY() - ScreenUtils.getStatusBarHeight(getContext()) - DisplayUtils.dpToPx(getContext(), 20)) > deleteArea.getTop();
    }

    /**
     * Corners arrive as top-left, bottom-left, top-right, bottom-right. At each corner the angles
     * from the point to both neighbouring corners must be under 90 degrees, which for a rectangle
     * means the point lies strictly between both pairs of opposite edges. A point on an edge gives
     * exactly 90 and fails; a point on a corner gives NaN and fails too.
     */
    public final boolean isPointInQuad(PointF p0, PointF p1, PointF p2, PointF p3, PointF point) {
        float angle01 = angleAt(p0, point, p1);
        float angle02 = angleAt(p0, point, p2);
        float angle10 = angleAt(p1, point, p0);
        float angle13 = angleAt(p1, point, p3);
        float angle20 = angleAt(p2, point, p0);
        float angle23 = angleAt(p2, point, p3);
        float angle31 = angleAt(p3, point, p1);
        float angle32 = angleAt(p3, point, p2);
        return angle01 < 90 && angle02 < 90 && angle10 < 90 && angle13 < 90
                && angle20 < 90 && angle23 < 90 && angle31 < 90 && angle32 < 90;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeShadowFromParent();
    }

    /**
     * True when more than half the sticker is past any side of the parent, judged from its margins
     * and current size. Example: parent 1000 high and sticker 200 high keep topMargin within -100
     * to 900.
     */
    public boolean isOutOfBounds(View view, ViewGroup parent) {
        if (((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin < -view.getHeight() / 2
                || ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin > parent.getHeight() - view.getHeight() / 2
                || ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin < -view.getWidth() / 2
                || ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin > parent.getWidth() - view.getWidth() / 2) {
            return true;
        }
        return false;
    }

    /**
     * New position is the position at down plus the finger's raw travel; width and height are
     * pinned to the measured size so switching to top-left gravity keeps the current size.
     */
    public final void moveSticker(View view, FrameLayout.LayoutParams lp, float moveX, float moveY) {
        lp.leftMargin = (int) (focusStickerLeft + moveX - touchDownX);
        lp.topMargin = (int) (focusStickerTop + moveY - touchDownY);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.width = view.getWidth();
        lp.height = view.getHeight();
    }

    /**
     * Shows one shadow at a time and only with a showViewsContainer; fitSticker runs first so a
     * still-centered sticker gets explicit params. The shadow takes the sticker's size, container
     * position shifted by the offset, pivot, translation and rotation.
     */
    public final void showShadow(View view) {
        if (!shadowShown && hasShowViewsContainer() && view != shadowView) {
            shadowShown = true;
            fitSticker(view);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shadowView.getLayoutParams();
            layoutParams.width = view.getWidth();
            layoutParams.height = view.getHeight();
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.leftMargin = view.getLeft() + offsetX;
            layoutParams.topMargin = view.getTop() + offsetY;
            // Only DPImageView stickers supply a bitmap; other views get an empty shadow while the
            // sticker is still hidden.
            if (view instanceof DPImageView) {
                DPImageView originView = (DPImageView) view;
                Bitmap bitmap = originView.getBitmap();
                shadowView.setImageBitmap(bitmap);
            } else {
                shadowView.setImageBitmap(null);
            }
            view.setVisibility(INVISIBLE);
            shadowView.setPivotX(view.getPivotX());
            shadowView.setPivotY(view.getPivotY());
            shadowView.setTranslationX(view.getTranslationX());
            shadowView.setTranslationY(view.getTranslationY());
            shadowView.setRotation(view.getRotation());
            shadowView.setVisibility(VISIBLE);
            shadowView.setLayoutParams(layoutParams);
            shadowView.setImageAlpha(255);

            // Moves the shadow into editLayout when that is set and not already its parent; with
            // no editLayout the shadow keeps its current parent.
            if (editLayout != null && shadowView.getParent() != editLayout) {
                removeShadowFromParent();
                editLayout.addView(shadowView);
            }
            int width = layoutParams.width;
            int height = layoutParams.height;
            int leftMargin = layoutParams.leftMargin;
            int topMargin = layoutParams.topMargin;
            int offsetX = this.offsetX;
            int offsetY = this.offsetY;
            CodeLogger.e(StickerEditGroup.class, "onEdit mEditedViewShadow width is " + width + " " +
                    "height is " + height + "leftMargin is " + leftMargin + " topMargin is " + topMargin
                    + " mOffsetX is " + offsetX + " mOffsetY is " + offsetY);
        }
    }

    public final void hideShadow(View view) {
        // Reverses showShadow: hides and detaches the shadow and makes the given view visible
        // again.
        if (shadowShown && hasShowViewsContainer() && view != shadowView) {
            shadowShown = false;
            shadowView.setVisibility(GONE);
            removeShadowFromParent();
            view.setVisibility(VISIBLE);
        }

    }

    public StickerGestureDetector getStickerGestureDetector() {
        return gestureDetector;
    }

    public int getStickerSize() {
        return stickers.size();
    }

    /**
     * With a container set, restore happens only when the sticker is out of showViewsContainer;
     * without one, when out of stickerLayer. The sticker is re-centred on the center from
     * single-finger down and given that down's rotation, values two-finger down does not refresh.
     */
    public final void reboundSticker(View view, FrameLayout.LayoutParams lp) {
        CodeLogger.e(StickerEditGroup.class, "reboundSticker");
        if (hasShowViewsContainer() && isOutOfBounds(view, showViewsContainer)
                || isOutOfBounds(view, stickerLayer)) {
            if (!hasShowViewsContainer() || isOutOfBounds(view, showViewsContainer)) {
                // Example: center (200, 90) and current size 300x120 give left 50 and top 30.
                lp.topMargin = (int) (focusCenterY - view.getHeight() / 2);
                lp.leftMargin = (int) (focusCenterX - view.getWidth() / 2);
                view.setRotation(focusStickerRotation);
                CodeLogger.e(StickerEditGroup.class, "reboundSticker mFocusCenterX is  " + focusCenterX +
                        " mFocusCenterY is " + focusCenterY);
            }
        }
    }

    /**
     * Freezes the laid-out position and size into top-left margins and fixed dimensions so later
     * code can adjust margins directly; does nothing without layout params.
     */
    public final void resetLayoutParams(View view) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.leftMargin = view.getLeft();
            layoutParams.topMargin = view.getTop();
            layoutParams.width = view.getWidth();
            layoutParams.height = view.getHeight();
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Acts only on stickers still using the centered layout from addSticker. Other views are
     * frozen at once; image stickers first get a size keeping the bitmap's aspect ratio, then are
     * frozen 200 ms later at that size.
     */
    public final void fitSticker(final View view) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams != null && layoutParams.gravity == Gravity.CENTER) {
            if (!(view instanceof DPImageView)) {
                resetLayoutParams(view);
            } else {
                DPImageView stickerImageView = (DPImageView) view;
                int originImageWidth = stickerImageView.getBitmap().getWidth();
                int originImageHeight = stickerImageView.getBitmap().getHeight();
                FrameLayout parent = hasShowViewsContainer() ? showViewsContainer : stickerLayer;
                // When the sticker is at least as tall as the parent, height is kept and width
                // derived; otherwise width is kept. Example: bitmap 400x200 and view width 300
                // give height 300*200/400 = 150, with integer truncation.
                if (parent.getHeight() <= view.getHeight()) {
                    layoutParams.height = view.getHeight();
                    layoutParams.width = originImageWidth * view.getHeight() / originImageHeight;
                } else {
                    layoutParams.width = view.getWidth();
                    layoutParams.height = originImageHeight * view.getWidth() / originImageWidth;
                }
                view.setLayoutParams(layoutParams);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetLayoutParams(view);
                    }
                }, 200);
            }
        }
    }

    /**
     * Only logs and requests layout; the caller has already written width and height into the
     * params.
     */
    public final void resizeSticker(View view, int width, int height) {
        CodeLogger.e(StickerEditGroup.class, "resizeSticker width is " + width + " height is " + height);
        view.requestLayout();
    }

    /**
     * Width becomes the captured width times scale, clamped between 16% of this group's width and
     * its full width; height keeps the captured aspect ratio, and margins shift by half the size
     * change so the center stays put. Example: captured and current 200x100, group 1000 wide,
     * scale 1.5 gives 300x150, left -50, top -25; scale 0.5 gives 100, raised to 160, height 80.
     */
    public final void scaleSticker(View view, FrameLayout.LayoutParams lp, float scale) {
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        int preWidth = view.getWidth();
        int preHeight = view.getHeight();
        float ratio = focusStickerHeight * 1.0f / focusStickerWidth;
        if ((int) (focusStickerWidth * scale) > getWidth()) {
            lp.width = getWidth();
        } else if (focusStickerWidth * scale < getWidth() * 0.16f) {
            lp.width = (int) (getWidth() * 0.16f);
        } else {
            lp.width = (int) (focusStickerWidth * scale);
        }
        lp.height = (int) (lp.width * ratio);
        lp.leftMargin -= (lp.width - preWidth) / 2;
        lp.topMargin -= (lp.height - preHeight) / 2;
    }

    /**
     * true means the point is outside the delete area: opaque shadow and the drag-here hint. false
     * gives a half-alpha shadow, the release hint, and one haptic pulse on the move that enters.
     * Either way, the first call after a restore cancels any restore animator and starts the
     * enlarge animation.
     */
    public final void setDeleteHighlight(boolean isHighlight) {
        if (deleteArea == null || deleteHint == null) {
            return;
        }
        if (isHighlight) {
            shadowView.setImageAlpha(255);
            deleteHint.setText(getContext().getResources().getString(R.string.ugc_drag_to_here_delete));
            deleteHighlighted = true;
        } else {
            if (deleteHighlighted) {
                deleteArea.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                deleteHighlighted = false;
            }
            shadowView.setImageAlpha(127);
            deleteHint.setText(getContext().getResources().getString(R.string.ugc_loosen_grip_to_delete));
        }
        if (animating) {
            return;
        }
        if (deleteAnimator != null) {
            deleteAnimator.cancel();
            deleteAnimator = null;
        }
        StickerAnimationUtils.startEnlargeAnimation(deleteArea);
        animating = true;
    }

    public final boolean hasShowViewsContainer() {
        return showViewsContainer != null;
    }

    /**
     * Euclidean distance compared strictly with the 5 px threshold; a 3-by-4 move is exactly 5 and
     * returns false.
     */
    public final boolean isDragThresholdReached(float firstX, float firstY, float secondX, float secondY) {
        float deltaX = firstX - secondX;
        float deltaY = firstY - secondY;
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY) > DISABLE_LONG_PRESS_DRAG_THRESHOLD;
    }

    /**
     * editLayout receives the shadow while a sticker is held.
     */
    public void setEditSickerLayout(FrameLayout editSickerLayout) {
        editLayout = editSickerLayout;
    }

    /**
     * Changes where new stickers go and enables the shadow; stickers added earlier stay in their
     * old parent.
     */
    public void setShowViewsContainer(FrameLayout showLayout) {
        showViewsContainer = showLayout;
    }

    public void setStickerDragListener(StickerDragListener listener) {
        dragListener = listener;
    }

    /**
     * onDragBegin may arrive many times during one drag, onDragEnd once at up or cancel.
     */
    public static interface StickerDragListener {
        public void onDragBegin();

        public void onDragEnd();
    }

    /**
     * rotationDelta is in degrees, already folded into the range -90 to 90.
     */
    public static class TwoFingerGesture {
        public float centerX;
        public float centerY;
        public float rotationDelta;
    }
}
