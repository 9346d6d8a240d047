/*
 * Base class for bridge events named pullRefreshChange. It turns the raw JSON string into a
 * RefreshChangeModel and hands it to the subclass's call(model), so subclasses never see unparsed
 * data.
 */
package com.youzan.androidsdk.event;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.youzan.androidsdk.model.refresh.RefreshChangeModel;
import com.youzan.androidsdk.tool.JsonUtil;

/**
 * 更改ptr下拉刷新的事件
 */

public abstract class AbsChangePullRefreshEvent implements Event {
    @Override
    public final String subscribe() {
        return "pullRefreshChange";
    }

    @Override
    public final void call(Context context, String data) {
        // If parsing throws JsonSyntaxException or gives no model, a default model with enable set
        // to true is passed instead. Because that fallback sits in finally, call(model) also runs
        // before any other parse exception propagates.
        RefreshChangeModel model = null;
        try {
            model = JsonUtil.fromJson(data, RefreshChangeModel.class);
        } catch (JsonSyntaxException e) {
            Log.e("changePullRefreshEvent", "Js Bridge数据解析异常");
        } finally {
            if (model == null) {
                model = new RefreshChangeModel();
                model.setEnable(true);
            }
            call(model);
        }
    }

    /**
     * 解析失败或数据为空时视同为true
     */
    public abstract void call(@Nullable RefreshChangeModel model);
}
