/*
 * Shortens a TextView's first line by hand. refreshText posts a TextEllipsizeTask that later calls
 * ellipsizeText, which rewrites the text from where the layout placed its ellipsis. If that
 * throws, the full text is restored, a TextLayoutTask is posted to request a new layout, and the
 * failure is reported.
 */
package com.meituan.android.pay.utils;

import android.text.Layout;
import android.widget.TextView;

import com.meituan.android.paybase.common.analyse.cat.CatAnalyse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HalfPageTextUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void refreshText(TextView textView) {
        Object[] args = {textView};
        ChangeQuickRedirect redirect = HalfPageTextUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9875275)) {
            PatchProxy.accessDispatch(args, null, redirect, 9875275);
            return;
        }
        // Posting runs the work later on the view's queue, after pending work, when a layout may
        // exist. The text is copied now as a String.
        textView.post(TextEllipsizeTask.create(textView, textView.getText().toString()));
    }

    public static void ellipsizeText(TextView textView, String text) {
        Object[] args = {textView, text};
        ChangeQuickRedirect redirect = HalfPageTextUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13883043)) {
            PatchProxy.accessDispatch(args, null, redirect, 13883043);
            return;
        }
        try {
            Layout layout = textView.getLayout();
            // With no layout yet, the text is left as is and nothing is posted again.
            if (layout != null) {
                // Replace the part the layout ellipsized on the first line with an explicit ellipsis
                int ellipsisStart = layout.getEllipsisStart(0);
                int ellipsisCount = layout.getEllipsisCount(0);
                // A start of 0 leaves the text unchanged; e.g. "abcdefghij" with start 5 and count
                // 3 becomes "abcde…ij".
                if (ellipsisStart != 0) {
                    textView.setText(text.substring(0, ellipsisStart) + "\u2026" + text.substring(ellipsisStart + ellipsisCount));
                }
            }
        } catch (Exception e) {
            // Any failure, such as indices that no longer fit the captured text, falls back to the
            // unshortened text.
            textView.setText(text);
            textView.post(TextLayoutTask.create(textView));
            CatAnalyse.report("MTHalfPageTextUtils", "fixTextViewPadding");
        }
    }
}
