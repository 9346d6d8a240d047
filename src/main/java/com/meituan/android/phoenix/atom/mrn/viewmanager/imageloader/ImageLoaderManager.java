/*
 * ImageLoaderManager is a React Native view manager that JS refers to as "PHXImage" and that
 * creates PhoenixImageView instances. The androidContentMode prop passes an int straight to the
 * view. The imageSource prop reads url, size, radius and transformation from a map and picks a
 * small or large variant of the url. It then sets the corner radius and loads the image through
 * ImageLoader, switching to an avatar url and a circle crop when the transformation asks for it.
 * Each method first lets PatchProxy run a replacement registered in changeQuickRedirect.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.imageloader;

import android.content.Context;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.common.glide.transformation.CropCircleTransformation;
import com.meituan.android.phoenix.atom.PhoenixResources;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageLoaderManager extends SimpleViewManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the context constructor and overwritten by every createViewInstance call, so it holds
     * the context of the most recently created view.
     */
    public Context context;

    public ImageLoaderManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b2c48128faae6cf86da5e58975b321bc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b2c48128faae6cf86da5e58975b321bc", new Class[0], Void.TYPE);
        }
    }

    public ImageLoaderManager(Context context) {
        // Calling this() first runs the no-argument constructor's PatchProxy check before the
        // context is stored.
        this();
        this.context = context;
    }

    /** The URL of the image in the size that JS asks for (see PhoenixImageView.ImageSize). */
    public static String appendImageUrl(String url, int size) {
        // Only a size that fromValue maps to LARAGE gets the large url. Every other value,
        // including unknown ones, gets the small url.
        return PhoenixImageView.ImageSize.fromValue(size) == PhoenixImageView.ImageSize.LARAGE
                ? ImageUrlUtils.getLargeImageUrl(url) : ImageUrlUtils.getSmallImageUrl(url);
    }

    @Override
    public String getName() {
        // JS components look up this manager by this exact string, so changing it breaks every JS
        // usage of "PHXImage".
        return "PHXImage";
    }

    @Override // com.facebook.react.uimanager.SimpleViewManager
    public View createViewInstance(ThemedReactContext adVar) {
        if (PatchProxy.isSupport(new Object[]{adVar}, this, changeQuickRedirect, false, "33e8400a36de359ada4e263aeb0e51fd", 4611686018427387904L, new Class[]{ThemedReactContext.class}, PhoenixImageView.class)) {
            return (PhoenixImageView) PatchProxy.accessDispatch(new Object[]{adVar}, this, changeQuickRedirect, false, "33e8400a36de359ada4e263aeb0e51fd", new Class[]{ThemedReactContext.class}, PhoenixImageView.class);
        }
        // Replaces any earlier context with this view's themed context, so the field always
        // follows the newest view.
        this.context = adVar;
        return new PhoenixImageView(adVar);
    }

    @ReactProp(name = "androidContentMode")
    public void setContentMode(PhoenixImageView phoenixImageView, int i) {
        if (PatchProxy.isSupport(new Object[]{phoenixImageView, new Integer(i)}, this, changeQuickRedirect, false, "56292c3a8516f68b45e83eb9af4715b3", 4611686018427387904L, new Class[]{PhoenixImageView.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phoenixImageView, new Integer(i)}, this, changeQuickRedirect, false, "56292c3a8516f68b45e83eb9af4715b3", new Class[]{PhoenixImageView.class, Integer.TYPE}, Void.TYPE);
        } else {
            phoenixImageView.setImageScaleType(i);
        }
    }

    @ReactProp(name = "imageSource")
    public void setImageSource(PhoenixImageView phoenixImageView, ReadableMap apVar) {
        int i;
        int i2;
        int i3;
        String str;
        if (PatchProxy.isSupport(new Object[]{phoenixImageView, apVar}, this, changeQuickRedirect, false, "11f950bca0b60099192240687a929663", 4611686018427387904L, new Class[]{PhoenixImageView.class, ReadableMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phoenixImageView, apVar}, this, changeQuickRedirect, false, "11f950bca0b60099192240687a929663", new Class[]{PhoenixImageView.class, ReadableMap.class}, Void.TYPE);
            return;
        }
        // Missing keys fall back to defaults: a map holding only "url" yields size 0, radius 0 and
        // transformation 0. The meaning of each zero is whatever the matching fromValue gives it.
        if (apVar.hasKey("url")) {
            str = apVar.getString("url");
        } else {
            str = "";
        }
        if (apVar.hasKey("size")) {
            i = apVar.getInt("size");
        } else {
            i = 0;
        }
        if (apVar.hasKey("radius")) {
            i2 = apVar.getInt("radius");
        } else {
            i2 = 0;
        }
        if (apVar.hasKey("transformation")) {
            i3 = apVar.getInt("transformation");
        } else {
            i3 = 0;
        }
        // This second check uses PhoenixImageView's own redirect with the view as target and the
        // four values just read. When a replacement is registered there, it takes over the whole
        // load and nothing below runs.
        if (PatchProxy.isSupport(new Object[]{str, new Integer(i), new Integer(i2), new Integer(i3)}, phoenixImageView, PhoenixImageView.changeQuickRedirect, false, "7d62daaab6b0d60467bdf9296382c578", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, new Integer(i), new Integer(i2), new Integer(i3)}, phoenixImageView, PhoenixImageView.changeQuickRedirect, false, "7d62daaab6b0d60467bdf9296382c578", new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // pick the sized image url, then load it with the requested shape
        String sizedUrl;
        // Unknown sizes reach the default branch and get the same small url as SMALL.
        switch (PhoenixImageView.ImageSize.fromValue(i)) {
            case SMALL:
                sizedUrl = ImageUrlUtils.getSmallImageUrl(str);
                break;
            case LARAGE:
                sizedUrl = ImageUrlUtils.getLargeImageUrl(str);
                break;
            default:
                sizedUrl = ImageUrlUtils.getSmallImageUrl(str);
                break;
        }
        // The radius is applied before loading and regardless of which transformation follows.
        phoenixImageView.setRectRadius(i2);
        // NORMAL passes the background colour for both resource arguments. CIRCLE rewrites the
        // sized url with getAvatarUrl, uses the default avatar drawable for both resource
        // arguments and crops the image to a circle.
        switch (PhoenixImageView.Transformation.fromValue(i3)) {
            case NORMAL:
                ImageLoader.load(phoenixImageView.getContext(), sizedUrl, phoenixImageView, PhoenixResources.color.phx_image_background, PhoenixResources.color.phx_image_background, true, null, null, null);
                break;
            case CIRCLE:
                ImageLoader.load(phoenixImageView.getContext(), ImageUrlUtils.getAvatarUrl(sizedUrl), phoenixImageView, PhoenixResources.drawable.phx_ic_me_default_avatar, PhoenixResources.drawable.phx_ic_me_default_avatar, true, null, new CropCircleTransformation(), null);
                break;
            default:
                // Any other transformation value loads the plain sized url, passing 0 where NORMAL
                // passes the background colour as the second resource argument.
                ImageLoader.load(phoenixImageView.getContext(), sizedUrl, phoenixImageView, PhoenixResources.color.phx_image_background, 0, true, null, null, null);
                break;
        }
    }
}
