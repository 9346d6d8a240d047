/*
 * Supplies an error list item that shows an EmptyPage with optional main and sub messages, button
 * text and image. A button click becomes an item_error_click_retry event on the engine's event
 * bus. Content is set through the setters, not from JSON. createViewBinder sizes the inflated view
 * from height and keeps it in view; bind then installs the click listener and applies the texts
 * and image.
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
import com.sankuai.meituan.mbc.event.Event;
import com.sankuai.meituan.mbc.event.EventBus;
import com.sankuai.meituan.mbc.lib.Register;
import com.sankuai.meituan.mbc.module.Item;

import java.util.HashMap;
import java.util.Map;

@Register(type = ErrorItem.TYPE)
@Keep
public class ErrorItem extends Item<ItemViewBinder> {
    public static final String TYPE = "item_error";

    /**
     * Posted with a map holding the item under "item" and the clicked view under "view".
     */
    public static final String EVENT_RETRY_CLICK = "item_error_click_retry";

    public String errorMainMessage;
    public String errorSubMessage;
    public int errorImageResourceId;
    public String errorButtonText;

    /**
     * Set by createViewBinder to the most recently inflated view; each call replaces it.
     */
    public View view;

    public int height;

    /**
     * Biz JSON is ignored; content comes only from the setters.
     */
    @Override
    public void parseBiz(JsonObject json) {
    }

    @Override
    public ErrorItemBinder createViewBinder(LayoutInflater inflater, Context context, ViewGroup parent) {
        view = inflater.inflate(R.layout.mbc_error_item, parent, false);
        ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
        // Height is in pixels. 0 becomes WRAP_CONTENT, and any other value, such as 300, is used
        // as the fixed height.
        params.height = height;
        if (params.height == 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
        return new ErrorItemBinder(view);
    }

    public static class ErrorItemBinder extends ItemViewBinder<ErrorItem> {

        public EmptyPage emptyPage;

        public ErrorItemBinder(View itemView) {
            super(itemView);
            emptyPage = (EmptyPage) itemView.findViewById(R.id.mbc_error);
        }

        @Override
        public void bind(final ErrorItem item, int position) {
            // A new listener is installed on every bind, so a reused binder posts for the item it
            // currently shows. item.engine is read at click time, so the item needs an engine by
            // then.
            emptyPage.setOnButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus bus = item.engine.getEventBus();
                    Map<String, Object> value = new HashMap<>();
                    value.put("item", item);
                    value.put("view", view);
                    bus.post(Event.create(EVENT_RETRY_CLICK, value));
                }
            });
            if (item == null) return;
            // Each text and the image are applied only when present; otherwise the EmptyPage keeps
            // what it already shows.
            if (!TextUtils.isEmpty(item.errorMainMessage)) {
                emptyPage.setMainMessage(item.errorMainMessage);
            }
            if (!TextUtils.isEmpty(item.errorSubMessage)) {
                emptyPage.setSubMessage(item.errorSubMessage);
            }
            if (!TextUtils.isEmpty(item.errorButtonText)) {
                emptyPage.setButtonText(item.errorButtonText);
            }
            if (item.errorImageResourceId != 0) {
                emptyPage.setImage(item.errorImageResourceId);
            }
        }
    }

    /**
     * Height in pixels; 0 means WRAP_CONTENT when the view is created.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public String getErrorMainMessage() {
        return errorMainMessage;
    }

    public void setErrorMainMessage(String errorMainMessage) {
        this.errorMainMessage = errorMainMessage;
    }

    public String getErrorSubMessage() {
        return errorSubMessage;
    }

    public void setErrorSubMessage(String errorSubMessage) {
        this.errorSubMessage = errorSubMessage;
    }

    public int getErrorImageResourceId() {
        return errorImageResourceId;
    }

    public void setErrorImageResourceId(int errorImageResourceId) {
        this.errorImageResourceId = errorImageResourceId;
    }

    public String getErrorButtonText() {
        return errorButtonText;
    }

    public void setErrorButtonText(String errorButtonText) {
        this.errorButtonText = errorButtonText;
    }
}
