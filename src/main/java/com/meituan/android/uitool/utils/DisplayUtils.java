/*
 * Converts between px, dp and sp using display metrics from ViewInfoUtils.getResources2(). It also
 * reads system bar heights and screen size, measures text drawn with a Paint, and tests whether a
 * rectangle overlaps the screen. The screen rectangle used by isInScreen is built once in the
 * static initializer from getScreenWidth and getScreenHeight, so it holds the metrics at class
 * load. Each method first offers its call to PatchProxy and runs its own body only when no
 * redirect is reported.
 */
package com.meituan.android.uitool.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;

public class DisplayUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.#");
    /**
     * Screen bounds in px with origin 0,0, set once by the static block at the end of the class
     * and read by isInScreen.
     */
    public static Rect screenRect;

    public static int getStatusBarHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1898550)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1898550)).intValue();
        }
        Resources resources = ViewInfoUtils.getResources2();
        // getIdentifier returns 0 when the system dimen is absent, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    public static int getNavigationBarHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15565021)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15565021)).intValue();
        }
        Resources resources = ViewInfoUtils.getResources2();
        // Same lookup as the status bar; the result is the resource size, read whether or not a
        // navigation bar is shown.
        return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
    }

    public static float getTextHeight(String text, Paint paint) {
        Object[] objArr = {text, paint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3459325)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3459325)).floatValue();
        }
        Rect bounds = new Rect();
        // Height of the tight bounding box of the drawn glyphs, so it depends on which characters
        // the text contains, not only on the text size.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return (float) bounds.height();
    }

    public static float getTextWidth(String text, Paint paint) {
        Object[] objArr = {text, paint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15152622)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15152622)).floatValue();
        }
        // Advance width, which can differ from the width of the bounds used by getTextHeight.
        return paint.measureText(text);
    }

    public static String formatDpValue(float pxValue) {
        Object[] objArr = {new Float(pxValue)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4071264)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4071264);
        }
        return formatDp(pxValue, false);
    }

    public static String formatDp(float pxValue, boolean showUnit) {
        Object[] objArr = {new Float(pxValue), new Byte(showUnit ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9978456)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9978456);
        }
        // Divides by density and rounds half up by adding 0.5 before the int cast: 50px at density
        // 3 gives 16.67+0.5=17.17, so "17", or "17dp" with showUnit.
        return "" + ((int) (0.5f + (pxValue / ViewInfoUtils.getResources2().getDisplayMetrics().density))) + (showUnit ? "dp" : "");
    }

    public static float pxToSpRounded(float value) {
        Object[] objArr = {new Float(value)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13076060)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13076060)).floatValue();
        }
        float val = value / ViewInfoUtils.getResources2().getDisplayMetrics().scaledDensity;
        // The cast truncates toward zero, so for negative values the fractional part is negative
        // and falls to the last branch.
        int valInteger = (int) val;
        // Round the fractional part to the nearest half
        if (((double) (val - ((float) valInteger))) >= 0.25d && ((double) (val - ((float) valInteger))) < 0.75d) {
            // Example at scaledDensity 3: 40px gives 13.33, fraction 0.33, so 13.5; 44px gives
            // 14.67, fraction 0.67, so 14.5.
            val = (float) (((double) valInteger) + 0.5d);
        } else if (((double) (val - ((float) valInteger))) >= 0.75d) {
            // At scaledDensity 1, 14.8px has fraction 0.8 and becomes 15.
            val = (float) (valInteger + 1);
        } else {
            // Below 0.25 the fraction is dropped, so 12.2 becomes 12.
            val = (float) valInteger;
        }
        return val;
    }

    public static int dpToPx(float value) {
        Object[] objArr = {new Float(value)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9916597)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9916597)).intValue();
        }
        // Rounds half up as in formatDp: 10dp at density 2.75 is 27.5+0.5=28, giving 28px.
        return (int) (0.5f + (value * ViewInfoUtils.getResources2().getDisplayMetrics().density));
    }

    public static int spToPx(float value) {
        Object[] objArr = {new Float(value)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8684750)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8684750)).intValue();
        }
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP. The int cast truncates instead of rounding, so
        // 13sp at scaledDensity 2.75 (35.75) gives 35.
        return (int) TypedValue.applyDimension(2, value, ViewInfoUtils.getResources2().getDisplayMetrics());
    }

    public static int getScreenHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 766179)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 766179)).intValue();
        }
        // Reads the current metrics on every call, unlike screenRect.
        return ViewInfoUtils.getResources2().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7906644)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7906644)).intValue();
        }
        return ViewInfoUtils.getResources2().getDisplayMetrics().widthPixels;
    }

    public static boolean isInScreen(Rect rect) {
        Object[] objArr = {rect};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1056235)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1056235)).booleanValue();
        } else if (rect == null || rect.left >= rect.right || rect.top >= rect.bottom) {
            return false;
        } else {
            // Strict comparisons mean touching edges do not count: on a 1080-wide screen a rect
            // with left 1080 fails, while one spanning -10 to 5 overlaps and passes.
            boolean isIntersect = screenRect.left < rect.right && rect.left < screenRect.right && screenRect.top < rect.bottom && rect.top < screenRect.bottom;
            if (!isIntersect && !screenRect.contains(rect)) {
                return false;
            }
            return true;
        }
    }

    static {
        // Runs at class load, so the first use of DisplayUtils calls ViewInfoUtils.getResources2()
        // through these getters. Later metric changes do not reach screenRect.
        screenRect = new Rect(0, 0, getScreenWidth(), getScreenHeight());
    }
}
