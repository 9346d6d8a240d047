/*
 * Shows a full-screen overlay where taps drop numbered marks, then uploads each mark's position
 * and description together with a screenshot. Touches go through a gesture detector. While
 * `locked` is true, a tap that stays within touch slop adds a mark at the raw screen point,
 * clamped to the screen. Every mark shares one delete view, which is kept as a child across
 * clears. uploadMarks builds its payload from the mark children; on success it clears them and
 * either finishes the activity or resets plugin state and lock mode.
 */
package com.meituan.android.uitool.biz.mark;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.meituan.android.uitool.UiToolManager;
import com.meituan.android.uitool.biz.uitest.utils.MarkImageApi;
import com.meituan.android.uitool.biz.uitest.utils.ScreenshotUtils;
import com.meituan.android.uitool.biz.uitest.utils.UetoolConfig;
import com.meituan.android.uitool.library.R;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.ParseUtils;
import com.meituan.android.uitool.utils.ToastUtils;
import com.sankuai.meituan.android.ui.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class PxeMarkView extends FrameLayout {


    /**
     * Inflated once and passed to every mark; it must stay a child of this layout, so clearMarks
     * adds it back.
     */
    public View deleteMarkView;

    public int touchSlop;

    public GestureDetectorCompat gestureDetector;

    public PxeAddMarkView addMarkView;

    /**
     * When true, the overlay claims touches so taps add marks, and clicking an unlocked mark opens
     * the add-mark view. It is set from the first argument of setMarksLocked.
     */
    public boolean locked = false;

    public PxeMarkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Inflated with attachToRoot false and then added explicitly, and hidden until a mark uses
        // it.
        deleteMarkView = LayoutInflater.from(getContext()).inflate(R.layout.pxe_delete_mark, this, false);
        deleteMarkView.setVisibility(GONE);
        addView(deleteMarkView);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        gestureDetector = new GestureDetectorCompat(getContext(), new MarkGestureListener());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // onDown returns `locked`, so when it is false the down event is not consumed and Android
        // sends the rest of that gesture elsewhere.
        return gestureDetector.onTouchEvent(ev);
    }

    /**
     * Returns 0 when there are no marks, so the first mark gets index 1. Gaps are not reused: with
     * marks 1 and 3 left, the next mark is 4.
     */
    private int getMaxMarkIndex() {
        int max = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof MarkView) {
                MarkView markView = (MarkView) view;
                max = Math.max(markView.getModel().index,max);
            }
        }
        return max;
    }

    public void addMarkAt(float x, float y) {
        // Clamps to the range from 0 to screen width minus 18dp so the mark stays on screen; for
        // example, x = -5 becomes 0.
        float probableX = Math.min(Math.max(0, x), DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(18));
        float probableY = Math.min(Math.max(0, y), DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(18));

        MarkView markView = new MarkView(getContext());

        //编号需要在现有的基础上累加
        MarkItemModel model = new MarkItemModel();
        model.index = getMaxMarkIndex() + 1;
        markView.bindModel(model);

        markView.setDeleteMarkView(deleteMarkView);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) probableX;
        layoutParams.topMargin = (int) probableY;

        // The model keeps the clamped float values, while the margins above are truncated to int.
        model.x = probableX;
        model.y = probableY;

        markView.setLayoutParams(layoutParams);
        addView(markView);
        // A new mark always starts unlocked, whatever state setMarksLocked last gave the other
        // marks.
        markView.setLocked(false);
        markView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor only in adding mode and only for an unlocked mark. It relies on
                // setAddMarkView having been called first.
                if (locked && !markView.isLocked()) {
                    addMarkView.show(PxeMarkView.this, markView.getModel());
                }
            }
        });
    }

    public void clearMarks() {
        // removeAllViews also detaches the delete view, so it is added back for marks created
        // later.
        removeAllViews();
        addView(deleteMarkView);
    }

    /**
     * The list follows child order, which is the order the marks were added.
     */
    public List<MarkItemModel> getModels() {
        List<MarkItemModel> models = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MarkView) {
                MarkView markView = (MarkView) child;
                models.add(markView.getModel());
            }
        }
        return models;
    }

    public boolean hasMarkViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof MarkView) return true;
        }
        return false;
    }

    public class MarkGestureListener extends GestureDetector.SimpleOnGestureListener {
        public float downX,downY;

        @Override
        public boolean onDown(MotionEvent e) {
            // Raw screen coordinates are stored so onSingleTapUp can compare them with the release
            // point.
            downX = e.getRawX();
            downY = e.getRawY();
            return locked;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scrolls are not consumed, so dragging never adds a mark.
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A mark is added only if the finger moved no more than touchSlop on each axis. With a
            // slop of 24px, a 30px drift adds nothing.
            if (Math.abs(e.getRawX() - downX) <= touchSlop && Math.abs(e.getRawY() - downY) <= touchSlop) {
                if (locked) {
                    addMarkAt(e.getRawX(), e.getRawY());
                }
            }
            return true;
        }
    }

    /**
     * The first flag sets the overlay's adding mode; the second is applied to each existing mark.
     */
    public void setMarksLocked(boolean viewLocked, boolean locked) {
        this.locked = viewLocked;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MarkView) {
                MarkView markView = (MarkView) child;
                markView.setLocked(locked);
            }
        }
    }


    public final void showUploadSuccessToast(Activity activity){
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.pxe_upload_success);
        CustomToast toast = CustomToast.make(activity, "问题已上传印迹-设计源件", 0)
                .setBackgroundRes(R.drawable.pxe_theme_dark_circle_bg)
                .setIconView(imageView)
                .setPadding(DisplayUtils.dpToPx(15),DisplayUtils.dpToPx(27));
        // The size and margin are applied only if the icon already has margin layout params.
        // Otherwise the icon keeps its default size.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if(lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = DisplayUtils.dpToPx(27);
            lp.height = lp.width = DisplayUtils.dpToPx(46);
            imageView.setLayoutParams(lp);
        }
        toast.show();
    }

    public void uploadMarks(final boolean finishActivity) {
        // If the capture fails, upload stops before any payload is built.
        byte[] screenshot = ScreenshotUtils.captureActivity(ActivityUtils.getTopActivity());
        if (screenshot == null) {
            ToastUtils.showViewToast(this, "截屏失败", Toast.LENGTH_SHORT);
            return;
        }
        PxeMarkUploadModel model = new PxeMarkUploadModel();

        // The id falls back to 0 when the configured value cannot be parsed as a long.
        model.id = ParseUtils.parseLongOrDefault(UetoolConfig.getPicIdOnion(), 0);
        model.mis = UetoolConfig.getDefaultString();
        model.screenshot = screenshot;
        model.machine_type = Build.MODEL;
        model.marks = new ArrayList<>();

        List<MarkItemModel> models = getModels();
        // Each mark's x, y and desc become the item's left, top and content.
        for (MarkItemModel m : models) {
            PxeMarkUploadModel.MarkItem markItem = new PxeMarkUploadModel.MarkItem();
            markItem.left = m.getX();
            markItem.top = m.getY();
            markItem.content = m.desc;
            model.marks.add(markItem);
        }
        MarkImageApi.uploadVisualTest(model, new MarkImageApi.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (finishActivity) {
                    // Clearing and finishing happen only when the context is an activity. The
                    // toast then goes to whatever activity is on top after the finish.
                    if (getContext() instanceof Activity) {
                        clearMarks();
                        ((Activity) getContext()).finish();

                        showUploadSuccessToast(ActivityUtils.getTopActivity());
                    }
                } else {
                    clearMarks();

                    // Both plugin statuses are set to 1. Since clearMarks has just removed every
                    // mark, setMarksLocked here only turns adding mode off.
                    UiToolManager.getPlugin().setShowHideViewStatus(1);
                    UiToolManager.getPlugin().setMarkViewStatus(1);
                    setMarksLocked(false, true);

                    if (getContext() instanceof Activity) {
                        showUploadSuccessToast((Activity) getContext());
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // On failure the marks are kept, so the same set can be uploaded again.
                ToastUtils.showViewToast(PxeMarkView.this, "上传失败，请检查各项参数是否正确", Toast.LENGTH_SHORT);
            }
        });
    }

    public void setAddMarkView(PxeAddMarkView addMarkView) {
        this.addMarkView = addMarkView;
    }

}
