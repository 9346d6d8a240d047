/*
 * Builds the banner row in code, without a layout file. The row holds a square icon, a column of
 * title over description that takes the leftover width, and a fixed-size button, on a rounded,
 * almost opaque white background. bindContent fills the parts in after construction.
 */
package com.sankuai.waimai.niffler.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.niffler.util.DensityUtils;

/**
 * The banner at the bottom of a playing ad video: the app's icon, its title and description, and
 * the ad's button.
 */
public class BottomBannerView extends LinearLayout {
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public TextView buttonView;

    public BottomBannerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The same 12 dp is used for the side padding and for the margins around the text column.
        int padding = DensityUtils.dp2px(context, 12);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dp2px(context, 8));
        // ARGB colour: white with alpha F0, so the video shows faintly through.
        background.setColor(Color.parseColor("#F0FFFFFF"));
        ViewCompat.setBackground(this, background);

        int iconSize = DensityUtils.dp2px(context, 52);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Width 0 with weight 1 makes the column take what is left after the icon and the button.
        LayoutParams textsParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textsParams.leftMargin = padding;
        textsParams.rightMargin = padding;
        addView(texts, textsParams);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.getPaint().setFakeBoldText(true);
        // Title and description each stay on one line and end in an ellipsis when they are too
        // long.
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(titleView);
        descView = new TextView(context);
        descView.setTextColor(Color.parseColor("#FF666666"));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        descView.setSingleLine(true);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(descView);

        // Held as a plain TextView, so bindContent only sets its text.
        buttonView = new NifflerRooButton(context);
        // The button is a fixed 80 × 32 dp, so long button text does not widen it.
        addView(buttonView, new LayoutParams(DensityUtils.dp2px(context, 80), DensityUtils.dp2px(context, 32)));
    }

    /**
     * The icon is loaded from its URL, while the three texts are set directly.
     */
    public void bindContent(String iconUrl, String title, String desc, String buttonText) {
        ImageLoader.getInstance().load(iconUrl).into(iconView);
        titleView.setText(title);
        descView.setText(desc);
        buttonView.setText(buttonText);
    }
}
