/*
 * Builds a native action bar view from an ActionBarModel: getActionBarView stores the activity,
 * container, init flag and inflater in fields, sizes the container and background, sets the title,
 * and fills the left and right containers with action buttons. The helpers and click handlers read
 * those fields, so getActionBarView must run before any of them. Background and icon images load
 * asynchronously through ForkDrawablePicasso into two targets, which hold their ImageView weakly
 * and set the drawable only if the view still exists. Exposure is reported while the bar is built
 * if the model is marked init, and a click opens the item's jumpUrl and reports the click.
 */
package com.sankuai.meituan.mbc.module.actionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.mbc.Engine;
import com.sankuai.meituan.mbc.R;
import com.sankuai.meituan.mbc.adapter.ReportHelper;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.ActionBarModel;
import com.sankuai.meituan.mbc.module.Background;
import com.sankuai.meituan.mbc.utils.DebugMode;
import com.squareup.picasso.ForkDrawableTarget;
import com.squareup.picasso.ForkDrawablePicasso;
import com.squareup.picasso.ForkBitmapDrawable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 原生actionbar view
 */
@Register(type = "default")
@Keep
public class DefaultActionBarView implements ActionBarRenderer{

    /**
     * Container passed in by the caller; handleActionBarBg replaces its layout params and may
     * replace its background, so the caller's view is changed too.
     */
    public ViewGroup barLayout;

    public Activity activity;
    public LayoutInflater inflater;

    /**
     * Copied from the model on each build and read by handleAction to decide whether to report
     * exposure.
     */
    public boolean isInit;

    @Override
    public View getActionBarView(Activity activity, ActionBarModel actionBarModel, ViewGroup barLayout, Engine engine){
        this.activity = activity;
        this.barLayout = barLayout;
        this.isInit = actionBarModel.isInit;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with barLayout only for layout params and not attached, so the caller must add
        // the returned view itself.
        View actionBar = inflater.inflate(R.layout.mbc_action_bar, barLayout, false);
        ImageView bgImage = actionBar.findViewById(R.id.bgImage);
        FrameLayout holdView = actionBar.findViewById(R.id.hold_view);
        handleActionBarBg(actionBarModel.background, bgImage, holdView);
        TextView title = actionBar.findViewById(R.id.title);

        title.setText(actionBarModel.title);
        title.setTextColor(actionBarModel.titleColor);
        LinearLayout leftBarLayout = actionBar.findViewById(R.id.left_bar_layout);
        LinearLayout rightBarLayout = actionBar.findViewById(R.id.right_bar_layout);
        // Clears whatever the inflated layout already holds, so the two containers end up with
        // only the views built from the model's actions.
        leftBarLayout.removeAllViews();
        rightBarLayout.removeAllViews();
        if (!DebugMode.isEmpty(actionBarModel.leftActions)) {
            handleIconAction(actionBarModel.leftActions, leftBarLayout);
        }
        if (!DebugMode.isEmpty(actionBarModel.rightActions)) {
            handleIconAction(actionBarModel.rightActions, rightBarLayout);
        }
        return actionBar;
    }


    private void handleActionBarBg(Background background, ImageView bgImage, FrameLayout holdView) {
        // Worked example: a bar height of 144px plus a status bar of 72px gives 216, so barLayout
        // becomes 216px tall and holdView reserves the top 72px.
        int actionBarHeight = (int) activity.getResources().getDimension(R.dimen.action_bar_height);
        final int statusBarHeight = DebugMode.getStatusBarHeight();
        final int totalHeight = actionBarHeight + statusBarHeight;

        barLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight));
        holdView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        if (background != null) {
            // A drawable from the model is set on the container, and a url image is loaded
            // separately into bgImage, so both can apply at once.
            Drawable backgroundDrawable = Background.getBackgroundDrawable(background);
            if (backgroundDrawable != null) {
                barLayout.setBackground(backgroundDrawable);
            }
            if (!TextUtils.isEmpty(background.url)) {
                // totalHeight is passed so the loaded image covers the status bar area as well as
                // the bar itself.
                ForkDrawablePicasso.with(activity).load(background.url)
                        .into(new ScaledImageTarget(bgImage, background.scaleType, totalHeight));
            }
        }
    }

    private void handleIconAction(List<ActionBarModel.ActionItem> actions, LinearLayout parent) {
        if (DebugMode.isEmpty(actions)) {
            return;
        }
        // at most three actions per side
        int maxCount = Math.min(3, actions.size());
        for (int i = 0; i < maxCount; i++) {
            handleAction(actions.get(i), parent);
        }
    }

    /**
     * An item becomes an image button if it has an iconUrl, otherwise a text button if it has
     * text, otherwise no view; exposure is still reported in that last case when isInit is set.
     */
    private void handleAction(ActionBarModel.ActionItem actionItem, LinearLayout parent) {
        if (actionItem == null || parent == null) {
            return;
        }

        if(!TextUtils.isEmpty(actionItem.iconUrl)) {
            // Inflated with a null root, so the layout's own root params are dropped and addView
            // gives it default LinearLayout params.
            FrameLayout imageLayout = (FrameLayout) inflater.inflate(R.layout.mbc_action_imageview, null);
            ImageView imageView = imageLayout.findViewById(R.id.image);
            parent.addView(imageLayout);
            imageLayout.setOnClickListener(v -> clickActionView(actionItem));
            ForkDrawablePicasso.with(activity).load(actionItem.iconUrl).into(new DrawableTarget(imageView));
            // The content description is the item's text, or "返回" when the text is empty, always
            // followed by "按钮".
            String desc = "返回";
            if (!TextUtils.isEmpty(actionItem.text)) {
                desc = actionItem.text;
            }
            imageView.setContentDescription(desc + "按钮");
        } else if(!TextUtils.isEmpty(actionItem.text)) {
            FrameLayout textLayout = (FrameLayout) inflater.inflate(R.layout.mbc_action_textview, null);
            TextView textView = textLayout.findViewById(R.id.text);
            textView.setText(actionItem.text);
            parent.addView(textLayout);
            textLayout.setOnClickListener(v -> clickActionView(actionItem));
        }

        if (isInit) {
            ReportHelper.reportExposure(actionItem.reportData);
        }
    }

    /**
     * Navigation goes first, through the activity stored by getActionBarView, and the click report
     * follows.
     */
    private void clickActionView(ActionBarModel.ActionItem actionItem) {
        if (actionItem != null) {
            DebugMode.openUrl(this.activity, actionItem.jumpUrl);
            ReportHelper.reportClick(actionItem.reportData);
        }
    }

    /**
     * Keeps the ImageView only weakly so a pending load does not hold it; when the image arrives
     * it applies the scale type and replaces the view's params with full width and the given
     * height.
     */
    public static class ScaledImageTarget extends ForkDrawableTarget {

        public WeakReference<ImageView> imageViewRef;
        public ImageView.ScaleType scaleType;
        public int height;

        public ScaledImageTarget(ImageView imageView, ImageView.ScaleType scaleType, int height) {
            this.imageViewRef = new WeakReference<>(imageView);
            this.scaleType = scaleType;
            this.height = height;
        }

        @Override
        public void onResourceReady(final ForkBitmapDrawable drawable,final ForkDrawablePicasso.LoadedFrom from) {
            // The parent callback runs before the view is touched, and nothing is set if the view
            // has already been collected.
            super.onResourceReady(drawable,from);
            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setScaleType(this.scaleType);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.height));
                imageView.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Same weak-reference pattern as ScaledImageTarget, but it only sets the drawable and leaves
     * size and scale type alone.
     */
    public static class DrawableTarget extends ForkDrawableTarget {

        public WeakReference<ImageView> imageViewRef;

        public DrawableTarget(ImageView imageView) {
            this.imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        public void onResourceReady(final ForkBitmapDrawable drawable, final ForkDrawablePicasso.LoadedFrom from) {
            super.onResourceReady(drawable, from);
            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
            }
        }
    }
}
