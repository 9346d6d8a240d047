/*
 * Radio button drawn as a tab whose checked state is shown by a filled bar along its bottom edge.
 * Constructors given an AttributeSet read the bar height, the bar color and the text colors from
 * the TabItemView styleable. onDraw paints the bar after the normal button, and
 * refreshDrawableState invalidates that strip so the bar appears or clears when the check state
 * changes. Each method first yields to a Robust patch when one supports its id.
 */
package com.meituan.passport.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.meituan.passport.ResourceIds;
import com.meituan.passport.ThemeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabItemView extends RadioButton {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bar height in pixels. It stays 0 when the view is built with only a Context or with a null
     * AttributeSet, and a value of 0 turns the bar off.
     */
    private int lineHeight;
    /**
     * Created only in initAttributes. onDraw uses it only when lineHeight is above 0, and that can
     * only hold after initAttributes has run.
     */
    private Paint linePaint;

    public TabItemView(Context context) {
        super(context);
    }

    public TabItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(attributeSet);
    }

    public TabItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttributes(attributeSet);
    }

    @TargetApi(21)
    public TabItemView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        initAttributes(attributeSet);
    }

    private void initAttributes(AttributeSet attributeSet) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{attributeSet}, this, changeQuickRedirect, false, 10280)) {
            if (attributeSet != null) {
                TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, ResourceIds.styleable.TabItemView);
                // The attribute value wins; otherwise the passport_tab_line_height dimension
                // resource is used.
                this.lineHeight = obtainStyledAttributes.getDimensionPixelSize(ResourceIds.styleable.TabItemView_passportTabLineHeight, getResources().getDimensionPixelSize(ResourceIds.dimen.passport_tab_line_height));
                // The bar color falls back to the theme's primary color from ThemeUtils.
                int color = obtainStyledAttributes.getColor(ResourceIds.styleable.TabItemView_passportTabColor, ThemeUtils.getPrimaryColor(getContext()));
                int color2 = obtainStyledAttributes.getColor(ResourceIds.styleable.TabItemView_PassportTabTextColor, getResources().getColor(ResourceIds.color.passport_black2));
                // The text color comes from ThemeUtils.colorOrDefault. It is given the
                // selected-text color, which falls back to the theme attribute
                // passportTabTextColor, and color2, which falls back to the passport_black2
                // resource.
                setTextColor(ThemeUtils.colorOrDefault(obtainStyledAttributes.getColor(ResourceIds.styleable.TabItemView_PassportTabTextSelectedColor, ThemeUtils.getThemeColor(getContext(), ResourceIds.attr.passportTabTextColor)), color2));
                this.linePaint = new Paint();
                this.linePaint.setColor(color);
                this.linePaint.setStyle(Paint.Style.FILL);
                // The TypedArray is recycled after the last read, as Android requires; no getter
                // may be called on it afterwards.
                obtainStyledAttributes.recycle();
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{attributeSet}, this, changeQuickRedirect, false, 10280);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 10281)) {
            super.onDraw(canvas);
            // The bar drawing has its own patch id, so a patch can replace just the bar after
            // super.onDraw has already run.
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 10282)) {
                if (this.lineHeight > 0 && isChecked()) {
                    // Example: a height of 48 and a lineHeight of 4 give a rect from y 44 to 48
                    // across the full width.
                    canvas.drawRect(0.0f, getHeight() - this.lineHeight, getWidth(), getHeight(), this.linePaint);
                    return;
                }
                return;
            }
            PatchProxy.accessDispatchVoid(new Object[]{canvas}, this, changeQuickRedirect, false, 10282);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{canvas}, this, changeQuickRedirect, false, 10281);
    }

    @Override
    public void refreshDrawableState() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10283)) {
            super.refreshDrawableState();
            // Only the bottom strip, lineHeight pixels tall, is invalidated, which is enough to
            // draw or erase the bar when the checked state changes.
            invalidate(new Rect(0, getHeight() - this.lineHeight, getWidth(), getHeight()));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 10283);
    }
}
