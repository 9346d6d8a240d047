/*
 * Supplies built-in placeholder drawables through the dynamic layout ImageHolder interface. A
 * static table maps two string keys to WindowDrawables resource ids, and getDefaultImage looks a
 * key up and loads the drawable from the Resources captured at construction. getInstance hands out
 * one shared instance that is created lazily. getSkinImage always returns null.
 */
package com.meituan.android.pt.homepage.windows.windows.nativewindows;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;

import com.meituan.android.dynamiclayout.controller.ImageHolder;
import com.meituan.android.pt.homepage.ability.log.AbilityLogger;
import com.meituan.android.pt.homepage.windows.WindowDrawables;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class LocalImageHolderImpl implements ImageHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled once, in the static block below. An initial capacity of 9 leaves room beyond the two
     * entries put there. A key that is not in the table gives no image.
     */
    public static final Map<String, Integer> DEFAULT_ICON_MAP = new ConcurrentHashMap<>(9);
    /**
     * Created by the first getInstance call and reused afterwards; the Context passed to later
     * calls is ignored.
     */
    public static LocalImageHolderImpl INSTANCE;

    public Context context;
    public Resources resources;
    public String packageName;

    static {
        // A failure while filling the map is logged instead of thrown, so class loading still
        // succeeds, keeping any entries that were added before the failure.
        try {
            DEFAULT_ICON_MAP.put("guesslike_dynamic_defaultpic", Integer.valueOf(WindowDrawables.guesslike_dynamic_defaultpic));
            DEFAULT_ICON_MAP.put("pfb_popup_default_supplypic", Integer.valueOf(WindowDrawables.pfb_popup_default_supplypic));
        } catch (Exception e) {
            AbilityLogger.logError("Exception", e.getMessage());
        }
    }

    public LocalImageHolderImpl(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5569954)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5569954);
            return;
        }
        // The application context is kept, but resources and the package name are read from the
        // given context as it is.
        this.context = context.getApplicationContext();
        this.resources = context.getResources();
        this.packageName = context.getPackageName();
    }

    @Keep
    public static ImageHolder getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1387473)) {
            return (ImageHolder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1387473);
        }
        if (INSTANCE == null) {
            INSTANCE = new LocalImageHolderImpl(context);
        }
        return INSTANCE;
    }

    @Override
    public Drawable getDefaultImage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5384704)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5384704);
        }
        Integer num = DEFAULT_ICON_MAP.get(str);
        // An unknown key maps to 0, which counts as no resource; for example, an unlisted name
        // returns null without touching Resources.
        int intValue = num != null ? num.intValue() : 0;
        if (intValue != 0) {
            try {
                // Any failure while loading the drawable is swallowed, and the method falls
                // through to return null.
                return this.resources.getDrawable(intValue);
            } catch (Exception unused) {
            }
        }
        return null;
    }

    public Drawable getSkinImage(String str) {
        return null;
    }
}
