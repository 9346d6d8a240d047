/*
 * Shows a horizontally scrolling strip of video thumbnails with a draggable left and right handle
 * that frame a time range, and reports that range in milliseconds. Construction only reads dp
 * sizes and waits for the first layout; onLayoutChange then runs buildViews once, which sizes
 * thumbnails from the measured width, adds the strip, masks, frame lines and handles, and calls
 * loadThumbnails. loadThumbnails turns the video duration into a pixel scale (msPerPixel) and a
 * thumbnail count, and hands a ThumbnailFetcher to ThumbnailAdapter, which rebinds each item as
 * its bitmap arrives. Dragging a handle changes its margins and scrolling the strip adds to
 * scrollOffset; both paths end in updateSelection, which converts handle margins plus scrollOffset
 * into start and end times for the SelectionListener.
 */
package com.dianping.video.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dianping.peacock.video.R;
import com.dianping.video.log.LogManager;
import com.dianping.video.util.DensityUtils;
import com.dianping.video.util.ExceptionUtils;
import com.dianping.video.util.VideoFileChecker;
import com.dianping.video.util.VideoLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;

/**
 * All layout code shares one geometry: the frame's inner edge sits lineWidth + thumbnailPadding in
 * from each side, and each handle's touch area reaches 20 px past its line toward the inside.
 */
public class VideoThumbnailListView extends FrameLayout implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Checked at the start of most methods: when PatchProxy reports a replacement for the method,
     * the call is dispatched to it and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds per pixel of strip, set by loadThumbnails; getSelection multiplies handle
     * positions by it, so until a video is loaded every range reads 0..0.
     */
    public double msPerPixel;

    /**
     * Measured width captured in buildViews; the right handle's margin and its drag limit are
     * computed from it, so it stays 0 until the first layout.
     */
    public int viewWidth = 0;
    //缩略图数量
    public int maxShownThumbnailCount = 10;
    //滚动距离记录
    public int scrollOffset = 0;
    //选中的时长对应的宽度
    public int minSelectionWidth = 30;

    /**
     * Height in px of the top and bottom frame lines; only buildViews reads it.
     */
    public int horizontalLineWidth = 5;
    //横线上下间距
    public int verticalPadding = 20;
    //线的宽度
    public int lineWidth;
    //左右padding
    public int thumbnailPadding;
    //触摸滑动 起始位置
    public int touchStartX = 0;
    //框选模式 默认0，移动左边框模式1，移动右边框模式2
    public int selectMode = 0;
    //设置的最小框选时间(ms)
    public int maxDuration = 3000;

    //缩略图总数
    public int thumbnailCount;
    /**
     * availableWidth split evenly over maxShownThumbnailCount; the height below is 1.4 times this.
     * Both are fixed in buildViews.
     */
    public int thumbnailWidth;
    public int thumbnailHeight;
    //可用宽度
    public int availableWidth;
    //最大可选时长
    public long maxSelectedDuration = 15000;

    //视频时长
    public long videoDuration;
    /**
     * Start time in ms of the preselected range; used only when the adapter is first created, to
     * scroll the strip so the selection begins near this time.
     */
    public long startOffset;
    //视频路径
    public String videoPath;
    //单个缩略图时长
    public long thumbnailDuration = 1000;

    /**
     * Horizontal thumbnail strip; its scroll is tracked in scrollOffset and shifts the selected
     * times without moving the handles.
     */
    public RecyclerView thumbnailList;
    public ThumbnailAdapter thumbnailAdapter;
    public Handler handler;

    /**
     * Frame lines between the handles; their inner margins follow the handles during drags.
     */
    public View topLine, bottomLine;
    /**
     * Touch targets for the two handles; each handle's leftMargin is the position getSelection
     * converts into a time.
     */
    public FrameLayout leftHandle, rightHandle;
    public ImageView leftHandleIcon, rightHandleIcon;
    /**
     * Style 0 views: singleMask tints the frame area and durationLabel shows the selected length;
     * both stay null in style 1.
     */
    public TextView singleMask, durationLabel;
    /**
     * Style 1 views: masks over the area outside each handle, resized as the handles move; null in
     * style 0.
     */
    public TextView leftMask, rightMask;

    //0：单个遮罩并显示时长，1：左右两侧遮罩
    public int style;
    /**
     * Applied to the style 1 masks; the style 0 mask uses a fixed color.
     */
    public int maskColor = 0xB1000000;
    /**
     * Receives start and end times on every selection update, and a call when a drag is released.
     */
    public SelectionListener selectionListener;

    public interface SelectionListener {
        /**
         * Times in ms; end is clamped to the video duration before this call.
         */
        void onSelectionChanged(long start, long end);

        /**
         * Called after a handle is released, following the final onSelectionChanged of that
         * gesture.
         */
        void onTouchEnd();
    }

    /**
     * Only reads sizes and registers the layout listener; child views are built later, once the
     * view has a width.
     */
    public VideoThumbnailListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 14114081)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 14114081);
            return;
        }
        initPaddings();
    }

    /**
     * Wraps one ImageView; thumbView is filled in by onCreateViewHolder after the holder is
     * constructed.
     */
    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView thumbView;

        public ThumbnailHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 1262924)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 1262924);
                return;
            }
        }


    }

    /**
     * One item per thumbnail: itemCount comes from the owner, bitmaps are pulled from the fetcher
     * on bind, and the fetcher calls onFetchThumbnailComplete when each one is ready.
     */
    public static class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailHolder> implements ThumbnailFetcher.ControllerHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ThumbnailFetcher fetcher;
        public int itemCount, thumbWidth, thumbHeight;
        public int itemPadding;

        public ThumbnailAdapter(ThumbnailFetcher fetcher, int itemCount, int thumbWidth, int thumbHeight) {
            if (PatchProxy.isSupport(new Object[]{fetcher, itemCount, thumbWidth, thumbHeight}, this, changeQuickRedirect, 223826)) {
                PatchProxy.accessDispatch(new Object[]{fetcher, itemCount, thumbWidth, thumbHeight}, this, changeQuickRedirect, 223826);
                return;
            }
            this.fetcher = fetcher;
            // Registers for completion callbacks so a finished thumbnail triggers a rebind of its
            // item.
            this.fetcher.setControllerHandler(this);
            this.itemCount = itemCount;
            this.thumbWidth = thumbWidth;
            this.thumbHeight = thumbHeight;
        }

        /**
         * Binds whatever bitmap the fetcher already holds; a null result clears the image so a
         * recycled view does not keep an earlier thumbnail, and the item is redrawn when
         * onFetchThumbnailComplete fires.
         */
        @Override
        public void onBindViewHolder(ThumbnailHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 4670441)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 4670441);
                return;
            }
            Bitmap thumbBitmap = fetcher.getThumbnail(position);
            if (thumbBitmap != null) {
                holder.thumbView.setImageBitmap(thumbBitmap);
            } else {
                //缩略图还没提取好
                holder.thumbView.setImageBitmap(null);
            }
            // Fresh params are set on every bind, so a recycled view that used to be the first or
            // last item loses its edge margin. The first item gets itemPadding on the left and the
            // last on the right, so the strip's ends line up with the frame's inner edges.
            if (position == 0) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(holder.thumbView.getLayoutParams());
                lp.setMargins(itemPadding, 0, 0, 0);
                holder.thumbView.setLayoutParams(lp);
            } else if (position == itemCount - 1) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(holder.thumbView.getLayoutParams());
                lp.setMargins(0, 0, itemPadding, 0);
                holder.thumbView.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(holder.thumbView.getLayoutParams());
                lp.setMargins(0, 0, 0, 0);
                holder.thumbView.setLayoutParams(lp);
            }
        }

        /**
         * Every item is a fixed thumbWidth x thumbHeight ImageView with CENTER_CROP, so frames of
         * any aspect ratio fill the cell.
         */
        @Override
        public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 662740)) {
                return (ThumbnailHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 662740);
            }
            ImageView thumbView = new ImageView(parent.getContext());
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final ViewGroup.MarginLayoutParams vsbp = new RecyclerView.LayoutParams(this.thumbWidth, this.thumbHeight);
            thumbView.setLayoutParams(vsbp);

            ThumbnailHolder holder = new ThumbnailHolder(thumbView);
            holder.thumbView = thumbView;
            return holder;
        }

        /**
         * Swaps in a new fetcher and new sizes and rebinds every item; loadThumbnails releases the
         * old fetcher before calling this.
         */
        public void updateData(ThumbnailFetcher fetcher, int itemCount, int thumbWidth, int thumbHeight) {
            if (PatchProxy.isSupport(new Object[]{fetcher, itemCount, thumbWidth, thumbHeight}, this, changeQuickRedirect, 6145790)) {
                PatchProxy.accessDispatch(new Object[]{fetcher, itemCount, thumbWidth, thumbHeight}, this, changeQuickRedirect, 6145790);
                return;
            }
            this.fetcher = fetcher;
            this.fetcher.setControllerHandler(this);
            this.itemCount = itemCount;
            this.thumbWidth = thumbWidth;
            this.thumbHeight = thumbHeight;
            notifyDataSetChanged();
        }

        /**
         * Fetcher callback for one finished thumbnail; rebinding that item lets onBindViewHolder
         * pick up the bitmap that is now available.
         */
        @Override
        public void onFetchThumbnailComplete(int index, Bitmap thumbBitmap) {
            if (PatchProxy.isSupport(new Object[]{index, thumbBitmap}, this, changeQuickRedirect, 11616395)) {
                PatchProxy.accessDispatch(new Object[]{index, thumbBitmap}, this, changeQuickRedirect, 11616395);
                return;
            }
            VideoLog.debug("VideoThumbnailListView", "onFetchThumbnailComplete index=" + index);
            notifyItemChanged(index);
        }

        /**
         * Edge margin for the first and last items; it takes effect on the next bind.
         */
        public void setItemPadding(int itemPadding) {
            this.itemPadding = itemPadding;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        /**
         * Passes release on to the current fetcher; loadThumbnails calls it before replacing the
         * fetcher, and onDetachedFromWindow calls it on teardown.
         */
        public void release() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4500869)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4500869);
                return;
            }
            fetcher.release();
        }
    }

    /**
     * Sets default frame sizes in px (10 dp line, 15 dp outer padding) and defers child creation
     * to the first layout. Setters that overwrite these values must be called before that layout
     * for buildViews to use them.
     */
    public final void initPaddings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6074567)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6074567);
            return;
        }
        lineWidth = DensityUtils.dip2px(getContext(), 10);
        thumbnailPadding = DensityUtils.dip2px(getContext(), 15);
        this.addOnLayoutChangeListener(this);
    }

    /**
     * Runs once, from onLayoutChange. Example with width 1080, lineWidth 30 and thumbnailPadding
     * 45: availableWidth = 1080 - 60 - 90 = 930, thumbnailWidth = 930 / 10 = 93, thumbnailHeight =
     * (int) 130.2 = 130.
     */
    public final void buildViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 412261)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 412261);
            return;
        }
        viewWidth = getWidth();

        availableWidth = viewWidth - lineWidth * 2 - thumbnailPadding * 2;
        thumbnailWidth = availableWidth / maxShownThumbnailCount;
        thumbnailHeight = (int) (thumbnailWidth * 1.4);

        thumbnailList = new RecyclerView(getContext());
        // Every scroll adds its delta to scrollOffset and recomputes the times, so scrolling the
        // strip changes the selected range while the handles stay put.
        thumbnailList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dx;
                updateSelection(false);
            }
        });
        // The strip spans the whole width, so thumbnails scroll under the handles; only the first
        // and last item margins keep its ends inside the frame.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, thumbnailHeight);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        addView(thumbnailList, lp);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailList.setLayoutManager(layoutManager);

        // Style 0: one tinted overlay between the frame's inner edges; drags later move its
        // margins with the handles.
        if (style == 0) {
            singleMask = new TextView(getContext());
            singleMask.setBackgroundColor(Color.parseColor("#B1000000"));

            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, thumbnailHeight);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.leftMargin = lineWidth + thumbnailPadding;
            lp.rightMargin = lineWidth + thumbnailPadding;
            addView(singleMask, lp);
        } else if (style == 1) {
            //add 2 masks
            leftMask = new TextView(getContext());
            leftMask.setBackgroundColor(maskColor);
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, thumbnailHeight);
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            // Each style 1 mask starts as wide as the outer padding plus one line, covering only
            // the area outside the frame; drags widen it.
            lp.width = lineWidth + thumbnailPadding;
            addView(leftMask, lp);

            rightMask = new TextView(getContext());
            rightMask.setBackgroundColor(maskColor);
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, thumbnailHeight);
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            lp.width = lineWidth + thumbnailPadding;
            addView(rightMask, lp);
        }

        // Lines span from one inner edge to the other; a drag changes their left or right margin
        // to follow the handle.
        topLine = new View(getContext());
        topLine.setBackgroundColor(Color.WHITE);
        lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, horizontalLineWidth);
        lp.topMargin = verticalPadding;
        lp.leftMargin = lineWidth + thumbnailPadding;
        lp.rightMargin = lineWidth + thumbnailPadding;
        lp.gravity = Gravity.TOP;
        addView(topLine, lp);

        bottomLine = new View(getContext());
        bottomLine.setBackgroundColor(Color.WHITE);
        lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, horizontalLineWidth);
        lp.leftMargin = lineWidth + thumbnailPadding;
        lp.rightMargin = lineWidth + thumbnailPadding;
        lp.bottomMargin = verticalPadding;
        lp.gravity = Gravity.BOTTOM;
        addView(bottomLine, lp);

        //left adjust handle
        leftHandle = new FrameLayout(getContext());
        leftHandle.setOnTouchListener(this);
        leftHandleIcon = new ImageView(getContext());
        leftHandleIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        leftHandleIcon.setImageResource(R.drawable.video_clip_left);
        // Extra touch width inside each handle beyond its line; the same 20 px constant appears in
        // updateLayout, getSelection and onTouch, so all of them must change together.
        int innerScaleSize = 20;
        // The icon is lineWidth wide and sits at the handle's outer edge, leaving the extra 20 px
        // as touch area toward the inside.
        lp = new FrameLayout.LayoutParams(lineWidth, thumbnailHeight);
        lp.leftMargin = 0;
        lp.rightMargin = innerScaleSize;
        lp.topMargin = lp.bottomMargin = verticalPadding;
        lp.gravity = Gravity.CENTER_VERTICAL;
        leftHandle.addView(leftHandleIcon, lp);
        lp = new FrameLayout.LayoutParams(lineWidth + innerScaleSize, thumbnailHeight + verticalPadding + verticalPadding);
        lp.leftMargin = thumbnailPadding;
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        // The left handle starts at thumbnailPadding, so its line ends at the frame's left inner
        // edge.
        addView(leftHandle, lp);

        //right adjust handle
        rightHandle = new FrameLayout(getContext());
        rightHandle.setOnTouchListener(this);
        rightHandleIcon = new ImageView(getContext());
        rightHandleIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rightHandleIcon.setImageResource(R.drawable.video_clip_right);
        lp = new FrameLayout.LayoutParams(lineWidth, thumbnailHeight);
        lp.leftMargin = innerScaleSize;
        lp.rightMargin = 0;
        lp.topMargin = lp.bottomMargin = verticalPadding;
        lp.gravity = Gravity.CENTER_VERTICAL;
        rightHandle.addView(rightHandleIcon, lp);
        lp = new FrameLayout.LayoutParams(lineWidth + innerScaleSize, thumbnailHeight + verticalPadding + verticalPadding);
        // Places the right handle so it ends thumbnailPadding from the right: with the numbers
        // above, 1080 - (30 + 45 + 20) = 985, and the handle spans 985 to 1035.
        lp.leftMargin = viewWidth - (lineWidth + thumbnailPadding + innerScaleSize);
        lp.rightMargin = thumbnailPadding;
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        addView(rightHandle, lp);

        // The style 0 label spans the strip's height between the outer paddings and is narrowed
        // along with the handles during drags.
        if (style == 0) {
            durationLabel = new TextView(getContext());
            durationLabel.setTextColor(Color.WHITE);
            durationLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            durationLabel.setShadowLayer(DensityUtils.dip2px(getContext(), 3f), 0, DensityUtils.dip2px(getContext(), 2f), Color.parseColor("#5a000000"));
            durationLabel.setTextSize(DensityUtils.convertTextSize(getContext(), 5f));
            durationLabel.setGravity(Gravity.CENTER);
            durationLabel.setSingleLine(true);

            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, thumbnailHeight);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.leftMargin = lp.rightMargin = thumbnailPadding;
            addView(durationLabel, lp);
        }
        // This runs before loadThumbnails, so msPerPixel is still 0 here and this first report is
        // 0..0; the real range is reported on the next scroll or drag.
        updateSelection(true);
        loadThumbnails();
    }

    /**
     * Puts the frame back to full width, with both handles at their outer positions, after
     * setVideoRange; it does nothing until buildViews has created the views. Because it resets the
     * handle margins, any earlier drag is discarded and the next computed range spans the whole
     * visible width again.
     */
    public void updateLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7899014)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7899014);
            return;
        }
        if (topLine == null || bottomLine == null || leftHandle == null || rightHandle == null) {
            return;
        }
        FrameLayout.LayoutParams lp;
        if (style == 0) {
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, thumbnailHeight);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.leftMargin = lineWidth + thumbnailPadding;
            lp.rightMargin = lineWidth + thumbnailPadding;
            singleMask.setLayoutParams(lp);

            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, thumbnailHeight);
            lp.gravity = Gravity.CENTER_VERTICAL;
            durationLabel.setLayoutParams(lp);
        } else if (style == 1) {
            leftMask.setBackgroundColor(maskColor);
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, thumbnailHeight);
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            lp.width = lineWidth + thumbnailPadding;
            // A mask that is already attached only gets new params; one without a parent is added
            // again.
            if (leftMask.getParent() != null)
                leftMask.setLayoutParams(lp);
            else
                addView(leftMask, lp);

            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, thumbnailHeight);
            lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            lp.width = lineWidth + thumbnailPadding;
            if (rightMask.getParent() != null)
                rightMask.setLayoutParams(lp);
            else
                addView(rightMask, lp);
        }

        lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 5);
        lp.topMargin = verticalPadding;
        lp.leftMargin = lineWidth + thumbnailPadding;
        lp.rightMargin = lineWidth + thumbnailPadding;
        lp.gravity = Gravity.TOP;
        topLine.setLayoutParams(lp);

        lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 5);
        lp.leftMargin = lineWidth + thumbnailPadding;
        lp.rightMargin = lineWidth + thumbnailPadding;
        lp.bottomMargin = verticalPadding;
        lp.gravity = Gravity.BOTTOM;
        bottomLine.setLayoutParams(lp);

        // Uses the same 20 px touch extension; the right handle's leftMargin is recomputed with
        // the formula from buildViews, and that margin is what getSelection reads.
        int innerScaleSize = 20;
        lp = new FrameLayout.LayoutParams(lineWidth + thumbnailPadding + innerScaleSize, thumbnailHeight + verticalPadding + verticalPadding);
        lp.leftMargin = thumbnailPadding;
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        leftHandle.setLayoutParams(lp);

        lp = new FrameLayout.LayoutParams(lineWidth + thumbnailPadding + innerScaleSize, thumbnailHeight + verticalPadding + verticalPadding);
        lp.leftMargin = viewWidth - (lineWidth + thumbnailPadding + innerScaleSize);
        lp.rightMargin = thumbnailPadding;
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        rightHandle.setLayoutParams(lp);

        if (style == 0) {
            singleMask.requestLayout();
            durationLabel.requestLayout();
        } else if (style == 1) {
            leftMask.requestLayout();
            rightMask.requestLayout();
        }

        topLine.requestLayout();
        bottomLine.requestLayout();
        leftHandle.requestLayout();
        rightHandle.requestLayout();
    }

    /**
     * VideoFileChecker rejects the file before any state changes, so an invalid path leaves the
     * previous video shown. Before the first layout this only stores the values: loadThumbnails
     * and updateLayout both return early until buildViews has run, and buildViews then loads the
     * stored video.
     */
    public void setVideoRange(String videoPath, long duration, long startOffset, String mualityId) {
        if (PatchProxy.isSupport(new Object[]{videoPath, new Long(duration), new Long(startOffset), mualityId}, this, changeQuickRedirect, 2372468)) {
            PatchProxy.accessDispatch(new Object[]{videoPath, new Long(duration), new Long(startOffset), mualityId}, this, changeQuickRedirect, 2372468);
            return;
        }
        if (!VideoFileChecker.isValidVideo(getContext(), videoPath, mualityId)) {
            return;
        }
        this.videoPath = videoPath;
        this.videoDuration = duration;
        this.startOffset = startOffset;
        loadThumbnails();
        updateLayout();
    }

    /**
     * Derives the time scale from the video, then rebuilds the adapter data. The visible width
     * always stands for the smaller of videoDuration and maxSelectedDuration, and
     * maxShownThumbnailCount thumbnails fill it.
     */
    public final void loadThumbnails() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7960476)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7960476);
            return;
        }
        if (thumbnailList == null || TextUtils.isEmpty(videoPath))
            return;

        // A short video fits the visible width entirely. Example with 8000 ms, 10 thumbnails,
        // availableWidth 930 and maxDuration 3000: thumbnailDuration = 800, minSelectionWidth =
        // 2790000 / 8000 = 348, msPerPixel is about 8.6, and thumbnailCount is 10.
        if (videoDuration < maxSelectedDuration) {
            thumbnailDuration = videoDuration / maxShownThumbnailCount;
            int minSelection = maxDuration;
            minSelectionWidth = (int) (availableWidth * minSelection / videoDuration);
            msPerPixel = videoDuration * 1.0 / availableWidth;
        } else {
            // A longer video shows maxSelectedDuration across the width. Example with 60000 ms and
            // the default 15000: thumbnailDuration = 1500, minSelectionWidth = 930 * 3000 / 15000
            // = 186, msPerPixel is about 16.13, and thumbnailCount = 40.
            thumbnailDuration = maxSelectedDuration / maxShownThumbnailCount;
            int minSelection = maxDuration;
            minSelectionWidth = (int) (availableWidth * minSelection / maxSelectedDuration);
            msPerPixel = maxSelectedDuration * 1.0 / availableWidth;
        }
        thumbnailCount = (int) (videoDuration / thumbnailDuration);

        // Time left over after the whole thumbnails. With 61200 ms and 1500 ms per thumbnail, 40
        // thumbnails cover 60000 ms and the 1200 ms tail is over 1000, so a 41st thumbnail is
        // added; a tail of 1000 ms or less gets no thumbnail.
        long tail = videoDuration - (thumbnailDuration * thumbnailCount);
        if (tail > 1000) {
            thumbnailCount += 1;
        }
        // The old fetcher is released before a new one is created for the new path and interval.
        if (thumbnailAdapter != null) {
            thumbnailAdapter.release();
        }
        ThumbnailFetcher fetcher = new ThumbnailFetcher(getContext(), videoPath, thumbnailDuration, thumbnailHeight);
        if (thumbnailAdapter != null) {
            thumbnailAdapter.updateData(fetcher, thumbnailCount, thumbnailWidth, thumbnailHeight);
            thumbnailAdapter.setItemPadding(lineWidth + thumbnailPadding);
        } else {
            thumbnailAdapter = new ThumbnailAdapter(fetcher, thumbnailCount, thumbnailWidth, thumbnailHeight);
            thumbnailAdapter.setItemPadding(lineWidth + thumbnailPadding);
            thumbnailList.setAdapter(thumbnailAdapter);
            // Only the first load scrolls to startOffset. The distance is the strip width scaled
            // by startOffset / videoDuration: 40 thumbnails of 93 px with 15000 of 60000 ms give
            // 3720 * 0.25 = 930 px, which onScrolled adds to scrollOffset, so the start reads
            // about 930 * 16.13, or 15000 ms.
            thumbnailList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    thumbnailList.scrollBy((int) (thumbnailCount * thumbnailWidth * startOffset * 1.0f / videoDuration), 0);
                }
            }, 100);
        }
    }

    /**
     * Recomputes the selected times from the handle positions, refreshes the style 0 label and
     * notifies the listener; it runs after every scroll step, every drag step and on release.
     */
    public final void updateSelection(boolean showToast) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2347016)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showToast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2347016);
            return;
        }
        long[] selection = getSelection();
        float duration = (selection[1] - selection[0]) / 1000f;
        if (style == 0) {
            DecimalFormat decimalFormat;
            // Up to one second shows whole seconds and anything longer shows one decimal: 0.6 s
            // shows as 1s, 2.34 s as 2.3s.
            if (duration <= 1) {
                decimalFormat = new DecimalFormat("##0");//格式化设置
            } else {
                decimalFormat = new DecimalFormat("##0.0");//格式化设置
            }
            String str = decimalFormat.format(duration);
            float dulationResult = 0f;
            try {
                dulationResult = Float.parseFloat(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                LogManager.getInstance().logInfo(VideoThumbnailListView.class, "VideoThumbnailListView", ExceptionUtils.getStackTraceString(e));
            }
            // A value equal to maxDuration in whole seconds is shown without a decimal: with
            // maxDuration 3000, 3.0 becomes 3s.
            if (dulationResult == (maxDuration / 1000)) {
                str = String.valueOf(maxDuration / 1000);
            }
            durationLabel.setText(str + 's');
        }

        //always validate selection
        if (selection[1] > videoDuration) {
            selection[1] = videoDuration;
            selection[0] = videoDuration - (long) (duration * 1000);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selection[0], selection[1]);
        }
    }

    /**
     * leftMargin - thumbnailPadding is the left line's inner edge measured from the frame's left
     * inner edge, and the right handle's leftMargin + 20 is where its line starts, so subtracting
     * lineWidth + thumbnailPadding measures it from the same edge. Adding scrollOffset converts
     * both to strip positions. At the initial layout: left = 0, right = 985 + 20 - 30 - 45 = 930,
     * so the span is 930 * msPerPixel, the full 15000 ms.
     */
    private long[] getSelection() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8581256)) {
            return (long[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8581256);
        }
        int leftPosition = ((FrameLayout.LayoutParams) leftHandle.getLayoutParams()).leftMargin - thumbnailPadding + scrollOffset;
        int rightPosition = ((FrameLayout.LayoutParams) rightHandle.getLayoutParams()).leftMargin + 20 - lineWidth - thumbnailPadding + scrollOffset;
        long starTime = (long) (leftPosition * msPerPixel);
        long endTime = (long) (rightPosition * msPerPixel);
        return new long[]{starTime, endTime};
    }

    /**
     * Releases the fetcher when the view leaves the window, and drops any pending messages on
     * handler if one was set.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2959301)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2959301);
            return;
        }
        super.onDetachedFromWindow();
        if (thumbnailAdapter != null) {
            thumbnailAdapter.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14074202)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14074202);
            return;
        }
        super.onFinishInflate();
    }

    /**
     * Fires after the first layout, when getWidth is known. The listener removes itself first, so
     * buildViews runs only once even though the children it adds cause further layouts.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (PatchProxy.isSupport(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, 5780340)) {
            PatchProxy.accessDispatch(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, 5780340);
            return;
        }
        this.removeOnLayoutChangeListener(this);
        buildViews();
    }

    /**
     * Handles drags on the two handles only; any other view gets false. Each move is applied
     * relative to the previous event's rawX, which is stored again at the end, so a drag is
     * applied step by step. Handle events return true so the rest of the gesture keeps arriving
     * here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, 6377537)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, 6377537);
        }
        int action = event.getAction();
        if (leftHandle != v && rightHandle != v) {
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {//点击
            //按下手指时 
            setSelectMode(leftHandle == v ? 1 : 2);
            touchStartX = (int) event.getRawX();
        } else if (MotionEvent.ACTION_MOVE == action) {//移动 
            //移动时时
            int moveX = (int) event.getRawX();
            int offsetPositionX = moveX - touchStartX;
            //右->左 移动：offsetPositionX为负值
            //左->右 移动：offsetPositionX为正值
            if (Math.abs(offsetPositionX) < 1) {//稍微滑动
                return true;
            }
            if (selectMode == 1) {//移动左边框
                int newLeftPadding = ((FrameLayout.LayoutParams) leftHandle.getLayoutParams()).leftMargin + offsetPositionX;
                int rightMargin = ((FrameLayout.LayoutParams) rightHandle.getLayoutParams()).leftMargin;
                // Keeps at least minSelectionWidth between the left line's inner edge and the
                // right line (right handle leftMargin + 20). Example: right handle at 985,
                // lineWidth 30 and minSelectionWidth 186 give a limit of 985 + 20 - 30 - 186 =
                // 789, so a drag to 900 stops at 789.
                if (newLeftPadding + lineWidth + minSelectionWidth > rightMargin + 20) {
                    newLeftPadding = rightMargin + 20 - lineWidth - minSelectionWidth;
                }
                // Checked second, so when the two limits conflict the handle stays at the left
                // padding.
                if (newLeftPadding < thumbnailPadding) {
                    newLeftPadding = thumbnailPadding;
                }

                FrameLayout.LayoutParams lp = (LayoutParams) leftHandle.getLayoutParams();
                lp.leftMargin = newLeftPadding;
                leftHandle.setLayoutParams(lp);

                // The lines and the style 0 mask start at the handle's inner edge (margin +
                // lineWidth), the style 0 label starts at the handle's margin, and the style 1
                // left mask widens to cover everything up to the inner edge.
                lp = (LayoutParams) topLine.getLayoutParams();
                lp.leftMargin = lineWidth + newLeftPadding;
                topLine.setLayoutParams(lp);

                lp = (LayoutParams) bottomLine.getLayoutParams();
                lp.leftMargin = lineWidth + newLeftPadding;
                bottomLine.setLayoutParams(lp);

                if (style == 0) {
                    lp = (LayoutParams) singleMask.getLayoutParams();
                    lp.leftMargin = lineWidth + newLeftPadding;
                    singleMask.setLayoutParams(lp);

                    lp = (LayoutParams) durationLabel.getLayoutParams();
                    lp.leftMargin = newLeftPadding;
                    durationLabel.setLayoutParams(lp);
                } else if (style == 1) {
                    lp = (LayoutParams) leftMask.getLayoutParams();
                    lp.width = newLeftPadding + lineWidth;
                    leftMask.setLayoutParams(lp);
                }

                // Reports the new range after each step; scrollOffset is unchanged, so only the
                // handle's own move alters the times.
                updateSelection(false);
            } else {//移动右边框
                VideoLog.debug("VideoThumbnailListView", "move right line offsetPositonX=" + offsetPositionX);
                // The right handle keeps leftMargin + rightMargin constant, so moving it right by
                // d shrinks its rightMargin by d; lines and masks take their right margin from
                // that rightMargin plus lineWidth.
                int leftMargin = ((FrameLayout.LayoutParams) rightHandle.getLayoutParams()).leftMargin;
                int rightMargin = ((FrameLayout.LayoutParams) rightHandle.getLayoutParams()).rightMargin;
                float newLeftPadding = leftMargin + offsetPositionX;
                int leftOtherMargin = ((FrameLayout.LayoutParams) leftHandle.getLayoutParams()).leftMargin;
                // Keeps the right line (leftMargin + 20) at least minSelectionWidth past the left
                // line's inner edge: with the left handle at 45, lineWidth 30 and
                // minSelectionWidth 186, the right handle cannot go below 45 + 30 + 186 - 20 =
                // 241.
                if (leftOtherMargin + lineWidth + minSelectionWidth > newLeftPadding + 20) {
                    newLeftPadding = leftOtherMargin + lineWidth + minSelectionWidth - 20;
                    VideoLog.warn("VideoThumbnailListView", "check 1 newLeftPadding=" + newLeftPadding);
                }
                // Checked second, so the outer limit wins: the handle cannot pass its initial
                // position, 1080 - 30 - 45 - 20 = 985 in the example.
                if (newLeftPadding > viewWidth - lineWidth - thumbnailPadding - 20) {
                    newLeftPadding = viewWidth - lineWidth - thumbnailPadding - 20;
                    VideoLog.warn("VideoThumbnailListView", "check 2 newLeftPadding=" + newLeftPadding);
                }
                // Example: initial margins 985 and 45 sum to 1030; moving to 900 gives a
                // rightMargin of 130, so the lines' right margin becomes 160.
                float newRightPadding = leftMargin + rightMargin - newLeftPadding;

                VideoLog.debug("VideoThumbnailListView", "move right newLeftPadding=" + newLeftPadding);
                FrameLayout.LayoutParams lp = (LayoutParams) rightHandle.getLayoutParams();
                lp.leftMargin = (int) newLeftPadding;
                lp.rightMargin = (int) newRightPadding;
                rightHandle.setLayoutParams(lp);

                lp = (LayoutParams) topLine.getLayoutParams();
                lp.rightMargin = (int) (lineWidth + newRightPadding);
                topLine.setLayoutParams(lp);

                lp = (LayoutParams) bottomLine.getLayoutParams();
                lp.rightMargin = (int) (lineWidth + newRightPadding);
                bottomLine.setLayoutParams(lp);

                if (style == 0) {
                    lp = (LayoutParams) singleMask.getLayoutParams();
                    lp.rightMargin = (int) (lineWidth + newRightPadding);
                    singleMask.setLayoutParams(lp);

                    lp = (LayoutParams) durationLabel.getLayoutParams();
                    lp.rightMargin = (int) newRightPadding;
                    durationLabel.setLayoutParams(lp);
                } else if (style == 1) {
                    lp = (LayoutParams) rightMask.getLayoutParams();
                    lp.width = (int) (lineWidth + newRightPadding);
                    rightMask.setLayoutParams(lp);
                }

                updateSelection(false);
            }
            // Resets the reference point to this event so that the next move is measured from
            // here.
            touchStartX = (int) event.getRawX();
        } else if (MotionEvent.ACTION_UP == action) {//离开
            setSelectMode(0);
            touchStartX = 0;
            updateSelection(true);
            if (selectionListener != null) {
                selectionListener.onTouchEnd();
            }
        }
        return true;
    }

    private void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Converted from dp; only buildViews reads it, so it must be called before the first layout.
     */
    public void setHorLineWidth(float horLineWidth) {
        if (PatchProxy.isSupport(new Object[]{new Float(horLineWidth)}, this, changeQuickRedirect, 10569674)) {
            PatchProxy.accessDispatch(new Object[]{new Float(horLineWidth)}, this, changeQuickRedirect, 10569674);
            return;
        }
        this.horizontalLineWidth = DensityUtils.dip2px(getContext(), horLineWidth);
    }

    public void setLeftPadding(int padding) {
    }

    /**
     * Converted from dp; buildViews sizes the handles with it once, while getSelection and onTouch
     * read it on every call, so it should be set before the first layout.
     */
    public void setLineWidth(float width) {
        if (PatchProxy.isSupport(new Object[]{new Float(width)}, this, changeQuickRedirect, 12702796)) {
            PatchProxy.accessDispatch(new Object[]{new Float(width)}, this, changeQuickRedirect, 12702796);
            return;
        }
        this.lineWidth = DensityUtils.dip2px(getContext(), width);
    }

    /**
     * Read by buildViews and updateLayout for the style 1 masks only.
     */
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }

    public void setRightPadding(int padding) {
    }

    /**
     * Takes effect on the next loadThumbnails, which runs from buildViews or setVideoRange.
     */
    public void setMaxSelectedDuration(long durationInMills) {
        if (PatchProxy.isSupport(new Object[]{new Long(durationInMills)}, this, changeQuickRedirect, 2366384)) {
            PatchProxy.accessDispatch(new Object[]{new Long(durationInMills)}, this, changeQuickRedirect, 2366384);
            return;
        }
        this.maxSelectedDuration = durationInMills;
    }

    /**
     * Read in buildViews to decide which overlay views exist; the later style checks assume those
     * views were created, so set it before the first layout.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Number of thumbnails across availableWidth; buildViews divides the width by it and
     * loadThumbnails divides durations by it, so it must not be 0.
     */
    public void setMaxShownThumbnailCount(int count) {
        this.maxShownThumbnailCount = count;
    }

    /**
     * Sets the minimum selection time in ms and scales the current minSelectionWidth by time /
     * 3000, so 186 px becomes 372 px for 6000 ms; the next loadThumbnails recomputes the width
     * from the new time anyway.
     */
    public void setMinClickTime(int time) {
        if (PatchProxy.isSupport(new Object[]{new Integer(time)}, this, changeQuickRedirect, 3711009)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(time)}, this, changeQuickRedirect, 3711009);
            return;
        }
        this.maxDuration = time;
        minSelectionWidth = (int) (minSelectionWidth * time * 1.0f / 3000f);
    }

    /**
     * Shorthand for setVideoRange with start 0 and a null id passed to the file check.
     */
    @Deprecated
    public void setVideo(String videoPath, long duration) {
        if (PatchProxy.isSupport(new Object[]{videoPath, new Long(duration)}, this, changeQuickRedirect, 8948288)) {
            PatchProxy.accessDispatch(new Object[]{videoPath, new Long(duration)}, this, changeQuickRedirect, 8948288);
            return;
        }
        setVideoRange(videoPath, duration, 0, null);
    }

    /**
     * Value in dp; it is read by the layout, selection and drag code alike, so set it before the
     * first layout.
     */
    public void setThumbnailPadding(int padding) {
        if (PatchProxy.isSupport(new Object[]{new Integer(padding)}, this, changeQuickRedirect, 7197210)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(padding)}, this, changeQuickRedirect, 7197210);
            return;
        }
        this.thumbnailPadding = DensityUtils.dip2px(getContext(), padding);
    }

    /**
     * Value in dp; it sets the frame lines' offsets and the handles' height in buildViews and
     * again in updateLayout.
     */
    public void setVerticalPadding(int padding) {
        if (PatchProxy.isSupport(new Object[]{new Integer(padding)}, this, changeQuickRedirect, 8160033)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(padding)}, this, changeQuickRedirect, 8160033);
            return;
        }
        this.verticalPadding = DensityUtils.dip2px(getContext(), padding);
    }

    public void setOnVideoSelectionChangedListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
}
