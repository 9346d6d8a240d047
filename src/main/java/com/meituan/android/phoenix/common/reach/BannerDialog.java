/*
 * Builds a banner dialog in code from a push's banner info. The banner holds an optional square
 * image, a title-and-subtitle column that takes the spare width, and a button that appears only
 * when there is button text. The banner and the button share one click handler: it opens the jump
 * URL through the router, if one is given, and then dismisses. After the content is set, the
 * window is moved to the top and stretched to full width.
 */
package com.meituan.android.phoenix.common.reach;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.router.UriRouter;

/**
 * The push banner at the top of the page: the banner's image, title, subtitle and button; a tap
 * on it opens its link and closes it.
 */
public class BannerDialog extends Dialog {
    public final SharkPushBean.BannerInfo bannerInfo;

    public BannerDialog(Activity activity, SharkPushBean.BannerInfo bannerInfo) {
        super(activity);
        this.bannerInfo = bannerInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout banner = new LinearLayout(getContext());
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setBackgroundColor(Color.WHITE);
        // 12dp is converted to pixels with the screen density; at density 3 this gives 36px.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        banner.setPadding(padding, padding, padding, padding);
        // The image view is added only when there is a URL, so a banner without one has no empty
        // square.
        if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.getImageUrl())) {
            ImageView image = new ImageView(getContext());
            int size = (int) (40 * getContext().getResources().getDisplayMetrics().density);
            banner.addView(image, new LinearLayout.LayoutParams(size, size));
            ImageLoader.load(getContext(), bannerInfo.getImageUrl(), image, 0, 0);
        }
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        TextView title = new TextView(getContext());
        title.setTextColor(Color.BLACK);
        title.setTextSize(15);
        TextView subtitle = new TextView(getContext());
        subtitle.setTextColor(Color.DKGRAY);
        subtitle.setTextSize(13);
        texts.addView(title);
        texts.addView(subtitle);
        // Width 0 with weight 1 lets the text column fill the room between the image and the
        // button.
        banner.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button button = new Button(getContext());
        banner.addView(button);
        if (bannerInfo != null) {
            title.setText(bannerInfo.getTitle());
            subtitle.setText(bannerInfo.getSubtitle());
            button.setText(bannerInfo.getBtnText());
        }
        // The button is hidden when the info is null or the button text is empty.
        button.setVisibility(bannerInfo == null || TextUtils.isEmpty(bannerInfo.getBtnText()) ? View.GONE : View.VISIBLE);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.getJumpUrl())) {
                    UriRouter.openUri(getContext(), bannerInfo.getJumpUrl());
                }
                // The dialog closes on any tap, even when there is no link to open.
                dismiss();
            }
        };
        banner.setOnClickListener(open);
        button.setOnClickListener(open);
        setContentView(banner);
        // The window's gravity and size are set after setContentView. The null check covers a
        // dialog that has no window.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
