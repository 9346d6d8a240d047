/*
 * Shows a horizontally paged banner of mixed media on top of the base flipper view: plain images,
 * cover pages that only show a play button, and inline videos, with a dot indicator and a nav
 * control whose placement follows the video control panel. The inner adapter builds each page from
 * headerData.mediaList by media type, reuses views from three per-type pools that destroyItem
 * refills, and records each video view in videoViews by position. Selecting a page updates
 * pageCurrentPosition, the dots, the slide listener and the nav control, then calls
 * refreshVideoPlayback. setBannerSize should run before pages are built, because image loading,
 * play button placement and nav control offsets all read the size fields. Most methods first pass
 * their arguments to PatchProxy.isSupport and, when it returns true, hand the call to
 * PatchProxy.accessDispatch instead of running their own body.
 */
package com.dianping.voyager.widgets.container;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dianping.agentsdk.framework.r0;
import com.dianping.bizcomponent.widgets.container.headview.BizPagerDotFlipperTopImageView;
import com.dianping.bizcomponent.widgets.container.headview.BizVideoFrontView;
import com.dianping.bizcomponent.widgets.videoview.bean.BizMixedMediaBean;
import com.dianping.bizcomponent.widgets.videoview.enums.BizMixedMediaType;
import com.dianping.bizcomponent.widgets.videoview.manager.VideoPreloadManager;
import com.dianping.bizcomponent.widgets.videoview.ui.BizCusVideoView;
import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.videoview.widget.scale.VideoScaleType;
import com.dianping.videoview.widget.video.ui.SimpleControlPanel;
import com.dianping.videoview.widget.video.ui.panelitem.VolumnItem;
import com.dianping.voyager.R;
import com.dianping.voyager.utils.ImageLoadUtils;
import com.dianping.voyager.utils.LayoutUtils;
import com.dianping.voyager.widgets.BannerVideoItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

public class BathWebsiteBannerPagerDotFlipperView extends BizPagerDotFlipperTopImageView{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Height given to setBannerSize. It is the target height for page images and video items, and
     * the base from which setVolumeItemPosition computes the nav control's top margin.
     */
    public int bannerHeight;
    /**
     * Set by setBannerSize and -1 before that. Its only use is the dot margin computed in
     * getNavigationDotMargin.
     */
    public int videoWidth;
    /**
     * Sum of the two values given to setBannerSize, or -1 before it runs. It is passed as the last
     * argument to every ImageLoadUtils.loadImage call.
     */
    public int contentSize;
    /**
     * Stays 0 until setBannerSize fills it from r0.e. It is used as the image width and for
     * centring the play button.
     */
    public int screenWidth;

    public BathWebsiteBannerPagerDotFlipperView(Context context) {
        // The patch check runs only after the chained constructor returns, so the three-argument
        // constructor has already done its setup by then.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8183373)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8183373);
        }
    }

    public BathWebsiteBannerPagerDotFlipperView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13622023)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13622023);
        }
    }

    /**
     * When the dispatch path is taken, this returns early, so the field defaults and the adapter
     * assigned below are never set.
     */
    public BathWebsiteBannerPagerDotFlipperView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2566100)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2566100);
            return;
        }
        this.videoWidth = -1;
        this.contentSize = -1;
        this.screenWidth = 0;
        // Replaces whatever adapter the base constructor set, so the pager builds its pages
        // through this class's BannerPagerAdapter.
        this.adapter = new BannerPagerAdapter();
    }

    /**
     * Builds, recycles and reacts to the pages of the outer view. All page data comes from the
     * outer headerData, and all page size data comes from the outer size fields.
     */
    public class BannerPagerAdapter extends BizPagerDotFlipperTopImageView.HeaderPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Pools of detached pages, one per page type. destroyItem appends to the end and
         * instantiateItem takes from the front, so the oldest released view is reused first.
         */
        public LinkedList<BannerVideoItemView> recycledVideos = null;
        public LinkedList<BizVideoFrontView> recycledFronts = null;
        public LinkedList<DPNetworkImageView> recycledImages = null;

        public BannerPagerAdapter() {
            super();
            Object[] objArr = {BathWebsiteBannerPagerDotFlipperView.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3618620)) {
                this.recycledImages = new LinkedList<>();
                this.recycledFronts = new LinkedList<>();
                this.recycledVideos = new LinkedList<>();
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3618620);
        }

        @Override
        public int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3948158)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3948158)).intValue();
            } else if (BathWebsiteBannerPagerDotFlipperView.this.headerData == null) {
                return 0;
            } else {
                return BathWebsiteBannerPagerDotFlipperView.this.headerData.getMediaCount();
            }
        }

        @Override
        public boolean isViewFromObject() {
            return false;
        }

        @Override
        public boolean hasHint() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16100473)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16100473)).booleanValue();
            } else if (BathWebsiteBannerPagerDotFlipperView.this.headerData == null) {
                return false;
            } else {
                return !TextUtils.isEmpty(BathWebsiteBannerPagerDotFlipperView.this.headerData.hintText);
            }
        }

        @Override
        public int getNavigationDotMargin() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2310718)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2310718)).intValue();
            }
            // Places the dots relative to the video width, for example videoWidth 300 with an r0.b
            // result of 18 gives 282. Before setBannerSize runs, videoWidth is -1 and the result
            // is negative.
            return BathWebsiteBannerPagerDotFlipperView.this.videoWidth - r0.b(BathWebsiteBannerPagerDotFlipperView.this.getContext(), 6.0f);
        }

        @Override
        public View instantiateItem(ViewGroup viewGroup, int i) {
            DPNetworkImageView dPNetworkImageView;
            BizVideoFrontView bizVideoFrontView;
            BannerVideoItemView videoItemView;
            Object[] objArr = {viewGroup, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5551076)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5551076);
            }
            // headerData and i are not checked here; the code relies on the pager asking only for
            // positions below getCount.
            final BizMixedMediaBean bizMixedMediaBean = BathWebsiteBannerPagerDotFlipperView.this.headerData.mediaList.get(i);
            // A cover page: a still image with a play icon over it, and no video view behind it.
            if (bizMixedMediaBean.getMediaType() == BizMixedMediaType.FAKE_VIDEO) {
                if (this.recycledFronts.size() == 0) {
                    bizVideoFrontView = new BizVideoFrontView(BathWebsiteBannerPagerDotFlipperView.this.getContext());
                    // The base playImage is applied only to a newly created cover. Pooled covers
                    // keep what they were given when they were created.
                    if (BathWebsiteBannerPagerDotFlipperView.this.playImage != null) {
                        bizVideoFrontView.setPlayImage(BathWebsiteBannerPagerDotFlipperView.this.playImage);
                    }
                } else {
                    bizVideoFrontView = this.recycledFronts.removeFirst();
                }
                DPNetworkImageView frontView = bizVideoFrontView.getFrontView();
                ImageView playView = bizVideoFrontView.getPlayView();
                // The icon and its position are reset on every build, so a pooled cover is placed
                // for the current banner size.
                playView.setImageResource(R.drawable.vy_icon_video);
                BathWebsiteBannerPagerDotFlipperView.this.setPlayBtnLocation(playView);
                // Uses the display URL when one is present and falls back to the media URL when it
                // is empty. The same rule applies on the IMAGE path.
                ImageLoadUtils.loadImage(frontView, TextUtils.isEmpty(bizMixedMediaBean.getDisplayUrl()) ? bizMixedMediaBean.getUrl() : bizMixedMediaBean.getDisplayUrl(), BathWebsiteBannerPagerDotFlipperView.this.screenWidth, BathWebsiteBannerPagerDotFlipperView.this.bannerHeight, BathWebsiteBannerPagerDotFlipperView.this.contentSize);
                return bizVideoFrontView;
            } else if (bizMixedMediaBean.getMediaType() == BizMixedMediaType.IMAGE) {
                if (this.recycledImages.size() == 0) {
                    // The layout is inflated against the pager without attaching it, so the pager
                    // can add the returned view itself.
                    dPNetworkImageView = (DPNetworkImageView) LayoutInflater.from(viewGroup.getContext()).inflate(com.dianping.pioneer.R.layout.pioneer_widget_header_image_view, viewGroup, false);
                    // Scale type is chosen only for new views, with FIT_XY as the default. A
                    // pooled image keeps the scale type it was created with.
                    if (BathWebsiteBannerPagerDotFlipperView.this.scaleType != null) {
                        dPNetworkImageView.setScaleType(BathWebsiteBannerPagerDotFlipperView.this.scaleType);
                    } else {
                        dPNetworkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                } else {
                    dPNetworkImageView = this.recycledImages.removeFirst();
                }
                ImageLoadUtils.loadImage(dPNetworkImageView, TextUtils.isEmpty(bizMixedMediaBean.getDisplayUrl()) ? bizMixedMediaBean.getUrl() : bizMixedMediaBean.getDisplayUrl(), BathWebsiteBannerPagerDotFlipperView.this.screenWidth, BathWebsiteBannerPagerDotFlipperView.this.bannerHeight, BathWebsiteBannerPagerDotFlipperView.this.contentSize);
                return dPNetworkImageView;
            } else if (bizMixedMediaBean.getMediaType() != BizMixedMediaType.VIDEO) {
                return null;
            } else {
                // Setup done only on creation: padding (only when videoPadding is above -1),
                // height, scale types, mute, and preloading of this bean's URL. A pooled video
                // item skips all of it, including the preload of its new URL.
                if (this.recycledVideos.size() == 0) {
                    BannerVideoItemView newItemView = new BannerVideoItemView(BathWebsiteBannerPagerDotFlipperView.this.getContext());
                    if (BathWebsiteBannerPagerDotFlipperView.this.videoPadding > -1) {
                        newItemView.setVideoPadding(BathWebsiteBannerPagerDotFlipperView.this.videoPadding);
                    }
                    newItemView.setBannerPagerVideoHeight(BathWebsiteBannerPagerDotFlipperView.this.bannerHeight);
                    newItemView.getShortVideoView().setVideoScaleType(VideoScaleType.FIT_CENTER, VideoScaleType.FIT_X);
                    newItemView.getShortVideoView().setMute(true);
                    newItemView.getShortVideoView().preload(bizMixedMediaBean.getUrl());
                    VideoPreloadManager.getInstance().preload(bizMixedMediaBean.getUrl());
                    videoItemView = newItemView;
                } else {
                    videoItemView = this.recycledVideos.removeFirst();
                }
                DPNetworkImageView imageView = videoItemView.getImageView();
                // Unlike the IMAGE path, the scale type is reapplied to every video preview, new
                // or pooled, but only when one is set.
                if (BathWebsiteBannerPagerDotFlipperView.this.scaleType != null) {
                    imageView.setScaleType(BathWebsiteBannerPagerDotFlipperView.this.scaleType);
                }
                ImageLoadUtils.loadImage(imageView, bizMixedMediaBean.getPreviewUrl(), BathWebsiteBannerPagerDotFlipperView.this.screenWidth, BathWebsiteBannerPagerDotFlipperView.this.bannerHeight, BathWebsiteBannerPagerDotFlipperView.this.contentSize);
                BizCusVideoView shortVideoView = videoItemView.getShortVideoView();
                // The view stored for a position is the one from its latest instantiation. A later
                // instantiation of the same position with another pooled view replaces the map entry.
                if (BathWebsiteBannerPagerDotFlipperView.this.videoViews.get(Integer.valueOf(i)) != shortVideoView) {
                    BathWebsiteBannerPagerDotFlipperView.this.videoViews.put(Integer.valueOf(i), shortVideoView);
                }
                // Captured for the listeners below. They are reattached on every build, so a
                // pooled view's click handlers refer to the current position and bean.
                final SimpleControlPanel controlPanel = shortVideoView.getControlPanel();
                shortVideoView.setReminderText(bizMixedMediaBean.getReminderText());
                shortVideoView.setVideo(bizMixedMediaBean.getUrl());
                shortVideoView.setPreviewImage(bizMixedMediaBean.getPreviewUrl());
                shortVideoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        controlPanel.toggle();
                    }
                });
                // The fullscreen icon reports the page as a mixed-media click with its position
                // and bean.
                controlPanel.findViewById(com.dianping.pioneer.R.id.control_panel_fullscreen_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BathWebsiteBannerPagerDotFlipperView.this.itemClickListener != null) {
                            BathWebsiteBannerPagerDotFlipperView.this.itemClickListener.onMixedClick(i, bizMixedMediaBean, view);
                        }
                    }
                });
                // The centre icon goes to videoPlayClickListener, which
                // setVideoPlayBtnClickListener assigns.
                controlPanel.findViewById(com.dianping.pioneer.R.id.control_panel_center_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BathWebsiteBannerPagerDotFlipperView.this.videoPlayClickListener != null) {
                            BathWebsiteBannerPagerDotFlipperView.this.videoPlayClickListener.onPlayClick(i, bizMixedMediaBean, view);
                        }
                    }
                });
                shortVideoView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override // android.view.View.OnAttachStateChangeListener
                    public void onViewAttachedToWindow(View view) {
                    }

                    @Override // android.view.View.OnAttachStateChangeListener
                    public void onViewDetachedFromWindow(View view) {
                    }
                });
                // Forwards panel changes to the outer listener, then moves the nav control:
                // LIGHT_ON hides and raises it, and any other status restores it. The status is
                // read back from the panel rather than taken from newStatus.
                shortVideoView.setPanelStatusListener(new SimpleControlPanel.PanelStatusListener() {
                    @Override // com.dianping.videoview.widget.video.ui.SimpleControlPanel.PanelStatusListener
                    public void onPanelStatusChanged(SimpleControlPanel.PanelStatus oldStatus, SimpleControlPanel.PanelStatus newStatus) {
                        if (BathWebsiteBannerPagerDotFlipperView.this.panelStatusListener != null) {
                            BathWebsiteBannerPagerDotFlipperView.this.panelStatusListener.onStatusChanged(oldStatus, newStatus);
                        }
                        if (controlPanel.getPanelStatus() == SimpleControlPanel.PanelStatus.LIGHT_ON) {
                            BathWebsiteBannerPagerDotFlipperView.this.setVolumeItemPosition(1, null);
                        } else {
                            BathWebsiteBannerPagerDotFlipperView.this.setVolumeItemPosition(0, null);
                        }
                    }
                });
                // Fires each time a video page is built, including reuse of a pooled item.
                if (BathWebsiteBannerPagerDotFlipperView.this.videoShowListener != null) {
                    BathWebsiteBannerPagerDotFlipperView.this.videoShowListener.onShow();
                }
                return videoItemView;
            }
        }

        @Override
        public String getPageTitle() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4698863)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4698863);
            }
            if (BathWebsiteBannerPagerDotFlipperView.this.headerData == null) {
                return "滑\n动\n查\n看\n下\n一\n页\n面";
            }
            return BathWebsiteBannerPagerDotFlipperView.this.headerData.hintText;
        }

        @Override
        public void startUpdate(ViewGroup viewGroup) {
            Object[] objArr = {viewGroup};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5727896)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5727896);
            } else if (BathWebsiteBannerPagerDotFlipperView.this.startUpdateListener != null) {
                BathWebsiteBannerPagerDotFlipperView.this.startUpdateListener.onStartUpdate();
            }
        }

        @Override // com.dianping.bizcomponent.widgets.container.headview.BizPagerDotFlipperTopImageView.HeaderPagerAdapter
        public void onItemClick(int i, View view) {
            Object[] objArr = {new Integer(i), view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4481721)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4481721);
            } else if (BathWebsiteBannerPagerDotFlipperView.this.headerData != null && i < BathWebsiteBannerPagerDotFlipperView.this.headerData.getMediaCount()) {
                BizMixedMediaBean bizMixedMediaBean = BathWebsiteBannerPagerDotFlipperView.this.headerData.mediaList.get(i);
                if (BathWebsiteBannerPagerDotFlipperView.this.itemClickListener != null) {
                    BathWebsiteBannerPagerDotFlipperView.this.itemClickListener.onMixedClick(i, bizMixedMediaBean, view);
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            Object[] objArr = {viewGroup, new Integer(i), obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11641933)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11641933);
            } else if (obj != null) {
                if (obj instanceof DPNetworkImageView) {
                    DPNetworkImageView dPNetworkImageView = (DPNetworkImageView) obj;
                    viewGroup.removeView(dPNetworkImageView);
                    this.recycledImages.add(dPNetworkImageView);
                } else if (obj instanceof BizVideoFrontView) {
                    BizVideoFrontView bizVideoFrontView = (BizVideoFrontView) obj;
                    viewGroup.removeView(bizVideoFrontView);
                    this.recycledFronts.add(bizVideoFrontView);
                } else if (obj instanceof BannerVideoItemView) {
                    BannerVideoItemView videoItemView = (BannerVideoItemView) obj;
                    viewGroup.removeView(videoItemView);
                    this.recycledVideos.add(videoItemView);
                }
            }
        }

        @Override // com.dianping.bizcomponent.widgets.container.headview.BizPagerDotFlipperTopImageView.HeaderPagerAdapter
        public void onPageDeselected(int i) {
            Object[] objArr = {new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14681461)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14681461);
                return;
            }
            // The panel is switched off before the video is paused, so the page being left shows
            // no controls.
            BathWebsiteBannerPagerDotFlipperView.this.setPanelStatus(i, SimpleControlPanel.PanelStatus.LIGHT_OFF);
            BathWebsiteBannerPagerDotFlipperView.this.pauseVideo(i);
        }

        @Override // com.dianping.bizcomponent.widgets.container.headview.BizPagerDotFlipperTopImageView.HeaderPagerAdapter
        public void onPageSelected(int i) {
            Object[] objArr = {new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16691039)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16691039);
                return;
            }
            // The new position is stored before the callbacks so that refreshVideoPlayback and the
            // listeners see the selected page.
            BathWebsiteBannerPagerDotFlipperView.this.pageCurrentPosition = i;
            BathWebsiteBannerPagerDotFlipperView.this.navigationDot.setCurrentIndex(i);
            if (BathWebsiteBannerPagerDotFlipperView.this.slideListener != null) {
                BathWebsiteBannerPagerDotFlipperView.this.slideListener.onSlide(i);
            }
            // The nav control placement is settled before playback is refreshed for the new page.
            BathWebsiteBannerPagerDotFlipperView.this.refreshVideoState(i);
            BathWebsiteBannerPagerDotFlipperView.this.refreshVideoPlayback(i);
        }
    }

    public final void refreshVideoState(int i) {
        BizMixedMediaBean bizMixedMediaBean;
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3108621)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3108621);
        } else if (i >= 0 && i < this.headerData.getMediaCount() && (bizMixedMediaBean = this.headerData.mediaList.get(i)) != null && bizMixedMediaBean.getMediaType() == BizMixedMediaType.VIDEO && this.videoViews != null && this.videoViews.containsKey(Integer.valueOf(i))) {
            if (this.videoViews.get(Integer.valueOf(i)).getControlPanel().getPanelStatus() == SimpleControlPanel.PanelStatus.LIGHT_ON) {
                setVolumeItemPosition(1, null);
            } else {
                setVolumeItemPosition(0, null);
            }
        }
    }

    // Position 0 shows the nav control at its normal place; any other value hides it and moves it up.
    public final void setVolumeItemPosition(int i, VolumnItem volumnItem) {
        Object[] objArr = {new Integer(i), volumnItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10407957)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10407957);
        } else if (this.navCtrlBorder != null) {
            // Offsets are measured from the banner bottom. For example, with bannerHeight 600 and
            // an r0.b(28) result of 84, normalTop is 516, and raisedTop is 516 minus the r0.b
            // result for 43.
            int normalTop = this.bannerHeight - r0.b(getContext(), 28.0f);
            int raisedTop = normalTop - r0.b(getContext(), 43.0f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.navCtrlBorder.getLayoutParams();
            if (layoutParams != null) {
                if (i == 0) {
                    this.navCtrlBorder.setVisibility(0);
                    layoutParams.topMargin = normalTop;
                } else {
                    this.navCtrlBorder.setVisibility(4);
                    layoutParams.topMargin = raisedTop;
                }
                // Reassigning the params makes the new top margin take effect.
                this.navCtrlBorder.setLayoutParams(layoutParams);
            }
        }
    }

    private void setPlayBtnLocation(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4720110)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4720110);
        } else if (view != null) {
            // Centres a square button of the r0.b(70) size in the banner. For example, screenWidth
            // 1080, bannerHeight 600 and a size of 210 give margins 435 and 195.
            int btnSize = r0.b(getContext(), 70.0f);
            LayoutUtils.setLeftTopMargin(view, (this.screenWidth - btnSize) / 2, (this.bannerHeight - btnSize) / 2);
        }
    }

    /**
     * Jumps the pager to page i from outside. Out-of-range positions and the current page are
     * ignored. For a non-video page the nav control is reset to its normal place; for a video page
     * it is left as it is.
     */
    public void onPageSelected(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9032471)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9032471);
        } else if (i >= 0 && i < this.headerData.getMediaCount() && i != this.pageCurrentPosition) {
            this.headerPager.setCurrentPage(i);
            BizMixedMediaBean bizMixedMediaBean = this.headerData.mediaList.get(i);
            if (bizMixedMediaBean != null && bizMixedMediaBean.getMediaType() != BizMixedMediaType.VIDEO) {
                setVolumeItemPosition(0, null);
            }
        }
    }

    @Override // com.dianping.bizcomponent.widgets.container.headview.BizPagerDotFlipperTopImageView
    public void moveNavCtrlToBottom() {
    }

    /**
     * i is the banner height and i2 the video width, while the width always comes from r0.e. For
     * example, 600 and 300 give contentSize 900. The nav control is then placed at its normal
     * position for the new height.
     */
    public void setBannerSize(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7162384)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7162384);
            return;
        }
        this.screenWidth = r0.e(getContext());
        this.bannerHeight = i;
        this.videoWidth = i2;
        this.contentSize = i + i2;
        setVolumeItemPosition(0, null);
    }

    /**
     * The listener set here receives clicks on the centre icon of the video control panel.
     */
    public void setVideoPlayBtnClickListener(BizPagerDotFlipperTopImageView.OnVideoPlayClickListener hVar) {
        this.videoPlayClickListener = hVar;
    }
}
