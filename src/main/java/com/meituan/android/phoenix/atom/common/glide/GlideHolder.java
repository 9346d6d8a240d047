/*
 * Lazily creates one shared GlideHolder, whose createTransformer() result GlideImageLoader passes
 * to ImageLoader.load; that method returns null, so no transformer is supplied through it.
 */
package com.meituan.android.phoenix.atom.common.glide;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.ForkRequestListener;

public final class GlideHolder {
    public static GlideHolder instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GlideHolder getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11934720)) {
            return (GlideHolder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11934720);
        }
        // Double-checked creation: the outer null test skips the lock once the instance exists,
        // and the inner test under the class lock stops two threads that both saw null from each
        // creating one.
        if (instance == null) {
            synchronized (GlideHolder.class) {
                if (instance == null) {
                    instance = new GlideHolder();
                }
            }
        }
        return instance;
    }

    public ForkRequestListener createTransformer() {
        return null;
    }
}
