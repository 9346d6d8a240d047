/*
 * Shows a five-star rating row built from ImageViews, where an integer score in tenths of a star
 * decides how many stars are full, half or empty. Construction adds the five empty stars once.
 * setPower turns the score into a count of whole stars plus an optional half, and updateStars
 * assigns drawables from left to right. Star size, spacing and the three drawables are static,
 * loaded by the first instance that needs them and shared by every later one.
 */
package com.dianping.voyager.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dianping.util.DpUtils;
import com.dianping.voyager.DrawableRes2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShopPower extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Static drawables shared by all instances, loaded together in initStars.
     */
    public static Drawable starHalfDrawable;
    public static Drawable starOffDrawable;
    public static Drawable starOnDrawable;
    /**
     * Pixel size of each square star; it stays zero until the first initStars, and that zero
     * serves as the not-yet-loaded check.
     */
    public static int starSize;
    public static int starMargin;
    /**
     * Last raw score passed to setPower, kept only for getPower.
     */
    public int power;

    /**
     * Delegates to the three-argument constructor, so the stars already exist before the
     * PatchProxy check below; that check needs no early return because nothing follows it.
     */
    public ShopPower(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12794024)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12794024);
        }
    }

    public ShopPower(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2932222)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2932222);
        }
    }

    /**
     * Builds the stars only when no redirect is reported; otherwise accessDispatch runs in place
     * of initStars.
     */
    public ShopPower(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11102196)) {
            initStars();
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11102196);
        }
    }

    /**
     * Adds exactly five empty ImageViews in a horizontal row; updateStars relies on that count.
     */
    public final void initStars() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14395790)) {
            setOrientation(HORIZONTAL);
            // One-time load of the shared sizes and drawables; later instances reuse the static
            // values and skip these resource lookups.
            if (starSize <= 0) {
                starMargin = getShowPowerMargin();
                starSize = getShowPowerHeight();
                starOnDrawable = getResources().getDrawable(DrawableRes2.vy_stars_on_icon);
                starOffDrawable = getResources().getDrawable(DrawableRes2.vy_stars_off_icon);
                starHalfDrawable = getResources().getDrawable(DrawableRes2.vy_stars_half_icon);
            }
            for (int i = 0; i < 5; i++) {
                ImageView imageView = new ImageView(getContext());
                LayoutParams layoutParams = new LayoutParams(starSize, starSize);
                // Only the last star, index 4, gets no right margin, so the row is 5 stars plus 4
                // gaps wide: with 12dp stars and 1.5dp gaps that is 66dp.
                if (i != 4) {
                    layoutParams.rightMargin = starMargin;
                }
                addView(imageView, layoutParams);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14395790);
    }

    /**
     * Sets stars 0 through total-1 to the on drawable, then at most one half star, then off stars
     * up to index 4. It does nothing unless the row holds exactly five children, as initStars
     * builds it.
     */
    public final void updateStars(int total, boolean hasHalf) {
        Object[] objArr = {Integer.valueOf(total), Byte.valueOf(hasHalf ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2536423)) {
            if (getChildCount() == 5) {
                int i = 0;
                while (i < total) {
                    ImageView imageView = (ImageView) getChildAt(i);
                    if (imageView != null) {
                        imageView.setImageDrawable(starOnDrawable);
                    }
                    i++;
                }
                // The null check matters when total is 5 and hasHalf is true: getChildAt(5)
                // returns null, so no half star is drawn and the last loop is skipped.
                if (hasHalf) {
                    ImageView imageView2 = (ImageView) getChildAt(i);
                    if (imageView2 != null) {
                        imageView2.setImageDrawable(starHalfDrawable);
                    }
                    i++;
                }
                while (i < 5) {
                    ImageView imageView3 = (ImageView) getChildAt(i);
                    if (imageView3 != null) {
                        imageView3.setImageDrawable(starOffDrawable);
                    }
                    i++;
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2536423);
    }

    /**
     * Splits the score into whole stars and a remainder, then clamps the star count to the range 0
     * to 5 before drawing.
     */
    public void setPower(int power2) {
        boolean hasHalf = true;
        Object[] objArr = {Integer.valueOf(power2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2711723)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2711723);
            return;
        }
        this.power = power2;
        // power is in tenths of a star: a remainder of 4..7 shows a half star, 8 and up rounds up
        int total = power2 / 10;
        int mod = power2 % 10;
        // Negative scores give a remainder of zero or below, so never a half star: -15 gives total
        // -1 and mod -5.
        if (mod <= 3 || mod >= 8) {
            hasHalf = false;
        }
        if (mod >= 8) {
            total++;
        }
        // Negative totals show all empty stars. Totals above 5 show five full stars, for example 6
        // from a score of 60, or from 58 after rounding up.
        if (total < 0) {
            updateStars(0, false);
        } else if (total < 0 || total > 5) {
            updateStars(5, false);
        } else {
            updateStars(total, hasHalf);
        }
    }

    public int getPower() {
        return this.power;
    }

    /**
     * 12dp converted to pixels for the current display; initStars uses it as the shared star size.
     */
    public int getShowPowerHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 466036)) {
            return DpUtils.dp2px(getContext(), 12.0f);
        }
        return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 466036)).intValue();
    }

    /**
     * 1.5dp in pixels, the right margin between neighbouring stars.
     */
    public int getShowPowerMargin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13625696)) {
            return DpUtils.dp2px(getContext(), 1.5f);
        }
        return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13625696)).intValue();
    }
}
