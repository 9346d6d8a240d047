// Stand-in for the web container's title bar: a back button, the page's two left buttons (hidden until
// the page sets them), the page's title and a thin progress line under them, whose colour or drawable the page's screen may set.
package com.dianping.titans.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.titans.protocol.webcompat.elements.TitleBarButton;

public class BaseTitleBar extends LinearLayout {
    public final ImageView backButton;
    public final TitleBarButton titleLLBtn;
    public final TitleBarButton titleLRBtn;
    public final TextView titleView;
    public final ProgressBar progressBar;

    public BaseTitleBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        titleLLBtn = new TitleBarButton(context);
        titleLRBtn = new TitleBarButton(context);
        titleLLBtn.setVisibility(GONE);
        titleLRBtn.setVisibility(GONE);
        titleView = new TextView(context);
        bar.addView(backButton);
        bar.addView(titleLLBtn);
        bar.addView(titleLRBtn);
        bar.addView(titleView);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
    }

    public void setProgressColor(int color) {
        progressBar.setProgressDrawable(new ColorDrawable(color));
    }
}
