/*
 * Turns a BucketBean into the display strings a folder row needs, and carries the row's selected
 * flag and click listener. BucketAdapter binds these fields and calls onClick on a tap, which
 * passes this item and its bean to the listener.
 */
package com.meituan.phoenix.mediapicker.gridpicker;

import com.meituan.phoenix.mediapicker.bean.BucketBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.Locale;

public class BucketItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface BucketClickListener {

        /**
         * 当一个目录被点击时回调
         *
         * @param bucketItem   目录Item
         * @param bucketBean   目录bean
         */
        void onBucketClicked(BucketItem bucketItem, BucketBean bucketBean);
    }

    public BucketBean bucket;
    public String coverPath = "";
    public String name = "";
    public String countText = "";
    public boolean selected = false;

    public BucketClickListener listener;

    public BucketItem(BucketBean bucket, boolean selected, BucketClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{bucket, new Byte(selected ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, 16409830)) {
            PatchProxy.accessDispatch(new Object[]{bucket, new Byte(selected ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, 16409830);
            return;
        }
        // A null bucket leaves the defaults: empty strings, unselected and no listener, so onClick
        // does nothing.
        if (bucket == null)
            return;
        this.bucket = bucket;
        this.listener = listener;
        this.name = bucket.getName();
        // The count goes in full-width parentheses, so 12 images give "（12）". An image list that
        // CollectionUtils.isEmpty reports empty gives "（0）".
        this.countText = String.format(Locale.CHINA, "（%d）", CollectionUtils.isEmpty(bucket.getImages()) ? 0 : bucket.getImages().size());
        // Only the URI's path part is kept, unlike MediaItem, which keeps the whole URI string. It
        // is empty when there is no cover or no cover URI.
        this.coverPath = bucket.getCover() == null || bucket.getCover().getUri() == null ? "" : bucket.getCover().getUri().getPath();
        this.selected = selected;
    }

    public void onClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3607066)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3607066);
            return;
        }
        if (listener != null) {
            listener.onBucketClicked(this, bucket);
        }
    }
}
