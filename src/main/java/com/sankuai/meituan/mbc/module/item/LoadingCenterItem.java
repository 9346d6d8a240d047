/*
 * Placeholder row registered as "item_loading_center" whose view is just the inflated
 * mbc_progress_center layout. It reads nothing from JSON and its binder does no work on bind, so
 * every instance renders the same. TYPE holds the same string as the @Register annotation.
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

@Register(type = "item_loading_center")
@Keep
public class LoadingCenterItem extends Item<ItemViewBinder> {

    public static final String TYPE = "item_loading_center";
    /**
     * PatchProxy checks against this slot let each method be redirected before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public LoadingCenterViewBinder createViewBinder(LayoutInflater inflater, Context context, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, context, parent}, this, changeQuickRedirect, 12475342)) {
            return (LoadingCenterViewBinder) PatchProxy.accessDispatch(new Object[]{inflater, context, parent}, this, changeQuickRedirect, 12475342);
        }
        // Inflated with attachToRoot false, so the view comes back unattached; parent only
        // supplies layout params and the caller adds the view.
        View view = inflater.inflate(R.layout.mbc_progress_center, parent, false);
        return new LoadingCenterViewBinder(view);
    }

    @Override
    public void parseBiz(JsonObject object) {
        // LoadingCenterItem 没有其他字段
    }

    public static class LoadingCenterViewBinder extends ItemViewBinder<LoadingCenterItem> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public LoadingCenterViewBinder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 13584423)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 13584423);
            }
        }

        /**
         * The view shows nothing item-specific, so a reused binder needs no update.
         */
        @Override
        public void bind(LoadingCenterItem item, int position) {
            // DO NOTHING
        }
    }
}
