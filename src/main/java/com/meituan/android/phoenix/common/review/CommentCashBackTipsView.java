/*
 * Builds, in code, a dark horizontal bar: the tip text stretches across it, followed by fixed-size
 * white publish and close texts. setCommentCashbackTips stores the bean and shows its text. The
 * close click is left to the caller's listener. The bottom margin is only stored here; applying it
 * is left to whoever lays the view out.
 */
package com.meituan.android.phoenix.common.review;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.model.review.CommentCashBackTipsResultBean;

/**
 * The tips bar that tells a guest of the cash back a review earns: the tip's text, a publish button
 * (which a screen may hide) and a close button; it keeps the bottom margin it is to be laid out with.
 */
public class CommentCashBackTipsView extends LinearLayout {
    public final TextView textView;
    public final TextView publishButton;
    public final TextView closeButton;
    public float marginBottomDp;
    public CommentCashBackTipsResultBean.CommentCashBackTipsBean tips;

    public CommentCashBackTipsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF333333);
        // 12dp is converted to pixels for the current display; at density 2 this gives 24px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        textView = text(context, "", 1f);
        publishButton = text(context, "去评价", 0f);
        closeButton = text(context, "×", 0f);
        addView(textView);
        addView(publishButton);
        addView(closeButton);
    }

    private static TextView text(Context context, String text, float weight) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        // A positive weight gets width 0, so the weight alone sets the width and the text takes
        // the spare room. Zero weight wraps the content.
        view.setLayoutParams(new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setMarginBottom(float marginBottomDp) {
        this.marginBottomDp = marginBottomDp;
    }

    public void setPublishButtonVisible(boolean visible) {
        publishButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCommentCashbackTips(CommentCashBackTipsResultBean.CommentCashBackTipsBean tips) {
        this.tips = tips;
        // tips must be non-null because its text is read directly.
        textView.setText(tips.text);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
}
