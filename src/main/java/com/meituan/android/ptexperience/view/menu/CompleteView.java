/*
 * Shows the closing prompt, built by joining a list of strings, next to a countdown text view.
 * Both children are looked up by id in onFinishInflate. If setText runs before that, promptText is
 * still null, and the resulting exception is swallowed.
 */
package com.meituan.android.ptexperience.view.menu;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.ptexperience.ViewIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CompleteView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView promptText;
    public TimeRunTextView countdownText;

    public CompleteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if(CompleteView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[]{context, attrs}, this, CompleteView.changeQuickRedirect, 6716001)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, CompleteView.changeQuickRedirect, 6716001);
        }
    }

    @Override
    public void onFinishInflate() {
        if(CompleteView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[0], this, CompleteView.changeQuickRedirect, 8117101)) {
            PatchProxy.accessDispatch(new Object[0], this, CompleteView.changeQuickRedirect, 8117101);
            return;
        }
        super.onFinishInflate();
        // The casts assume the inflated layout puts a TextView and a TimeRunTextView under these
        // ids; any other type throws ClassCastException here.
        promptText = (TextView) findViewById(ViewIds.feedback_success_prompt);
        countdownText = (TimeRunTextView) findViewById(ViewIds.countdown_text);
    }
    public void setText(List<String> list){
        if(CompleteView.changeQuickRedirect!= null
                && PatchProxy.isSupport(new Object[]{list}, this, CompleteView.changeQuickRedirect, 8099210)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, CompleteView.changeQuickRedirect, 8099210);
            return;
        }
        // Any exception, including a null promptText, is ignored, so the view keeps whatever text
        // it had.
        try{
            StringBuilder builder = new StringBuilder();
            if(list != null){
                for (String content : list){
                    // Null and empty entries are skipped. For example, ["Thanks", "", "Bye"]
                    // becomes "Thanks\nBye", with trim removing the final newline. A null list
                    // yields empty text.
                    if(!TextUtils.isEmpty(content)){
                        builder.append(content);
                        builder.append("\n");
                    }
                }
            }
            promptText.setText(builder.toString().trim());
        }catch (Exception ignore){
        }

    }
}
