/*
 * Holds what one preview page needs in order to render: the media bean, its URI as a string,
 * whether the bean is a video, whether to load the original image, and the placeholder and error
 * drawables. The constructor also builds a photo-tap listener. That listener forwards taps,
 * together with this item and its bean, to an optional ItemTapCallback. The adapter attaches the
 * listener to the page's photo view.
 */
package com.meituan.phoenix.mediapicker.pagepreview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.phoenix.mediapicker.DrawableResources;
import com.meituan.phoenix.mediapicker.bean.BaseMediaBean;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PagePreviewItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the tapped item together with its bean, typed by whichever bean subclass the caller
     * works with.
     */
    public interface ItemTapCallback<T extends BaseMediaBean> {

        void onItemTap(PagePreviewItem item, T bean);
    }


    public Context context;

    public BaseMediaBean mediaBean;

    /**
     * Set to an empty string when the bean has no URI, so this field is not null after
     * construction.
     */
    public String path = "";

    /**
     * 是否载入原图
     */
    public boolean isOriginal = false;

    /**
     * 是否是视频
     */
    public boolean isVideo = false;

    public int placeholderRes = 0;

    public int errorRes = 0;

    public PhotoViewAttacher.OnPhotoTapListener tapListener;

    public ItemTapCallback<BaseMediaBean> callback;

    public PagePreviewItem(@NonNull Context context,
                           @NonNull BaseMediaBean mediaBean,
                           boolean originalImg,
                           @DrawableRes int placeholderRes,
                           @DrawableRes int errorRes,
                           ItemTapCallback<BaseMediaBean> callback) {
        if (PatchProxy.isSupport(new Object[]{context, mediaBean, originalImg ? (byte) 1 : (byte) 0, placeholderRes, errorRes, callback},
                this, changeQuickRedirect, 15969974)) {
            PatchProxy.accessDispatch(new Object[]{context, mediaBean, originalImg ? (byte) 1 : (byte) 0, placeholderRes, errorRes, callback},
                    this, changeQuickRedirect, 15969974);
            return;
        }
        // The listener reads the callback field at tap time, so a callback assigned after
        // construction is the one used, and a null callback makes taps do nothing.
        tapListener = new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (PagePreviewItem.this.callback != null) {
                    PagePreviewItem.this.callback.onItemTap(PagePreviewItem.this, PagePreviewItem.this.mediaBean);
                }
            }
        };
        this.context = context;
        this.mediaBean = mediaBean;
        this.callback = callback;
        this.errorRes = DrawableResources.vector_drawable_failure_face;
        path = mediaBean.getUri() != null ? mediaBean.getUri().toString() : "";
        // Only MediaBean instances are checked for video; any other BaseMediaBean subtype stays an
        // image page with the flag false.
        if (mediaBean instanceof MediaBean) {
            this.isVideo = MediaPickerUtils.isVideo((MediaBean) mediaBean);
        }
        this.isOriginal = originalImg;
        this.placeholderRes = placeholderRes;
        this.errorRes = errorRes;
    }
}
