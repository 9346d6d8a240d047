/*
 * Builds and restyles an end-of-video panel: a full-size background image under a vertical column
 * holding an icon, title, subtitle and action button. Colours, backgrounds and sizes come from an
 * EndViewProvider picked from a map by an integer type. setProviderType selects a provider, and
 * applyProvider creates the child views on its first run and restyles them on every run. Child
 * views stay null until applyProvider runs, so setContent and setBgImage rely on a provider having
 * been applied first. setButtonClick can be called earlier, and its listener is held until the
 * button exists.
 */
package com.sankuai.waimai.niffler.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.niffler.R;
import com.sankuai.waimai.niffler.util.DensityUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

/**
 * 视频结束页view
 */

public class WMVideoEndView extends FrameLayout {

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView actionButton;
    public ImageView bgImageView;
    public ViewGroup contentLayout;

    /**
     * Icon width and height in pixels, set to 60dp in initProviders and read only when the icon
     * view is first created.
     */
    public int iconSize;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProviderType {
    }

    /**
     * Supplies the styling for one layout type. getFrameLayoutParams places the content column
     * inside this view, while getLayoutParams describes how a parent should size this view itself,
     * read through getLayoutParamsByConfig.
     */
    public interface EndViewProvider {
        Drawable getBackground();
        int getTopMargin(); //图标距离顶部的距离

        @ColorInt
        int getTextColor();

        @ColorInt
        int getSubTextColor();

        Drawable getButtonBackground();

        FrameParams getFrameLayoutParams();
        ViewGroup.LayoutParams getLayoutParams();
    }

    /**
     * Currently applied provider, compared by identity in setProviderType.
     */
    public EndViewProvider provider;
    /**
     * Provider for each type key: 0 default, 1 tall, 2 full.
     */
    public HashMap<Integer, EndViewProvider> providers;

    public WMVideoEndView(@NonNull Context context) {
        this(context, null);
    }

    public WMVideoEndView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        providers = new HashMap<>();
        initProviders();
    }

    public final void initProviders() {
        iconSize = DensityUtils.dp2px(getContext(), 60);
        // The starting provider is a separate instance from the one stored under key 0, so a first
        // setProviderType(0) does not hit the identity check and still runs applyProvider, which
        // builds the views.
        provider = new DefaultEndProvider(getContext());
        providers.put(0, new DefaultEndProvider(getContext()));
        providers.put(2, new FullEndProvider(getContext()));
        providers.put(1, new TallEndProvider(getContext()));
    }

    public void setContent(String title, String subtitle, String iconUrl, String buttonText) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
        actionButton.setText(buttonText);
        // Writes straight into the child views, which exist only after applyProvider has run.
        ImageLoader.getInstance().load(iconUrl).into(iconView);
    }

    public void setBgImage(String url) {
        // An empty or null url leaves the current background image as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().load(url).into(bgImageView);
    }

    public View.OnClickListener buttonClickListener;

    public void setButtonClick(View.OnClickListener l) {
        // Before the button is built, the listener is parked in buttonClickListener, and
        // applyProvider later installs it and clears the field. A second early call replaces the
        // parked listener.
        if (actionButton != null) {
            actionButton.setOnClickListener(l);
        } else {
            buttonClickListener = l;
        }
    }

    public void setProviderType(@ProviderType int providerType) {
        EndViewProvider provider = providers.get(providerType);
        // Unknown keys fall back to a fresh FullEndProvider, a new instance on each call, so the
        // identity check below never skips them and every such call re-applies.
        if (provider == null) {
            provider = new FullEndProvider(getContext());
        }

        // Reference comparison: setting the same map instance twice in a row does nothing.
        if (this.provider == provider) {
            return;
        }

        this.provider = provider;

        applyProvider(provider);
    }

    /**
     * Each child is created only when its field is null, so the first call builds the tree and
     * later calls only restyle it. On every call it updates the content layout's params and
     * background, the two text colours and this view's background. The icon's top margin, the
     * title and subtitle margins and the button styling are fixed at creation.
     */
    public final void applyProvider(EndViewProvider provider) {
        Context context = getContext();

        // Added first so it stays beneath the content column, because FrameLayout draws children
        // in insertion order.
        if (bgImageView == null) {
            bgImageView = new AppCompatImageView(context);
            FrameParams lp = new FrameParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            this.addView(bgImageView, lp);
        }

        if (contentLayout == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            contentLayout = layout;

            addView(contentLayout, provider.getFrameLayoutParams());
        }
        // Re-set on every call so that switching providers resizes the column, for example from
        // wrap-content to full width.
        contentLayout.setLayoutParams(provider.getFrameLayoutParams());
        ViewCompat.setBackground(contentLayout, provider.getButtonBackground());

        if (iconView == null) {
            PaddedImageView imageView = new PaddedImageView(context);
            imageView.applyPadding(11, 11, 11, 11);
            iconView = imageView;

            LinearParams layoutParams = new LinearParams(iconSize, iconSize);
            // Taken only from the provider current at creation: FullEndProvider gives 90dp, the
            // others 0.
            layoutParams.topMargin = provider.getTopMargin();
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            contentLayout.addView(iconView, layoutParams);
        }


        if (titleView == null) {
            LinearParams layoutParams = new LinearParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The params object is attached to the view inside createTitleView, so the margins set
            // below still apply, and addView without params picks them up from the view.
            titleView = createTitleView(contentLayout, layoutParams);

            layoutParams.topMargin = DensityUtils.dp2px(context, 24);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            layoutParams.leftMargin = DensityUtils.dp2px(context, 65);
            layoutParams.rightMargin = DensityUtils.dp2px(context, 65);
            contentLayout.addView(titleView);
        }
        titleView.setTextColor(provider.getTextColor());

        if (subtitleView == null) {
            LinearParams layoutParams = new LinearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            subtitleView = createSubtitleView(contentLayout, layoutParams);

            layoutParams.topMargin = DensityUtils.dp2px(context, 8);
            layoutParams.leftMargin = DensityUtils.dp2px(context, 65);
            layoutParams.rightMargin = DensityUtils.dp2px(context, 65);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            contentLayout.addView(subtitleView);
        }
        subtitleView.setTextColor(provider.getSubTextColor());

        if (actionButton == null) {
            actionButton = new NifflerRooButton(context);
            actionButton.setGravity(Gravity.CENTER);

            LinearParams layoutParams = new LinearParams(DensityUtils.dp2px(context, 185), DensityUtils.dp2px(context, 40));
            layoutParams.topMargin = DensityUtils.dp2px(context, 36);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            ViewCompat.setBackground(actionButton, ContextCompat.getDrawable(getContext(), R.drawable.niffler_roo_btn_bg_drawable_selector));
            // The button's text colour and background do not vary by provider.
            actionButton.setTextColor(Color.parseColor("#FF222426"));
            actionButton.getPaint().setFakeBoldText(true);

            contentLayout.addView(actionButton, layoutParams);
        }
        // Hands over a listener stored by setButtonClick before the button existed, then clears it
        // so it is not set again on later calls.
        if (buttonClickListener != null) {
            actionButton.setOnClickListener(buttonClickListener);
            buttonClickListener = null;
        }

        // The null from FullEndProvider clears this view's background, leaving the background
        // image and the content column's own background visible.
        ViewCompat.setBackground(this, provider.getBackground());
    }

    /**
     * Only builds and styles the view; the caller adds it to contentLayout, which here supplies
     * just the Context.
     */
    public static TextView createTitleView(ViewGroup contentLayout, ViewGroup.LayoutParams layoutParams) {
        AppCompatTextView view = new AppCompatTextView(contentLayout.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.getPaint().setFakeBoldText(true);
        view.setLayoutParams(layoutParams);
        return view;
    }

    public static TextView createSubtitleView(ViewGroup contentLayout, ViewGroup.LayoutParams layoutParams) {
        AppCompatTextView view = new AppCompatTextView(contentLayout.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Size and gravity a parent should use for this whole view under the current provider.
     */
    public ViewGroup.LayoutParams getLayoutParamsByConfig() {
        return provider.getLayoutParams();
    }

    public static class DefaultEndProvider implements EndViewProvider {
        public Context context;

        public DefaultEndProvider(Context context) {
            this.context = context;
        }

        @Override
        public Drawable getBackground() {
            // Semi-transparent black overlay over the whole view, paired with white text.
            return new ColorDrawable(Color.parseColor("#CD000000"));
        }

        @Override
        public int getTopMargin() {
            return 0;
        }

        @Override
        public int getTextColor() {
            return Color.WHITE;
        }

        @Override
        public int getSubTextColor() {
            return Color.parseColor("#D9FFFFFF");
        }

        @Override
        public Drawable getButtonBackground() {
            return null;
        }

        @Override
        public FrameParams getFrameLayoutParams() {
            return new FrameParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }

        @Override
        public ViewGroup.LayoutParams getLayoutParams() {
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        }
    }

    public static class TallEndProvider implements EndViewProvider {
        public Context context;

        public TallEndProvider(Context context) {
            this.context = context;
        }

        @Override
        public Drawable getBackground() {
            return new ColorDrawable(Color.parseColor("#F0FFFFFF"));
        }

        @Override
        public int getTopMargin() {
            return 0;
        }

        @Override
        public int getTextColor() {
            return Color.BLACK;
        }

        @Override
        public int getSubTextColor() {
            return Color.BLACK;
        }

        @Override
        public Drawable getButtonBackground() {
            return null;
        }

        @Override
        public FrameParams getFrameLayoutParams() {
            return new FrameParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }

        @Override
        public ViewGroup.LayoutParams getLayoutParams() {
            // Height scales with screen width: for a 1080px-wide screen, 1080 * 100 / 69 = 1565 px
            // after integer division, and the view is anchored to the bottom of its parent.
            int height = DensityUtils.screenWidth(context) * 100 / 69;
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
        }
    }

    /**
     * Leaves this view without a background and instead gives the content column a near-opaque
     * white background of its own, at full width and pushed down by a 90dp icon margin.
     */
    public static class FullEndProvider implements EndViewProvider {
        public Context context;

        public FullEndProvider(Context context) {
            this.context = context;
        }

        @Override
        public Drawable getBackground() {
            return null;
        }

        @Override
        public int getTopMargin() {
            return DensityUtils.dp2px(context, 90);
        }

        @Override
        public int getTextColor() {
            return Color.BLACK;
        }

        @Override
        public int getSubTextColor() {
            return Color.BLACK;
        }

        @Override
        public Drawable getButtonBackground() {
            return new ColorDrawable(Color.parseColor("#F0FFFFFF"));
        }

        @Override
        public FrameParams getFrameLayoutParams() {
            // For a 1080px-wide screen, 1080 * 100 / 93 = 1161 px after integer division, centred
            // in this view.
            int height = DensityUtils.screenWidth(context) * 100 / 93;
            return new FrameParams(LayoutParams.MATCH_PARENT, height, Gravity.CENTER);
        }

        @Override
        public ViewGroup.LayoutParams getLayoutParams() {
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        }
    }

    /**
     * Short names for the platform layout params, used for the content column and its children.
     */
    public static class FrameParams extends FrameLayout.LayoutParams {
        public FrameParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }

    public static class LinearParams extends LinearLayout.LayoutParams {
        public LinearParams(int width, int height) {
            super(width, height);
        }
    }
}
