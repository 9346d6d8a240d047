/*
 * Supplies a placeholder list item that shows an EmptyPage with an optional message and image. Its
 * content comes from the setters, not from JSON. createViewBinder sizes the inflated view from
 * height, and bind then fills in the message and image.
 */
package com.sankuai.meituan.mbc.module.item;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.meituan.android.common.ui.emptypage.EmptyPage;
import com.sankuai.meituan.mbc.R;
import com.sankuai.meituan.mbc.adapter.ItemViewBinder;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.Item;

@Register(type = EmptyItem.TYPE)
@Keep
public class EmptyItem extends Item<ItemViewBinder> {
    public static final String TYPE = "item_empty";
    public int emptyImageId;
    public String emptyText;
    public int height;

    /**
     * Biz JSON is ignored; the fields are set only through the setters.
     */
    @Override
    public void parseBiz(JsonObject json) {
    }

    @Override
    public EmptyItemBinder createViewBinder(LayoutInflater inflater, Context context, ViewGroup parent) {
        View view = inflater.inflate(R.layout.mbc_empty_item, parent, false);
        // The cast requires the parent to produce MarginLayoutParams, since the view is inflated
        // with attachToRoot false.
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
        // Height is in pixels. 0 switches to WRAP_CONTENT, and any other value is used as given,
        // so -1 acts as MATCH_PARENT. Example: setHeight(300) fixes the view at 300 pixels.
        params.height = height;
        if (params.height == 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
        return new EmptyItemBinder(view);
    }

    public static class EmptyItemBinder extends ItemViewBinder<EmptyItem> {
        public EmptyPage mEmptyPage;

        /**
         * Instantiate a new instance.
         */
        public EmptyItemBinder(View itemView) {
            super(itemView);
            mEmptyPage = (EmptyPage) itemView.findViewById(R.id.mbc_empty);
        }

        @Override
        public void bind(EmptyItem item, int position) {
            // Empty text or a zero image id leaves the EmptyPage showing its layout default.
            if (!TextUtils.isEmpty(item.emptyText)) {
                mEmptyPage.setMainMessage(item.emptyText);
            }
            if (item.emptyImageId != 0) {
                mEmptyPage.setImage(item.emptyImageId);
            }
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setEmptyImageId(int emptyImageId) {
        this.emptyImageId = emptyImageId;
    }
}
