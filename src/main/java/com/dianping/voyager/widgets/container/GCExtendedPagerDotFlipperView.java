/*
 * Hosts a banner pager with an inner container. It inflates its layout into itself and pushes the
 * container down by a top margin computed from the screen width. The constructor sets defaults and
 * then runs initViews, which finds the child views, applies that margin and connects the pager's
 * four callbacks to this view's listener fields. The callbacks read those fields each time they
 * fire, so listeners may be set at any time after construction and are skipped while null. The
 * aspect-ratio and panel-layout setters pass their values on to the child views at once.
 */
package com.dianping.voyager.widgets.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dianping.agentsdk.framework.DisplayUtils;
import com.dianping.bizcomponent.widgets.container.headview.BizPagerDotFlipperTopImageView;
import com.dianping.bizcomponent.widgets.videoview.bean.BizMixedMediaBean;
import com.dianping.videoview.widget.video.ui.SimpleControlPanel;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GCExtendedPagerDotFlipperView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the child views found in initViews; the methods below assume it has been filled.
     */
    public BannerViews bannerViews;
    /**
     * Height-to-width ratio for the image area; the resulting height becomes the container's top
     * margin.
     */
    public float defaultAspectRatio;
    /**
     * Screen width times defaultAspectRatio, truncated to an int.
     */
    public int imgOriginalHeight;
    public int businessViewHeight;
    /**
     * Layout id handed to the pager for its video panel; values of -1 or below are not forwarded.
     */
    public int panelLayoutResId;
    public BizPagerDotFlipperTopImageView.HeaderData viewModel;
    public OnVideoViewPanelStatusListener onVideoViewPanelStatusListener;
    public OnVideoViewShowListener onVideoViewShowListener;
    public OnMixedViewClickListener onMixedViewClickListener;
    public OnVideoPlayBtnClickListener onVideoPlayBtnClickListener;

    public interface OnVideoViewPanelStatusListener {
        void onVideoViewPanelStatusChanged(boolean isOn);
    }

    public interface OnVideoViewShowListener {
        void onVideoViewShow();
    }

    public interface OnMixedViewClickListener {
        void onMixedViewClick(int position, BizMixedMediaBean mediaBean, View mediaView);
    }

    public interface OnVideoPlayBtnClickListener {
        void onVideoPlayBtnClick(int position, BizMixedMediaBean mediaBean, View mediaView);
    }

    /**
     * Holder for the four child views looked up after inflation.
     */
    public static class BannerViews {
        public static ChangeQuickRedirect changeQuickRedirect;
        public FrameLayout businessBorder;
        public FrameLayout container;
        public BathWebsiteBannerPagerDotFlipperView pagerView;
        public ImageView shapeImage;
    }

    /**
     * Chains to the three-argument constructor, so the views are built before the PatchProxy check
     * here runs.
     */
    public GCExtendedPagerDotFlipperView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6159273)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6159273);
        }
    }

    public GCExtendedPagerDotFlipperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9654996)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9654996);
        }
    }

    public GCExtendedPagerDotFlipperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect is reported, accessDispatch runs instead and none of the defaults or
        // views below are set up.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10843711)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10843711);
            return;
        }
        // These assignments must come before initViews: updateImageHeight reads
        // defaultAspectRatio, which would still be 0 without them, and setting bannerViews to null
        // after initViews would discard the found views.
        this.bannerViews = null;
        this.defaultAspectRatio = 0.5625f;
        this.businessViewHeight = 0;
        this.panelLayoutResId = LayoutRes2.vy_joy_website_banner_video_panel_layout;
        this.viewModel = null;
        this.onVideoViewPanelStatusListener = null;
        this.onVideoViewShowListener = null;
        this.onMixedViewClickListener = null;
        this.onVideoPlayBtnClickListener = null;
        initViews();
    }

    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4328421)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4328421);
            return;
        }
        // Inflates with this view as root, so the layout's views become children here and the
        // findViewById calls below can reach them.
        inflate(getContext(), LayoutRes2.vy_website_banner_extend_view, this);
        this.bannerViews = new BannerViews();
        this.bannerViews.pagerView = (BathWebsiteBannerPagerDotFlipperView) findViewById(IdRes.voyager_website_banner_viewpage);
        this.bannerViews.container = (FrameLayout) findViewById(IdRes.voyager_website_banner_fl);
        this.bannerViews.shapeImage = (ImageView) findViewById(IdRes.voyager_website_banner_shapeimg);
        this.bannerViews.businessBorder = (FrameLayout) findViewById(IdRes.website_banner_business_border);
        // The height is applied after the container lookup because setImgOriginalHeight edits the
        // container's layout params; listeners are bound last, once pagerView has been assigned.
        updateImageHeight();
        bindListeners();
    }

    public final void updateImageHeight() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13728291)) {
            // Example: a 1080 px wide screen with the 0.5625 default gives 607.5, which intValue
            // truncates to 607 and which then becomes the container's top margin.
            this.imgOriginalHeight = Float.valueOf(DisplayUtils.getScreenWidth(getContext()) * this.defaultAspectRatio).intValue();
            setImgOriginalHeight(this.imgOriginalHeight);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13728291);
    }

    public final void bindListeners() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2896933)) {
            // Each adapter forwards one pager event to the matching listener field, checking that
            // field for null when the event arrives, not when binding.
            this.bannerViews.pagerView.setmVideoPanelStatusListener(new BizPagerDotFlipperTopImageView.VideoPanelStatusListener() {
                @Override
                public void onStatusChanged(SimpleControlPanel.PanelStatus oldStatus, SimpleControlPanel.PanelStatus newStatus) {
                    if (GCExtendedPagerDotFlipperView.this.onVideoViewPanelStatusListener != null) {
                        // Passes true when the new status is LIGHT_ON.
                        GCExtendedPagerDotFlipperView.this.onVideoViewPanelStatusListener.onVideoViewPanelStatusChanged(newStatus == SimpleControlPanel.PanelStatus.LIGHT_ON);
                    }
                }
            });
            this.bannerViews.pagerView.setVideoViewShowListener(new BizPagerDotFlipperTopImageView.VideoShowListener() {
                @Override
                public void onShow() {
                    if (GCExtendedPagerDotFlipperView.this.onVideoViewShowListener != null) {
                        GCExtendedPagerDotFlipperView.this.onVideoViewShowListener.onVideoViewShow();
                    }
                }
            });
            this.bannerViews.pagerView.setmOnMixedViewClickListener(new BizPagerDotFlipperTopImageView.MixedViewClickListener() {
                @Override
                public void onMixedClick(int position, BizMixedMediaBean mediaBean, View mediaView) {
                    if (GCExtendedPagerDotFlipperView.this.onMixedViewClickListener != null) {
                        GCExtendedPagerDotFlipperView.this.onMixedViewClickListener.onMixedViewClick(position, mediaBean, mediaView);
                    }
                }
            });
            this.bannerViews.pagerView.setmVideoPlayBtnClickListener(new BizPagerDotFlipperTopImageView.VideoPlayClickListener() {
                @Override
                public void onPlayClick(int position, BizMixedMediaBean mediaBean, View mediaView) {
                    if (GCExtendedPagerDotFlipperView.this.onVideoPlayBtnClickListener != null) {
                        GCExtendedPagerDotFlipperView.this.onVideoPlayBtnClickListener.onVideoPlayBtnClick(position, mediaBean, mediaView);
                    }
                }
            });
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2896933);
    }

    /**
     * Returns null when the pager view was not found; otherwise the pager supplies its current
     * panel.
     */
    public SimpleControlPanel getCurrentPannel() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6553707)) {
            return this.bannerViews.pagerView == null ? null : this.bannerViews.pagerView.getCurrentPannel();
        }
        return (SimpleControlPanel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6553707);
    }

    /**
     * Forwards panelLayoutResId only when the pager exists and the id is above -1; in this class
     * it is reached only through setPanelLayoutResId.
     */
    public final void applyPanelLayout() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2833539)) {
            if (this.bannerViews.pagerView != null && this.panelLayoutResId > -1) {
                this.bannerViews.pagerView.setPanelLayoutResId(this.panelLayoutResId);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2833539);
    }

    /**
     * Ignores zero and negative ratios and keeps the previous one; a positive ratio at once
     * recomputes the height and the container margin.
     */
    public void setDefaultAspectRatio(float ratio) {
        Object[] objArr = {Float.valueOf(ratio)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13937493)) {
            if (ratio > 0.0f) {
                this.defaultAspectRatio = ratio;
                updateImageHeight();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13937493);
    }

    /**
     * Sets the container's top margin to the given pixel value. It is skipped for zero or negative
     * values, a missing container, or layout params that are not MarginLayoutParams.
     * setLayoutParams is called again so the changed margin leads to a new layout.
     */
    public void setImgOriginalHeight(int imgOriginalHeight2) {
        Object[] objArr = {Integer.valueOf(imgOriginalHeight2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4791317)) {
            if (imgOriginalHeight2 > 0 && this.bannerViews.container != null && this.bannerViews.container.getLayoutParams() != null && (this.bannerViews.container.getLayoutParams() instanceof MarginLayoutParams)) {
                MarginLayoutParams layoutParams = (MarginLayoutParams) this.bannerViews.container.getLayoutParams();
                layoutParams.topMargin = imgOriginalHeight2;
                this.bannerViews.container.setLayoutParams(layoutParams);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4791317);
    }

    public void setBusinessViewHeight(int businessViewHeight2) {
        this.businessViewHeight = businessViewHeight2;
    }

    /**
     * Stores the id before forwarding, because applyPanelLayout reads the field rather than the
     * argument.
     */
    public void setPanelLayoutResId(int resId) {
        Object[] objArr = {Integer.valueOf(resId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7228152)) {
            this.panelLayoutResId = resId;
            applyPanelLayout();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7228152);
    }

    public int getPanelLayoutResId() {
        return this.panelLayoutResId;
    }

    public void setViewModel(BizPagerDotFlipperTopImageView.HeaderData viewModel2) {
        this.viewModel = viewModel2;
    }

    /**
     * The listener is read when the next panel status change arrives; null stops forwarding.
     */
    public void setOnVideoViewpanelStatus(OnVideoViewPanelStatusListener listener) {
        this.onVideoViewPanelStatusListener = listener;
    }

    public void setOnVideoViewShowListener(OnVideoViewShowListener onVideoViewShowListener2) {
        this.onVideoViewShowListener = onVideoViewShowListener2;
    }

    public void setOnMixedViewClickListener(OnMixedViewClickListener onMixedViewClickListener2) {
        this.onMixedViewClickListener = onMixedViewClickListener2;
    }

    public void setOnVideoPlayBtnClickListener(OnVideoPlayBtnClickListener onVideoPlayBtnClickListener2) {
        this.onVideoPlayBtnClickListener = onVideoPlayBtnClickListener2;
    }
}
