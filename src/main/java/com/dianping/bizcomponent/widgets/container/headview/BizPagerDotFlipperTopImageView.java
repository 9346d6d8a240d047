package com.dianping.bizcomponent.widgets.container.headview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dianping.bizcomponent.BizColorIds;
import com.dianping.bizcomponent.BizIds;
import com.dianping.bizcomponent.BizLayoutIds;
import com.dianping.bizcomponent.BizStringIds;
import com.dianping.bizcomponent.preview.widgets.BizNavigationDot;
import com.dianping.bizcomponent.widgets.container.headview.viewpager.BizHeaderViewPager;
import com.dianping.bizcomponent.widgets.videoview.bean.BizMixedMediaBean;
import com.dianping.bizcomponent.widgets.videoview.bean.BizVideoStatusBean;
import com.dianping.bizcomponent.widgets.videoview.enums.BizMixedMediaType;
import com.dianping.bizcomponent.widgets.videoview.manager.VideoStatusManager;
import com.dianping.bizcomponent.widgets.videoview.ui.BizCusVideoView;
import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.util.DpUtils;
import com.dianping.videoview.widget.video.ui.SimpleControlPanel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BizPagerDotFlipperTopImageView extends FrameLayout {
    /**
     * Robust hook shared by the methods of this class: when PatchProxy.isSupport reports a
     * replacement for a method's id, the call goes to PatchProxy.accessDispatch and the body after
     * it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Data currently shown. It is null until the first bindData with a non-null argument, and the
     * adapter's getCount, hasTitle, getPageTitle and onItemClick check for that.
     */
    public HeaderData headerData;
    public int imageHeight;
    public MixedViewClickListener mixedViewClickListener;
    public FlipperViewListener flipperViewListener;
    public SlideListener slideListener;
    public Drawable playImage;
    public Map<String, Object> fakeVideoTagConfig;
    public ImageView.ScaleType imageScaleType;
    public VideoPlayClickListener videoPlayClickListener;
    public VideoPanelStatusListener videoPanelStatusListener;
    public VideoShowListener videoShowListener;
    /**
     * Bottom padding of the dots in raw pixels, not dp. -1 means unset, and setDotMarginBottom
     * only accepts values of 0 or more.
     */
    public int dotMarginBottom;
    /**
     * Maps a page position to the inline video view last built for it. It stays null until
     * bindData creates it, and every method that reads it returns early or returns null while it
     * is null.
     */
    public Map<Integer, BizCusVideoView> videoViews;
    /**
     * -1 means unset. The first inline video built replaces -1 with the default panel layout and
     * writes that value back here, so getPanelLayoutResId returns the default from then on.
     */
    public int panelLayoutResId;
    /**
     * -1 means unset, in which case new video views keep their own loading icon.
     */
    public int loadingIconResId;
    /**
     * Page selected last, set in onPageSelected. A video only auto-plays on attach when its
     * position equals this value.
     */
    public int currentPosition;
    /**
     * Only ever set to true, by setCradType. It adds a gray border and a 20dp corner to new image
     * pages and a 20dp corner to new video pages.
     */
    public boolean cardType;
    public DPNetworkImageView tagImageView;
    public BizHeaderViewPager headerViewPager;
    public BizNavigationDot navigationDot;
    public RelativeLayout navCtrlBorder;
    public TextView focusCountView;
    public FlipperAdapter adapter;

    /**
     * Told when the pager begins an update of its pages, through FlipperAdapter.startUpdate.
     */
    public interface FlipperViewListener {
        void onStartUpdate();
    }

    /**
     * Gets the position, media item and view for a short tap on the pager and for a tap on a
     * video's fullscreen icon.
     */
    public interface MixedViewClickListener {
        void onMixedClick(int i, BizMixedMediaBean bizMixedMediaBean, View view);
    }

    /**
     * Gets the new position each time a page is selected, after the dot has moved and before
     * playback is refreshed.
     */
    public interface SlideListener {
        void onSlide(int i);
    }

    /**
     * Gets each change of a video control panel's status before the dots are padded to suit the
     * new status.
     */
    public interface VideoPanelStatusListener {
        void onStatusChanged(SimpleControlPanel.PanelStatus oldStatus, SimpleControlPanel.PanelStatus newStatus);
    }

    /**
     * Gets taps on the center icon of a video's control panel.
     */
    public interface VideoPlayClickListener {
        void onPlayClick(int i, BizMixedMediaBean bizMixedMediaBean, View view);
    }

    /**
     * Called each time the adapter builds a video page, whether the view is new or comes from the
     * pool.
     */
    public interface VideoShowListener {
        void onShow();
    }

    /**
     * Input for bindData. getMediaCount gives the number of pages, hintText the pager title,
     * imageResId or imageUrl the tag image, focusCount the counter text, and autoPlay whether the
     * selected video starts when attached.
     */
    public static class HeaderData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<BizMixedMediaBean> mediaList;
        public String hintText;
        public int imageResId;
        public String imageUrl;
        public String focusCount;
        public boolean autoPlay;

        /**
         * autoPlay starts as true, so videos auto-play unless the caller turns it off.
         */
        public HeaderData() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7454844)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7454844);
                return;
            }
            this.autoPlay = true;
        }

        /**
         * Returns 0 when mediaList is null, so a HeaderData with no list gives no pages and hides
         * the dots.
         */
        public int getMediaCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7269623)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7269623)).intValue();
            }
            List<BizMixedMediaBean> list = this.mediaList;
            if (list != null) {
                return list.size();
            }
            return 0;
        }
    }

    /**
     * Builds pages from headerData.mediaList and keeps removed pages in three pools, one per view
     * type, so a page of a given type reuses any earlier page of that type instead of inflating a
     * new one. Its page callbacks keep currentPosition, the dots and the videos in videoViews in
     * step with the pager.
     */
    public class FlipperAdapter extends com.dianping.bizcomponent.widgets.container.headview.adapter.HeaderPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect = null;
        /**
         * Pools of views removed by destroyItem, taken from the front by instantiateItem. Each
         * view sits in at most one pool at a time because instantiateItem removes it before reuse.
         */
        public LinkedList<DPNetworkImageView> imageViewCache = null;
        public LinkedList<BizVideoFrontView> videoFrontCache = null;
        public LinkedList<BizCusVideoView> videoViewCache = null;

        public FlipperAdapter() {
            Object[] objArr = {BizPagerDotFlipperTopImageView.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1313837)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1313837);
            } else {
                this.imageViewCache = new LinkedList<>();
                this.videoFrontCache = new LinkedList<>();
                this.videoViewCache = new LinkedList<>();
            }
        }

        /**
         * Any other object type is neither removed from the container nor pooled. A null object is
         * ignored.
         */
        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            Object[] objArr = {viewGroup, new Integer(i), obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3076697)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3076697);
            } else if (obj != null) {
                // Removed pages are kept for reuse by their view type
                if (obj instanceof DPNetworkImageView) {
                    DPNetworkImageView dPNetworkImageView = (DPNetworkImageView) obj;
                    viewGroup.removeView(dPNetworkImageView);
                    this.imageViewCache.add(dPNetworkImageView);
                } else if (obj instanceof BizVideoFrontView) {
                    BizVideoFrontView bizVideoFrontView = (BizVideoFrontView) obj;
                    viewGroup.removeView(bizVideoFrontView);
                    this.videoFrontCache.add(bizVideoFrontView);
                } else if (obj instanceof BizCusVideoView) {
                    BizCusVideoView bizCusVideoView = (BizCusVideoView) obj;
                    viewGroup.removeView(bizCusVideoView);
                    this.videoViewCache.add(bizCusVideoView);
                }
            }
        }

        /**
         * Page count equals the media count, and 0 before any data is bound.
         */
        @Override
        public int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5088765)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5088765)).intValue();
            }
            if (BizPagerDotFlipperTopImageView.this.headerData == null) {
                return 0;
            }
            return BizPagerDotFlipperTopImageView.this.headerData.getMediaCount();
        }

        /**
         * True only when data is bound and hintText is non-empty.
         */
        @Override
        public boolean hasTitle() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16034503)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16034503)).booleanValue();
            }
            if (BizPagerDotFlipperTopImageView.this.headerData != null && !TextUtils.isEmpty(BizPagerDotFlipperTopImageView.this.headerData.hintText)) {
                return true;
            }
            return false;
        }

        /**
         * Picks the view type from the item's media type and returns null for any other type.
         * Configuration that depends on this view's settings runs only on freshly created views.
         * Work that depends on the item, such as the image URL, the video URL, the click targets
         * and the position, runs on every call, so a pooled view takes on the new item.
         */
        @Override
        public View instantiateItem(ViewGroup viewGroup, final int i) {
            Object[] objArr = {viewGroup, new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9707055)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9707055);
            }
            // Assumes data is bound and 0 <= i < getCount(), which the pager keeps when it only
            // asks for positions below getCount.
            final BizMixedMediaBean bizMixedMediaBean = BizPagerDotFlipperTopImageView.this.headerData.mediaList.get(i);
            View view = null;
            if (bizMixedMediaBean.getType() == BizMixedMediaType.FAKE_VIDEO) {
                BizVideoFrontView bizVideoFrontView;
                if (this.videoFrontCache.size() == 0) {
                    bizVideoFrontView = new BizVideoFrontView(BizPagerDotFlipperTopImageView.this.getContext());
                    if (BizPagerDotFlipperTopImageView.this.playImage != null) {
                        bizVideoFrontView.setPlayImage(BizPagerDotFlipperTopImageView.this.playImage);
                    }
                    if (BizPagerDotFlipperTopImageView.this.fakeVideoTagConfig != null) {
                        // setFakeVideoTagImg always stores both keys, so isVisible is present
                        // whenever the map exists. A false value clears the tag image and a true
                        // one shows the stored drawable.
                        if (((Boolean) BizPagerDotFlipperTopImageView.this.fakeVideoTagConfig.get("isVisible")).booleanValue()) {
                            bizVideoFrontView.setVideoTagImg((Drawable) BizPagerDotFlipperTopImageView.this.fakeVideoTagConfig.get("resource"));
                        } else {
                            bizVideoFrontView.setVideoTagImg((Drawable) null);
                        }
                    }
                } else {
                    bizVideoFrontView = this.videoFrontCache.removeFirst();
                }
                view = bizVideoFrontView;
                // The cover URL is used when set, and the media URL otherwise. An item with an
                // empty cover and URL "u" loads "u".
                bizVideoFrontView.setImage(TextUtils.isEmpty(bizMixedMediaBean.getCoverUrl()) ? bizMixedMediaBean.getUrl() : bizMixedMediaBean.getCoverUrl());
            } else if (bizMixedMediaBean.getType() == BizMixedMediaType.IMAGE) {
                DPNetworkImageView dPNetworkImageView;
                if (this.imageViewCache.size() == 0) {
                    dPNetworkImageView = (DPNetworkImageView) LayoutInflater.from(viewGroup.getContext()).inflate(BizLayoutIds.biz_widget_header_image_view, viewGroup, false);
                    if (BizPagerDotFlipperTopImageView.this.imageScaleType != null) {
                        dPNetworkImageView.setScaleType(BizPagerDotFlipperTopImageView.this.imageScaleType);
                    }
                    // The border and corner are applied only here, to new image views. A view
                    // already in the pool keeps whatever card styling it was created with.
                    if (BizPagerDotFlipperTopImageView.isCardTypeOf(BizPagerDotFlipperTopImageView.this)) {
                        dPNetworkImageView.setBorderStrokeColor(BizPagerDotFlipperTopImageView.this.getResources().getColor(BizColorIds.biz_gray_e1));
                        dPNetworkImageView.setBorderStrokeWidth(1.0f);
                        dPNetworkImageView.setCornerRadius(DpUtils.dp2px(BizPagerDotFlipperTopImageView.this.getContext(), 20.0f));
                    }
                } else {
                    dPNetworkImageView = this.imageViewCache.removeFirst();
                }
                view = dPNetworkImageView;
                dPNetworkImageView.setImage(TextUtils.isEmpty(bizMixedMediaBean.getCoverUrl()) ? bizMixedMediaBean.getUrl() : bizMixedMediaBean.getCoverUrl());
            } else if (bizMixedMediaBean.getType() == BizMixedMediaType.VIDEO) {
                final BizCusVideoView bizCusVideoView;
                if (this.videoViewCache.size() == 0) {
                    // -1 or any negative value falls back to the default panel layout, and the
                    // choice is stored back in the field for later views.
                    BizPagerDotFlipperTopImageView.this.panelLayoutResId = BizPagerDotFlipperTopImageView.this.panelLayoutResId > -1 ? BizPagerDotFlipperTopImageView.this.panelLayoutResId : BizLayoutIds.biz_default_video_panel_layout;
                    bizCusVideoView = new BizCusVideoView(BizPagerDotFlipperTopImageView.this.getContext(), BizPagerDotFlipperTopImageView.this.panelLayoutResId);
                    if (BizPagerDotFlipperTopImageView.loadingIconResIdOf(BizPagerDotFlipperTopImageView.this) > -1) {
                        bizCusVideoView.setLoadingIconResId(BizPagerDotFlipperTopImageView.loadingIconResIdOf(BizPagerDotFlipperTopImageView.this));
                    }
                    // New video views loop, start muted and scale with FIT_CENTER and FIT_X. These
                    // settings are not set again on pooled views.
                    bizCusVideoView.setShowCaptureEnabled(true);
                    bizCusVideoView.setLooping(true);
                    bizCusVideoView.setScaleTypes(com.dianping.videoview.widget.scale.VideoScaleType.FIT_CENTER, com.dianping.videoview.widget.scale.VideoScaleType.FIT_X);
                    bizCusVideoView.setMute(true);
                    // The video URL is the identity key, so VideoStatusManager tracks play and
                    // mute state per URL. Two items with the same URL share that state. A view
                    // reused from the cache gets the key and registration of the item it now
                    // shows.
                    bizCusVideoView.setIdentityKey(bizMixedMediaBean.getUrl());
                    VideoStatusManager.getInstance().register(bizMixedMediaBean.getUrl());
                    if (BizPagerDotFlipperTopImageView.isCardTypeOf(BizPagerDotFlipperTopImageView.this)) {
                        bizCusVideoView.setCornerRadius(DpUtils.dp2px(BizPagerDotFlipperTopImageView.this.getContext(), 20.0f));
                    }
                } else {
                    bizCusVideoView = this.videoViewCache.removeFirst();
                    bizCusVideoView.setIdentityKey(bizMixedMediaBean.getUrl());
                    VideoStatusManager.getInstance().register(bizMixedMediaBean.getUrl());
                }
                view = bizCusVideoView;
                // The view from the latest instantiation of a position is recorded, replacing a
                // pooled view recorded before, and syncPanelStatus, pauseVideo,
                // refreshVideoPlayback and refreshVideoMute act on that recorded view.
                if (BizPagerDotFlipperTopImageView.this.videoViews.get(Integer.valueOf(i)) != bizCusVideoView) {
                    BizPagerDotFlipperTopImageView.this.videoViews.put(Integer.valueOf(i), bizCusVideoView);
                }
                // The panel is captured here so the status listener below can read its current
                // status when a change arrives.
                final SimpleControlPanel controlPanel = bizCusVideoView.getControlPanel();
                // Falls back to the built-in connection reminder string when the item has no
                // reminder text.
                bizCusVideoView.setReminderText(TextUtils.isEmpty(bizMixedMediaBean.getReminderText()) ? BizPagerDotFlipperTopImageView.this.getResources().getString(BizStringIds.biz_video_wifi_confirm) : bizMixedMediaBean.getReminderText());
                bizCusVideoView.setVideo(bizMixedMediaBean.getUrl());
                bizCusVideoView.setPreviewImage(bizMixedMediaBean.getPreviewImageUrl());
                // Each call sets new click listeners that capture the current position and item,
                // so a pooled video view reports the page it shows now.
                controlPanel.findViewById(BizIds.control_panel_fullscreen_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BizPagerDotFlipperTopImageView.this.mixedViewClickListener != null) {
                            BizPagerDotFlipperTopImageView.this.mixedViewClickListener.onMixedClick(i, bizMixedMediaBean, view);
                        }
                    }
                });
                controlPanel.findViewById(BizIds.control_panel_center_icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (BizPagerDotFlipperTopImageView.this.videoPlayClickListener != null) {
                            BizPagerDotFlipperTopImageView.this.videoPlayClickListener.onPlayClick(i, bizMixedMediaBean, view);
                        }
                    }
                });
                bizCusVideoView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        // Auto-play only the video on the currently selected page
                        if (BizPagerDotFlipperTopImageView.this.headerData.autoPlay && i == BizPagerDotFlipperTopImageView.this.currentPosition) {
                            bizCusVideoView.start();
                            VideoStatusManager.getInstance().setPlaying(bizCusVideoView.getIdentityKey(), true);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                    }
                });
                // Forwards the status change first, then pads the dots from the panel's status
                // read at that moment. LIGHT_ON gives 1, which hides the navigation controls and
                // lifts the dots, and any other status gives 0.
                bizCusVideoView.setPanelStatusListener(new SimpleControlPanel.OnPanelStatusChangeListener() {
                    @Override
                    public void onPanelStatusChanged(SimpleControlPanel.PanelStatus oldStatus, SimpleControlPanel.PanelStatus newStatus) {
                        if (BizPagerDotFlipperTopImageView.this.videoPanelStatusListener != null) {
                            BizPagerDotFlipperTopImageView.this.videoPanelStatusListener.onStatusChanged(oldStatus, newStatus);
                        }
                        if (controlPanel.getPanelStatus() == SimpleControlPanel.PanelStatus.LIGHT_ON) {
                            BizPagerDotFlipperTopImageView.updateDotPaddingOf(BizPagerDotFlipperTopImageView.this, 1);
                        } else {
                            BizPagerDotFlipperTopImageView.updateDotPaddingOf(BizPagerDotFlipperTopImageView.this, 0);
                        }
                    }
                });
                if (BizPagerDotFlipperTopImageView.this.videoShowListener != null) {
                    BizPagerDotFlipperTopImageView.this.videoShowListener.onShow();
                }
            }
            return view;
        }

        /**
         * Pages do not wrap around, so the first and last pages are ends.
         */
        @Override
        public boolean isLoop() {
            return false;
        }

        @Override
        public boolean isCardType() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16127324)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16127324)).booleanValue();
            }
            // Reads the flag through the outer view, so setCradType(true) is seen on the next
            // check.
            return BizPagerDotFlipperTopImageView.isCardTypeOf(BizPagerDotFlipperTopImageView.this);
        }

        @Override
        public void startUpdate(ViewGroup viewGroup) {
            Object[] objArr = {viewGroup};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2770168)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2770168);
                return;
            }
            if (BizPagerDotFlipperTopImageView.this.flipperViewListener != null) {
                BizPagerDotFlipperTopImageView.this.flipperViewListener.onStartUpdate();
            }
        }

        /**
         * Dims the leaving page's panel if it is lit and pauses its video if playing.
         * VideoStatusManager is not told, so a video recorded as playing resumes when its page is
         * selected again.
         */
        @Override
        public void onPageDeselected(int i) {
            Object[] objArr = {new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14157568)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14157568);
                return;
            }
            BizPagerDotFlipperTopImageView.this.syncPanelStatus(i, SimpleControlPanel.PanelStatus.LIGHT_OFF);
            BizPagerDotFlipperTopImageView.this.pauseVideo(i);
        }

        /**
         * currentPosition is set before anything else, so the slide listener and the attach
         * listeners of pages built later see the new page. refreshVideoPlayback then resumes the
         * video only if VideoStatusManager still records it as playing, for example after
         * auto-play on attach, and otherwise pauses it.
         */
        @Override
        public void onPageSelected(int i) {
            Object[] objArr = {new Integer(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 130034)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 130034);
                return;
            }
            BizPagerDotFlipperTopImageView.this.currentPosition = i;
            BizPagerDotFlipperTopImageView.this.navigationDot.setCurrentDot(i);
            if (BizPagerDotFlipperTopImageView.this.slideListener != null) {
                BizPagerDotFlipperTopImageView.this.slideListener.onSlide(i);
            }
            BizPagerDotFlipperTopImageView.this.refreshVideoPlayback(i);
        }

        /**
         * Without data, returns a fixed hint laid out one character per line, and otherwise
         * returns hintText, which may be null.
         */
        @Override
        public String getPageTitle() {
            if (BizPagerDotFlipperTopImageView.this.headerData == null) {
                return "滑\n动\n查\n看\n下\n一\n页\n面";
            }
            return BizPagerDotFlipperTopImageView.this.headerData.hintText;
        }

        /**
         * Called by the pager's touch listener with the current page. It does nothing without data
         * or when i is at or past the media count. A negative index would throw from get, and the
         * touch listener's catch absorbs that.
         */
        public void onItemClick(int i, View view) {
            Object[] objArr = {new Integer(i), view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11423261)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11423261);
            } else if (BizPagerDotFlipperTopImageView.this.headerData != null && i < BizPagerDotFlipperTopImageView.this.headerData.getMediaCount()) {
                BizMixedMediaBean bizMixedMediaBean = BizPagerDotFlipperTopImageView.this.headerData.mediaList.get(i);
                if (BizPagerDotFlipperTopImageView.this.mixedViewClickListener != null) {
                    BizPagerDotFlipperTopImageView.this.mixedViewClickListener.onMixedClick(i, bizMixedMediaBean, view);
                }
            }
        }
    }

    /**
     * Chains to the three-argument constructor, where all setup runs. The patch check here runs
     * only after that setup is done.
     */
    public BizPagerDotFlipperTopImageView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16378704)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16378704);
        }
    }

    public BizPagerDotFlipperTopImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4980347)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4980347);
        }
    }

    /**
     * Resets the fields, inflates the header layout into this view, looks up the child views and
     * creates the one adapter that bindData later attaches. Without the lookups every later method
     * would meet null child views.
     */
    public BizPagerDotFlipperTopImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2684512)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2684512);
            return;
        }
        this.videoPlayClickListener = null;
        this.videoPanelStatusListener = null;
        this.videoShowListener = null;
        this.dotMarginBottom = -1;
        this.videoViews = null;
        this.panelLayoutResId = -1;
        this.loadingIconResId = -1;
        this.currentPosition = 0;
        this.cardType = false;
        FrameLayout.inflate(context, BizLayoutIds.biz_widget_dot_top_flipper_header_view_layout, this);
        // -1 is MATCH_PARENT for both width and height.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.tagImageView = (DPNetworkImageView) findViewById(BizIds.tag_image);
        this.headerViewPager = (BizHeaderViewPager) findViewById(BizIds.pager_header_view);
        this.navigationDot = (BizNavigationDot) findViewById(BizIds.pager_malls_nav_dots);
        this.navCtrlBorder = (RelativeLayout) findViewById(BizIds.pager_malls_nav_ctrl_border);
        this.focusCountView = (TextView) findViewById(BizIds.focus_count);
        this.adapter = new FlipperAdapter();
        // Action 0 is a press and 1 a release. A release within 50 pixels of the press on both
        // axes counts as a tap, so a press at (100, 200) and release at (130, 240) is a tap, while
        // a release at (160, 200) is not. Returning false lets the pager still handle the swipe.
        this.headerViewPager.setOnTouchListener(new View.OnTouchListener() {
            public float downX = 0.0f;
            public float downY = 0.0f;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == 0) {
                    this.downX = motionEvent.getX();
                    this.downY = motionEvent.getY();
                } else if (motionEvent.getAction() == 1 && Math.abs(motionEvent.getX() - this.downX) < 50.0f && Math.abs(motionEvent.getY() - this.downY) < 50.0f) {
                    // A release close to the press point counts as a click on the current page
                    try {
                        BizPagerDotFlipperTopImageView.this.adapter.onItemClick(BizPagerDotFlipperTopImageView.this.headerViewPager.getCurrentPage(), BizPagerDotFlipperTopImageView.this.headerViewPager);
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        });
        // Pins the navigation controls to the bottom center from the start.
        moveNavCtrlToBottom();
    }

    /**
     * Static accessors through which the inner adapter and its listeners reach these members of
     * the outer view.
     */
    public static boolean isCardTypeOf(BizPagerDotFlipperTopImageView view) {
        return view.cardType;
    }

    public static int loadingIconResIdOf(BizPagerDotFlipperTopImageView view) {
        return view.loadingIconResId;
    }

    public static void updateDotPaddingOf(BizPagerDotFlipperTopImageView view, int i) {
        view.updateDotPadding(i);
    }

    public int getPageCurrentPosition() {
        return this.currentPosition;
    }

    public int getPanelLayoutResId() {
        return this.panelLayoutResId;
    }

    public void setDotNormalDrawable(Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5127101)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5127101);
        } else {
            this.navigationDot.setDotNormalDrawable(drawable);
        }
    }

    /**
     * Negative resource ids are ignored, and the dot keeps its current drawable.
     */
    public void setDotNormalResourceId(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8130843)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8130843);
        } else if (i >= 0) {
            this.navigationDot.setDotNormalId(i);
        }
    }

    public void setDotPressedDrawable(Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4654963)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4654963);
        } else {
            this.navigationDot.setDotPressedDrawable(drawable);
        }
    }

    public void setDotPressedResourceId(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10028457)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10028457);
        } else if (i >= 0) {
            this.navigationDot.setDotPressedId(i);
        }
    }

    /**
     * Only image views created after this call use the scale type, and null leaves the layout's
     * own scale type.
     */
    public void setImageViewScalType(ImageView.ScaleType scaleType) {
        this.imageScaleType = scaleType;
    }

    public void setLoadingIconResId(int i) {
        this.loadingIconResId = i;
    }

    public void setOnFlipperViewListener(FlipperViewListener flipperViewListener) {
        this.flipperViewListener = flipperViewListener;
    }

    public void setPanelLayoutResId(int i) {
        this.panelLayoutResId = i;
    }

    public void setPlayImg(Drawable drawable) {
        this.playImage = drawable;
    }

    public void setVideoViewShowListener(VideoShowListener videoShowListener) {
        this.videoShowListener = videoShowListener;
    }

    /**
     * Setters only store the listener. Each listener is read when its event fires, so a listener
     * set after pages exist still gets the events from those pages.
     */
    public void setmOnMixedViewClickListener(MixedViewClickListener mixedViewClickListener) {
        this.mixedViewClickListener = mixedViewClickListener;
    }

    public void setmOnSlideViewListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    public void setmVideoPanelStatusListener(VideoPanelStatusListener videoPanelStatusListener) {
        this.videoPanelStatusListener = videoPanelStatusListener;
    }

    public void setmVideoPlayBtnClickListener(VideoPlayClickListener videoPlayClickListener) {
        this.videoPlayClickListener = videoPlayClickListener;
    }

    /**
     * State 0 shows the navigation controls with a small bottom padding;
     * any other state hides them and lifts the dots higher.
     */
    public final void updateDotPadding(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10043456)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10043456);
        } else if (this.navigationDot != null && this.navigationDot.getVisibility() == 0) {
            int a2 = DpUtils.dp2px(getContext(), 8.0f);
            int a3 = DpUtils.dp2px(getContext(), 50.0f);
            if (i == 0) {
                setNavCtrlVisible(true);
                this.navigationDot.setPadding(0, a2, 0, a2);
                return;
            }
            setNavCtrlVisible(false);
            this.navigationDot.setPadding(0, a2, 0, a3);
        }
    }

    /**
     * The top padding matches the 8dp used by updateDotPadding, but the bottom takes
     * dotMarginBottom as raw pixels. A later panel status change overwrites this bottom padding.
     */
    public final void updateDotMargin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6309602)) {
            if (this.navigationDot != null) {
                this.navigationDot.setPadding(0, DpUtils.dp2px(getContext(), 8.0f), 0, this.dotMarginBottom);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6309602);
        }
    }

    /**
     * Hiding uses INVISIBLE (4) rather than GONE, so the controls keep their space and the dots do
     * not shift.
     */
    public final void setNavCtrlVisible(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9016095)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9016095);
        } else if (this.navCtrlBorder != null) {
            if (z) {
                this.navCtrlBorder.setVisibility(0);
            } else {
                this.navCtrlBorder.setVisibility(4);
            }
        }
    }

    /**
     * Only switches a lit panel to dim, or a dim panel to lit. A panel in any other status, or a
     * request for any other status, is left unchanged, and so is a position with no recorded
     * video.
     */
    public void syncPanelStatus(int i, SimpleControlPanel.PanelStatus panelStatus) {
        Object[] objArr = {new Integer(i), panelStatus};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 433900)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 433900);
        } else if (this.videoViews != null && this.videoViews.containsKey(Integer.valueOf(i))) {
            BizCusVideoView bizCusVideoView = this.videoViews.get(Integer.valueOf(i));
            if (bizCusVideoView != null) {
                SimpleControlPanel controlPanel = bizCusVideoView.getControlPanel();
                if (controlPanel != null) {
                    if (panelStatus == SimpleControlPanel.PanelStatus.LIGHT_OFF && controlPanel.getPanelStatus() == SimpleControlPanel.PanelStatus.LIGHT_ON) {
                        controlPanel.setPanelStatus(panelStatus);
                    }
                    if (panelStatus == SimpleControlPanel.PanelStatus.LIGHT_ON && controlPanel.getPanelStatus() == SimpleControlPanel.PanelStatus.LIGHT_OFF) {
                        controlPanel.setPanelStatus(panelStatus);
                    }
                }
            }
        }
    }

    /**
     * Returns the control panel of the video recorded at the selected page. It returns null before
     * bindData or when that page has no recorded video.
     */
    public SimpleControlPanel getCurrentPannel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8404400)) {
            return (SimpleControlPanel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8404400);
        }
        if (this.videoViews != null && this.videoViews.containsKey(Integer.valueOf(this.currentPosition))) {
            BizCusVideoView bizCusVideoView = this.videoViews.get(Integer.valueOf(this.currentPosition));
            if (bizCusVideoView != null) {
                return bizCusVideoView.getControlPanel();
            }
            return null;
        }
        return null;
    }

    /**
     * Returns null before bindData. Otherwise it pauses every recorded video view and returns a
     * new list to which nothing is added, so the list is empty.
     */
    public ArrayList<BizVideoStatusBean> getVideoStatusList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1615036)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1615036);
        }
        if (this.videoViews == null) {
            return null;
        }
        ArrayList<BizVideoStatusBean> list = new ArrayList<>();
        for (Map.Entry<Integer, BizCusVideoView> entry : this.videoViews.entrySet()) {
            entry.getValue().pause();
        }
        return list;
    }

    /**
     * Applies the play state VideoStatusManager holds for the view's URL. Two pages with the same
     * URL therefore follow the same state.
     */
    public void refreshVideoPlayback(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15161585)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15161585);
        } else if (this.videoViews != null && this.videoViews.containsKey(Integer.valueOf(i))) {
            BizCusVideoView bizCusVideoView = this.videoViews.get(Integer.valueOf(i));
            if (bizCusVideoView != null) {
                if (VideoStatusManager.getInstance().isPlaying(bizCusVideoView.getIdentityKey())) {
                    bizCusVideoView.resume();
                } else {
                    bizCusVideoView.pause();
                }
            }
        }
    }

    /**
     * Pauses only a video that is playing, and leaves VideoStatusManager's record untouched.
     */
    public void pauseVideo(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6082875)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6082875);
        } else if (this.videoViews != null && this.videoViews.containsKey(Integer.valueOf(i))) {
            BizCusVideoView bizCusVideoView = this.videoViews.get(Integer.valueOf(i));
            if (bizCusVideoView != null && bizCusVideoView.isPlaying()) {
                bizCusVideoView.pause();
            }
        }
    }

    /**
     * Assumes navCtrlBorder sits in a FrameLayout, since its layout params are cast to
     * FrameLayout.LayoutParams.
     */
    public void moveNavCtrlToBottom() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15581521)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15581521);
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.navCtrlBorder.getLayoutParams();
        if (layoutParams != null) {
            // Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
            layoutParams.gravity = 81;
            this.navCtrlBorder.setLayoutParams(layoutParams);
        }
    }

    /**
     * Acts only on the selected page. It applies both the play state and the mute state stored for
     * the video's URL, so a mute change made elsewhere for that URL reaches the view here.
     */
    public void refreshVideoMute(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11843243)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11843243);
            return;
        }
        if (this.videoViews == null) {
            return;
        }
        if (i == this.currentPosition && this.videoViews.containsKey(Integer.valueOf(i))) {
            BizCusVideoView bizCusVideoView = this.videoViews.get(Integer.valueOf(i));
            if (bizCusVideoView != null) {
                if (VideoStatusManager.getInstance().isPlaying(bizCusVideoView.getIdentityKey())) {
                    bizCusVideoView.resume();
                } else {
                    bizCusVideoView.pause();
                }
                bizCusVideoView.setMute(VideoStatusManager.getInstance().isMute(bizCusVideoView.getIdentityKey()));
            }
        }
    }

    /**
     * Call this after the setters that shape new views. A null argument is ignored and keeps the
     * current data.
     */
    public void bindData(HeaderData headerData) {
        Object[] objArr = {headerData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7581965)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7581965);
            return;
        }
        if (headerData == null) {
            return;
        }
        // The map is created once and never cleared here, so entries from earlier data stay keyed
        // by position until a new video view is recorded there.
        if (this.videoViews == null) {
            this.videoViews = new HashMap<>();
        }
        // Each non-null HeaderData replaces the previous one. The dots, tag image and focus count
        // are redrawn from the argument.
        this.headerData = headerData;
        // Dots appear only for two or more pages. With one page or none they are GONE, which also
        // makes updateDotPadding do nothing.
        if (this.headerData.getMediaCount() > 1) {
            this.navigationDot.setTotalDot(this.headerData.getMediaCount());
            this.navigationDot.setVisibility(0);
        } else {
            this.navigationDot.setVisibility(8);
        }
        // Setting the adapter again makes the pager rebuild its pages from the new data.
        this.headerViewPager.setAdapter(this.adapter);
        // A positive resource id wins over the URL. With neither, the tag image is hidden.
        if (this.headerData.imageResId <= 0 && TextUtils.isEmpty(this.headerData.imageUrl)) {
            this.tagImageView.setVisibility(8);
        } else {
            this.tagImageView.setVisibility(0);
            if (this.headerData.imageResId > 0) {
                this.tagImageView.setImageDrawable(getResources().getDrawable(this.headerData.imageResId));
            } else {
                this.tagImageView.setImage(this.headerData.imageUrl);
            }
        }
        if (TextUtils.isEmpty(this.headerData.focusCount)) {
            this.focusCountView.setVisibility(8);
            return;
        }
        this.focusCountView.setVisibility(0);
        this.focusCountView.setText(this.headerData.focusCount);
    }

    /**
     * Only true is applied. A call with false, or one made before the pager view exists, changes
     * nothing, so card mode cannot be turned off once on.
     */
    public void setCradType(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5271449)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5271449);
        } else if (z && this.headerViewPager != null) {
            this.cardType = z;
            this.headerViewPager.setCradType(true);
        }
    }

    /**
     * Values below 0 are ignored. Any other value is stored and applied to the dots at once as raw
     * pixels.
     */
    public void setDotMarginBottom(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5415031)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5415031);
        } else if (i >= 0) {
            this.dotMarginBottom = i;
            updateDotMargin();
        }
    }

    /**
     * A null drawable records the tag as hidden. Only video fronts created after this call read
     * the setting.
     */
    public void setFakeVideoTagImg(Drawable drawable) {
        boolean z = true;
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6818835)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6818835);
            return;
        }
        if (this.fakeVideoTagConfig == null) {
            this.fakeVideoTagConfig = new HashMap<>();
        }
        Map<String, Object> map = this.fakeVideoTagConfig;
        if (drawable == null) {
            z = false;
        }
        map.put("isVisible", Boolean.valueOf(z));
        this.fakeVideoTagConfig.put("resource", drawable);
    }

    /**
     * Stores the height and, when this view already has layout params, changes their height in
     * place. Before the view has layout params, only the field changes.
     */
    public void setImageHeight(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1292573)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1292573);
            return;
        }
        this.imageHeight = i;
        if (getLayoutParams() != null) {
            getLayoutParams().height = i;
        }
    }
}
