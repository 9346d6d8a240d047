/*
 * Holds what one media pager page shows: an image source string, error and placeholder drawables,
 * a load flag, whether to show a video badge, and a tap listener that reports the tapped page and
 * its media to a callback. The constructor reads the title and video flag from the media once, so
 * later changes to that media object do not update them.
 */
package com.meituan.phoenix.mediapicker.pagepicker;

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

public class MediaPageItem {

    /**
     * When PatchProxy.isSupport accepts this hook for a method's id, the call goes to
     * PatchProxy.accessDispatch instead and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title = "";
    public boolean enabled = false;
    public boolean video = false;
    public int placeholderRes = 0;
    public int errorRes = 0;
    public Context context;
    public MediaTapCallback<BaseMediaBean> callback;
    public BaseMediaBean media;

    /**
     * The adapter gives this listener to the PhotoView. A tap on the photo reports this item and
     * its media, and does nothing when no callback was passed.
     */
    public PhotoViewAttacher.OnPhotoTapListener tapListener = new PhotoViewAttacher.OnPhotoTapListener() {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            if (callback != null) {
                callback.onTap(MediaPageItem.this, media);
            }
        }
    };

    public BaseMediaBean getMedia() {
        return media;
    }

    public interface MediaTapCallback<T extends BaseMediaBean> {
        void onTap(MediaPageItem mediaPageItem, T media);
    }

    public MediaPageItem(@NonNull Context c, @NonNull BaseMediaBean media, boolean enabled, @DrawableRes int placeholder, @DrawableRes int error, MediaTapCallback<BaseMediaBean> listener) {
        if(PatchProxy.isSupport(new Object[]{c, media, new Byte(enabled ? (byte) 1 : (byte) 0), new Integer(placeholder), new Integer(error), listener}, this, changeQuickRedirect, 1352837)){
            PatchProxy.accessDispatch(new Object[]{c, media, new Byte(enabled ? (byte) 1 : (byte) 0), new Integer(placeholder), new Integer(error), listener}, this, changeQuickRedirect, 1352837);
            return;
        }
        this.context = c;
        this.media = media;
        this.callback = listener;
        this.errorRes = DrawableResources.vector_drawable_failure_face;

        // A null URI leaves the title at its initial value.
        if (media.getUri() != null) {
            this.title = media.getUri().toString();
        }

        // Only MediaBean instances can be flagged as video. Any other BaseMediaBean type keeps
        // video false, so its page gets no badge.
        if (media instanceof MediaBean) {
            this.video = MediaPickerUtils.isVideo((MediaBean) media);
        }
        this.enabled = enabled;

        this.placeholderRes = placeholder;
        // This overwrites the failure-face drawable assigned above with the caller's error
        // resource.
        this.errorRes = error;


    }

}
