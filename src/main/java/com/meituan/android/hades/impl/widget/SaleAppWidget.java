/*
 * Provider for the sale widget, which cycles through a list of sale areas, one per click.
 * updateWidget reads SaleResourceData from HadesUtils and clears the widget when clearStatus is 1.
 * Otherwise it draws the area at _showIndex modulo the list size and binds a click carrying the
 * jump URL, the following index and the resource id. onReceive opens the URL if it matches any
 * stored target and otherwise opens a fixed home URL. It then stores the following index, saves
 * the resource, redraws every instance and logs the click.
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
import com.meituan.android.hades.impl.model.SaleMaterial;
import com.meituan.android.hades.impl.model.SaleResourceData;
import com.meituan.android.hades.impl.model.WidgetArea;
import com.meituan.android.hades.impl.utils.HadesUtils;
import com.meituan.android.hades.impl.utils.ImageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleAppWidget extends HadesBaseAppWidget {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * onReceive calls this so that all placed instances advance together after one click.
     */
    public static void updateAllWidgets(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16116102)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16116102);
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) return;
        int[] appWidgetIds = manager.getAppWidgetIds(new ComponentName(context, SaleAppWidget.class));
        if (appWidgetIds == null || appWidgetIds.length == 0) {
            return;
        }
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, manager, appWidgetId);
        }
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        if (PatchProxy.isSupport(new Object[]{context, appWidgetManager, appWidgetId}, null, changeQuickRedirect, 3935143)) {
            PatchProxy.accessDispatch(new Object[]{context, appWidgetManager, appWidgetId}, null, changeQuickRedirect, 3935143);
            return;
        }
        RemoteViews view = new RemoteViews(context.getPackageName(), Layouts.hades_common_app_widget);
        String action = null;
        // Stays 0 in every default-image branch; it matters only when the list is non-empty at
        // click time.
        int nextIndex = 0; // next index
        String resourceId = "";

        SaleResourceData saleResource = HadesUtils.getSaleResource(context);
        if (saleResource == null) {
            view.setImageViewResource(Ids.image, Drawables.hades_sale_widget_default);
        } else {
            // A clear request wins over drawing. The method returns before binding a click target,
            // updating views or logging a view event.
            if (saleResource.clearStatus == 1) {
                HadesUtils.clearWidget(context, HadesType.SALE);
                return;
            }
            List<WidgetArea<SaleMaterial>> list = saleResource.activityWidgetArea;
            if (list == null || list.isEmpty()) {
                view.setImageViewResource(Ids.image, Drawables.hades_sale_widget_default);
            } else {
                // Example: with 3 areas and _showIndex 4, index is 4 % 3 = 1 and nextIndex is 2.
                // With _showIndex 2, nextIndex wraps to 0. The modulo keeps a stored index valid
                // after the list shrinks.
                int saleSize = saleResource.activityWidgetArea.size();
                int index = saleResource._showIndex % saleSize;
                nextIndex = (index + 1) % saleSize;
                WidgetArea<SaleMaterial> saleArea = saleResource.activityWidgetArea.get(index);
                // A null entry or material shows the default image but still advances nextIndex,
                // so the next click moves past it.
                if ((saleArea != null) && (saleArea.materialMap != null)) {
                    try {
                        // The placeholder comes from ImageUtils. The fixed sale drawable is used
                        // only when setting up the load throws.
                        Picasso.with(context).load(saleArea.materialMap.imgeUrlwidget22).placeholder(ImageUtils.getPlaceholder(context))
                                .into(view, Ids.image, new int[]{appWidgetId});
                    } catch (Exception e) {
                        view.setImageViewResource(Ids.image, Drawables.hades_sale_widget_default);
                    }
                    action = saleArea.materialMap.target;
                    resourceId = saleArea.resourceId;
                } else {
                    view.setImageViewResource(Ids.image, Drawables.hades_sale_widget_default);
                }
            }
        }

        Intent saleIntent = new Intent("com.meituan.android.hades.action.SALE_JUMP");
        saleIntent.setComponent(new ComponentName(context, SaleAppWidget.class));
        saleIntent.putExtra("jumpUrl", action);
        // The next index is fixed at draw time, and the click handler stores this value rather
        // than re-reading _showIndex.
        saleIntent.putExtra("nextIndex", nextIndex);
        saleIntent.putExtra("resourceId", resourceId);
        // This uses the same request code 21 as the order widget, but the different action makes
        // it a separate PendingIntent. Within this provider all ids share one, and the extras from
        // the last update win.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 21, saleIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        view.setOnClickPendingIntent(Ids.image, pendingIntent);
        appWidgetManager.updateAppWidget(appWidgetId, view);

        Map<String, Object> dw = new HashMap<>();
        dw.put("exchange_resource_id", resourceId);
        // Type 0 marks sale events, where the order widget uses 2.
        dw.put("type", 0);
        StatisticsLogger.moduleView("b_group_d4xftgyt_mv", dw).withCid("c_group_bzqokgvv").send();
    }

    @Override
    public HadesType getWidgetType() {
        return HadesType.SALE;
    }

    /**
     * Unlike the order check, any area in the list may match, not only the one shown. url must be
     * non-null.
     */
    private static boolean isSaleTarget(Context context, String url) {
        SaleResourceData saleResource = HadesUtils.getSaleResource(context);
        if (saleResource == null || saleResource.activityWidgetArea == null) {
            return false;
        }
        for (WidgetArea<SaleMaterial> area : saleResource.activityWidgetArea) {
            if (area != null && area.materialMap != null && url.equals(area.materialMap.target)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 12657654)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 12657654);
            return;
        }
        if ("com.meituan.android.hades.action.SALE_JUMP".equals(intent.getAction())) {
            String url = intent.getStringExtra("jumpUrl");
            // Example: an empty URL, or one matching no stored target, becomes the fixed home URL.
            if (TextUtils.isEmpty(url) || !isSaleTarget(context, url)) {
                url = "app://www.shop.example/";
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
                // fall back to the default home page
                if (!"app://www.shop.example/".equals(url)) {
                    // The retry sets a new data URI without hadesTs. When the fallback itself
                    // failed, nothing opens and the rotation below still runs.
                    i.setData(Uri.parse("app://www.shop.example/"));
                    context.startActivity(i);
                }
            }
            // A missing extra reads as 0, and a negative one is clamped to 0, which keeps the
            // modulo below non-negative.
            int nextIndex = intent.getIntExtra("nextIndex", 0);
            if (nextIndex < 0) {
                nextIndex = 0;
            }
            SaleResourceData saleResource = HadesUtils.getSaleResource(context);
            if (saleResource != null) {
                List<WidgetArea<SaleMaterial>> list = saleResource.activityWidgetArea;
                if (list != null && list.size() > 0) {
                    // each click rotates the widget to the next material
                    saleResource._showIndex = nextIndex % saleResource.activityWidgetArea.size();
                    // The resource is saved before redrawing because updateWidget reads it back
                    // through HadesUtils.getSaleResource.
                    HadesUtils.saveSaleResource(context, saleResource);
                    updateAllWidgets(context);
                }
            }
            // The notification and both click records use the resource id from the intent, which
            // is the area shown at the last draw.
            HadesContextProvider.getInstance(context).notifyWidgetAction(HadesType.SALE, null);
            Map<String, Object> marketingWidgetMap = new HashMap<>();
            marketingWidgetMap.put("bid", "b_group_d4xftgyt_mc");
            marketingWidgetMap.put("exchange_resource_id", intent.getStringExtra("resourceId"));
            marketingWidgetMap.put("type", 0);
            Map<String,Object> tagMap = new HashMap<>();
            tagMap.put("c_group_bzqokgvv", marketingWidgetMap);
            com.meituan.android.common.statistics.Statistics.getChannel().updateTag("group",tagMap);
            Map<String,Object> mcs = new HashMap<>();
            mcs.put("exchange_resource_id", intent.getStringExtra("resourceId"));
            mcs.put("type", 0);
            StatisticsLogger.moduleClick("b_group_d4xftgyt_mc", mcs).withPage(SaleAppWidget.this, "c_group_bzqokgvv").send();

        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (PatchProxy.isSupport(new Object[]{context, appWidgetManager, appWidgetIds}, this, changeQuickRedirect, 182071)) {
            PatchProxy.accessDispatch(new Object[]{context, appWidgetManager, appWidgetIds}, this, changeQuickRedirect, 182071);
            return;
        }
        // Each id is drawn from the same stored index; only clicks advance _showIndex, never
        // onUpdate.
        final int N = appWidgetIds.length;
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }
}
