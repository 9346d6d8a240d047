/*
 * A text view that breaks short labels onto two lines by inserting one newline at a position
 * chosen from the text's length.
 */
package com.meituan.android.ptexperience.view.score;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoSplitTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoSplitTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if(AutoSplitTextView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[]{context, attrs}, this, AutoSplitTextView.changeQuickRedirect, 14009435)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, AutoSplitTextView.changeQuickRedirect, 14009435);
        }
    }

    public void setContent(String content){
        if(AutoSplitTextView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[]{content}, this, AutoSplitTextView.changeQuickRedirect, 9022864)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, AutoSplitTextView.changeQuickRedirect, 9022864);
            return;
        }
        // A null content throws NullPointerException here, so callers must pass a string.
        StringBuilder builder = new StringBuilder(content);
        // Lengths 1 to 3 get a break after the first char ("abc" becomes "a\nbc"). Lengths 4 to 5
        // get one after the second ("abcde" becomes "ab\ncde"). Empty text and text longer than 5
        // are left unchanged.
        if (builder.length() > 0 && builder.length() <= 3) {
            builder.insert(1, "\n");
        } else if (builder.length() > 3 && builder.length() <= 5){
            builder.insert(2, "\n");
        }
        setText(builder.toString());
    }
}
