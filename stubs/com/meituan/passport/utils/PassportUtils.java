// Stand-in for the sign-in SDK's page helpers: the window's height, whether a text is a mainland
// mobile number (11 digits starting with 1), dp to px, and a text whose link part is coloured.
package com.meituan.passport.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.meituan.robust.ChangeQuickRedirect;

public final class PassportUtils {
    public static ChangeQuickRedirect patchRedirect;

    private PassportUtils() {
    }

    public static int getWindowHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The string resource with the link text appended in the link colour. */
    public static CharSequence getClickableText(Context context, int textRes, String link) {
        String text = context.getString(textRes);
        SpannableString spannable = new SpannableString(text + link);
        spannable.setSpan(new ForegroundColorSpan(0xFF1E88E5), text.length(), text.length() + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
