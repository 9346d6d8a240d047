/*
 * Shows a horizontal entry point made of a menu icon loaded from a URL and a short summary text,
 * each of which can open a URL when tapped and reports view and click events. Both constructors
 * call initViews, which inflates the layout, looks up the child views and then creates the
 * presenter with this view. The onStart, onStop and onDestroy calls are forwarded to that
 * presenter. setSummary fills the text but leaves it invisible, so showSummary must follow it for
 * the text to appear; hideSummary and reset hide it again.
 */
package com.meituan.android.qcsc.business.operation.unit.activitycenter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.AnimRes;
import com.meituan.android.qcsc.business.ColorRes2;
import com.meituan.android.qcsc.business.DrawableRes2;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.operation.picture.PictureCallback;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.business.util.transformation.ImageTransforms;
import com.squareup.picasso.ForkDrawablePicasso;

import java.util.HashMap;

/**
 * 【活动中心组件】
 * 用于展示活动中心的入口
 */
public class ActivityCenterViewLeft extends RelativeLayout implements ActivityCenterView {

    /**
     * Created at the end of initViews with this view as its argument; the lifecycle methods below
     * only delegate to it.
     */
    public ActivityCenterPresenter presenter;

    public FrameLayout menuLayout; // 菜单容器
    public ImageView menuIcon; // 菜单图标
    public ViewGroup summaryLayout; // 文案区的容器
    public TextView summaryTextView; // 活动文案
    /**
     * Loaded on the first showSummary call and reused for every later one.
     */
    public Animation openAnimation;

    public ActivityCenterViewLeft(Context context) {
        super(context);
        initViews(context);
    }

    public ActivityCenterViewLeft(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The inflate call attaches the layout to this view, so the lookups that follow search this
     * view's own children. The presenter is created last, after every child field has been
     * assigned.
     */
    public final void initViews(Context context) {
        View parent = LayoutInflater.from(context).inflate(LayoutRes2.qcsc_view_activity_center_left, this, true);
        menuLayout = (FrameLayout) parent.findViewById(IdRes.qcsc_menu_layout);
        menuIcon = (ImageView) parent.findViewById(IdRes.qcsc_menu_icon);
        summaryLayout = (ViewGroup) parent.findViewById(IdRes.qcsc_summary_layout);
        summaryTextView = (TextView) parent.findViewById(IdRes.qcsc_summary_text_view);
        setBackgroundColor(getResources().getColor(ColorRes2.qcsc_transparent));
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        presenter = new ActivityCenterPresenterImpl(this);
    }

    @Override
    public void showMenu(String menuIconUrl, final String menuUrl, int activityId) {
        // A null or empty icon URL hides the whole view, not just the menu, and skips the image
        // load, the view report and the click wiring.
        if (TextUtils.isEmpty(menuIconUrl)) {
            setVisibility(GONE);
            return;
        }
        // If the load fails, the bundled default icon is shown instead; the callback is given the
        // same URL.
        ForkDrawablePicasso.with(getContext())
                .load(menuIconUrl)
                .transform(ImageTransforms.create())
                .centerCrop()
                .error(DrawableRes2.qcsc_ic_activity_centre)
                .into(menuIcon, new PictureCallback(menuIconUrl));
        menuLayout.setVisibility(VISIBLE);

        // The same map is used for the view report and captured by the click lambda, so both
        // events carry the same ad_id.
        final HashMap<String, Object> valLab = new HashMap<>();
        valLab.put("ad_id", activityId);
        EventReporter.reportView(this, "b_0h6k1ten", valLab, "c_xu4f2f0");
        // A listener is attached only when the URL is non-empty and passes isValidUrl; otherwise
        // the menu is marked not clickable.
        if (!TextUtils.isEmpty(menuUrl) && NavigationUtils.isValidUrl(menuUrl)) {
            menuLayout.setOnClickListener(v -> {
                EventReporter.reportClick("c_xu4f2f0", "b_gwl1bk87", valLab);
                NavigationUtils.openUrl(getContext(), menuUrl);
            });
        } else {
            menuLayout.setClickable(false);
        }
    }

    @Override
    public void setSummary(String summaryText, final String summaryUrl) {
        if (TextUtils.isEmpty(summaryText)) {
            hideSummary();
        } else {
            // Text longer than 12 characters keeps its first 12 and gets "..." appended, so a
            // 15-character text becomes 12 characters plus "...". A text of exactly 12 characters
            // is left as it is.
            if (summaryText.length() > 12) {
                summaryText = summaryText.substring(0, 12) + "...";
            }
            summaryTextView.setText(summaryText);
            // The text is filled in but kept invisible; only showSummary reveals it.
            summaryLayout.setVisibility(View.INVISIBLE);
            summaryTextView.setVisibility(View.INVISIBLE);
            if (!TextUtils.isEmpty(summaryUrl) && NavigationUtils.isValidUrl(summaryUrl)) {
                summaryTextView.setOnClickListener(v -> {
                    HashMap<String, Object> valLab = new HashMap<>();
                    // The reported title is the text as displayed, including any "..." added by
                    // truncation.
                    valLab.put("title", summaryTextView.getText());
                    EventReporter.reportClick("c_xu4f2f0", "b_6hzsn0qa", valLab);
                    NavigationUtils.openUrl(getContext(), summaryUrl);
                });
            } else {
                summaryTextView.setClickable(false);
            }
        }
    }

    @Override
    public void showSummary() {
        // 打开动画，只加载一次
        if (openAnimation == null) {
            openAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.qcsc_activity_centre_open_right);
        }
        // Fill-after keeps the animated text in its end state once the animation finishes, instead
        // of letting it snap back.
        summaryTextView.startAnimation(openAnimation);
        openAnimation.setFillAfter(true);

        summaryLayout.setVisibility(VISIBLE);
        summaryTextView.setVisibility(View.VISIBLE);
        // The view event is sent each time showSummary runs and carries the text currently
        // displayed.
        HashMap<String, Object> val_lab = new HashMap<>();
        val_lab.put("title", summaryTextView.getText());
        EventReporter.reportView(this, "b_07ujv970", val_lab, "c_xu4f2f0");
    }

    @Override
    public void reset() {
        // INVISIBLE keeps the summary's space in the layout, while the menu is set to GONE; the
        // visibility of the root view is left unchanged.
        summaryLayout.setVisibility(View.INVISIBLE);
        summaryTextView.setVisibility(View.INVISIBLE);
        summaryTextView.setText("");
        menuLayout.setVisibility(GONE);
    }

    @Override
    public void hideSummary() {
        summaryLayout.setVisibility(View.INVISIBLE);
        summaryTextView.setVisibility(View.INVISIBLE);
        // The text stays set; only the visibility and clickability change.
        summaryTextView.setClickable(false);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
    }

    @Override
    public void onStart() {
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
    }

    @Override
    public void setViewShowStatus(boolean show) {
        // Affects the whole component, unlike reset and hideSummary, which only touch its
        // children.
        setVisibility(show ? VISIBLE : GONE);
    }
}
