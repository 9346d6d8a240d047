/*
 * Shows one image from item data and, when a scheme is given, opens that scheme on tap. The
 * framework calls parseBiz to fill url and scheme from the item's JSON and createViewBinder to
 * inflate mbc_image_item. It then calls bind on the returned ImageViewBinder, which loads url into
 * the ImageView and either sets or clears the row's click listener. The click handler reads the
 * item's engine at tap time, so a tap does nothing while the item has no engine.
 */
package com.sankuai.meituan.mbc.module.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.JsonUtils;
import com.sankuai.meituan.mbc.Engine;
import com.sankuai.meituan.mbc.R;
import com.sankuai.meituan.mbc.adapter.ItemViewBinder;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.Item;
import com.sankuai.meituan.mbc.utils.DebugMode;

/**
 * 图片模块。
 */
@Register(type = "item_image")
@Keep
public class ImageItem extends Item<ImageItem.ImageViewBinder> {

    /**
     * Robust redirect slot shared by this class's methods: when PatchProxy.isSupport reports a
     * redirect for a method id, accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public String scheme;

    @Override
    public void parseBiz(JsonObject object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 2877881)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 2877881);
            return;
        }
        // Both keys come from the item's JSON; a missing or empty scheme later makes bind leave
        // the row without a click listener.
        url = JsonUtils.getString(object, "url");
        scheme = JsonUtils.getString(object, "scheme");
    }

    @Override
    public ImageViewBinder createViewBinder(LayoutInflater inflater, Context context, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, context, parent}, this, changeQuickRedirect, 14201058)) {
            return (ImageViewBinder) PatchProxy.accessDispatch(new Object[]{inflater, context, parent}, this, changeQuickRedirect, 14201058);
        }
        View view = inflater.inflate(R.layout.mbc_image_item, parent, false);
        return new ImageViewBinder(view);
    }

    public static class ImageViewBinder extends ItemViewBinder<ImageItem> {

        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView imageView;

        public ImageViewBinder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 11497298)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 11497298);
                return;
            }
            // R.id.image is looked up once per binder and reused on every bind.
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }

        @Override
        public void bind(final ImageItem item, final int position) {
            if (PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, 4261530)) {
                PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, 4261530);
                return;
            }

            DebugMode.loadImage(imageView, item.url);
            // Binders are reused for other items, so the else branch must clear the listener;
            // otherwise a tap could open a scheme left over from an earlier item.
            if (!TextUtils.isEmpty(item.scheme)) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The engine is read when tapped, not when bound; with no engine there is
                        // no activity to open the scheme from, so the tap is ignored.
                        Engine engine = item.engine;
                        if (engine == null) {
                            return;
                        }
                        Activity activity = engine.getActivity();
                        DebugMode.openScheme(activity, item.scheme);
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }
        }
    }
}
