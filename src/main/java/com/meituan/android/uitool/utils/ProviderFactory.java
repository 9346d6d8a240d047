/*
 * Supplies attribute providers for views, either by view type or by reflecting on a class name.
 * createProvider builds a new instance per call, while getProvider reuses instances from a cache
 * keyed by class name.
 */
package com.meituan.android.uitool.utils;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.uitool.biz.attr.dialog.provider.AttrProvider;
import com.meituan.android.uitool.biz.attr.dialog.provider.impl.ImageAttrProvider;
import com.meituan.android.uitool.biz.attr.dialog.provider.impl.TextAttrProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.WeakHashMap;

public class ProviderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys are held weakly, so an entry can vanish once no strong reference to its name string
     * remains, and the next lookup builds a new instance.
     */
    public static WeakHashMap<String, AttrProvider> providerCache = new WeakHashMap<>();

    public static AttrProvider createProvider(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2581547)) {
            return (AttrProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2581547);
        } else if (view instanceof TextView) {
            // TextView is tested first, so subclasses such as Button and EditText get a
            // TextAttrProvider. Any view that is neither type gives null.
            return new TextAttrProvider();
        } else {
            if (view instanceof ImageView) {
                return new ImageAttrProvider();
            }
            return null;
        }
    }

    @Nullable
    public static AttrProvider getProvider(String providerClassName) {
        Object[] objArr = {providerClassName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2247146)) {
            return (AttrProvider) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2247146);
        }
        AttrProvider provider = providerCache.get(providerClassName);
        if (provider == null) {
            try {
                // Needs a public no-argument constructor. A missing class, a type that is not an
                // AttrProvider, a null name or a failing constructor lands in the catch, and the
                // method returns null.
                AttrProvider provider2 = (AttrProvider) Class.forName(providerClassName).newInstance();
                providerCache.put(providerClassName, provider2);
                return provider2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return provider;
    }
}
