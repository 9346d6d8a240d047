// Stand-in for the sign-in SDK's span helper: makes the web links in a text tappable.
package com.meituan.passport.utils;

import android.text.util.Linkify;
import android.widget.TextView;

public final class SpannableHelper {
    private SpannableHelper() {
    }

    public static void applySpans(TextView textView) {
        if (textView != null) {
            Linkify.addLinks(textView, Linkify.WEB_URLS);
        }
    }

    /** The terms' links in a sign-in page's agreement text. */
    public static void applyTermSpans(TextView textView) {
        applySpans(textView);
    }

    /** The terms' links in a carrier page's agreement text. */
    public static void setTermsClickable(TextView textView) {
        applySpans(textView);
    }
}
