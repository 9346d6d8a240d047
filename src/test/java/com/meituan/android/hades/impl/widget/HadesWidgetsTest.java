/*
 * Checks the two home screen widget providers end to end: the manifest registers both for widget
 * update broadcasts, the order widget draws its shared layout, and each provider's jump broadcast
 * starts a page. The order jump runs before the sale jump, and each getNextStartedActivity call
 * takes one started intent off the queue, so the two checks read the intents in launch order.
 */
package com.meituan.android.hades.impl.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.meituan.android.hades.HadesContextProvider;
import com.meituan.android.hades.HadesType;
import com.sankuai.meituan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.List;

/** The home screen widgets: placed from the manifest, drawn, and a tap opens their page. */
@RunWith(RobolectricTestRunner.class)
public class HadesWidgetsTest {
    @Test
    public void widgetsAreDrawnAndOpenTheirPages() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> providers = new ArrayList<>();
        // Collects the class name of every receiver in this package that answers
        // ACTION_APPWIDGET_UPDATE, which is the broadcast the launcher uses to find widget
        // providers.
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0)) {
            providers.add(info.activityInfo.name);
        }
        assertTrue(providers.contains(OrderAppWidget.class.getName()));
        assertTrue(providers.contains(SaleAppWidget.class.getName()));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget builds the provider and inflates the given layout; the returned id is then
        // used to fetch the drawn view.
        int orderId = widgets.createWidget(OrderAppWidget.class, R.layout.hades_common_app_widget);
        assertNotNull(widgets.getViewFor(orderId).findViewById(R.id.image));

        // The provider's onReceive is called directly with its jump action instead of through a
        // broadcast, so the started activity can be read at once.
        new OrderAppWidget().onReceive(app, new Intent("com.meituan.android.hades.action.ORDER_JUMP").putExtra("resourceId", "r1"));
        // No order area was fetched, so the tap opens the order list.
        Intent opened = shadowOf(app).getNextStartedActivity();
        // clearQuery drops the added parameters so only scheme, host and path are compared;
        // hadesTs is checked below for presence only.
        assertEquals("app://www.shop.example/order/list/", opened.getData().buildUpon().clearQuery().build().toString());
        assertNotNull(opened.getData().getQueryParameter("hadesTs"));
        // The tap is also expected to be stored as the last ORDER action in the context provider.
        assertNotNull(HadesContextProvider.getInstance(app).getLastAction(HadesType.ORDER));

        // The jumpUrl extra points elsewhere, yet the sale widget is expected to open the shop
        // home, so that extra does not decide the target here.
        new SaleAppWidget().onReceive(app, new Intent("com.meituan.android.hades.action.SALE_JUMP").putExtra("jumpUrl", "app://elsewhere/"));
        assertEquals("app://www.shop.example/", shadowOf(app).getNextStartedActivity().getData().buildUpon().clearQuery().build().toString());
    }
}
