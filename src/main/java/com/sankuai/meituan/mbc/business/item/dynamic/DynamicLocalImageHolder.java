/*
 * Supplies default drawables for template images by mapping a small fixed set of image names to
 * local drawable resources, served through one lazily created shared instance.
 */
package com.sankuai.meituan.mbc.business.item.dynamic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.v4.util.ArrayMap;

import com.meituan.android.dynamiclayout.controller.LocalImageProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mbc.business.R;
import com.sankuai.meituan.mbc.utils.MbcLogger;

import java.util.Map;

/**
 * A LocalImageProvider shared across the process. Its name map is static and is filled when the
 * instance is constructed.
 */
public class DynamicLocalImageHolder implements LocalImageProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Initial capacity is 90, though the constructor puts only two names in. Keys are image names
     * and values are drawable ids.
     */
    public static final Map<String, Integer> resourceIds = new ArrayMap<>(90);
    public static volatile DynamicLocalImageHolder instance;
    /**
     * Taken from the context passed to the first getInstance call; contexts passed later are
     * ignored.
     */
    public Resources resources;

    public DynamicLocalImageHolder(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4520597)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4520597);
            return;
        }
        this.resources = context.getResources();
        Map<String, Integer> map = resourceIds;
        // Constructing the class again only overwrites these same two keys with the same ids.
        map.put("mbc_default_image", Integer.valueOf(R.drawable.mbc_default_image));
        map.put("user_mine_icon_dynamic_default", Integer.valueOf(R.drawable.mbc_dynamic_default_color));
    }

    @Keep
    public static LocalImageProvider getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9287540)) {
            return (LocalImageProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9287540);
        }
        // Double-checked locking. The volatile field lets callers skip the lock once the instance
        // exists, and the second check inside the lock stops two threads that both saw null from
        // building two instances.
        if (instance == null) {
            synchronized (DynamicLocalImageHolder.class) {
                if (instance == null) {
                    instance = new DynamicLocalImageHolder(context);
                }
            }
        }
        return instance;
    }

    @Override // com.meituan.android.dynamiclayout.controller.LocalImageProvider
    public Drawable getDefaultImage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3768530)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3768530);
        }
        // Unknown names return null. A failing resource lookup is logged with its exception and
        // also returns null, so callers must handle a missing drawable.
        Integer num = resourceIds.get(str);
        if (num != null) {
            try {
                return this.resources.getDrawable(num.intValue());
            } catch (Exception e) {
                MbcLogger.e("DynamicLocalImageHolder", e.getMessage(), e);
            }
        }
        return null;
    }
}
