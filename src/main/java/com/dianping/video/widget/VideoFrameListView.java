/*
 * Shows a scrolling list of video thumbnails inside a RelativeLayout and places one of two
 * selection overlays on top of it. FrameAdapter maps adapter positions to items: position 0 and
 * position frameCount + 1 are transparent spacers, and each position p in between shows thumbnail
 * p - 1 or the placeholder bitmap. setStyle picks the overlay by inflating a layout into a
 * ViewStub and then sizing its parts from thumbWidth and frameHeight, so those fields must be set
 * before the style is applied. When the view is detached from the window, the adapter releases its
 * thumbnail provider.
 */
package com.dianping.video.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dianping.peacock.video.R;
import com.dianping.video.util.DensityUtils;
import com.dianping.video.util.ThumbnailProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 封装帧预览的RecyclerView
 */
public class VideoFrameListView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    //缩略图拉伸展示的宽度
    public int thumbWidth;
    /**
     * Height of the thumbnail strip in px; applySegmentOverlay makes the segment overlay 10dp
     * taller than this.
     */
    public int frameHeight;
    /**
     * Last value passed to setStyle: 3 inflates the segment overlay, 2 the frame overlay, and any
     * other value is only stored.
     */
    public int style;
    public Bitmap holderImage;
    public FrameAdapter adapter;
    public NoFlingRecyclerView recyclerView;
    public OnScrollListener scrollListener;

    /**
     * LinearLayoutManager whose horizontal scrolling can be switched off with
     * horizontalScrollable; as an inner class each instance belongs to one VideoFrameListView,
     * which is also passed to the redirect hook.
     */
    public class FrameLinearLayoutManager extends LinearLayoutManager {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * When false, canScrollHorizontally reports false and RecyclerView ignores horizontal
         * drags.
         */
        public boolean horizontalScrollable;

        public FrameLinearLayoutManager(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{VideoFrameListView.this, context}, this, changeQuickRedirect, 14460888)) {
                PatchProxy.accessDispatch(new Object[]{VideoFrameListView.this, context}, this, changeQuickRedirect,
                        14460888);
                // Returning here skips the default below, so when the hook takes over,
                // horizontalScrollable keeps its field default of false.
                return;
            }
            horizontalScrollable = true;
        }

        @Override
        public boolean canScrollHorizontally() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7664685)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect,
                        7664685);
            }
            // Both must hold: the flag and LinearLayoutManager's own check, which is true only for
            // a horizontal orientation.
            return horizontalScrollable && super.canScrollHorizontally();
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (PatchProxy.isSupport(new Object[]{dx, recycler, state}, this, changeQuickRedirect,
                    65125)) {
                return (int) PatchProxy.accessDispatch(new Object[]{dx, recycler, state}, this,
                        changeQuickRedirect, 65125);
            }
            return super.scrollHorizontallyBy(dx, recycler, state);
        }
    }

    /**
     * Holder for thumbnail items; imageView is not set by the constructor but is assigned by
     * onCreateViewHolder straight after construction.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 5370733)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 5370733);
                return;
            }
        }
    }

    /**
     * Holder for the spacer views at both ends, which carry no data and are skipped by
     * onBindViewHolder.
     */
    public static class PaddingViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public PaddingViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 16516533)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 16516533);
                return;
            }
        }
    }

    /**
     * Serves frameCount thumbnail items between two spacer items; all of its settings are public
     * fields assigned from outside and read during creation and binding.
     */
    public static class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Height in px of both thumbnail and spacer items.
         */
        public int imageHeight;

        public int imageWidth;

        public ThumbnailProvider thumbnailProvider;

        public int frameCount;

        /**
         * Shown when there is no provider or when the provider has no bitmap for a frame.
         */
        public Bitmap placeholderBitmap;

        /**
         * Width in px of each of the two end spacers.
         */
        public int spacerWidth;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 1609210)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 1609210);
                return;
            }
            // Spacer holders fall through and need no binding.
            if (holder instanceof ImageViewHolder) {
                if (thumbnailProvider != null) {
                    // The leading spacer shifts indexes by one: with frameCount 3, position 1 asks
                    // for thumbnail 0 and position 3 asks for thumbnail 2.
                    Bitmap bitmap = thumbnailProvider.getThumbnail(position - 1);

                    if (bitmap == null) {
                        ((ImageViewHolder) holder).imageView.setImageBitmap(placeholderBitmap);
                    } else {
                        ((ImageViewHolder) holder).imageView.setImageBitmap(bitmap);
                    }
                } else {
                    ((ImageViewHolder) holder).imageView.setImageBitmap(placeholderBitmap);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 9405930)) {
                return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 9405930);
            }
            // viewType 1 from getItemViewType means a thumbnail; any other value builds a spacer.
            if (viewType == 1) {
                final ImageView imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(placeholderBitmap);
                // Every thumbnail gets the same imageWidth × imageHeight box, and CENTER_CROP
                // fills it by cropping the bitmap rather than distorting it.
                imageView.setLayoutParams(new RecyclerView.LayoutParams(imageWidth, imageHeight));
                ImageViewHolder holder = new ImageViewHolder(imageView);
                holder.imageView = imageView;
                return holder;
            } else {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(spacerWidth, imageHeight));
                view.setBackgroundColor(Color.TRANSPARENT);
                return new PaddingViewHolder(view);
            }
        }

        /**
         * Called from onDetachedFromWindow; without a provider this does nothing.
         */
        public void releaseProvider() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10652877)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10652877);
                return;
            }
            if (thumbnailProvider != null) {
                thumbnailProvider.release();
            }
        }

        @Override
        public int getItemCount() {
            // Two extra items for the spacers, so frameCount 0 still yields 2 items.
            return frameCount + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 502586)) {
                return (int) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 502586);
            }
            // With frameCount 3 the items are 0 to 4: positions 0 and 4 give type 0 (spacer), and
            // positions 1 to 3 give type 1 (thumbnail).
            if (position < 1 || position >= frameCount + 1) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1993337)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1993337);
            return;
        }
        super.onDetachedFromWindow();
        // The adapter field may be unset; the null check keeps detaching from throwing in that
        // case.
        if (adapter != null) {
            adapter.releaseProvider();
        }
    }

    /**
     * 设置边角
     */
    public void setRadius(final int radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, 6168512)) {
            PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, 6168512);
            return;
        }
        // A radius of zero or less leaves the current outline and clipping unchanged.
        if (radius > 0) {
            recyclerView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The size is read each time the outline is computed, not when setRadius is
                    // called, so the corners follow the list's laid-out size.
                    outline.setRoundRect(0, 0, recyclerView.getWidth(), recyclerView.getHeight(), radius);
                }
            });
            // An outline on its own only shapes shadows; clipToOutline makes the list's content
            // drawn inside the rounded corners.
            recyclerView.setClipToOutline(true);
        }
    }

    /**
     * 设置style,目前支持帧选择框、段选择框两种
     */
    public void setStyle(int style) {
        if (PatchProxy.isSupport(new Object[]{style}, this, changeQuickRedirect, 13568465)) {
            PatchProxy.accessDispatch(new Object[]{style}, this, changeQuickRedirect, 13568465);
            return;
        }
        this.style = style;
        // Each branch inflates into the same ViewStub, so only the first style that picks an
        // overlay takes effect.
        switch (style) {
            case 3:
                applySegmentOverlay();
                break;
            case 2:
                applyFrameOverlay();
                break;
        }
    }

    /**
     * 设置滚动区域的布局
     */
    public void setOverlayView(@LayoutRes int layout) {
        if (PatchProxy.isSupport(new Object[]{layout}, this, changeQuickRedirect, 15314746)) {
            PatchProxy.accessDispatch(new Object[]{layout}, this, changeQuickRedirect, 15314746);
            return;
        }
        // A ViewStub can be inflated only once and is removed from the hierarchy when inflated, so
        // this lookup succeeds only on the first call.
        ViewStub overlayStub = findViewById(R.id.ugc_select_frame_overlay);
        overlayStub.setLayoutResource(layout);
        overlayStub.inflate();
    }

    /**
     * 设置滚动列表的顶部间距
     */
    public void setTopMargin(int topMargin) {
        if (PatchProxy.isSupport(new Object[]{topMargin}, this, changeQuickRedirect, 2721926)) {
            PatchProxy.accessDispatch(new Object[]{topMargin}, this, changeQuickRedirect, 2721926);
            return;
        }
        // The cast relies on recyclerView being a direct child of this RelativeLayout, so its
        // params are RelativeLayout.LayoutParams.
        LayoutParams lp = (LayoutParams) recyclerView.getLayoutParams();
        lp.topMargin = topMargin;
        recyclerView.setLayoutParams(lp);
    }

    public static NoFlingRecyclerView getRecyclerView(VideoFrameListView v) {
        return v.recyclerView;
    }

    public final void applySegmentOverlay() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14708092)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14708092);
            return;
        }
        // The 2dp border is converted to px, and every inset below subtracts it: with thumbWidth
        // 60px at density 3, the border is 6px and each inset is 54px.
        int borderWidth = DensityUtils.dip2px(getContext(), 2);
        //第一步，设置恰当的布局
        setOverlayView(R.layout.video_frame_list_select_segment);
        //第二步，设置滚动区域的顶部间距
        setTopMargin(DensityUtils.dip2px(getContext(), 5));
        //第三步，设置选中框的高度
        {
            View overlay = findViewById(R.id.video_select_segment_overlay);
            ViewGroup.LayoutParams lp = overlay.getLayoutParams();
            // 10dp taller than the strip, to go with the 5dp top margin that the step above gives
            // the list.
            lp.height = frameHeight + DensityUtils.dip2px(getContext(), 10);
            overlay.setLayoutParams(lp);
        }

        //第四步，左边界的部分
        {
            View v0 = findViewById(R.id.video_select_left_margin);
            //减去边框宽度的偏差值
            LayoutParams lp0 = (LayoutParams) v0.getLayoutParams();
            // The left and right margin views are sized to match the end spacers, less the border,
            // so the border is drawn over the spacer's edge.
            lp0.width = thumbWidth -  borderWidth;
            v0.setLayoutParams(lp0);
        }

        //第五步，右边界的部分
        {
            View v = findViewById(R.id.video_select_right_margin);
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.width = thumbWidth -  borderWidth;
            v.setLayoutParams(lp);
        }

        //第六步，左边界、右边界
        {
            // The segment edges and the top and bottom lines are inset by the same amount, so the
            // selection box lines up with the first and last thumbnail edges.
            View v0 = findViewById(R.id.video_segment_left);
            LayoutParams lp0 = (LayoutParams) v0.getLayoutParams();
            lp0.leftMargin = thumbWidth - borderWidth;
            v0.setLayoutParams(lp0);
        }

        {
            View v = findViewById(R.id.video_segment_right);
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.rightMargin = thumbWidth - borderWidth;
            v.setLayoutParams(lp);
        }

        //第七步，上边缘、下边缘
        {
            View v = findViewById(R.id.video_select_top_line);
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.leftMargin = thumbWidth - borderWidth;
            lp.rightMargin = thumbWidth - borderWidth;
            v.setLayoutParams(lp);
        }

        {
            View v = findViewById(R.id.video_select_bottom_line);
            LayoutParams lp = (LayoutParams) v.getLayoutParams();
            lp.leftMargin = thumbWidth - borderWidth;
            lp.rightMargin = thumbWidth - borderWidth;
            v.setLayoutParams(lp);
        }
    }

    /**
     * The frame overlay only swaps the layout and the top margin; unlike the segment overlay,
     * nothing is sized from thumbWidth or frameHeight.
     */
    public final void applyFrameOverlay() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6938348)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6938348);
            return;
        }
        setOverlayView(R.layout.video_frame_list_select_frame);
        setTopMargin(DensityUtils.dip2px(getContext(), 5));
    }

    public interface OnScrollListener {

    }

    protected VideoFrameListView() {
        super(null);
    }

    /**
     * Only stores the bitmap; none of the code here hands it to the adapter.
     */
    public void setHolderImageBitmap(Bitmap holderImageBitmap) {

        holderImage = holderImageBitmap;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Read by applySegmentOverlay when it runs, so set this before setStyle(3); later changes do
     * not move an overlay that is already applied.
     */
    public void setThumbFillWidth(int thumbFillWidth) {

        thumbWidth = thumbFillWidth;
    }
}
