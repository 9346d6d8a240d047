/*
 * Announces that an order changed over two channels: a JSON message published through
 * JsHandlerFactory for web pages, and an Android broadcast limited to this app's package. Both
 * carry the same data object, which holds orderId only when the id is positive.
 */
package com.meituan.android.phoenix.atom.order;

import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广播订单状态变化
 */
public final class OrderChangeBroadcaster {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void broadcastOrderChange(Context context, long orderId) {

        Object[] objects = {context, orderId};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, 15745396)) {
            PatchProxy.accessDispatch(objects, null, changeQuickRedirect, 15745396);
            return;
        }
        // A null context makes the whole call a no-op, so neither web pages nor broadcast
        // receivers are notified.
        if (context != null) {

            Intent intent = new Intent();
            try {

                JSONObject messageJson = new JSONObject();
                messageJson.put("action", "com.zhenguo.order.change.action");
                JSONObject dataJson = new JSONObject();
                // An id of zero or below still sends both notifications, just with an empty data
                // object {}.
                if (orderId > 0) {
                    dataJson.put("orderId", orderId);
                }
                messageJson.put("data", dataJson);
                //通知web页面
                JsHandlerFactory.publish(messageJson);
                intent.setAction("com.zhenguo.order.change.action");
                // setPackage limits delivery to receivers inside this app.
                intent.setPackage(context.getPackageName());
                intent.putExtra("data", dataJson.toString());
                context.sendBroadcast(intent);

            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        }
    }
}
