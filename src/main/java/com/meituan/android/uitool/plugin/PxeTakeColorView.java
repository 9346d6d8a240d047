/*
 * Shows a draggable sample box that reads the colours at its four corners from a drawing of a
 * target view and labels each corner with its ARGB hex value. PxeTakeColorView.dispatchTouchEvent
 * lets touches inside the box through to this layout. When MockState.isMockEnabled() is false, it
 * also sends a copy of every touch that lands outside the box to the current Activity, so the
 * screen underneath can still be used. onTouchEvent moves the whole layout by its margins while a
 * drag that began inside the box continues, then forwards each touch action to children
 * implementing TouchListener. The inner ColorSampleView clears its colours on touch down and
 * samples them on touch up. setTargetView must be called first, because sampling draws that view
 * into a bitmap.
 */
package com.meituan.android.uitool.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.uitool.library.ColorResources;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.MockState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PxeTakeColorView extends FrameLayout
{
    /**
     * Redirect consulted by the PatchProxy checks in this class's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ColorSampleView colorSampleView;
    public float lastX;
    public float lastY;
    /**
     * Set on each ACTION_DOWN to whether the press began inside the sample box; only then do later
     * events move the layout.
     */
    public boolean dragging; // 是否正在推动气泡
    public float downX;
    public float downY;
    public long downTime;
    public View targetView;

    public PxeTakeColorView(Context context, AttributeSet attr)
    {
        super(context, attr);
        if ( PatchProxy.isSupport( new Object[]{context,attr}, this, changeQuickRedirect, 8393719 )) {
            PatchProxy.accessDispatch( new Object[]{context,attr}, this, changeQuickRedirect,8393719 );
            return ;
        }
        // Initial value before any touch; the first ACTION_DOWN replaces it.
        dragging = true;
        initView();
    }

    /**
     * 居中
     */
    public static void centerView(PxeTakeColorView view)//对控件居中显示
    {
        if ( PatchProxy.isSupport( new Object[]{view}, null, changeQuickRedirect, 12041417 )) {
            PatchProxy.accessDispatch( new Object[]{view}, null, changeQuickRedirect,12041417 );
            return ;
        }
        // Builds fresh WRAP_CONTENT params, so the box is sized by its own onMeasure. Example: on
        // a 1080-wide screen with a 324-wide box, leftMargin = (1080-324)/2 = 378.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (DisplayUtils.getScreenWidth() - view.colorSampleView.getWidth()) / 2;
        lp.topMargin = (DisplayUtils.getScreenHeight() - view.colorSampleView.getHeight()) / 2;
        view.colorSampleView.setLayoutParams(lp);
    }

    public final void initView()
    {
        if ( PatchProxy.isSupport( new Object[0], this, changeQuickRedirect, 10015669 )) {
            PatchProxy.accessDispatch( new Object[0], this, changeQuickRedirect,10015669 );
            return ;
        }
        colorSampleView = new ColorSampleView(getContext());
        // Centering is posted to the box's message queue rather than done now, because the box has
        // no width or height until it has been measured. With a size of 0, the margins would
        // center its top-left corner instead of the box.
        colorSampleView.post(() -> centerView(this));
        addView(colorSampleView);
    }

    /**
     * 点击是否在气泡内
     */
    public boolean isTouchInside(MotionEvent ev)
    {
        if ( PatchProxy.isSupport( new Object[]{ev}, this, changeQuickRedirect, 8166966 )) {
            return (boolean) PatchProxy.accessDispatch( new Object[]{ev}, this, changeQuickRedirect,8166966 );
        }
        int[] location = new int[2];
        colorSampleView.getLocationOnScreen(location);
        // Compares raw screen coordinates with the box's on-screen rectangle, using strict bounds,
        // so a touch exactly on an edge counts as outside.
        return ev.getRawX() > location[0] && ev.getRawX() < (location[0] + colorSampleView
                .getWidth()) && ev.getRawY() > location[1] && ev.getRawY() < location[1] + colorSampleView.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if ( PatchProxy.isSupport( new Object[]{ev}, this, changeQuickRedirect, 9627505 )) {
            return (boolean) PatchProxy.accessDispatch( new Object[]{ev}, this, changeQuickRedirect,9627505 );
        }
        if (isTouchInside(ev))//点击是否在气泡内
        {
            return super.dispatchTouchEvent(ev);
        }
        else if (!MockState.isMockEnabled())//是否开启模拟状态为false
        {
            Activity activity = ActivityUtils.getCurrentActivity();//获取当前Activity
            if (activity != null && !ActivityUtils.isActivityInvalid(activity))
            {
                //将点击事件分发给Activity
                MotionEvent screenEvent = MotionEvent.obtain(ev);
                screenEvent.offsetLocation(ev.getRawX() - ev.getX(), ev.getRawY() - ev.getY());
                activity.dispatchTouchEvent(screenEvent);//事件分发
                screenEvent.recycle();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if ( PatchProxy.isSupport( new Object[]{ev}, this, changeQuickRedirect, 7435279 )) {
            return (boolean) PatchProxy.accessDispatch( new Object[]{ev}, this, changeQuickRedirect,7435279 );
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN)//点下去
        {
            // Every ACTION_DOWN resets the drag origin and start time, so positions from an
            // earlier gesture never leak into the deltas below.
            dragging = isTouchInside(ev);
            lastX = ev.getRawX();
            lastY = ev.getRawY();
            downX = lastX;
            downY = lastY;
            downTime = System.currentTimeMillis();
        }
        else
        {
            float x = ev.getRawX();
            float y = ev.getRawY();
            ViewGroup.LayoutParams currLayoutParams = getLayoutParams();

            if (!(currLayoutParams instanceof ViewGroup.MarginLayoutParams))
            {
                // Returning here skips both the drag and the TouchListener forwarding further down
                // for this event.
                return super.onTouchEvent(ev);
            }

            if (dragging)//拖动中则跟随手指移动
            {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                // Compound assignment narrows the float delta to int. A move from raw x 100 to 112
                // adds 12 to leftMargin; sub-pixel moves are dropped.
                layoutParams.leftMargin += (x - lastX);
                layoutParams.topMargin += (y - lastY);
                setLayoutParams(layoutParams);
            }
            // Updated even when not dragging, so a later delta is always measured from the
            // previous event.
            lastX = x;
            lastY = y;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - downTime > 2000)//点起来
        {
            float x = ev.getRawX();
            float y = ev.getRawY();
            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();//判断移动距离大于这个常数才会产生滑动
            if ((Math.abs(x - downX) <= touchSlop) && (Math.abs(y - downY) <= touchSlop))
            {
                // 长按未移动时不做额外处理
            }
        }
        final int childCount = getChildCount();//遍历View
        for (int i = 0; i < childCount; ++i)
        {
            final View child = getChildAt(i);
            if (child instanceof TouchListener)
            {
                final TouchListener listener = (TouchListener) child;
                switch (ev.getAction())//根据点击类型执行相应操作
                {
                    case MotionEvent.ACTION_DOWN:
                        // Listeners receive coordinates local to this layout, not the raw screen
                        // values used for dragging.
                        listener.onTouchDown(ev.getX(), ev.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        listener.onTouchUp(ev.getX(), ev.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        listener.onTouchMove(ev.getX(), ev.getY());
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        listener.onTouchCancel(ev.getX(), ev.getY());
                        break;
                    default:
                        break;
                }
            }
        }

        // Returning true for every action, including a down outside the box, keeps this view as
        // the receiver of the rest of the gesture, so MOVE and UP events keep arriving.
        return true;
    }

    /**
     * Inner sample box that owns the four corner colours; a null colour means that corner has not
     * been sampled or could not be read.
     */
    public class ColorSampleView extends View implements TouchListener
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Paint paint;
        public Bitmap snapshot; // 用于取色的截图
        public Integer topLeftColor; // 左上方的颜色值
        public Integer bottomLeftColor; // 左下方的颜色值
        public Integer topRightColor; // 右上方的颜色值
        public Integer bottomRightColor; // 右下方的颜色值
        /**
         * Both sizes are computed in onMeasure and reused by drawColorLabel for placing text.
         */
        public int textWidth; // 文字宽度
        public int lineHeight; // 单行文字的高度

        public ColorSampleView(Context context)
        {
            super(context);
            if ( PatchProxy.isSupport( new Object[]{PxeTakeColorView.this,context}, this, changeQuickRedirect, 6178851 )) {
                PatchProxy.accessDispatch( new Object[]{PxeTakeColorView.this,context}, this, changeQuickRedirect,6178851 );
                return ;
            }
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            initPaint();
        }

        /**
         * 初始化画笔
         */
        public final void initPaint()
        {
            if ( PatchProxy.isSupport( new Object[0], this, changeQuickRedirect, 11121738 )) {
                PatchProxy.accessDispatch( new Object[0], this, changeQuickRedirect,11121738 );
                return ;
            }
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(DisplayUtils.dpToPx(10.0F));
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            if ( PatchProxy.isSupport( new Object[]{widthMeasureSpec,heightMeasureSpec}, this, changeQuickRedirect, 121315 )) {
                PatchProxy.accessDispatch( new Object[]{widthMeasureSpec,heightMeasureSpec}, this, changeQuickRedirect,121315 );
                return ;
            }
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            lineHeight = fontMetricsInt.bottom - fontMetricsInt.top;
            // The widest label is used as a column width, and the view is sized to 3 such widths
            // by 6 text lines regardless of the measure specs passed in.
            textWidth = (int) paint.measureText("#FFFFFFFF");
            setMeasuredDimension(3 * textWidth, 6 * lineHeight);
        }

        @Override
        public void onDraw(Canvas canvas)
        {
            if ( PatchProxy.isSupport( new Object[]{canvas}, this, changeQuickRedirect, 16032374 )) {
                PatchProxy.accessDispatch( new Object[]{canvas}, this, changeQuickRedirect,16032374 );
                return ;
            }
            super.onDraw(canvas);

            int width = getWidth();
            int height = getHeight();

            // Reset to FILL because the border at the end of the previous draw left the paint in
            // STROKE mode.
            paint.setStyle(Paint.Style.FILL);
            if (topLeftColor != null)
            {
                // The view is split into quadrants at integer halves; a 300 by 120 view gives
                // corners split at x=150 and y=60.
                drawColorLabel(canvas, topLeftColor, 0, 0, width / 2, height / 2);
            }
            if (bottomLeftColor != null)
            {
                drawColorLabel(canvas, bottomLeftColor, 0, height / 2, width / 2, height);
            }
            if (topRightColor != null)
            {
                drawColorLabel(canvas, topRightColor, width / 2, 0, width, height / 2);
            }
            if (bottomRightColor != null)
            {
                drawColorLabel(canvas, bottomRightColor, width / 2, height / 2, width, height);
            }

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(0, 0, width - 1, height - 1, paint);

            // With no colours (before the first sample, after a touch down, or after a failed
            // sample), the box is filled with the theme colour and shows the usage hint at half
            // height instead.
            if (topLeftColor == null && bottomLeftColor == null && topRightColor == null && bottomRightColor == null)
            {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getResources().getColor(ColorResources.pxe_theme_color));
                canvas.drawRect(0, 0, width - 1, height - 1, paint);

                paint.setColor(Color.WHITE);
                canvas.drawText("拖动该方块，使用四个角进行取色", 0, (height / 2), paint);
            }
        }

        /**
         * 绘制颜色文字
         */
        public final void drawColorLabel(Canvas canvas, int color, int left, int top, int right, int bottom)
        {
            if ( PatchProxy.isSupport( new Object[]{canvas,Integer.valueOf(color),Integer.valueOf(left),Integer.valueOf(top),Integer.valueOf(right),Integer.valueOf(bottom)}, this, changeQuickRedirect, 6622325 )) {
                PatchProxy.accessDispatch( new Object[]{canvas,Integer.valueOf(color),Integer.valueOf(left),Integer.valueOf(top),Integer.valueOf(right),Integer.valueOf(bottom)}, this, changeQuickRedirect,6622325 );
                return ;
            }
            paint.setColor(color);
            canvas.drawRect(left, top, right, bottom, paint);

            // Inverts the RGB bits and forces full opacity for the label text. For example,
            // 0xFF336699 gives 0xFFCC9966.
            int reverseColor = 0xff000000 | ~color; // 根据背景色反转前景文字的颜色
            if (reverseColor == color)
            {
                reverseColor = 0xffff0000;
            }

            paint.setColor(reverseColor);
            // Formats as eight uppercase hex digits with alpha first, for example "#FF336699",
            // with the baseline one line height below the quadrant's top.
            canvas.drawText(String.format("#%08x", color).toUpperCase(), left, top + lineHeight, paint);
        }

        @Override
        public void onTouchDown(float x, float y)
        {
            if ( PatchProxy.isSupport( new Object[]{Float.valueOf(x),Float.valueOf(y)}, this, changeQuickRedirect, 1226410 )) {
                PatchProxy.accessDispatch( new Object[]{Float.valueOf(x),Float.valueOf(y)}, this, changeQuickRedirect,1226410 );
                return ;
            }
            // Clearing all corners makes the next draw show the hint until the next touch up
            // samples again.
            topLeftColor = null;
            topRightColor = null;
            bottomLeftColor = null;
            bottomRightColor = null;
        }

        @Override
        public void onTouchMove(float x, float y)
        {
        }

        @Override
        public void onTouchUp(float x, float y)
        {//点起来要进行取色
            if ( PatchProxy.isSupport( new Object[]{Float.valueOf(x),Float.valueOf(y)}, this, changeQuickRedirect, 8154128 )) {
                PatchProxy.accessDispatch( new Object[]{Float.valueOf(x),Float.valueOf(y)}, this, changeQuickRedirect,8154128 );
                return ;
            }
            // The box is made invisible while the target is drawn, so it does not appear in its
            // own snapshot, and it is shown again at the end whatever happens.
            setVisibility(View.INVISIBLE);//隐藏
            try
            {
                // The bitmap is kept between samples and reallocated only when it is smaller than
                // the target in either dimension.
                if (snapshot == null)
                {
                    snapshot = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(), Bitmap
                            .Config.ARGB_8888);
                }
                if (snapshot.getWidth() < targetView.getWidth() || snapshot.getHeight() < targetView
                        .getHeight())
                {
                    snapshot = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(), Bitmap.Config
                            .ARGB_8888);
                }

                Canvas canvas = new Canvas(snapshot);
                targetView.draw(canvas);

                int[] location = new int[2];
                // The box's on-screen position is used directly as pixel coordinates in the
                // snapshot of the target view.
                this.getLocationOnScreen(location);
                try
                {
                    // Each corner is read in its own try block, so a point outside the bitmap,
                    // which makes getPixel throw, nulls only that corner.
                    topLeftColor = snapshot.getPixel(location[0], location[1]);
                }
                catch (Exception e)
                {
                    topLeftColor = null;
                }
                try
                {
                    topRightColor = snapshot.getPixel(location[0] + this.getWidth(), location[1]);
                }
                catch (Exception e)
                {
                    topRightColor = null;
                }
                try
                {
                    bottomLeftColor = snapshot.getPixel(location[0], location[1] + this.getHeight());
                }
                catch (Exception e)
                {
                    bottomLeftColor = null;
                }
                try
                {
                    bottomRightColor = snapshot.getPixel(location[0] + this.getWidth(), location[1] + this
                            .getHeight());
                }
                catch (Exception e)
                {
                    bottomRightColor = null;
                }
            }
            catch (Exception e)
            {
                // Any other failure clears every corner. Examples are a target view that was never
                // set or one with zero size, for which createBitmap throws.
                topLeftColor = null;
                topRightColor = null;
                bottomLeftColor = null;
                bottomRightColor = null;
            }
            setVisibility(View.VISIBLE);
        }

        @Override
        public void onTouchCancel(float x, float y)
        {
        }
    }

    /**
     * Per-action callbacks from the enclosing layout's onTouchEvent, given in that layout's local
     * coordinates.
     */
    public interface TouchListener//触摸事件回调
    {
        void onTouchDown(float x, float y);

        void onTouchMove(float x, float y);

        void onTouchUp(float x, float y);

        void onTouchCancel(float x, float y);
    }

    /**
     * Must be called before the first touch up; otherwise sampling fails and every corner stays
     * null.
     */
    public void setTargetView(View view)
    {
        targetView = view;
    }
}
