/*
 * Placeholder row registered as "item_loading_top" that only inflates the mbc_progress_top layout.
 * It parses no fields and binds nothing, so the view is identical for every instance; TYPE mirrors
 * the registered type string.
 */
package com.sankuai.meituan.mbc.module.item;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mbc.R;
import com.sankuai.meituan.mbc.adapter.ItemViewBinder;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.Item;

@Register(type = "item_loading_top")
@Keep
public class LoadingTopItem extends Item<ItemViewBinder> {

    public static final String TYPE = "item_loading_top";
    /**
     * Each method first asks PatchProxy whether a redirect is installed in this slot and, if so,
     * dispatches there instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public LoadingTopViewBinder createViewBinder(LayoutInflater inflater, Context context, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, context, parent}, this, changeQuickRedirect, 8010173)) {
            return (LoadingTopViewBinder) PatchProxy.accessDispatch(new Object[]{inflater, context, parent}, this, changeQuickRedirect, 8010173);
        }
        // attachToRoot is false: the inflated view is handed back detached, and parent contributes
        // only its layout params.
        View view = inflater.inflate(R.layout.mbc_progress_top, parent, false);
        return new LoadingTopViewBinder(view);
    }

    @Override
    public void parseBiz(JsonObject object) {
        // LoadingTopItem 没有其他字段
    }

    public static class LoadingTopViewBinder extends ItemViewBinder<LoadingTopItem> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public LoadingTopViewBinder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 11127106)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 11127106);
            }
        }

        /**
         * No item data reaches the view, so rebinding a recycled binder has nothing to refresh.
         */
        @Override
        public void bind(LoadingTopItem item, int position) {
            // DO NOTHING
        }
    }
}
