/*
 * Loads images into Android ImageViews through ImageLoader.load with a ForkPicasso priority,
 * either straight into the view or through an ImageViewTarget that styles the view once a bitmap
 * arrives. Before its first load, the main loadImage may rebuild ForkPicasso's OkHttp client with
 * a PhoenixStatsInterceptor; this happens at most once while the class is loaded, and only in
 * internal builds with a dynamic-config switch on. It then picks the page or application context,
 * maps the priority code and hands everything to ImageLoader. ImageViewTarget reports success or
 * failure to ImageLoader first, then to an optional ForkCallback. A separate overload sends a URL
 * to a plain Picasso Target.
 */
package com.meituan.android.phoenix.atom.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.ForkBitmapTarget;
import com.squareup.picasso.ForkPicasso;

import okhttp3.OkHttpClient;

public class GlideImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set on the first qualifying call, before the client type is checked, so the interceptor is
     * tried at most once even when the client is not an OkHttpClient.
     */
    public static boolean interceptorAdded;

    /**
     * Bitmap target that draws into one ImageView; createTarget builds it with no callback, and
     * setCallback can attach one afterwards.
     */
    public static class ImageViewTarget implements ForkBitmapTarget {
        public static ChangeQuickRedirect changeQuickRedirect;
        public com.squareup.picasso.ForkCallback callback;
        public ImageView imageView;
        public String url;

        public ImageViewTarget(ImageView imageView, String str, com.squareup.picasso.ForkCallback eVar) {
            Object[] objArr = {imageView, str, eVar};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // When PatchProxy reports a patch for this method, the call goes to
            // PatchProxy.accessDispatch and the body below is skipped; the same guard opens the
            // other guarded methods here.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2431698)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2431698);
                return;
            }
            this.imageView = imageView;
            this.callback = eVar;
            this.url = str;
        }

        /**
         * Shows the failure drawable, reports the failure to ImageLoader with this target's URL,
         * then notifies the callback if one is set.
         */
        @Override // com.squareup.picasso.ForkBitmapTarget
        public void onBitmapFailed(Drawable drawable) {
            Object[] objArr = {drawable};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6214594)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6214594);
                return;
            }
            this.imageView.setImageDrawable(drawable);
            ImageLoader.onLoadFailed(this.imageView, this.url, new Exception("verticalTarget onBitmapFailed"));
            com.squareup.picasso.ForkCallback eVar = this.callback;
            if (eVar != null) {
                eVar.onError();
            }
        }

        /**
         * Landscape bitmaps fill the view with CENTER_CROP; portrait and square ones use
         * FIT_CENTER over a black background. For example, 800x600 is cropped, while 600x800 or
         * 600x600 is shown whole with black bars. ImageLoader.onLoadSuccess runs before the bitmap
         * is set on the view and before the callback fires.
         */
        @Override // com.squareup.picasso.ForkBitmapTarget
        public void onBitmapLoaded(Bitmap bitmap, ForkPicasso.LoadedFrom hVar) {
            Object[] objArr = {bitmap, hVar};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8869661)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8869661);
                return;
            }
            this.imageView.setBackgroundColor(Color.parseColor("#000000"));
            if (bitmap.getWidth() > bitmap.getHeight()) {
                this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            ImageLoader.onLoadSuccess(this.imageView, this.url, bitmap);
            this.imageView.setImageBitmap(bitmap);
            com.squareup.picasso.ForkCallback eVar = this.callback;
            if (eVar != null) {
                eVar.onSuccess();
            }
        }

        /**
         * Shows the placeholder drawable while the load is pending.
         */
        @Override // com.squareup.picasso.ForkBitmapTarget
        public void onPrepareLoad(Drawable drawable) {
            Object[] objArr = {drawable};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13850332)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13850332);
            } else {
                this.imageView.setImageDrawable(drawable);
            }
        }

        public ImageView getImageView() {
            return this.imageView;
        }

        public void setCallback(com.squareup.picasso.ForkCallback eVar) {
            this.callback = eVar;
        }
    }

    /**
     * Flag z selects delivery: true sends the bitmap through a new ImageViewTarget built from
     * obj.toString() and passes a null view, while false passes the view and a null target. i and
     * i2 are drawable resource ids. i3 maps 1 to HIGH, 2 to LOW and every other value to NORMAL
     * priority.
     */
    public static void loadImage(Context context, Object obj, ImageView imageView, @DrawableRes int i, @DrawableRes int i2, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, int i3, ReactApplicationContext reactApplicationContext) {
        byte useImageView = 1;
        Object[] objArr = {context, obj, imageView, new Integer(i), new Integer(i2), new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), new Byte(z3 ? (byte) 1 : (byte) 0), new Byte(z4 ? (byte) 1 : (byte) 0), new Byte(z5 ? (byte) 1 : (byte) 0), new Integer(i3), reactApplicationContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6332897)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6332897);
            return;
        }
        // Reached only in internal builds with the enableAddImageInterceptorV2 switch on, and only
        // while interceptorAdded is false.
        if (AppInitializer.isInternalBuild() && !interceptorAdded && PhxDynamicCfgMgr.getConfig().getSwitchValue("enableAddImageInterceptorV2", false)) {
            interceptorAdded = true;
            Object client = ForkPicasso.with(PhoenixAtom.peekInstance().getContext()).getClient();
            // An okhttp3 OkHttpClient cannot be changed in place, so a copy with the stats
            // interceptor appended is built and installed on the shared ForkPicasso instance; any
            // other client type is left alone.
            if (client instanceof OkHttpClient) {
                OkHttpClient build = ((OkHttpClient) client).newBuilder().addInterceptor(new PhoenixStatsInterceptor()).build();
                ForkPicasso.with(PhoenixAtom.peekInstance().getContext()).setClient(build);
            }
        }
        boolean usePageContext = PhxDynamicCfgMgr.getConfig().getSwitchValue("rnImageUsePageContext", false);
        // With the rnImageUsePageContext switch on, the ImageView's own context is used; otherwise
        // the application context of the caller's context is used.
        Context context2 = usePageContext ? imageView.getContext() : context.getApplicationContext();
        ForkPicasso.Priority priority = ForkPicasso.Priority.NORMAL;
        if (i3 == 1) {
            priority = ForkPicasso.Priority.HIGH;
        } else if (i3 == 2) {
            priority = ForkPicasso.Priority.LOW;
        }
        // The view goes to ImageLoader directly only when z is false; with z true it reaches
        // ImageLoader solely inside the target.
        if (z) {
            useImageView = 0;
        }
        ImageLoader.load(context2, obj, useImageView != 0 ? imageView : null, z ? createTarget(imageView, obj.toString()) : null, i, i2, z3, z2, z4, z5, priority, 0, 0, null, null, GlideHolder.getInstance().createTransformer(), null, null, reactApplicationContext);
    }

    /** Loads obj (a url or a uri) into the view with no placeholders. */
    public static void loadImage(Context context, Object obj, ImageView imageView) {
        // Zero drawable ids, all flags false, priority code 0 (NORMAL) and no React context, so
        // the image goes straight into the view.
        loadImage(context, obj, imageView, 0, 0, false, false, false, false, false, 0, null);
    }

    /** Delivers the bitmap to a Picasso target. */
    public static void loadImage(Context context, String url, Target target) {
        // Picasso keeps only a weak reference to a Target, so the caller must hold one until the
        // load finishes.
        Picasso.with(context).load(url).into(target);
    }

    /**
     * Wraps the view and the URL string in an ImageViewTarget with no callback.
     */
    public static ForkBitmapTarget createTarget(ImageView imageView, String str) {
        Object[] objArr = {imageView, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1751500)) {
            return (ForkBitmapTarget) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1751500);
        }
        return new ImageViewTarget(imageView, str, null);
    }
}
