/*
 * Base grid cell for one album entry. bindItem tags the view with its MediaItem, loads the
 * thumbnail through Picasso (a VideoModel for videos, a parsed Uri otherwise), shows a duration
 * label only for videos, then calls the subclass hook onBindItem. A tap on the thumbnail reads the
 * item back from the tag and forwards it to the callback. isSelectable runs a fixed chain of
 * checks and reports a failure through a single reused TipToast. thumbnailView and durationView
 * are not created here and must be set before bindItem runs.
 */
package com.meituan.android.elsa.album.ui;

import android.content.Context;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.elsa.album.AlbumStringIds;
import com.meituan.android.elsa.album.MediaItem;
import com.meituan.android.elsa.album.MediaSelector;
import com.meituan.android.elsa.album.VideoDurationConfig;
import com.meituan.android.elsa.album.glide.VideoModel;
import com.meituan.android.elsa.album.utils.AlbumUtils;
import com.meituan.elsa.enumation.MediaType;
import com.sankuai.meituan.android.ui.widget.TipToast;
import com.squareup.picasso.ForkPicasso;

/**
 * 展示在相册列表里面的Item
 * <p>
 */

public abstract class AlbumItemView extends ConstraintLayout implements View.OnClickListener {

    public View overlayView;
    public ImageView thumbnailView;
    public TextView durationView;
    public AlbumItemCallback itemListener;
    public Context context;
    //当item花费的时间超过这个值的时候给出提示，默认一小时
    public int maxVideoDuration = 60 * 60 * 1000;

    public MediaSelector albumConfig;
    public VideoDurationConfig albumPropertyInterface;
    public TipToast toast;

    public AlbumItemView(Context context, AlbumItemCallback itemListener, MediaSelector albumConfig) {
        super(context);
        this.context = context;
        this.itemListener = itemListener;
        this.albumConfig = albumConfig;

        // Converts 1dp to pixels, truncating the result; at density 3.0 this gives 3px on every
        // side.
        int padding = (int) (1.0f * getResources().getDisplayMetrics().density);
        this.setPadding(padding, padding, padding, padding);
    }

    /**
     * Keeps one toast per cell: the first call creates it centred, and later calls only replace
     * its text, so repeated tips reuse the same toast.
     */
    public final void showToast(String msg) {
        if (toast == null) {
            toast = TipToast.make(this, msg, -1).setGravity(Gravity.CENTER);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * The tag is set first because onClick reads the item back from it; onBindItem runs last, so
     * subclasses see a view whose thumbnail and label already match this item.
     */
    public void bindItem(MediaItem item) {
        setTag(item);
        thumbnailView.setOnClickListener(this);

        if (item.type() != MediaType.VIDEO) {
            //使用picasso实现
            ForkPicasso.with(context).load(Uri.parse(item.url())).centerCrop().into(thumbnailView);
        } else {
            //加载视频
            ForkPicasso.with(context).load(new VideoModel(item.url(), item.key())).centerCrop().into(thumbnailView);

        }


        // A recycled cell may still show a previous video's label, so the non-video branch must
        // hide it explicitly.
        if (item.type() == MediaType.VIDEO) {
            durationView.setVisibility(VISIBLE);
            durationView.setText(AlbumUtils.formatDuration(item.duration()));
        } else {
            durationView.setVisibility(GONE);
        }
        onBindItem(item);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps on a cell that has never been bound, since the tag is only set in bindItem.
        if (getTag() == null || !(getTag() instanceof MediaItem)) {
            return;
        }
        if (v != thumbnailView) {
            return;
        }
        MediaItem item = (MediaItem) getTag();

        if (itemListener != null) {
            itemListener.onItemClick(item);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one tip is shown; a video
     * that is both too long and too large reports only the duration tip. A duration equal to the
     * limit already counts as too long. The duration limit is compared for any media type, while
     * each later check applies only to images or only to videos.
     */
    public boolean isSelectable(MediaItem item) {
        if (item.duration() >= maxVideoDuration) {
            showMaxDurationTip();
            return false;
        } else if (isTooShort(item)) {
            showShortVideoTip();
            return false;
        } else if (isBrokenImage(item)) {
            showUnsupportedFormatTip();
            return false;
        } else if (!isVideoPlayable(item)) {
            showUnsupportedMediaTip();
            return false;
        } else if (isVideoTooLarge(item)) {
            showVideoSizeTip();
            return false;
        }
        return true;
    }

    public final boolean isBrokenImage(MediaItem item) {
        if (item == null || item.type() != MediaType.IMAGE) {
            return false;
        }
        return AlbumUtils.isImageUnsupported(context, Uri.parse(item.url()));
    }

    public final boolean isVideoPlayable(MediaItem item) {
        if (item.type() != MediaType.VIDEO) {
            return true;
        }
        return AlbumUtils.isVideoSupported(context, Uri.parse(item.url()));
    }

    /**
     * Too large unless it fits a landscape box (width under 2048, height at most 1080) or a
     * portrait one (width at most 1080, height under 2048): 1920x1080 and 1080x1920 pass, while
     * 2048x1080 fits neither.
     */
    public boolean isVideoTooLarge(MediaItem item) {
        if (item.type() != MediaType.VIDEO) {
            return false;
        }
        int width = item.width();
        int height = item.height();
        return !(width < 2048 && height <= 1080) &&
                !(width <= 1080 && height < 2048);
    }

    public final void showUnsupportedMediaTip() {
        showToast(getResources().getString(AlbumStringIds.elsa_tip_not_support_media));
    }

    public final void showUnsupportedFormatTip() {
        showToast(getResources().getString(AlbumStringIds.elsa_tip_not_support_format));
    }

    public final void showVideoSizeTip() {
        showToast(getResources().getString(AlbumStringIds.elsa_tip_video_size_too_large));
    }

    public abstract void onBindItem(MediaItem item);

    /**
     * Only the subclass hook reruns; the tag, thumbnail and duration label stay as they were last
     * bound.
     */
    public void refreshItem(MediaItem item) {
        onBindItem(item);
    }


    public void setAlbumPropertyInterface(VideoDurationConfig albumPropertyInterface) {
        this.albumPropertyInterface = albumPropertyInterface;
    }

    public void setMaxVideoDuration(int maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }

    /**
     * albumPropertyInterface is dereferenced for every video, so it has to be set through
     * setAlbumPropertyInterface before a video is checked.
     */
    public boolean isTooShort(MediaItem item) {
        return item.type() == MediaType.VIDEO &&
                item.duration() < albumPropertyInterface.getVideoMinDuration();
    }

    /**
     * The message formats the current maxVideoDuration, so it follows any value given to
     * setMaxVideoDuration.
     */
    public final void showMaxDurationTip() {
        showToast(getResources().getString(AlbumStringIds.elsa_tip_max_video_duration, AlbumUtils.formatDurationTip(maxVideoDuration)));
    }

    /**
     * Fills the message with the selector's current selected count.
     */
    public void showMaxCountTip() {
        showToast(getResources().getString(AlbumStringIds.elsa_tip_max_supported_item,
                albumConfig.getSelectedCount()));
    }

    public final void showShortVideoTip() {
        showToast(getResources().getString(AlbumStringIds.elsa_tip_video_duration_short));
    }
}
