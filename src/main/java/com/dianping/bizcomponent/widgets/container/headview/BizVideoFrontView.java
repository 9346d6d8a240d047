/*
 * Builds a video cover. Both constructors inflate a layout into this frame through initViews and
 * keep references to its cover image, play button and tag image. The setters forward an image
 * string, a play drawable, a click listener or a tag drawable to those children. The child fields
 * are filled only by initViews, so when a constructor takes the PatchProxy branch and returns
 * early they stay null. setVideoTagImg also shows or hides the tag, while the other setters leave
 * visibility alone.
 */
package com.dianping.bizcomponent.widgets.container.headview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dianping.bizcomponent.BizIds;
import com.dianping.bizcomponent.BizLayoutIds;
import com.dianping.imagemanager.DPNetworkImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BizVideoFrontView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public DPNetworkImageView frontImage;
    public ImageView playButton;
    public ImageView videoTagImage;

    public BizVideoFrontView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15655719)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15655719);
            return;
        }
        initViews();
    }

    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9292182)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9292182);
            return;
        }
        // Passing this as the root attaches the inflated children directly to this FrameLayout.
        FrameLayout.inflate(getContext(), BizLayoutIds.biz_front_player_image_view, this);
        // -1 is MATCH_PARENT for both width and height, set on this frame itself.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The casts throw ClassCastException if the layout holds a view of another type under
        // these ids.
        this.frontImage = (DPNetworkImageView) findViewById(BizIds.biz_player_image_view);
        this.playButton = (ImageView) findViewById(BizIds.player_button);
        this.videoTagImage = (ImageView) findViewById(BizIds.biz_video_tag_image);
    }

    public BizVideoFrontView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3598037)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3598037);
            return;
        }
        initViews();
    }

    public DPNetworkImageView getFrontView() {
        return this.frontImage;
    }

    public ImageView getPlayView() {
        return this.playButton;
    }

    public void setImage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 403168)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 403168);
        } else {
            // Unlike setVideoTagImg, setImage, setPlayImage and setOnPlayerClickListener
            // dereference their child without a null check, so they need initViews to have run.
            this.frontImage.setImage(str);
        }
    }

    public void setOnPlayerClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10307435)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10307435);
        } else {
            this.playButton.setOnClickListener(onClickListener);
        }
    }

    public void setPlayImage(Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7969079)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7969079);
        } else {
            this.playButton.setImageDrawable(drawable);
        }
    }

    public void setVideoTagImg(Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 480346)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 480346);
            return;
        }
        ImageView imageView = this.videoTagImage;
        // findViewById returns null when the inflated layout has no view with that id, so the tag
        // image is treated as optional.
        if (imageView != null) {
            if (drawable == null) {
                // 4 is View.INVISIBLE: a null drawable hides the tag but keeps its space in the
                // layout.
                imageView.setVisibility(4);
            } else {
                imageView.setImageDrawable(drawable);
                // 0 is View.VISIBLE, so a tag hidden by an earlier null call reappears once a
                // drawable is given.
                imageView.setVisibility(0);
            }
        }
    }
}
