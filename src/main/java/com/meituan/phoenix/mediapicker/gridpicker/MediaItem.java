/*
 * Holds what one grid cell shows and reports taps to a MediaItemListener. The media constructor
 * fills the path, video flag and formatted duration from a MediaBean, and its enableMax flag turns
 * off the checkbox. The listener-only constructor builds the camera tile, which has no media and
 * cannot be checked. onItemClick routes a tap to onCameraClicked or onItemClicked by the isCamera
 * flag.
 */
package com.meituan.phoenix.mediapicker.gridpicker;

import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 媒体网格中单个Item的数据
 */
public class MediaItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface MediaItemListener {
        void onItemClicked(MediaItem item, MediaBean bean);

        /**
         * 选中状态变化的时候回调
         *
         * @param checked 是否选中
         * @param item    当前Item对象
         * @param bean    数据模型
         */
        void onCheckChanged(boolean checked, MediaItem item, MediaBean bean);

        void onCameraClicked();
    }

    public MediaBean media;
    public String path = "";
    public boolean selectable = true;
    public boolean clickable = true;
    public boolean checked = false;
    public boolean isCamera = false;
    public boolean isVideo = false;
    public String duration = "";

    public MediaItemListener listener;

    public MediaItem(MediaBean media, boolean enableMax, MediaItemListener listener) {
        if (PatchProxy.isSupport(new Object[]{media, new Byte(enableMax ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, 7904707)) {
            PatchProxy.accessDispatch(new Object[]{media, new Byte(enableMax ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, 7904707);
            return;
        }
        // A null media leaves the defaults: no media, no listener, and a visible, enabled
        // checkbox, so taps reach no listener.
        if (media == null)
            return;
        this.media = media;
        this.listener = listener;
        this.isCamera = false;
        // The full URI string is kept, and MediaGridAdapter passes it to ImageLoader as the cell's
        // image.
        this.path = media.getUri() == null ? "" : media.getUri().toString();
        // When enableMax is true the checkbox is both hidden and disabled in
        // MediaGridAdapter.onBindViewHolder, but the item can still be opened through onItemClick.
        this.selectable = !enableMax;
        this.clickable = !enableMax;
        this.duration = formatDuration(media.getDuration());
        this.isVideo = MediaPickerUtils.isVideo(media);
    }

    public void toggleChecked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8648234)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8648234);
            return;
        }
        // The flag flips before the listener runs, so the listener receives the new state.
        checked = !checked;
        if (listener != null) {
            listener.onCheckChanged(checked, this, media);
        }
    }

    public void onItemClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9689311)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9689311);
            return;
        }
        if (listener != null) {
            if (isCamera) {
                listener.onCameraClicked();
            } else {
                listener.onItemClicked(this, media);
            }
        }
    }

    /**
     * 格式化传入的视频的时间。format:02:02
     *
     * @param duration 时间毫秒数
     * @return 格式化后的String
     */
    public final String formatDuration(long duration) {
        if (PatchProxy.isSupport(new Object[]{new Long(duration)}, this, changeQuickRedirect, 6475761)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(duration)}, this, changeQuickRedirect, 6475761);
        }
        // A zero or negative duration gives an empty string.
        if (duration <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();

        // 先整体取整到秒，避免出现“00:60”
        long totalSeconds = Math.round(duration / 1000D);
        long minute = totalSeconds / 60;
        long second = totalSeconds % 60;

        // Only minutes below 10 get a leading zero, so minutes always show at least two digits.
        if (minute < 10) {
            builder.append("");
            builder.append("0");
        }

        builder.append(minute).append(":");

        if (second < 10) {
            builder.append("0");
        }
        builder.append(second);
        return builder.toString();
    }

    public MediaItem(MediaItemListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 1623217)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 1623217);
            return;
        }
        this.listener = listener;
        // The camera tile has no media or path and is never selectable or clickable, so its
        // checkbox stays hidden and onItemClick calls onCameraClicked.
        this.isCamera = true;
        this.selectable = false;
        this.clickable = false;
    }

    public MediaBean getMedia() {
        return media;
    }
}
