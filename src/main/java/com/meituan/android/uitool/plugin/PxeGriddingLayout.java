/*
 * Draws two vertical guide lines across the screen height, at a left and a right margin given in
 * dp (15 each by default), with value labels and thick tinted bars at a fixed header height. A tap
 * in the band just below the header height and outside the guide lines opens a MarginDialog. Its
 * confirm listener feeds the new values back through setValues, which redraws the view. Other
 * touches are also forwarded to the top activity unless mock mode is on, so the app underneath
 * keeps responding while the overlay is shown.
 */
package com.meituan.android.uitool.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meituan.android.uitool.dialog.MarginDialog;
import com.meituan.android.uitool.library.ColorResources;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.MockState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PxeGriddingLayout extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int DEFAULT_MARGIN = DisplayUtils.dpToPx(5.0F);
    public Paint linePaint;
    public Paint separatorPaint;
    public Paint textPaint;
    /**
     * Margins in dp, not pixels. onDraw, onTouchEvent and dispatchTouchEvent each convert them
     * with DisplayUtils.dpToPx wherever pixels are needed.
     */
    public int leftValue;
    public int rightValue;
    public MarginDialog dialog;
    /**
     * Read once in the constructor and reused by all drawing and hit tests.
     */
    public int screenWidth;
    public int screenHeight;
    public int headerHeight;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared on ACTION_UP to decide whether the
     * gesture was a tap.
     */
    public float downX;
    public float downY;
    /**
     * The platform touch slop for this display, in pixels.
     */
    public int touchSlop;

    public PxeGriddingLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5430323)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5430323);
        }
    }

    public PxeGriddingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 14490845)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 14490845);
            return;
        }
        screenWidth = DisplayUtils.getScreenWidth();
        screenHeight = DisplayUtils.getScreenHeight();
        linePaint = new Paint();
        separatorPaint = new Paint();
        textPaint = new Paint();
        leftValue = 15;
        rightValue = 15;
        // 50dp. The separator bars and labels sit on this y coordinate, and the 12dp band just
        // below it is the tap area for the labels.
        headerHeight = DisplayUtils.dpToPx(50.0F);
        linePaint.setAntiAlias(true);
        linePaint.setColor(this.getResources().getColor(ColorResources.pxe_theme_color));
        linePaint.setStrokeWidth(1);
        separatorPaint.setAntiAlias(true);
        separatorPaint.setColor(this.getResources().getColor(ColorResources.pxe_theme_color_alpha));
        // The bar is centred on headerHeight, so its 12dp stroke extends 6dp above and 6dp below
        // it.
        separatorPaint.setStrokeWidth(DisplayUtils.dpToPx(12.0F));
        textPaint.setAntiAlias(true);
        textPaint.setColor(this.getResources().getColor(ColorResources.pxe_theme_color));
        // Paint text size is in pixels, so 30 is not scaled by display density.
        textPaint.setTextSize(30);
        textPaint.setStrokeWidth(1);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 11237769)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 11237769);
            return;
        }
        super.onDraw(canvas);
        // For example, if dpToPx(15) returns 45 and screenWidth is 1080, the guide lines sit at x
        // = 45 and x = 1035.
        float left = DisplayUtils.dpToPx(leftValue);
        canvas.drawLine(left, 0, left, screenHeight, linePaint);
        float right = screenWidth - DisplayUtils.dpToPx(rightValue);
        canvas.drawLine(right, 0, right, screenHeight, linePaint);
        canvas.drawLine(0, headerHeight, left, headerHeight, separatorPaint);
        canvas.drawLine(right, headerHeight, screenWidth, headerHeight, separatorPaint);
        // drawText treats y as the baseline, so each label sits just above headerHeight. The left
        // label starts at x = 0 and the right one at the right guide line.
        canvas.drawText(leftValue + "", 0, headerHeight, textPaint);
        canvas.drawText(rightValue + "", right, headerHeight, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 7830578)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 7830578);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                boolean inTouchRegion;
                if (event.getRawX() - downX < touchSlop || event.getRawY() - downY < touchSlop) {
                    float left = DisplayUtils.dpToPx(leftValue);
                    float right = screenWidth - DisplayUtils.dpToPx(rightValue);
                    // A tap on one of the margin labels outside the guide lines opens the dialog
                    inTouchRegion = ((event.getRawX() < left || event.getRawX() > right) && event.getRawY() < headerHeight + DisplayUtils.dpToPx(12.0F) && event.getRawY() > headerHeight);
                    if (inTouchRegion) {
                        showDialog();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
        }
        // Always returns true, so this view keeps receiving the whole gesture, including the UP
        // that the tap check needs.
        return true;
    }

    public void showDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1780354)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1780354);
            return;
        }
        // The dialog is built once and reused; its listener passes the confirmed strings to
        // setValues.
        if (dialog == null) {
            dialog = new MarginDialog(this.getContext());
            dialog.setConfirmListener(new MarginDialog.OnConfirmListener() {
                @Override
                public void onClick(String left, String right) {
                    setValues(left, right);
                }
            });
        }
        dialog.show();
        // The current dp values are passed at each opening, so the dialog reflects margins changed
        // by earlier confirms.
        dialog.showMarginHints(leftValue, rightValue);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 3168912)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 3168912);
        }
        // Uses the same hit region as the tap check in onTouchEvent: outside the two guide lines
        // and within 12dp below headerHeight.
        boolean isOnTopBar = false;
        int rightX = screenWidth - DisplayUtils.dpToPx(rightValue);
        if (event.getRawX() < DisplayUtils.dpToPx(leftValue) || event.getRawX() > rightX) {
            if (event.getRawY() < headerHeight + DisplayUtils.dpToPx(12.0F) && event.getRawY() > headerHeight) {
                isOnTopBar = true;
            }
        }
        // Label touches, and in mock mode all touches, go only to this overlay.
        if (isOnTopBar || MockState.isMockEnabled()) {
            return super.dispatchTouchEvent(event);
        }
        // Touches away from the margin labels are also passed on to the current activity
        Activity activity = ActivityUtils.getTopActivity();
        // Skips forwarding when no top activity is found or when that activity is already
        // destroyed.
        if (activity != null && !ActivityUtils.isActivityDestroyed(activity)) {
            activity.dispatchTouchEvent(event);
        }
        // The overlay still handles the event itself afterwards, so its onTouchEvent sees every
        // gesture either way.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Sets the left and right margins in dp and redraws; empty values are ignored.
     */
    public void setValues(String left, String right) {
        if (PatchProxy.isSupport(new Object[]{left, right}, this, changeQuickRedirect, 12675068)) {
            PatchProxy.accessDispatch(new Object[]{left, right}, this, changeQuickRedirect, 12675068);
            return;
        }
        // Integer.parseInt throws NumberFormatException on non-numeric text such as "1.5". Because
        // right is parsed second, a failure on left leaves both values unchanged. Negative numbers
        // are accepted as they are.
        if (!TextUtils.isEmpty(left)) {
            leftValue = Integer.parseInt(left);
        }
        if (!TextUtils.isEmpty(right)) {
            rightValue = Integer.parseInt(right);
        }
        // Triggers onDraw again, which draws with the new margins.
        invalidate();
    }
}
