/*
 * Draws a licence-plate style badge: a background drawable picked by carType, then either a masked
 * plate or a full plate number, painted character by character onto the canvas. In the masked
 * form, prefix is used when it is non-empty and dotCount is positive, and the badge shows one or
 * two prefix characters, dotCount filled circles, then the suffix. Otherwise plateNumber is drawn,
 * with " · " inserted after its first two characters by setCarInfo. The measure methods walk the
 * same segment sequence without drawing, to size the width. A single shared textPaint is re-sized
 * and re-typefaced for each segment, and baseline is recomputed after every change.
 */
package com.meituan.android.qcsc.business.transaction.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.qcsc.business.ColorRes2;
import com.meituan.android.qcsc.business.DrawableRes2;
import com.meituan.android.qcsc.business.util.FontUtils;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DriverCarNumTextView extends AppCompatTextView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by every draw and measure step, so its size and typeface are whatever the last step
     * set; each step resets both before using it.
     */
    public Paint textPaint;
    public Paint dotPaint;
    public int numberTextSize;
    /**
     * Vertical text position computed by updateBaseline; valid only for the paint settings in
     * force when it ran.
     */
    public float baseline;

    public Typeface typeface;
    // 加粗字体
    public Typeface boldTypeface;

    /**
     * Horizontal space placed both before the first dot and after the last one.
     */
    public int gap;

    public String prefix;
    public String suffix;
    public int dotCount;
    public int dotRadius;
    public int dotSpacing;
    public int prefixTextSize;

    /**
     * Extra space added after each character of the number part and the suffix.
     */
    public int charSpacing;

    /**
     * Refreshed from the view size on every onDraw and used as the background bounds.
     */
    public int viewWidth;

    public int viewHeight;
    public String plateNumber;
    /**
     * Value 1 selects the qcsc_text_primary_new text colour and the qcsc_bg_lpn_new_energy
     * background; any other value gets the white text and the normal background.
     */
    public int carType;
    /**
     * Set in the constructor before init; onMeasure never reports a width below minWidth, and
     * minHeight is always the reported height.
     */
    public int minWidth;
    public int minHeight;
    public int padding;

    /**
     * Delegates to the three-argument constructor first, so all sizes and paints exist before the
     * dispatch check runs.
     */
    public DriverCarNumTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14876045)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14876045);
        }
    }

    public DriverCarNumTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 15567503)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 15567503);
        }
    }

    public DriverCarNumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 5101846)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 5101846);
            return;
        }
        // These pixel sizes are computed before init so the measure methods can read them on the
        // first layout pass.
        minWidth = DensityUtils.dp2px(context, 10);
        minHeight = DensityUtils.dp2px(context, 27);
        padding = DensityUtils.dp2px(context, 4.5f);

        init(context, attrs, defStyleAttr);
    }

    public void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 12379488)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 12379488);
            return;
        }
        // Drawing is fully custom, so the base TextView is kept to one line without extra font
        // padding.
        setIncludeFontPadding(false);
        setMaxLines(1);
        setSingleLine(true);

        initTextStyle();
        initDotPaint(context);
    }

    public final void initDotPaint(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9045036)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9045036);
            return;
        }
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotRadius = DensityUtils.toPixelSize(context, 1.5f);
        // Dots always use the black colour resource; setCarInfo changes only the text colour.
        dotPaint.setColor(getResources().getColor(ColorRes2.qcsc_black));
        dotSpacing = DensityUtils.toPixelSize(context, 3);
    }

    public final void initTextStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14631705)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14631705);
            return;
        }
        Context context = getContext();

        boldTypeface = Typeface.DEFAULT_BOLD;
        typeface = FontUtils.getTypeface(getContext());

        // The prefix and number sizes currently resolve to the same pixel size, but they are kept
        // as separate fields and set separately per segment.
        prefixTextSize = DensityUtils.toPixelSize(context, 16);
        numberTextSize = DensityUtils.toPixelSize(context, 16);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        int textColor = getResources().getColor(ColorRes2.qcsc_black);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);

        gap = DensityUtils.dp2px(context, 5);
        charSpacing = DensityUtils.dp2px(context, 1.5f);
    }

    /**
     * Stores the content, reformats the plate, and picks the text colour, then triggers a new
     * layout and redraw. For example, a plate "AB12345" becomes "AB · 12345", while a
     * two-character plate "AB" stays unchanged. forceLayout and requestLayout make onMeasure run
     * again, so the width follows the new content; invalidate repaints it.
     */
    public void setCarInfo(String prefix, String suffix, int dotCount, String plateNumber, int carType) {
        if (PatchProxy.isSupport(new Object[]{prefix, suffix, new Integer(dotCount), plateNumber, new Integer(carType)}, this, changeQuickRedirect, 5441317)) {
            PatchProxy.accessDispatch(new Object[]{prefix, suffix, new Integer(dotCount), plateNumber, new Integer(carType)}, this, changeQuickRedirect, 5441317);
            return;
        }
        this.prefix = prefix;
        this.suffix = suffix;
        this.dotCount = dotCount;
        this.plateNumber = plateNumber;
        this.carType = carType;
        if (!TextUtils.isEmpty(plateNumber) && this.plateNumber.length() > 2) {
            this.plateNumber = this.plateNumber.substring(0, 2) + " · " + this.plateNumber.substring(2);
        }

        if (carType == 1) {
            textPaint.setColor(getResources().getColor(ColorRes2.qcsc_text_primary_new));
        } else {
            textPaint.setColor(getResources().getColor(ColorRes2.qcsc_text_white));
        }
        setVisibility(View.VISIBLE);
        forceLayout();
        requestLayout();
        invalidate();
    }

    public final void updateBaseline() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11262735)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11262735);
            return;
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centres the glyph box vertically on the view's mid line. For example, with top = -20 and
        // bottom = 6, offset = 26 / 2 - 6 = 7, so a 54 px tall view gets baseline 27 + 7 = 34.
        // getHeight() / 2 uses integer division.
        float offset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        baseline = getHeight() / 2 + offset;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 2760366)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 2760366);
            return;
        }
        super.onDraw(canvas);
        viewWidth = getWidth();
        viewHeight = getHeight();
        int bgResId;
        if (carType == 1) {
            bgResId = DrawableRes2.qcsc_bg_lpn_new_energy;
        } else {
            bgResId = DrawableRes2.qcsc_bg_lpn_normal;
        }
        // The drawable is loaded on every draw and stretched over the full view bounds; if the
        // lookup yields null, only the text is drawn.
        Drawable drawable = ContextCompat.getDrawable(getContext(), bgResId);
        if (drawable != null) {
            drawable.setBounds(0, 0, viewWidth, viewHeight);
            drawable.draw(canvas);
        }
        // The masked form wins over the plate number. With neither available, the view hides
        // itself but still keeps its measured space.
        if (!TextUtils.isEmpty(prefix) && dotCount > 0) {
            setVisibility(View.VISIBLE);
            drawPrefixAndDots(canvas);
        } else if (!TextUtils.isEmpty(plateNumber)) {
            setVisibility(View.VISIBLE);
            drawPlateNumber(canvas);
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The first character is bold at prefixTextSize, placed padding from the left. The rest use
     * the typeface from FontUtils at numberTextSize, so the " · " separator is drawn one character
     * at a time like the digits.
     */
    public final void drawPlateNumber(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 12462092)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 12462092);
            return;
        }
        if (TextUtils.isEmpty(plateNumber)) {
            return;
        }
        Context context = getContext();
        int x = padding;

        // 绘制第一个字符
        String firstChar = String.valueOf(plateNumber.charAt(0));
        textPaint.setTextSize(prefixTextSize);
        textPaint.setTypeface(boldTypeface);
        updateBaseline();
        Rect bounds = new Rect();
        textPaint.getTextBounds(firstChar, 0, 1, bounds);
        // The first character is not placed on the baseline; it is centred from its own ink height
        // and then raised by 1.5 dp.
        int plateY = getHeight() / 2 + bounds.height() / 2 - DensityUtils.dp2px(context, 1.5f);
        canvas.drawText(firstChar, x, plateY, textPaint);

        // 如果字符串长度大于1，绘制其余字符
        if (plateNumber.length() > 1) {
            // Advances use bounds.right, the ink extent measured from the glyph origin, not the
            // paint's advance width, so spacing depends on the actual glyph shapes.
            x += bounds.right + DensityUtils.dp2px(getContext(), 2);
            textPaint.setTextSize(numberTextSize);
            textPaint.setTypeface(typeface);
            updateBaseline();
            int length = plateNumber.length();
            for (int i = 1; i < length; i++) {
                String part = String.valueOf(plateNumber.charAt(i));
                canvas.drawText(part, x, baseline, textPaint);
                textPaint.getTextBounds(part, 0, 1, bounds);
                x += bounds.right + charSpacing;
            }
        }
    }

    /**
     * The caller ensures prefix is non-empty and dotCount is positive, so charAt(0) is in range
     * and at least one dot is drawn. Only the first two prefix characters are drawn; any further
     * characters are ignored.
     */
    public final void drawPrefixAndDots(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 1360835)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 1360835);
            return;
        }
        Context context = getContext();
        int x = DensityUtils.dp2px(context, 7);
        int viewHeight = getHeight();
        int centerY = viewHeight / 2;

        // 绘制第一个字符
        String firstChar = String.valueOf(prefix.charAt(0));
        textPaint.setTextSize(prefixTextSize);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        updateBaseline();
        canvas.drawText(firstChar, x, baseline, textPaint);

        // 计算第一个字符的宽度，更新x坐标
        Rect bounds = new Rect();
        textPaint.getTextBounds(firstChar, 0, 1, bounds);
        x += bounds.right;

        // 绘制第二个字符
        if (prefix.length() > 1) {
            x += DensityUtils.dp2px(context, 1);
            String secondChar = String.valueOf(prefix.charAt(1));
            textPaint.setTextSize(numberTextSize);
            textPaint.setTypeface(boldTypeface);
            updateBaseline();
            canvas.drawText(secondChar, x, baseline, textPaint);
            textPaint.getTextBounds(secondChar, 0, 1, bounds);
            x += bounds.right;
        }

        // 圆点的绘制起点
        x += gap;

        // Each dot is a circle of diameter 2 * dotRadius, centred on the view's vertical mid line.
        RectF rect = new RectF(x, centerY - dotRadius, x + dotRadius * 2, centerY + dotRadius);
        float rectWidth = rect.width();

        // 绘制dotCount个圆点
        for (int i = 0; i < dotCount; i++) {
            if (i > 0) {
                // Shifts each later dot one diameter plus dotSpacing to the right. For example,
                // with radius 3 px, spacing 6 px and 3 dots, the last rect ends at x + 3*6 + 2*6 =
                // x + 30.
                rect.offset(dotSpacing + rectWidth, 0);
            }
            canvas.drawOval(rect, dotPaint);
        }
        // Truncating to int may drop a fraction of a pixel before the suffix starts.
        x = (int) rect.right + gap;
        if (TextUtils.isEmpty(suffix)) {
            return;
        }

        // 逐字绘制后缀
        textPaint.setTextSize(numberTextSize);
        textPaint.setTypeface(boldTypeface);
        updateBaseline();
        int length = suffix.length();
        for (int i = 0; i < length; i++) {
            String part = String.valueOf(suffix.charAt(i));
            canvas.drawText(part, x, baseline, textPaint);
            textPaint.getTextBounds(part, 0, 1, bounds);
            x += bounds.right + charSpacing;
        }
    }

    /**
     * The height is fixed at minHeight, whatever the parent's spec asks for. The width is the
     * content width, with minWidth as its floor.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 14893492)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 14893492);
        } else {
            setMeasuredDimension(Math.max(measureContentWidth(), minWidth), minHeight);
        }
    }

    /**
     * Uses the same branch order as onDraw, so the width matches the form that will be drawn. It
     * returns 0 when there is no content, which leaves the view at minWidth.
     */
    public final int measureContentWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10455206)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10455206);
        }
        if (!TextUtils.isEmpty(prefix) && dotCount > 0) {
            return measurePrefixWidth();
        } else if (!TextUtils.isEmpty(plateNumber)) {
            setVisibility(View.VISIBLE);
            return measurePlateNumberWidth();
        } else {
            return 0;
        }
    }

    /**
     * Repeats drawPlateNumber's horizontal advances without drawing, then adds padding on both
     * sides. For a one-character plate, the result is just 2 * padding, because the first glyph's
     * width is only added when more characters follow.
     */
    public final int measurePlateNumberWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9399514)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9399514);
        }
        if (TextUtils.isEmpty(plateNumber)) {
            return 0;
        }
        int x = padding;

        // 测量第一个字符
        String firstChar = String.valueOf(plateNumber.charAt(0));
        textPaint.setTextSize(prefixTextSize);
        textPaint.setTypeface(boldTypeface);
        updateBaseline();
        Rect bounds = new Rect();
        textPaint.getTextBounds(firstChar, 0, 1, bounds);

        // 如果字符串长度大于1，测量其余字符
        if (plateNumber.length() > 1) {
            x += bounds.right + DensityUtils.dp2px(getContext(), 2);
            textPaint.setTextSize(numberTextSize);
            textPaint.setTypeface(typeface);
            updateBaseline();
            int length = plateNumber.length();
            for (int i = 1; i < length; i++) {
                String part = String.valueOf(plateNumber.charAt(i));
                textPaint.getTextBounds(part, 0, 1, bounds);
                x += bounds.right + charSpacing;
            }
        }
        return x + padding;
    }

    /**
     * Follows drawPrefixAndDots' advances, but starts at padding rather than that method's 7 dp
     * left offset, and adds padding at the end. centerY only sets the vertical position of the dot
     * rect and does not affect the returned width.
     */
    public final int measurePrefixWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10857360)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10857360);
        }
        Context context = getContext();
        int x = padding;
        int viewHeight = getHeight();
        int centerY = viewHeight / 2;

        // 测量第一个字符
        String firstChar = String.valueOf(prefix.charAt(0));
        textPaint.setTextSize(prefixTextSize);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        updateBaseline();
        // 计算第一个字符的宽度，更新x坐标
        Rect bounds = new Rect();
        textPaint.getTextBounds(firstChar, 0, 1, bounds);
        x += bounds.right;

        // 测量第二个字符
        if (prefix.length() > 1) {
            x += DensityUtils.dp2px(context, 1);
            String secondChar = String.valueOf(prefix.charAt(1));
            textPaint.setTextSize(numberTextSize);
            textPaint.setTypeface(boldTypeface);
            updateBaseline();
            textPaint.getTextBounds(secondChar, 0, 1, bounds);
            x += bounds.right;
        }

        // 圆点的起点
        x += gap;

        RectF rect = new RectF(x, centerY - dotRadius, x + dotRadius * 2, centerY + dotRadius);
        float rectWidth = rect.width();

        // 累计dotCount个圆点的位置
        for (int i = 0; i < dotCount; i++) {
            if (i > 0) {
                rect.offset(dotSpacing + rectWidth, 0);
            }
        }
        x = (int) rect.right + gap;
        if (TextUtils.isEmpty(suffix)) {
            // Without a suffix, the width still includes the gap after the last dot, plus the
            // trailing padding.
            return x + padding;
        }

        // 逐字测量后缀
        textPaint.setTextSize(numberTextSize);
        textPaint.setTypeface(boldTypeface);
        updateBaseline();
        int length = suffix.length();
        for (int i = 0; i < length; i++) {
            String part = String.valueOf(suffix.charAt(i));
            textPaint.getTextBounds(part, 0, 1, bounds);
            x += bounds.right + charSpacing;
        }
        return x + padding;
    }
}
