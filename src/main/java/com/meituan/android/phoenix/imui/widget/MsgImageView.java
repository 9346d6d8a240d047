/*
 * Shows an image chat message and sizes the picture to the image's aspect ratio. setMessage stores
 * a non-null message and binds it: bindMessage picks a source and hands it to loadImage,
 * preferring the local path, then the original URL for GIFs, and otherwise the thumbnail.
 * loadImage starts the loader with a listener that scales the image view once a bitmap arrives, so
 * that its longer side equals a fixed dimension resource. The final size is therefore known only
 * after loading, and each loaded image resets both width and height.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.imui.bean.ConversationInfoBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.message.bean.XmImageMessage;
import com.squareup.picasso.ForkImageListener;
import com.squareup.picasso.ForkLoadedBitmap;

public class MsgImageView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by initView; the load listener resizes this field's layout params, not the view passed
     * to loadImage.
     */
    public ImageView imageView = null;
    /**
     * The last non-null message given to setMessage, read by bindMessage.
     */
    public ConversationInfoBean message;
    public View rootView;

    public MsgImageView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d47ed7ea3deec6b8e82a4e2a000cf2c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d47ed7ea3deec6b8e82a4e2a000cf2c4");
            return;
        }
    }

    public MsgImageView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with defStyle 0, so every constructor reaches
        // initView.
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d466bb1883c132e4dcfabc35d34b72b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d466bb1883c132e4dcfabc35d34b72b5");
            return;
        }
    }

    public MsgImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)},
                this, changeQuickRedirect, false, "4f3febae50dbe8019ed788037ebb62c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this,
                    changeQuickRedirect, false, "4f3febae50dbe8019ed788037ebb62c1");
        } else {
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d78967630ad092c4cf124e40c0df9593", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d78967630ad092c4cf124e40c0df9593");
            return;
        }
        // With attachToRoot true, rootView is this FrameLayout itself, and the image view is found
        // among its inflated children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_image, this, true);
        imageView = (ImageView) rootView.findViewById(R.id.xmui_iv_chat_img);
    }

    private void bindMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "21070f7bb3ec080e443d82f082d21ab6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "21070f7bb3ec080e443d82f082d21ab6");
            return;
        }
        // Nothing is loaded when the message or its imMessage is null; the view keeps its previous
        // image.
        if (message != null) {
            if (message.imMessage != null) {
                // The imMessage must be an XmImageMessage, or this cast throws ClassCastException.
                final XmImageMessage mImage = (XmImageMessage) message.imMessage;
                // A non-empty local path wins over any URL; the format check only applies when
                // there is no path.
                if (!TextUtils.isEmpty(mImage.getPath())) {
                    loadImage(imageView, mImage.getPath());
                } else if ("gif".equalsIgnoreCase(mImage.getFormat())) {
                    loadImage(imageView, mImage.getOriginUrl());
                } else {
                    loadImage(imageView, mImage.getThumbnailUrl());
                }
            }
        }
    }

    public void setMessage(ConversationInfoBean msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "4bd25c4de4ceb1c27f7b5bbddf0a24f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "4bd25c4de4ceb1c27f7b5bbddf0a24f1");
            return;
        }
        // A null message is ignored, and the previous message stays bound.
        if (msg != null) {
            this.message = msg;
            bindMessage();
        }
    }

    private void loadImage(@NonNull final ImageView imageView, @NonNull Object imagePath) {
        if (PatchProxy.isSupport(new Object[]{imageView, imagePath}, this, changeQuickRedirect, false, "1e6c95948142ed8d03adf871caea13b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, imagePath}, this, changeQuickRedirect, false, "1e6c95948142ed8d03adf871caea13b3");
            return;
        }
        GlideImageLoader.loadImageWithListener(getContext(), imagePath, imageView, new ForkImageListener() {
            // Gives the listener its own PatchProxy guard field, separate from the outer class's.
            public static ChangeQuickRedirect changeQuickRedirect;

            // resize the image view to keep the loaded bitmap's aspect ratio
            @Override
            public boolean onResourceReady(Object resource, Object model, boolean isFirstResource, boolean isFromMemoryCache) {
                if (PatchProxy.isSupport(new Object[]{resource, model, isFirstResource ? (byte) 1 : (byte) 0, isFromMemoryCache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "bc80c9f8000e4919f42851f0af3a00fa", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{resource, model, isFirstResource ? (byte) 1 : (byte) 0, isFromMemoryCache ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "bc80c9f8000e4919f42851f0af3a00fa")).booleanValue();
                } else {
                    Bitmap bitmap = null;
                    // The bitmap is taken either from a ForkLoadedBitmap resource whose get() is non-null or from a
                    // plain Bitmap. Any other resource leaves the view size unchanged.
                    if (resource instanceof ForkLoadedBitmap && ((ForkLoadedBitmap) resource).get() != null) {
                        ForkLoadedBitmap bitmapResource = (ForkLoadedBitmap) resource;
                        bitmap = bitmapResource.get();
                    } else if (resource instanceof Bitmap) {
                        bitmap = (Bitmap) resource;
                    }
                    if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                        // The ratio is width over height as a double; the positive-size checks
                        // above rule out division by zero.
                        double ratio = bitmap.getWidth() * 1.0 / bitmap.getHeight();
                        // For a portrait image the height is fixed. A 600x900 bitmap has ratio
                        // 0.667, so with a 300 px dimension the height is 300 and the width is
                        // (int) 200.0 = 200.
                        if (bitmap.getHeight() > bitmap.getWidth()) {
                            ViewGroup.LayoutParams lParam = MsgImageView.this.imageView.getLayoutParams();
                            // getDimension returns pixels as a float, truncated here to int.
                            lParam.height = (int) getResources().getDimension(R.dimen.xmui_chat_video_height_default);
                            lParam.width = (int) (lParam.height * ratio);
                            MsgImageView.this.imageView.setLayoutParams(lParam);
                        } else {
                            // For landscape or square images the width is fixed. A 1200x600 bitmap
                            // has ratio 2.0, so with a 300 px dimension it gets width 300 and
                            // height 150; a square image gets 300 both ways.
                            ViewGroup.LayoutParams lParam = MsgImageView.this.imageView.getLayoutParams();
                            lParam.width = (int) getResources().getDimension(R.dimen.xmui_chat_video_height_default);
                            lParam.height = (int) (lParam.width / ratio);
                            MsgImageView.this.imageView.setLayoutParams(lParam);
                        }
                    }
                    // The listener returns false whether or not it resized; resizing is its only
                    // effect.
                    return false;
                }
            }

            @Override
            public boolean onException(Exception e, Object obj, boolean b) {
                return false;
            }
        });
    }
}
