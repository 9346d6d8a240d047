/*
 * Provider for the order widget. updateWidget reads the stored order area from HadesUtils, loads
 * its imgeUrlwidget41 image with Picasso or shows a default drawable, binds a click broadcast back
 * to this provider, and logs a view event. A click arrives in onReceive, which opens the URL only
 * if it still matches the stored targetOrder and otherwise opens a fixed order-list URL. It then
 * notifies HadesContextProvider and records click statistics.
 */
package com.meituan.android.hades.impl.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.meituan.android.base.util.StatisticsLogger;
import com.meituan.android.hades.HadesContextProvider;
import com.meituan.android.hades.HadesType;
import com.meituan.android.hades.impl.Drawables;
import com.meituan.android.hades.impl.Ids;
import com.meituan.android.hades.impl.Layouts;
import com.meituan.android.hades.impl.model.OrderMaterial;
import com.meituan.android.hades.impl.model.WidgetArea;
import com.meituan.android.hades.impl.utils.HadesUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

public class OrderAppWidget extends HadesBaseAppWidget {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Redraws every placed instance of this provider. It returns without doing anything when there
     * is no manager or when no instances are placed.
     */
    public static void updateAllWidgets(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 12874502)){
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 12874502);
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) return;
        int[] appWidgetIds = manager.getAppWidgetIds(new ComponentName(context, OrderAppWidget.class));
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, manager, appWidgetId);
        }
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        if(PatchProxy.isSupport(new Object[]{context, appWidgetManager, appWidgetId}, null, changeQuickRedirect, 566550)){
            PatchProxy.accessDispatch(new Object[]{context, appWidgetManager, appWidgetId}, null, changeQuickRedirect, 566550);
            return;
        }
        // A fresh RemoteViews is built on each call, and updateAppWidget replaces the whole widget
        // content, so every branch below must set the image.
        RemoteViews view = new RemoteViews(context.getPackageName(), Layouts.hades_common_app_widget);
        WidgetArea<OrderMaterial> orderArea = HadesUtils.getOrderArea(context);
        String action = null;
        String resourceId = "";
        // Without an area or material, the widget shows the default image and the click carries a
        // null URL, which onReceive turns into the order list.
        if ((orderArea != null) && (orderArea.materialMap != null)) {
            try {
                // This Picasso overload loads asynchronously and updates these widget ids itself
                // when the image arrives; the placeholder shows until then. Any exception thrown
                // while setting up the load falls back to the static default.
                Picasso.with(context).load(orderArea.materialMap.imgeUrlwidget41).placeholder(Drawables.hades_order_widget_default).into(view,
                        Ids.image, new int[]{appWidgetId});
            } catch (Exception e) {
                view.setImageViewResource(Ids.image, Drawables.hades_order_widget_default);
            }
            action = orderArea.materialMap.targetOrder;
            resourceId = orderArea.resourceId;
        } else {
            view.setImageViewResource(Ids.image, Drawables.hades_order_widget_default);
        }

        // The explicit component means only this provider receives the click, and its onReceive
        // matches the action string.
        Intent intent = new Intent("com.meituan.android.hades.action.ORDER_JUMP");
        intent.setComponent(new ComponentName(context, OrderAppWidget.class));
        intent.putExtra("jumpUrl", action);
        intent.putExtra("resourceId", resourceId);
        // Request code 21 and FLAG_UPDATE_CURRENT make every id of this provider share one
        // PendingIntent whose extras are overwritten by the latest update, so all instances open
        // the same URL.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 21, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(Ids.image, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, view);
        // A view event with type 2 is logged on every refresh, including the default-image case
        // where the resource id is empty.
        Map<String, Object> dm = new HashMap<>();
        dm.put("exchange_resource_id", resourceId);
        dm.put("type", 2);
        StatisticsLogger.moduleView("b_group_u4n6g4qd_mv", dm).withCid("c_group_bzqokgvv").send();
    }

    @Override
    public HadesType getWidgetType() {
        return HadesType.ORDER;
    }

    /**
     * Accepts the clicked URL only if it equals the targetOrder stored now, so a stale extra falls
     * back to the order list. url must be non-null, which onReceive ensures.
     */
    private static boolean isOrderTarget(Context context, String url) {
        WidgetArea<OrderMaterial> orderArea = HadesUtils.getOrderArea(context);
        return orderArea != null && orderArea.materialMap != null && url.equals(orderArea.materialMap.targetOrder);
    }

    @Override
    public void onDisabled(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6940919)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6940919);
            return;
        }
        Map<String, Object> disableMap = new HashMap<>();
        WidgetArea<OrderMaterial> orderArea = HadesUtils.getOrderArea(context);
        // The resource id is empty when no area is stored. A null resourceId inside a stored area
        // passes through as null.
        String resourceId = (orderArea == null) ? "" : orderArea.resourceId;
        disableMap.put("exchange_resource_id", resourceId);
        disableMap.put("type", 2);

        StatisticsLogger.moduleClick("b_group_rgkfjc6w_mc", disableMap).withPage(OrderAppWidget.this, "c_group_bzqokgvv").send();
        // super then records the ORDER type as disabled through HadesUtils.
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 9405143)){
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 9405143);
            return;
        }
        // Only the widget's own click action is handled here. Every other broadcast, including
        // standard widget updates, goes to the base class.
        if ("com.meituan.android.hades.action.ORDER_JUMP".equals(intent.getAction())) {
            String url = intent.getStringExtra("jumpUrl");
            // Example: a null or empty jumpUrl, or one that differs from the stored targetOrder,
            // becomes the fixed order-list URL.
            if (TextUtils.isEmpty(url) || !isOrderTarget(context, url)) {
                url = "app://www.shop.example/order/list/";
            }
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            // timestamp marks the jump as coming from the widget
            builder.appendQueryParameter("hadesTs", String.valueOf(System.currentTimeMillis()));
            uri = builder.build();
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                // fall back to the default order list
                if (!"app://www.shop.example/order/list/".equals(url)) {
                    // The retry replaces the whole data URI, so it carries no hadesTs parameter.
                    // When the failed URL was already the fallback, nothing opens and the method
                    // goes on to notify and log.
                    i.setData(Uri.parse("app://www.shop.example/order/list/"));
                    context.startActivity(i);
                }
            }
            // The notification and statistics run whether or not an activity was started.
            HadesContextProvider.getInstance(context).notifyWidgetAction(HadesType.ORDER, null);

            // The click is recorded twice: as a tag on the shared statistics channel keyed by the
            // page cid, and as a module click event. Both use the resource id from the intent, not
            // the area stored now.
            Map<String, Object> orderMap = new HashMap<>();
            orderMap.put("bid", "b_group_u4n6g4qd_mc");
            orderMap.put("exchange_resource_id", intent.getStringExtra("resourceId"));
            orderMap.put("type", 2);
            Map<String,Object> tagMap = new HashMap<>();
            tagMap.put("c_group_bzqokgvv", orderMap);
            com.meituan.android.common.statistics.Statistics.getChannel().updateTag("group", tagMap);

            Map<String,Object> mcs = new HashMap<>();
            mcs.put("exchange_resource_id", intent.getStringExtra("resourceId"));
            mcs.put("type", 2);
            StatisticsLogger.moduleClick("b_group_u4n6g4qd_mc", mcs).withPage(OrderAppWidget.this, "c_group_bzqokgvv").send();

        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if(PatchProxy.isSupport(new Object[]{context, appWidgetManager, appWidgetIds}, this, changeQuickRedirect, 1850473)){
            PatchProxy.accessDispatch(new Object[]{context, appWidgetManager, appWidgetIds}, this, changeQuickRedirect, 1850473);
            return;
        }
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
